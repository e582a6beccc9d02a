/*
 * Event carrying one public text string, set at construction.
 */
package eu.evrolor.cerebro.multilive;

public class ShowMenuEvent
{
	public String text;

	public ShowMenuEvent(final String text)
	{
		this.text = text;
	}
}
