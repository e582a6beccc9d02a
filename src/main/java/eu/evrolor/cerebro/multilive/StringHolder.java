/*
 * Mutable holder for one String, set by the constructor and publicly writable.
 */
package eu.evrolor.cerebro.multilive;

public class StringHolder
{
    public StringHolder(String value)
    {
        this.value=value;
    }

    public String value;
}
