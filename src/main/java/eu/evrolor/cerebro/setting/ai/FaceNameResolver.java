package eu.evrolor.cerebro.setting.ai;

import android.content.Context;

import app.util.provider.LongProvider;

import com.evrolor.icam.util.config.DeviceConfig;

import eu.evrolor.cerebro.R;

/**
 * The label of a recognized face's user type (R.array.face_user_types), shown before the name when the camera's
 * face service is granted; else empty.
 */
public class FaceNameResolver {

    private final Context context;
    private final LongProvider<Integer> typeSupplier;
    private final DeviceConfig config;

    public FaceNameResolver(Context context, LongProvider<Integer> typeSupplier, DeviceConfig config) {
        this.context = context;
        this.typeSupplier = typeSupplier;
        this.config = config;
    }

    public String resolve() {
        if (!config.available()) {
            return "";
        }
        String[] labels = context.getResources().getStringArray(R.array.face_user_types);
        Integer type = typeSupplier.get();
        return type != null && type >= 0 && type < labels.length ? labels[type] : "";
    }
}
