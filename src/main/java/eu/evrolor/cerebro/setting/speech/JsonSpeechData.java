/*
 * Pairs a name that cannot be reassigned with a JSON array of items and a count, both of which can
 * be changed.
 */
package eu.evrolor.cerebro.setting.speech;

import org.json.JSONArray;

public class JsonSpeechData
{
	public final String name;

	public JSONArray items;

	/**
	 * Stored separately from items; nothing here keeps it equal to items.length().
	 */
	public int count;

	public JsonSpeechData(String name, JSONArray items, int count)
	{
		super();
		this.name = name;
		this.items = items;
		this.count = count;
	}
}
