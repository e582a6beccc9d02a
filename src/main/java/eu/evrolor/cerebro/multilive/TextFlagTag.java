/*
 * Mutable holder pairing a text string with a boolean enabled flag.
 */
package eu.evrolor.cerebro.multilive;

public class TextFlagTag
{
	public String text;
	public boolean enabled;

	public TextFlagTag(final String text, final boolean enabled)
	{
		this.text = text;
		this.enabled = enabled;
	}
}
