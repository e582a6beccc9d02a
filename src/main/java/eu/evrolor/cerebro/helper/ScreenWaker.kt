/*
 * Wakes the screen if it is off by briefly taking a full wake lock that causes a wakeup; get()
 * just calls wakeScreen().
 */
package eu.evrolor.cerebro.helper

import android.content.Context
import android.os.Build
import android.os.PowerManager
import app.util.provider.LongProvider

class ScreenWaker(private val context: Context) : LongProvider<Unit> {
    override fun get() {
        wakeScreen()
    }

    fun wakeScreen() {
        try {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // isInteractive is used from API 20 on, and isScreenOn before that.
            val isScreenOn: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                pm.isInteractive
            } else {
                pm.isScreenOn
            }
            if (!isScreenOn) {
                val wakeLock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP
                            or PowerManager.ON_AFTER_RELEASE, "ALERT_SCREENLOCK::"
                )
                // The 100 ms timeout releases the lock by itself; ON_AFTER_RELEASE keeps the
                // screen on a little longer after that.
                wakeLock.acquire(100)
            }
        } catch (e: Exception) {
        }

    }
}
