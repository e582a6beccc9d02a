/*
 * Adds a batch of made-up cameras to CameraStore, each with a random model and random ids. Each
 * one is set to online and live display.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraStore
import app.device.model.DeviceModel
import app.aws.RelayClient
import eu.evrolor.cerebro.setting.DisplayMode
import java.util.UUID
import kotlin.random.Random

object RandomCameraAddListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val numCams = 10
        // The range 0..numCams includes both ends, so one click adds 11 cameras.
        for(idx in 0..numCams) {
            val now = System.currentTimeMillis()
            val random = Random(now)
            // The index is abs(nextInt()) modulo (size - 1). With 5 models, for example, it falls
            // in 0..3.
            val modelRnd = Math.abs(random.nextInt()) % (DeviceModel.values().size - 1)
            val randomModel = DeviceModel.values()[modelRnd]
            // Kotlin's substring(IntRange) includes the end index, so these take the first 9 and
            // first 12 characters. The !! throws if addCamera returns null.
            val newCam = CameraStore.getInstance().addCamera(randomModel.modelCode, UUID.randomUUID().toString().substring(0..8), UUID.randomUUID().toString().substring(0..11), UUID.randomUUID().toString(), "")!!
            newCam.setFirmwareVersion("v0.0.0")
            newCam.setHardwareVersion(0)
            newCam.setPassword("")
            newCam.setViewer(false)
            newCam.setSubmodelId("")
            newCam.setStatus(RelayClient.DeviceState.ONLINE.code)
            newCam.setCustomizedAvatar(0)
            newCam.setBackgroundType(DisplayMode.LIVE.value)

        }
    }
}
