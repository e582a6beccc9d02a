/*
 * Resolves a license code string to its constant through a HashMap built at class load. Matching
 * is exact and case-sensitive: "free" gives FREE, while "FREE" or an unknown code gives null.
 */
package eu.evrolor.cerebro.setting;

import java.util.HashMap;
import java.util.Map;

public enum LicenseType {
    READONLY("readonly"),
    FREE("free"),
    PAYMENT("payment"),
    DISABLE("disable");

    private static final Map<String, LicenseType> typeByCode = new HashMap<>();

    static {
        for (LicenseType type : values()) {
            typeByCode.put(type.code, type);
        }
    }

    public final String code;

    LicenseType(String code) {
        this.code = code;
    }

    public static LicenseType fromValue(String value) {
        return typeByCode.get(value);
    }
}
