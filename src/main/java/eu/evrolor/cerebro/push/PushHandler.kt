package eu.evrolor.cerebro.push

/**
 * Lets a handler say whether it takes a push message map, and then process it.
 */
interface PushHandler {
    fun accepts(pushMsg: Map<String, String>): Boolean
    fun handle(pushMsg: Map<String, String>)
}
