/*
 * Maps storage state codes from -1 to 3 to constants through a SparseArray built once in the
 * static initializer; fromCode(1) returns PLUGGED.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum StorageState {
    UNKNOWN(-1), UNPLUGGED(0), PLUGGED(1), MOUNT_FAIL(2), READ_ONLY(3);
    
    private final static SparseArray<StorageState> codeMap;
    
    public final int code;
    
    static {
        codeMap = new SparseArray<StorageState>();
        for (StorageState error : StorageState.values())
            codeMap.put(error.code, error);
    }
    
    StorageState(int _code) {
        code = _code;
    }
    
    /**
     * Codes outside -1 to 3 return null rather than UNKNOWN.
     */
    public static StorageState fromCode(int code) {
        return codeMap.get(code);
    }
    
}
