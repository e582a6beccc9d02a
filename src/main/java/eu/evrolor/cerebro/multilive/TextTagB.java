package eu.evrolor.cerebro.multilive;

public class TextTagB
{
	public String text;

	public TextTagB(final String text)
	{
		this.text = text;
	}
}
