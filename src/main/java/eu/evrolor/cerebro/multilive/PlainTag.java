/*
 * Holder with one public text field and only the default constructor.
 */
package eu.evrolor.cerebro.multilive;

public class PlainTag
{
	public String text;
}
