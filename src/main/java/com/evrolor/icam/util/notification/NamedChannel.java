package com.evrolor.icam.util.notification;

/**
 * A notification channel known by its name.
 */
public class NamedChannel implements NotificationChannelInfo {

    private final String name;

    public NamedChannel(String name) {
        this.name = name;
    }

    @Override
    public String id() {
        return name;
    }
}
