/*
 * Holds a single public string, with no styling attached.
 */
package eu.evrolor.cerebro.multilive;

public class TextItem {
	public String text;

	public TextItem(String text2) {
		text = text2;
	}
}
