package eu.evrolor.cerebro.setting;

public enum ToggleState2
{
    UNKNOWN(-1),
    OFF(0),
    ON(1);

    public final int value;

    private ToggleState2(int i)
    {
        value = i;
    }
}
