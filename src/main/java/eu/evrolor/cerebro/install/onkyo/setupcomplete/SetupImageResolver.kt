/*
 * Chooses the drawable for the setup-complete screen from a product type, usually the one
 * ProductResolver returns. Most types map straight to one image. ICAMPRO and ISENSOR also read the
 * camera settings. Types not listed get the AR1 image.
 */
package eu.evrolor.cerebro.install.onkyo.setupcomplete

import app.device.model.Ar1Device
import app.device.model.DeviceFactory
import app.device.model.DeviceModel
import app.util.provider.LongProvider
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.ProductImageResolver
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType

class SetupImageResolver(private val mProduct: DeviceType, private val iCam: CameraStore.CameraSettings) : LongProvider<Int> {
  override fun get(): Int {
    when (mProduct) {
      DeviceType.AR2 -> return R.drawable.icon_setup_complete_ar2s
      // AR5s and AR3S share one image.
      DeviceType.AR5s, DeviceType.AR3S -> return R.drawable.icon_setup_complete_ar3s
      DeviceType.AR3 -> return R.drawable.icon_setup_complete_ar3
      DeviceType.AR4 -> return R.drawable.icon_setup_complete_ar4
      DeviceType.ICAMHD -> return R.drawable.install_complete_icamhd
      DeviceType.ICAMPRO -> {
        // ICAMPRO is split by the device object DeviceFactory builds from the settings. An
        // Ar1Device gets the AR1 image, and any other device gets the atom2 image.
        val camera = DeviceFactory.createDevice(iCam)
        if (camera is Ar1Device) {
          return R.drawable.icon_setup_complete_ar1
        } else {
          return R.drawable.icon_setup_complete_atom2
        }
      }
      // Every path in this branch returns the same koova drawable, whatever the model code or the
      // customized avatar value.
      DeviceType.ISENSOR -> {
        val id = iCam.modelId
        val avatar = iCam.customizedAvatar
        when (id) {
          DeviceModel.KOOVA.modelCode -> return if (avatar == ProductImageResolver.ProductType.PURE_ISENSOR_PRO.code) {
            R.drawable.icon_setup_complete_koova
          } else {
            R.drawable.icon_setup_complete_koova
          }
          else -> return R.drawable.icon_setup_complete_koova
        }

      }
      else -> return R.drawable.icon_setup_complete_ar1
    }
  }
}
