/*
 * Resolves a plan code string such as "free" or "30" to its constant through a HashMap built at
 * class load.
 */
package eu.evrolor.cerebro.setting;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public enum PlanType {
    _FreeTrial("free"),
    _Basic("basic"),
    _Video("video"),
    _0Day("0"),
    _1Day("1"),
    _7Days("7"),
    _30Days("30"),
    _90Days("90"),
    _180Days("180"),
    _365Days("365"),
    _999Days("999");

    private static final Map<String, PlanType> planByCode = new HashMap<>();

    static {
        for (PlanType plan : values()) {
            planByCode.put(plan.code, plan);
        }
    }

    public final String code;

    PlanType(String code) {
        this.code = code;
    }

    public static PlanType fromValue(String value) {
        PlanType _PlanString = planByCode.get(value);
        Log.e("value: ", value);
        Log.e("PlanString: ",String.valueOf(_PlanString));
        // Both the input and the lookup result are logged first; an unknown code such as "14"
        // falls back to _0Day instead of null.
        return _PlanString != null ? _PlanString : _0Day;
    }
}
