/*
 * Mutable holder for one String text, set by the constructor and publicly writable.
 */
package eu.evrolor.cerebro.multilive;

public class TextHolder
{
    public TextHolder(String text)
    {
        this.text=text;
    }

    public String text;
}
