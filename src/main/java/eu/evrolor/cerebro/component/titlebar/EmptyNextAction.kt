package eu.evrolor.cerebro.component.titlebar

/**
 * No-op next action, so edit-mode previews can show the next button.
 */
internal object EmptyNextAction : () -> Unit {
    override fun invoke() {
        // EMPTY DO NOTHING
    }
}
