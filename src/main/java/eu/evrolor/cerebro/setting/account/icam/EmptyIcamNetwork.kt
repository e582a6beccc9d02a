package eu.evrolor.cerebro.setting.account.icam

/** The network of a camera whose config is not loaded: no addresses. */
class EmptyIcamNetwork : IcamNetwork {
    override fun getMacAddress(): String = ""

    override fun getGatewayIp(): String = ""

    override fun getIp(): String = ""
}
