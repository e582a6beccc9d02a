/*
 * Mutable pair of a url and an enabled flag; the constructor's use argument sets enabled.
 */
package eu.evrolor.cerebro.multilive;

public class StringBoolPair
{
    public StringBoolPair(String url, boolean use)
    {
        this.url=url;
        this.enabled=use;
    }

    public String url;
    public boolean enabled;
}
