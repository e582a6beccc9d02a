/*
 * Holds a plain string together with its styled SpannableStringBuilder form.
 */
package eu.evrolor.cerebro.multilive;

import android.text.SpannableStringBuilder;

public class StyledItem {
	public String text;
	public SpannableStringBuilder styledText;

	public StyledItem(String text2, SpannableStringBuilder styled) {
		this.text = text2;
		this.styledText = styled;
	}
}
