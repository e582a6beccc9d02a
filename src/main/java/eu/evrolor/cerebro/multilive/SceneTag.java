/*
 * Mutable holder carrying one public text string, set at construction.
 */
package eu.evrolor.cerebro.multilive;

public class SceneTag
{
	public String text;

	public SceneTag(final String text)
	{
		this.text = text;
	}
}
