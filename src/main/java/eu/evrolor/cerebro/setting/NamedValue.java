/*
 * Pairs a number with a text string, both held in public mutable fields.
 */
package eu.evrolor.cerebro.setting;

public class NamedValue {
    public int number;
    public String text;

    public NamedValue(int i, String str) {
        this.number = i;
        this.text = str;
    }
}
