package eu.evrolor.cerebro.push.fire

import android.content.Context
import c.g.b.a_2

class FireContentFactory(private val context: Context, private val pushMsg: Map<String, String>)
    : a_2<FireContent> {

    override fun a(): FireContent {
        val serviceType = pushMsg["step_type"]
        if (serviceType != null) {
            when (serviceType) {
                "2" -> return FireExpireContent(context,pushMsg)
            }
        }
        return FireStartContent(context, pushMsg)
    }
}
