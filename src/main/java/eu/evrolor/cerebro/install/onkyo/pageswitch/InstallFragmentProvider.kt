/*
 * Adapts the switchmap InstallFragmentProvider to LongProvider: each get() builds a new provider
 * from the same context and product and returns its fragment.
 */
package eu.evrolor.cerebro.install.onkyo.pageswitch

import android.content.Context
import androidx.fragment.app.Fragment
import app.util.provider.LongProvider
import eu.evrolor.cerebro.install.frag.DeviceType

class InstallFragmentProvider(private val context: Context, private val product: DeviceType): LongProvider<Fragment> {
    override fun get(): Fragment
    {
        return eu.evrolor.cerebro.install.switchmap.InstallFragmentProvider(context, product).get()
    }
}
