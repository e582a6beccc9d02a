/*
 * Relay callback that ignores both results and failures, for requests whose outcome needs no
 * handling.
 */
package eu.evrolor.cerebro.install.relay

import app.aws.RelayClient

class EmptyRelayCallback : RelayClient.ResultCallback {
    override fun onResult(code: Int, data: ByteArray?) {

    }

    override fun onFailure(code: Int) {

    }

}
