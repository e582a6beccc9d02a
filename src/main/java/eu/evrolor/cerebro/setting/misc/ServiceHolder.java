/*
 * Wraps a single RecordingMode in a public field that the constructor sets.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.RecordingMode;

public class ServiceHolder {
    public RecordingMode value;

    public ServiceHolder(RecordingMode value)
    {
        this.value = value;
    }
}
