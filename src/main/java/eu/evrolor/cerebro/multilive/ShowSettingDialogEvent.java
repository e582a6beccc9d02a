/*
 * Event carrying one public text string, set at construction.
 */
package eu.evrolor.cerebro.multilive;

public class ShowSettingDialogEvent
{
	public String text;

	public ShowSettingDialogEvent(final String text)
	{
		this.text = text;
	}
}
