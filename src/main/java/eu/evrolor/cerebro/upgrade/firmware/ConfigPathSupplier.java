/*
 * Builds a format template for a model's config.dat location, leaving a leading %s for a caller to
 * fill. That shape fits FormatSupplier's format argument. IBABIHD is sent to the ICAMHD_A1 folder,
 * and ICARE_FHD and ICAMPRO_FHD use a new/ subfolder.
 */
package eu.evrolor.cerebro.upgrade.firmware;

import app.device.model.DeviceModel;
import app.util.provider.LongProvider;

public class ConfigPathSupplier implements LongProvider<String> {

   private final String modelId;

    public ConfigPathSupplier(String modelId) {
        this.modelId = modelId;
    }

    @Override
    public String get() {
        String modeliChamHdCode = DeviceModel.IBABIHD.modelCode;
        String targetModelId = modelId;
        if (modeliChamHdCode.equals(modelId)) {
            targetModelId = DeviceModel.ICAMHD_A1.modelCode;
        }

        String path = "%s/" + targetModelId + "/config.dat";
        // The check uses the original modelId, not targetModelId; e.g. an ICARE_FHD code C gives
        // "%s/C/new/config.dat".
        if (DeviceModel.ICARE_FHD.modelCode.equals(modelId)
                || DeviceModel.ICAMPRO_FHD.modelCode.equals(modelId)
                ) {
            path = "%s/" + targetModelId + "/new/config.dat";
        }
        return path;
    }
}
