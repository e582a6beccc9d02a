/*
 * Maps setting category codes 1 to 5 to constants through a SparseArray filled once when the enum
 * loads. fromCode(2) returns ALERT, and any code outside 1 to 5, such as 0, returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SettingCategory {
    PRIVACY(1), ALERT(2), RECORDING(3), FIX_CAPTURE(4), RING_LAMP(5);
    
    private final static SparseArray<SettingCategory> codeMap;
    
    public final int code;
    
    static {
        codeMap = new SparseArray<SettingCategory>();
        for (SettingCategory error : SettingCategory.values())
            codeMap.put(error.code, error);
    }
    
    SettingCategory(int _code) {
        code = _code;
    }
    
    public static SettingCategory fromCode(int code) {
        return codeMap.get(code);
    }
    
}
