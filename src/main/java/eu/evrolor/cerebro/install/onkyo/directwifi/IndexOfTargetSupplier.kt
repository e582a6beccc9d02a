package eu.evrolor.cerebro.install.onkyo.directwifi

import app.util.provider.LongProvider

/** Index of [target] in [array], or 0 when it is not there. */
class IndexOfTargetSupplier(private val array: Array<String>, private val target: String) : LongProvider<Int> {
    override fun get(): Int {
        // With duplicates the first match wins. A miss and a match at index 0 both give 0.
        array.forEachIndexed { index, s -> if (s == target) return index }
        return 0
    }
}
