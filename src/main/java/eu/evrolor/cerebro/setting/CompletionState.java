/*
 * Enum of completion states, each carrying an int code; a static table maps codes back to
 * constants.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum CompletionState
{

	UNKNOWN(-1), UNCOMPLETE(1), COMPLETE(0);
	
	private static final SparseArray<CompletionState> valueMap;
	
	public final int value;
	
	static
	{
		
		valueMap = new SparseArray<>();
		
		CompletionState[] completionState = values();
		
		int state = completionState.length;
		
		for (int index = 0; index < state; index++)
		{
			
			CompletionState completionstate1 = completionState[index];
			
			valueMap.put(completionstate1.value, completionstate1);
			
		}
		
	}
	
	private CompletionState(int i)
	{
		
		value = i;
		
	}
	
	/**
	 * Looks up the code in the table built at class load; an unmapped code such as 2 returns null,
	 * not UNKNOWN.
	 */
	public static CompletionState fromValue(int i)
	{
		
		return valueMap.get(i);
	}
}
