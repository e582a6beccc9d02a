/*
 * Notification kinds keyed by string codes. fromCode maps an incoming code string to its constant
 * and anything unlisted to UNKNOWN.
 */
package eu.evrolor.cerebro;

import java.util.HashMap;
import java.util.Map;

public enum NotificationType {
    UNKNOWN("0"),
    MOTION("1"),
    AUDIO("2"),
    EMERGENCY("3"),
    OFFLINE("4"),
    ONLINE("5"),
    TAKE_SNAPSHOT("6"),
    PRIVACYOFF("7"),
    PRIVACYON("8"),
    STREAMINGOFF("9"),
    STREAMINGON("10"),
    FACE("11"),
    ACTIVITY("12"),
    TOKENFAIL("13"),
    AUTHAPI("14"),
    /**
     * Codes "15" and "18" have no constant, so they resolve to UNKNOWN like any other unlisted
     * string.
     */
    FACELEARNED("16"),
    FACERECOG("17"),
    TRIAL_MESSAGE("19"),
    FIRE_TRIAL("20");

    private static final Map<String, NotificationType> byCode = new HashMap<>();

    static {
        for (NotificationType e : values()) {
            byCode.put(e.code, e);
        }
    }

    public final String code;

    NotificationType(String code) {
        this.code = code;
    }

    /**
     * The lookup is an exact string match, so "05" or " 5" do not find ONLINE. A null code also
     * yields UNKNOWN, since HashMap.get accepts a null key.
     */
    public static NotificationType fromCode(String code) {
        NotificationType type = byCode.get(code);
        if (type != null) {
            return type;
        } else {
            return UNKNOWN;
        }
    }
}
