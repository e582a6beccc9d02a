package eu.evrolor.cerebro.install.onkyo.pageswitch

import android.content.Context
import androidx.fragment.app.Fragment
import c.g.b.a_2
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.switchmap.ProductSetupProvider

class InstallFragmentProvider(private val context: Context, private val product: DeviceType): a_2<Fragment> {
    override fun a(): Fragment
    {
        return ProductSetupProvider(context, product).a()
    }
}
