/*
 * An int key and value pair whose first argument is the key, so (3, 7) gives key 3 and value 7.
 */
package eu.evrolor.cerebro.setting.alert;

public class BirdDetectionReply {
    public int value;
    public int key;

    public BirdDetectionReply(int i, int j) {
        value = 0;
        key = 0;
        value = j;
        key = i;
    }
}
