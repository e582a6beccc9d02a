/*
 * Chooses the product picture for a camera. resolveImage checks in a fixed order: first two model
 * and hardware version pairs that force an image, then an avatar code from the camera settings
 * that overrides the picture only for one matching model string, then a lookup of the model string
 * in PRODUCT_IMAGES, and finally a warning icon when nothing matches. ProductType turns the avatar
 * code into an enum for the switch.
 */
package eu.evrolor.cerebro;

import android.util.Pair;

import app.device.model.DeviceModel;
import com.evrolor.icam.util.CameraStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品型号将从多处来，APP可兼容不同产品，需要根据具体情况来设置图片
 */
public class ProductImageResolver {
    /**
     * Ordered list of model string and drawable pairs. The first matching entry wins, and several
     * models share the same image.
     */
    private static List<Pair<String, Integer>> PRODUCT_IMAGES = new ArrayList<>();

    static {
        PRODUCT_IMAGES.add(Pair.create("acc1308h01", R.drawable.pure_icamhd));
        PRODUCT_IMAGES.add(Pair.create("acc1308h02", R.drawable.pure_icamhd));
        PRODUCT_IMAGES.add(Pair.create("acc1308h03", R.drawable.pure_icamhd));
        PRODUCT_IMAGES.add(Pair.create("acc1308h04", R.drawable.pure_icamhd));
        PRODUCT_IMAGES.add(Pair.create("acs1310h01", R.drawable.pure_isensor));
        PRODUCT_IMAGES.add(Pair.create("acr1501h01", R.drawable.pure_icampro));
        PRODUCT_IMAGES.add(Pair.create("acr1502h01", R.drawable.pure_ar1));
        PRODUCT_IMAGES.add(Pair.create("acc1502h01", R.drawable.pure_icamhd));
        PRODUCT_IMAGES.add(Pair.create("acs1503h01", R.drawable.pure_koova));
        PRODUCT_IMAGES.add(Pair.create("acr1601h01", R.drawable.pure_ar3));
        PRODUCT_IMAGES.add(Pair.create("acr1602h01", R.drawable.pure_ar4));
    }

    public static int resolveImage(CameraStore.CameraSettings info, String customizedProductModel) {
        // These hardware checks run before anything else, so they override both the avatar and the
        // model string.
        if (DeviceModel.AR1a.modelCode.equals(info.getModelId())
                && info.getHardwareVersion() == 0x1012) {
            return R.drawable.pure_ar1;
        }

        if (DeviceModel.AR3.modelCode.equals(info.getModelId())
                && info.getHardwareVersion() == 0x56CA) {
            return R.drawable.pure_ar5s;
        }

        // An avatar code not listed in ProductType becomes UNKNOWN and takes the default branch,
        // leaving the choice to the table below.
        switch (ProductType.fromCode(info.getCustomizedAvatar())) {
            case PURE_ICAMPRO_DELUXE:
                // customizedProductModel is dereferenced here, so it must be non-null whenever the
                // avatar is one of these four types.
                if (customizedProductModel.equals("acr1501h01")) {
                    return R.drawable.pure_deluxe;
                }
                // Breaking instead of returning lets a mismatched model fall through to the table.
                // Example: avatar 6 with "acr1501h01" gives pure_ar2, but avatar 6 with
                // "acc1308h01" gives pure_icamhd from the list.
                break;
            case PURE_AR2:
                if (customizedProductModel.equals("acr1501h01")) {
                    return R.drawable.pure_ar2;
                }
                break;
            case PURE_AR3S:
                if (customizedProductModel.equals("acr1601h01")) {
                    return R.drawable.pure_ar3s;
                }
                break;
            case PURE_ISENSOR_PRO:
                if (customizedProductModel.equals("acs1503h01")) {
                    return R.drawable.pure_isensorpro;
                }
                break;
            default:
                break;
        }
        for (Pair<String, Integer> e : PRODUCT_IMAGES) {
            if (e.first.equals(customizedProductModel)) {
                return e.second;
            }
        }
        // Example: a model string such as "xyz" matches no entry and yields the exclamation icon.
        return R.drawable.btn_exclamation;
    }

    public enum ProductType {
        UNKNOWN(0),
        PURE_ICAMHD(1),
        PURE_ISENSOR(2),
        PURE_ICAMPRO(3),
        PURE_ICAMPRO_DELUXE(4),
        PURE_KOOVA(5),
        PURE_AR2(6),
        PURE_AR3(7),
        PURE_AR3S(8),
        PURE_PATIO(9),
        PURE_ISENSOR_PRO(10);

        private static final Map<Integer, ProductType> byCode = new HashMap<>();

        static {
            for (ProductType e : values()) {
                byCode.put(e.code, e);
            }
        }

        public int code;
        ProductType(int code) {
            this.code = code;
        }

        /**
         * Unlisted codes, such as 11 or -1, map to UNKNOWN.
         */
        public static ProductType fromCode(int code) {
            ProductType model = byCode.get(code);
            if (model != null) {
                return model;
            } else {
                return UNKNOWN;
            }
        }
    }
}
