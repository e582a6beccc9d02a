/*
 * Sends a silent feedback report by email through ACRA, and the app keeps running.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.EmailReportSender
import com.evrolor.icam.util.FeedbackException
import org.acra.ACRA

class ErrorReportListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ACRA is set up here on click, and the email sender is registered before the report is
        // raised.
        ACRA.init(activity.application)
        ACRA.getErrorReporter().setReportSender(EmailReportSender(activity))
        // handleSilentException reports the exception without throwing it.
        ACRA.getErrorReporter().handleSilentException(FeedbackException())
    }
}
