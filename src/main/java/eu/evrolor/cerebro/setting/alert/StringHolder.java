/*
 * Mutable holder for one text string, set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
