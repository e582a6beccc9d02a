/*
 * Chooses which fire notification content to build from one push payload, using its step_type
 * field.
 */
package eu.evrolor.cerebro.push.fire

import android.content.Context
import app.util.provider.LongProvider

class FireContentFactory(private val context: Context, private val pushMsg: Map<String, String>)
    : LongProvider<FireContent> {

    /**
     * A step_type of "2" yields FireExpireContent; any other value, or no step_type at all, falls
     * back to FireStartContent.
     */
    override fun get(): FireContent {
        val serviceType = pushMsg["step_type"]
        if (serviceType != null) {
            when (serviceType) {
                "2" -> return FireExpireContent(context,pushMsg)
            }
        }
        return FireStartContent(context, pushMsg)
    }
}
