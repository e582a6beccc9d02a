package eu.evrolor.cerebro.setting.alert;

/**
 * Two ints; the constructor stores its second argument in first and its first argument in second.
 */
public class GenderDetectionReply {
    public int first = 0;
    public int second = 0;

    public GenderDetectionReply(int i, int i2) {
        this.first = i2;
        this.second = i;
    }
}
