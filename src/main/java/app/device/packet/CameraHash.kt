package app.device.packet

import app.util.provider.LongProvider
import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.MiscUtils
import java.nio.charset.Charset
import java.security.MessageDigest

class CameraHash(private val camera: CameraStore.CameraSettings) : LongProvider<String> {

    override fun get(): String {
        try {
            val s = (if (camera.isViewer) camera.viewerCred else camera.uuid) + camera.id
            val md = MessageDigest.getInstance("SHA-1")
            val shaInBytes = md.digest(s.toByteArray(Charset.forName("UTF-8")))
            return MiscUtils.toHex(shaInBytes)
        } catch (e: Exception) {
            return ""
        }
    }
}
