package eu.evrolor.cerebro.alert.trigger

/**
 * Supplies the triggers that are available at the moment of the call.
 */
interface TriggerSource {
    fun available(): List<Trigger>
}
