/*
 * Holds a fixed set of triggers and, on each call, returns a new list of those whose available()
 * is true, keeping the constructor's order.
 */
package eu.evrolor.cerebro.alert.trigger

class TriggerGroup(vararg trigger: Trigger) : TriggerSource {
    private val triggers: Array<out Trigger> = trigger

    override fun available(): List<Trigger> {
        val list = ArrayList<Trigger>()
        for (trigger in triggers) {
            if (trigger.available()) {
                list.add(trigger)
            }
        }
        return list
    }
}
