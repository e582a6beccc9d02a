package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.ToggleState5;

public class SpeechSpan
{
	public ToggleState5 kind;
	public int start;
	public int end;
	public SpeechSpan(ToggleState5 kind,int start,int end)
	{
		this.kind=kind;
		this.start=start;
		this.end=end;
	}
}
