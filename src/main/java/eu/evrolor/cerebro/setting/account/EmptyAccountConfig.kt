/*
 * Null-object AccountConfig: every getter returns an empty string or a new placeholder object, and
 * setFullName and save do nothing.
 */
package eu.evrolor.cerebro.setting.account

import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.account.gdu.EmptyGduAccount
import eu.evrolor.cerebro.setting.account.gdu.GduAccount
import eu.evrolor.cerebro.setting.account.icam.EmptyIcamNetwork
import eu.evrolor.cerebro.setting.account.icam.IcamNetwork
import eu.evrolor.cerebro.setting.cloud2.CloudAccess
import eu.evrolor.cerebro.setting.cloud2.DisabledCloudAccess
import eu.evrolor.cerebro.setting.face.FallbackFaceRecognition
import eu.evrolor.cerebro.setting.face.FaceRecognition

class EmptyAccountConfig : AccountConfig {
    override fun getProfile(): CloudAccess = DisabledCloudAccess()

    override fun getCloudSettings(): FaceRecognition = FallbackFaceRecognition()

    override fun getGduAccount(): GduAccount = EmptyGduAccount()

    /**
     * Each call builds a new empty JsonObject, so anything added to it is lost on the next call.
     */
    override fun getJson(): JsonObject = JsonObject()

    override fun getIcamNetwork(): IcamNetwork = EmptyIcamNetwork()

    override fun getAmid(): String = ""

    /**
     * The name is dropped, and save() below stores nothing, so getFullName() stays empty.
     */
    override fun setFullName(newName: String) {}

    override fun getFullName(): String = ""

    override fun getVersion(): String = ""

    override fun save() {}
}
