package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SwitchState3;

public class SpeechGroupPhrases
{
	public SwitchState3 group;
	public SpeechPhraseList phrases;

	public SpeechGroupPhrases(SwitchState3 group,SpeechPhraseList phrases)
	{
		this.group = group;
		this.phrases = phrases;
	}
}
