/*
 * Event carrying a text string and the zone rows as an int matrix.
 */
package eu.evrolor.cerebro.multilive;

public class ZoneEvent
{
	public String text;
	public int[][] zones;

	public ZoneEvent(final String text, final int[][] zones)
	{
		this.text = text;
		this.zones = zones;
	}
}
