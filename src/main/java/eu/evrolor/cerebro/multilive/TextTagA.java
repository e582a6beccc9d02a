package eu.evrolor.cerebro.multilive;

public class TextTagA
{
	public String text;

	public TextTagA(final String text)
	{
		this.text = text;
	}
}
