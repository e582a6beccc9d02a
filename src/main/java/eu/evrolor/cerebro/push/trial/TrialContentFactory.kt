package eu.evrolor.cerebro.push.trial

import android.content.Context
import c.g.b.a_2

class TrialContentFactory(private val context: Context, private val pushMsg: Map<String, String>) : a_2<TrialContent> {

    override fun a(): TrialContent {
        val serviceType = pushMsg["step_type"]
        if (serviceType != null) {
            when (serviceType) {
                "2" -> return TrialExpiryContent(context,pushMsg)
            }
        }
        return TrialLoginContent(context, pushMsg)
    }
}
