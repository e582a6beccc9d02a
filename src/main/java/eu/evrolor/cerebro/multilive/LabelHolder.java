/*
 * Immutable holder for one label string, read only through getLabel.
 */
package eu.evrolor.cerebro.multilive;

public class LabelHolder
{
	private final String label;

	public LabelHolder(final String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}
}
