package eu.evrolor.cerebro.multilive;

/**
 * Mutable wrapper around one boolean.
 */
public class FlagHolder
{
    public boolean enabled;

    public FlagHolder(boolean enabled)
    {
        this.enabled=enabled;
    }
}
