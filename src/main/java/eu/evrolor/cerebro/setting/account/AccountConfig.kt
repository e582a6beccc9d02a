/*
 * Describes one account's configuration: identity, display name and version, plus sub-views for
 * cloud access, face recognition, gdu account and icam network, with save() persisting changes.
 */
package eu.evrolor.cerebro.setting.account

import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.account.gdu.GduAccount
import eu.evrolor.cerebro.setting.account.icam.IcamNetwork
import eu.evrolor.cerebro.setting.cloud2.CloudAccess
import eu.evrolor.cerebro.setting.face.FaceRecognition

interface AccountConfig {
    fun getAmid(): String
    fun setFullName(newName: String)
    fun getFullName(): String
    fun getProfile(): CloudAccess
    fun getVersion(): String
    fun save()
    fun getCloudSettings(): FaceRecognition
    fun getGduAccount(): GduAccount
    fun getJson(): JsonObject
    fun getIcamNetwork(): IcamNetwork
}
