/*
 * Holds a string key that cannot be reassigned and a string value that can.
 */
package eu.evrolor.cerebro.setting.speech;

public class KeyValuePair
{
	public final String key;

	public String value;

	public KeyValuePair(String key, String value)
	{
		super();
		this.key = key;
		this.value = value;
	}
}
