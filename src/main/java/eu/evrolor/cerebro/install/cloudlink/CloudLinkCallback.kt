package eu.evrolor.cerebro.install.cloudlink

import app.cgi.CgiClient
import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.account.gdu.JsonGduAccount

/**
 * Handles the account query for one CloudLinkStep and starts the folder share when an account
 * exists.
 */
class CloudLinkCallback(owner: CloudLinkStep) : CgiClient.Callback {
    /**
     * Failure leaves the preference flag untouched, so the step stays available.
     */
    override fun onFailure(code: Int) {

    }

    val owner: CloudLinkStep = owner
    override fun onSuccess(json: JsonObject) {
        val accountName = JsonGduAccount(json).getAccountName()
        // Without a linked account there is nothing to share, so the step is marked done
        if (accountName.isEmpty()) {
            this.owner.preference.get().edit().putBoolean(this.owner.cloudLinkKey, false).apply()
            return
        }
        // The share is posted to the owner's main-looper handler, so it runs on the main thread.
        this.owner.handler.post(CloudUpdateTask(this, accountName))
    }


}
