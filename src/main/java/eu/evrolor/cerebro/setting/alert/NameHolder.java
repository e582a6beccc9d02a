/*
 * Mutable holder for one name string, set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
