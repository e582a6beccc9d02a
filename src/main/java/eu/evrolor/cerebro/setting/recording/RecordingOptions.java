package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.LicenseType;

/**
 * Holds a LicenseType in field format, a PlanType in field quality and an enabled flag. The field
 * names do not match their declared types.
 */
public class RecordingOptions
{
    public LicenseType format;
    public PlanType quality;
    public boolean isEnabled;

    public RecordingOptions(LicenseType format, PlanType quality, boolean isEnabled)
    {
        this.format = format;
        this.quality = quality;
        this.isEnabled = isEnabled;
    }
}
