/*
 * Mutable holder carrying one public text string, set at construction.
 */
package eu.evrolor.cerebro.multilive;

public class RoleTag
{
	public String text;

	public RoleTag(final String text)
	{
		this.text = text;
	}
}
