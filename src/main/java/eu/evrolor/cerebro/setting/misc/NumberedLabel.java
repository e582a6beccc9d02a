/*
 * Mutable holder pairing a public int number with a String label.
 */
package eu.evrolor.cerebro.setting.misc;

public class NumberedLabel {
    public int number;
    public String label;

    public NumberedLabel(int num, String label) {
        this.number = num;
        this.label = label;
    }
}
