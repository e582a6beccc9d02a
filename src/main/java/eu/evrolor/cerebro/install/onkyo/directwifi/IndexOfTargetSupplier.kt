package eu.evrolor.cerebro.install.onkyo.directwifi

import c.g.b.a_2

/** Index of [target] in [array], or 0 when it is not there. */
class IndexOfTargetSupplier(private val array: Array<String>, private val target: String) : a_2<Int> {
    override fun a(): Int {
        array.forEachIndexed { index, s -> if (s == target) return index }
        return 0
    }
}
