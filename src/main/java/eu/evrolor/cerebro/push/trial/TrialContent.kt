/*
 * Contract for a trial notification's title, body text and tap action.
 */
package eu.evrolor.cerebro.push.trial

import android.app.PendingIntent

interface TrialContent {
    val title: String

    val text: String

    val contentIntent: PendingIntent
}
