/*
 * Maps integer recording mode codes to constants through a SparseArray built once in the static
 * initializer, so fromCode is a lookup; e.g. fromCode(3) returns EVENT.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum RecordingMode {
    UNKNOWN(-1), OFF(0), AUTO(1), ON(2), EVENT(3);
    
    private final static SparseArray<RecordingMode> codeMap;
    
    public final int code;
    
    static {
        codeMap = new SparseArray<RecordingMode>();
        for (RecordingMode error : RecordingMode.values())
            codeMap.put(error.code, error);
    }
    
    RecordingMode(int _code) {
        code = _code;
    }
    
    /**
     * An unmapped code such as 7 returns null, not UNKNOWN; only -1 gives UNKNOWN.
     */
    public static RecordingMode fromCode(int code) {
        return codeMap.get(code);
    }
    
}
