/*
 * Returns the release-note URL, not a name, of the DeviceModel whose modelCode equals the given
 * code, found by a linear scan of all values. No match, a null code or any exception gives "".
 */
package eu.evrolor.cerebro.upgrade;

import app.device.model.DeviceModel;
import app.util.provider.LongProvider;

public class ModelNameSupplier
        implements LongProvider<String> {
    private final String modelCode;

    public ModelNameSupplier(String modelCode) {
        this.modelCode = modelCode;
    }

    @Override
    public String get() {
        try {
            DeviceModel[] deviceModels = DeviceModel.values();
            for (DeviceModel datamodel : deviceModels) {
                if (!datamodel.modelCode.equals(this.modelCode)) continue;
                return datamodel.releaseNoteUrl;
            }
            return "";
        } catch (Exception ex) {
            return "";
        }
    }
}
