/*
 * Navigation contract that lets fragments push a screen or restart the stack.
 */
package eu.evrolor.cerebro.install.onkyo

import androidx.fragment.app.Fragment

interface PageControl {
    fun addFragment(fragment: Fragment)
    fun replaceFragment(fragment: Fragment)
}
