package eu.evrolor.cerebro.triggers

import c.d.a.a.f.c_2
import c.d.a.a.f.g_2
import c.d.b.e.a_2

class ConfigFetchListener<TResult>(private val target: a_2) : c_2<Void> {
    override fun a(it: g_2<Void>) {
        if (it.e()) {
            target.a()
        }
    }
}
