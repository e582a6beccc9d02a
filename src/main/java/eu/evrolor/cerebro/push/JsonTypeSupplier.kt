/*
 * Reads the integer "type" field of one object in a JSON array each time get() is called, and
 * yields 0 when the index, object or field cannot be read as an int.
 */
package eu.evrolor.cerebro.push

import app.util.provider.LongProvider

import org.json.JSONArray

class JsonTypeSupplier internal constructor(private val array: JSONArray, private val index: Int) : LongProvider<@JvmSuppressWildcards Int?> {
        override fun get(): Int? {
            return try {
                array.getJSONObject(index).getInt("type")
            } catch (e: Exception) {
                0
            }
        }
    }
