/*
 * Ties an AlarmClockState group to its SpeechPhraseList; both public fields can be reassigned.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.AlarmClockState;

public class SpeechGroupPhrases
{
	public AlarmClockState group;
	public SpeechPhraseList phrases;

	public SpeechGroupPhrases(AlarmClockState group,SpeechPhraseList phrases)
	{
		this.group = group;
		this.phrases = phrases;
	}
}
