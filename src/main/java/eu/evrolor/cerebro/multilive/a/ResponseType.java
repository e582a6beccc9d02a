/*
 * Response kinds, each with a fixed integer, and fromValue maps an integer back to its constant.
 */
package eu.evrolor.cerebro.multilive.a;

public enum ResponseType {
    UNKNOWN(-1),
    PLAYBACK(0),
    QUERY(1),
    DOWNLOAD(2),
    DOWNLOAD_FILE_NOT_FOUND(3),
    DOWNLOAD_STARTED(4),
    DOWNLOAD_CANCELLED(5),
    DOWNLOAD_FINISHED(6),
    DOWNLOAD_READ_FAIL(7),
    HTTP_RESPONSE(8),
    ECHO(9),
    ERROR(10),
    RESOLUTION(11);

    private final int value;
    ResponseType(int value){
        this.value = value;
    }

    /**
     * The mapping is written by hand and does not read the value field, so a new constant needs
     * its own case here or it comes back as UNKNOWN. Any integer outside 0 to 11, -1 included,
     * gives UNKNOWN; for example, 7 gives DOWNLOAD_READ_FAIL.
     */
    public static ResponseType fromValue(int value){
        switch (value){
            case 0:
                return ResponseType.PLAYBACK;
            case 1:
                return ResponseType.QUERY;
            case 2:
                return ResponseType.DOWNLOAD;
            case 3:
                return ResponseType.DOWNLOAD_FILE_NOT_FOUND;
            case 4:
                return ResponseType.DOWNLOAD_STARTED;
            case 5:
                return ResponseType.DOWNLOAD_CANCELLED;
            case 6:
                return ResponseType.DOWNLOAD_FINISHED;
            case 7:
                return ResponseType.DOWNLOAD_READ_FAIL;
            case 8:
                return ResponseType.HTTP_RESPONSE;
            case 9:
                return ResponseType.ECHO;
            case 10:
                return ResponseType.ERROR;
            case 11:
                return ResponseType.RESOLUTION;
            default:
                return ResponseType.UNKNOWN;
        }
    }
}
