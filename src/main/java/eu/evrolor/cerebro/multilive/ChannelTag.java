/*
 * Mutable holder carrying one public text string, set at construction.
 */
package eu.evrolor.cerebro.multilive;

public class ChannelTag
{
	public String text;

	public ChannelTag(final String text)
	{
		this.text = text;
	}
}
