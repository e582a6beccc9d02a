package eu.evrolor.cerebro.component.titlebar

/**
 * No-op back action, so edit-mode previews can show the back button.
 */
internal object EmptyBackAction : () -> Unit {
    override fun invoke() {
        // EMPTY DO NOTHING
    }
}
