package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.CompletionState2;
import eu.evrolor.cerebro.setting.StorageState;

public class SpeechSelection
{
	public CompletionState2 kind;// 类型
	public String text;// 文字
	public StorageState option;// 选项

	public SpeechSelection(CompletionState2 kind, String text, StorageState option)
	{
		super();
		this.kind = kind;
		this.text = text;
		this.option = option;
	}
}
