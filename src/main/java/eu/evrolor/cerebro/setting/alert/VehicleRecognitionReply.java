/*
 * The first argument sets position and the second sets value, so (4, 1) gives position 4.
 */
package eu.evrolor.cerebro.setting.alert;

public class VehicleRecognitionReply {
    public int value;
    public int position;

    public VehicleRecognitionReply(int i, int j) {
        value = 0;
        position = 0;
        value = j;
        position = i;
    }
}
