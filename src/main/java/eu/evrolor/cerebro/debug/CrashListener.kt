/*
 * A singleton click listener that crashes the app on purpose.
 */
package eu.evrolor.cerebro.debug

import android.view.View

object CrashListener : View.OnClickListener{
    override fun onClick(v: View?) {
        // Nothing catches this, so it leaves the click dispatch as an uncaught exception.
        throw RuntimeException("Crash triggered.")
    }
}
