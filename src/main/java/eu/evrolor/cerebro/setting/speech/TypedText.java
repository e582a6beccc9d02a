/*
 * Pairs a SpeechLanguageStatus kind with a text string, the same first two fields as
 * SpeechSelection without its option.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SpeechLanguageStatus;

public class TypedText
{
	public SpeechLanguageStatus kind;
	public String text;
	
	public TypedText(SpeechLanguageStatus kind, String text)
	{
		super();
		this.kind = kind;
		this.text = text;
	}
}
