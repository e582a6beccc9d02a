/*
 * Contract for one install method: a display name and a factory for the fragment that runs it.
 */
package eu.evrolor.cerebro.install.switchmap

import androidx.fragment.app.Fragment

interface InstallMethod {
    fun createFragment(): Fragment
    fun name(): String
}
