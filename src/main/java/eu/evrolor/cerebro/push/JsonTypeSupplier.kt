package eu.evrolor.cerebro.push

import org.json.JSONArray

class JsonTypeSupplier internal constructor(private val array: JSONArray, private val index: Int) : c.g.b.a<@JvmSuppressWildcards Int?> {
        override fun a(): Int? {
            return try {
                array.getJSONObject(index).getInt("type")
            } catch (e: Exception) {
                0
            }
        }
    }
