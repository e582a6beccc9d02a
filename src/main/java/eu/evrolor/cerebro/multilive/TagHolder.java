/*
 * Holder for one String tag; the field is package-private, not public.
 */
package eu.evrolor.cerebro.multilive;

public class TagHolder
{
    public TagHolder(String tag)
    {
        this.tag=tag;
    }

    String tag;
}
