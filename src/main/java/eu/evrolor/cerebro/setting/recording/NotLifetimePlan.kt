/*
 * Returns true unless the current plan is _365Days or _999Days.
 */
package eu.evrolor.cerebro.setting.recording

import app.util.provider.LongProvider
import eu.evrolor.cerebro.setting.PlanType

class NotLifetimePlan(private val currentPlan: PlanType) : LongProvider<Boolean> {
    override fun get(): Boolean = (currentPlan != PlanType._365Days && currentPlan != PlanType._999Days)
}
