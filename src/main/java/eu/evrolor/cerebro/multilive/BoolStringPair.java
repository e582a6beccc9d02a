/*
 * Mutable pair of a label and an enabled flag, both public fields.
 */
package eu.evrolor.cerebro.multilive;

public class BoolStringPair
{
    public boolean enabled;
    public String label;

    public BoolStringPair(String label,boolean enabled)
    {
        this.enabled=enabled;
        this.label=label;
    }
}
