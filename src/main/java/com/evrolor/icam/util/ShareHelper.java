/*
 * Opens a chooser for sending a subject, body and optional image as an email-style message.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

public class ShareHelper {

    public static void shareByEmail(Activity activity, String intentTitle, String subject,  String body, boolean isHtml, Uri imageUri) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps registered for email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // HTML bodies go in as styled text from Html.fromHtml, plain ones as the raw string.
        if(isHtml)
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        else
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        // The image is attached only for a non-null Uri whose string form is not empty.
        if (imageUri != null&&!imageUri.toString().isEmpty()) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        activity.startActivity(Intent.createChooser(emailIntent, intentTitle));
    }
}
