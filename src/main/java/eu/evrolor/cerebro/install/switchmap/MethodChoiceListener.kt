/*
 * Turns a tap in the method chooser into navigation: it swaps the page to the fragment of the
 * chosen method.
 */
package eu.evrolor.cerebro.install.switchmap

import android.content.DialogInterface

class MethodChoiceListener(chooser: MethodChooserDialog, methods: Array<InstallMethod>) :
    DialogInterface.OnClickListener {
    private val chooser: MethodChooserDialog = chooser
    private val methods: Array<InstallMethod> = methods
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which is the tapped item's index, and the items were built in the same order as methods.
        chooser.pageControl.replaceFragment(methods[which].createFragment())
    }
}
