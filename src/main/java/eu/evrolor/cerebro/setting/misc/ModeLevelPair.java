/*
 * Pairs a ToggleState mode with an int level in two public, mutable fields.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.ToggleState;

public class ModeLevelPair {
    public ToggleState mode;
    public int level;

    public ModeLevelPair(ToggleState mode, int level)
    {
        this.mode = mode;
        this.level = level;
    }
}
