package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.CompletionState2;

public class TypedText
{
	public CompletionState2 kind;
	public String text;
	
	public TypedText(CompletionState2 kind, String text)
	{
		super();
		this.kind = kind;
		this.text = text;
	}
}
