/*
 * Contract for a fire notification's title, body text and tap action.
 */
package eu.evrolor.cerebro.push.fire

import android.app.PendingIntent

interface FireContent {
    val title: String

    val text: String

    val contentIntent: PendingIntent
}
