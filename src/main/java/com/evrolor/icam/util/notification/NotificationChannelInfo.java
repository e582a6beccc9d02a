package com.evrolor.icam.util.notification;

/**
 * A notification channel of the app: its id (also the name the user sees).
 */
public interface NotificationChannelInfo {

    String id();
}
