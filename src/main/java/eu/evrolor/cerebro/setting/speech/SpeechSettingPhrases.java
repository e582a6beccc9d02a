/*
 * Pairs an AlarmClockState group with a SpeechPhraseList of phrases; both are public and
 * reassignable.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.AlarmClockState;

public class SpeechSettingPhrases
{
	public AlarmClockState group;
	public SpeechPhraseList phrases;

	public SpeechSettingPhrases(AlarmClockState group,SpeechPhraseList phrases)
	{
		this.group = group;
		this.phrases = phrases;
	}
}
