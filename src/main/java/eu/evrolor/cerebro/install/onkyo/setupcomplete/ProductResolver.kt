package eu.evrolor.cerebro.install.onkyo.setupcomplete

import app.camera.device.model.DeviceModel
import app.util.provider.LongProvider
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.install.frag.InstallEvent.Product

class ProductResolver(private val default: Product, private val icam: CameraStore.CameraSettings) : LongProvider<Product> {
  override fun get(): Product {
    val id = icam.modelId
    val hardwareVersion = icam.hardwareVersion
    if (DeviceModel.ICAMHD_A1.modelCode == id ||
        DeviceModel.ICAMHD_B1.modelCode == id ||
        DeviceModel.ICAMHD_B2.modelCode == id ||
        DeviceModel.ICAMHD_D1.modelCode == id ||
        DeviceModel.IBABIHD.modelCode == id ||
        DeviceModel.FAIRY.modelCode == id ||
        DeviceModel.PETITE.modelCode == id ||
        DeviceModel.ICARE_FHD.modelCode == id) {
      return Product.ICAMHD
    } else if (DeviceModel.KOOVA.modelCode == id ||  DeviceModel.ISENSORHD.modelCode == id) {
      return Product.ISENSOR
    } else if (DeviceModel.ICAMPRO_FHD.modelCode == id) {
      return if ((hardwareVersion shr 6 and 0x01) == 1) Product.AR2 else Product.ICAMPRO
    } else if (DeviceModel.AR3.modelCode == id) {
      return if ((hardwareVersion shr 9 and 0x01) == 1) Product.AR3S else Product.AR3
    } else if (DeviceModel.AR4.modelCode == id) {
      return Product.AR4
    } else {
      return default // fall back to the product passed in
    }
  }
}
