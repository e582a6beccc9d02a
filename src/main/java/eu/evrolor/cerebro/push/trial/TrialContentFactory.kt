/*
 * Chooses which trial notification content to build from one push payload, using its step_type
 * field.
 */
package eu.evrolor.cerebro.push.trial

import android.content.Context
import app.util.provider.LongProvider

class TrialContentFactory(private val context: Context, private val pushMsg: Map<String, String>) : LongProvider<TrialContent> {

    /**
     * A step_type of "2" yields TrialExpiryContent; any other value, or no step_type at all, falls
     * back to TrialLoginContent.
     */
    override fun get(): TrialContent {
        val serviceType = pushMsg["step_type"]
        if (serviceType != null) {
            when (serviceType) {
                "2" -> return TrialExpiryContent(context,pushMsg)
            }
        }
        return TrialLoginContent(context, pushMsg)
    }
}
