package eu.evrolor.cerebro.setting.recording

import c.g.b.a_2
import eu.evrolor.cerebro.setting.PlanType

class NotLifetimePlan(private val currentPlan: PlanType) : a_2<Boolean> {
    override fun a(): Boolean = (currentPlan != PlanType._365Days && currentPlan != PlanType._999Days)
}
