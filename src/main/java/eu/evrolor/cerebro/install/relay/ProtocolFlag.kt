/*
 * Supplies the constant byte flag 1 through the provider interface.
 */
package eu.evrolor.cerebro.install.relay

import app.util.provider.LongProvider

class ProtocolFlag : LongProvider<Byte> {
    override fun get(): Byte {
        return 1
    }
}
