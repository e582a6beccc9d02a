/*
 * Fallback install method for products without listed methods: an empty name and a blank Fragment,
 * which keep the methods array non-empty.
 */
package eu.evrolor.cerebro.install.switchmap

import androidx.fragment.app.Fragment

class NoInstallMethod : InstallMethod {
    override fun name(): String {
        return ""
    }

    override fun createFragment(): Fragment {
        return Fragment()
    }
}
