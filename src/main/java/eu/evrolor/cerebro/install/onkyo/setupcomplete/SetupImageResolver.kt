package eu.evrolor.cerebro.install.onkyo.setupcomplete

import app.device.model.Ar1Device
import app.device.model.DeviceFactory
import app.camera.device.model.DeviceModel
import app.util.provider.LongProvider
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.ProductImageResolver
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.InstallEvent.Product

class SetupImageResolver(private val mProduct: Product, private val iCam: CameraStore.CameraSettings) : LongProvider<Int> {
  override fun get(): Int {
    when (mProduct) {
      Product.AR2 -> return R.drawable.icon_setup_complete_ar2s
      Product.AR5s, Product.AR3S -> return R.drawable.icon_setup_complete_ar3s
      Product.AR3 -> return R.drawable.icon_setup_complete_ar3
      Product.AR4 -> return R.drawable.icon_setup_complete_ar4
      Product.ICAMHD -> return R.drawable.install_complete_icamhd
      Product.ICAMPRO -> {
        val camera = DeviceFactory.createDevice(iCam)
        if (camera is Ar1Device) {
          return R.drawable.icon_setup_complete_ar1
        } else {
          return R.drawable.icon_setup_complete_atom2
        }
      }
      Product.ISENSOR -> {
        val id = iCam.modelId
        val avatar = iCam.customizedAvatar
        when (id) {
          DeviceModel.KOOVA.modelCode -> return if (avatar == ProductImageResolver.ProductModel.PURE_ISENSOR_PRO.code) {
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
