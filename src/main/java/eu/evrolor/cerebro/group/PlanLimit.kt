/*
 * Maps a plan type to a limit: 10 for the listed day-based plans and the free trial, and 4 for any
 * other plan.
 */
package eu.evrolor.cerebro.group

import app.util.provider.LongProvider
import eu.evrolor.cerebro.setting.PlanType

class PlanLimit(private val plan: PlanType) : LongProvider<Int> {
    override fun get(): Int = when (plan) {
        PlanType._999Days,
        PlanType._7Days,
        PlanType._30Days,
        PlanType._90Days,
        PlanType._365Days,
        PlanType._180Days,
        PlanType._FreeTrial -> 10
        else -> 4
    }
}
