/*
 * Holds an enabled flag, an OnOffState mode and a label; the flag and the mode are stored apart
 * and not kept in step.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.OnOffState;

public class ToggleOption
{
	public boolean enabled;

	public OnOffState mode;

	public String label;

	public ToggleOption(boolean enabled, OnOffState mode, String label)
	{
		super();
		this.enabled = enabled;
		this.mode = mode;
		this.label = label;
	}
}
