/*
 * Request kinds, each tied to a fixed integer from getValue, numbered from 0 with UNKNOWN as -1;
 * there is no reverse lookup.
 */
package eu.evrolor.cerebro.multilive.a;

public enum RequestType {
    UNKNOWN(-1),
    PLAYBACK(0),
    QUERY(1),
    DOWNLOAD(2),
    DOWNLOAD_CANCEL(3),
    QUERY_EVENT(4),
    QUERY_FILE(5),
    HTTP_REQUEST(6),
    ECHO(7),
    RESOLUTION(8);

    private final int value;
    RequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
