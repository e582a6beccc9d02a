/*
 * Bundles a SpeechLanguageStatus kind, a text string and a StorageState option into one mutable
 * holder with public fields.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.SpeechLanguageStatus;
import eu.evrolor.cerebro.setting.StorageState;

public class SpeechSelection
{
	public SpeechLanguageStatus kind;// 类型
	public String text;// 文字
	public StorageState option;// 选项

	public SpeechSelection(SpeechLanguageStatus kind, String text, StorageState option)
	{
		super();
		this.kind = kind;
		this.text = text;
		this.option = option;
	}
}
