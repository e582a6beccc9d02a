/*
 * Mutable holder pairing a text string with an integer count.
 */
package eu.evrolor.cerebro.multilive;

public class ZoneCountTag
{
	public String text;
	public int count;

	public ZoneCountTag(final String text, final int count)
	{
		this.text = text;
		this.count = count;
	}
}
