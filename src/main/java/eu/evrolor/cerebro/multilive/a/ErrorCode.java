/*
 * Error codes, each carrying a fixed integer read through getValue; UNKNOWN is -1.
 */
package eu.evrolor.cerebro.multilive.a;

public enum ErrorCode {
    UNKNOWN(-1),
    NO_ERROR(0),
    ERR_SOURCE_TYPE(1),
    ERR_DEVICE_BUSY(2);


    private final int value;
    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
