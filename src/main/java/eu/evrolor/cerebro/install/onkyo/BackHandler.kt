package eu.evrolor.cerebro.install.onkyo

/**
 * Implemented by fragments that want to intercept the activity's back press.
 */
interface BackHandler {

    /**
     * @return true if event is handled and should not go up in the hierarchy, false otherwise
     */
    fun handleBack(): Boolean

}
