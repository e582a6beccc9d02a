/*
 * Mutable holder for one String, set by the constructor and publicly writable.
 */
package eu.evrolor.cerebro.multilive;

public class ValueHolder
{
    public String value;

    public ValueHolder(String value)
    {
      this.value=value;
    }
}
