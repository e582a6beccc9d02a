/*
 * Maps a model id and a version to a firmware file path under the app's files directory; for
 * example, model "A1" and version "v2.0" give files/firmware/A1-v2.0.bin. Nothing is created on
 * disk.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.Context;

import app.util.provider.LongProvider;

import java.io.File;

public class FirmwareFileSupplier
        implements LongProvider<File> {
    private final Context context;
    private final String modelId;
    private final String version;

    public FirmwareFileSupplier(Context context, String modelId, String version) {
        this.context = context;
        this.modelId = modelId;
        this.version = version;
    }

    @Override
    public File get() {
        return new File(this.context.getFilesDir(), String.format("firmware/%s-%s.bin", this.modelId, this.version));
    }
}
