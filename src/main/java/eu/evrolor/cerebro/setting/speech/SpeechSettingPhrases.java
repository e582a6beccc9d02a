package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SwitchState3;

public class SpeechSettingPhrases
{
	public SwitchState3 group;
	public SpeechPhraseList phrases;

	public SpeechSettingPhrases(SwitchState3 group,SpeechPhraseList phrases)
	{
		this.group = group;
		this.phrases = phrases;
	}
}
