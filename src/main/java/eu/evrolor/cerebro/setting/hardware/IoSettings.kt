/*
 * Toggles bit 16 (0x00010000) of the hex "value" string under "io", rewriting it in place in the
 * shared JSON object and keeping the other bits.
 */
package eu.evrolor.cerebro.setting.hardware

import com.google.gson.JsonObject

class IoSettings(private val json: JsonObject) {
    fun disable() {
        // For "0x11234" this clears bit 16 and writes "0x1234"; toHexString gives lowercase digits
        // without padding.
        writeValue(readValue() and 0x00010000.inv())
    }

    fun enable() {
        writeValue(readValue() or 0x00010000)
    }

    val isEnabled: Boolean
        get() = try {
            (readValue() and 0x00010000) == 0x00010000
        } catch (e: Exception) {
            false
        }

    // Parses the hex "value" entry of "io", with or without a "0x" prefix
    private fun readValue(): Int {
        var result = 0
        try {
            val io = json["io"].asJsonObject
            val value = io["value"]
            val ioValueString = value.asString
            // An uppercase "0X" prefix, non-hex text, or a value above 0x7fffffff fails to parse
            // and reads as 0, so a following enable writes just "0x10000".
            result = Integer.parseInt(ioValueString.substring(if (ioValueString.startsWith("0x")) 2 else 0), 16)
        } catch (e: Exception) {
        }
        return result
    }

    private fun writeValue(value: Int) {
        try {
            val io = json["io"].asJsonObject
            io.remove("value")
            io.addProperty("value", "0x" + Integer.toHexString(value))
        } catch (e: Exception) {
        }
    }

    companion object {
    }
}
