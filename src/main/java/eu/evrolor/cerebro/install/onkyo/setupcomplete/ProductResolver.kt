/*
 * Maps the camera's model code to the product type used by the setup screens. Two models also
 * check one bit of the hardware version. If no listed code matches, the type passed to the
 * constructor is returned.
 */
package eu.evrolor.cerebro.install.onkyo.setupcomplete

import app.device.model.DeviceModel
import app.util.provider.LongProvider
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.install.frag.DeviceType

class ProductResolver(private val default: DeviceType, private val icam: CameraStore.CameraSettings) : LongProvider<DeviceType> {
  override fun get(): DeviceType {
    val id = icam.modelId
    val hardwareVersion = icam.hardwareVersion
    // Each branch compares the camera's modelId with model codes, and the first branch that
    // matches decides the result. These eight codes all resolve to ICAMHD.
    if (DeviceModel.ICAMHD_A1.modelCode == id ||
        DeviceModel.ICAMHD_B1.modelCode == id ||
        DeviceModel.ICAMHD_B2.modelCode == id ||
        DeviceModel.ICAMHD_D1.modelCode == id ||
        DeviceModel.IBABIHD.modelCode == id ||
        DeviceModel.FAIRY.modelCode == id ||
        DeviceModel.PETITE.modelCode == id ||
        DeviceModel.ICARE_FHD.modelCode == id) {
      return DeviceType.ICAMHD
    } else if (DeviceModel.KOOVA.modelCode == id ||  DeviceModel.ISENSORHD.modelCode == id) {
      return DeviceType.ISENSOR
    } else if (DeviceModel.ICAMPRO_FHD.modelCode == id) {
      // Bit 6 of hardwareVersion chooses AR2. For 0x40, shifting by 6 gives 1, and masking with
      // 0x01 gives 1, so the result is AR2. For 0x3F, the masked bit is 0, so the result is
      // ICAMPRO.
      return if ((hardwareVersion shr 6 and 0x01) == 1) DeviceType.AR2 else DeviceType.ICAMPRO
    } else if (DeviceModel.AR3.modelCode == id) {
      // This is the same test on bit 9. A value such as 0x200 gives AR3S, and any value with bit 9
      // clear gives AR3.
      return if ((hardwareVersion shr 9 and 0x01) == 1) DeviceType.AR3S else DeviceType.AR3
    } else if (DeviceModel.AR4.modelCode == id) {
      return DeviceType.AR4
    } else {
      return default // fall back to the product passed in
    }
  }
}
