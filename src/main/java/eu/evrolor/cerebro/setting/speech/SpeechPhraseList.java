/*
 * Keeps an ordered, growing list of phrase items, each holding a type, start and end times and
 * text, appended one at a time.
 */
package eu.evrolor.cerebro.setting.speech;

import java.util.ArrayList;

public class SpeechPhraseList
{
	private ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();

	/**
	 * Returns the live list, so items added through it skip the null check in addPhrase.
	 */
	public ArrayList<PhraseItem> getPhrases()
	{
		return phrases;
	}

	public static class PhraseItem
	{
		/**
		 * The -1 and null defaults are always overwritten by the only constructor.
		 */
		public int type = -1;

		public int startTime = -1;

		public int endTime = -1;

		public String text = null;

		public PhraseItem(int type, int startTime, int endTime, String text)
		{
			super();
			this.type = type;
			this.startTime = startTime;
			this.endTime = endTime;
			this.text = text;
		}
	}

	public void addPhrase(PhraseItem item)
	{
		// A null item is rejected at once rather than stored in the list.
		if(item==null)
		{
			throw new NullPointerException("item is null");
		}
		phrases.add(item);
	}
}
