/*
 * Pairs on/off states with integer codes; this enum has no reverse lookup.
 */
package eu.evrolor.cerebro.setting;

public enum OnOffMode {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    public final int value;

    OnOffMode(int i) {
        this.value = i;
    }
}
