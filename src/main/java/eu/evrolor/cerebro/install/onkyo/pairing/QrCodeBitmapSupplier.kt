package eu.evrolor.cerebro.install.onkyo.pairing

import android.graphics.Bitmap

import c.g.b.a_2
import com.evrolor.icam.util.QrCodeUtil

class QrCodeBitmapSupplier(private val message: a_2<String>): a_2<Bitmap> {
    override fun a(): Bitmap {
        kotlin.run {
            val bitmap = QrCodeUtil.getQrCode(
                    message.a(), false, false
            )
            return bitmap
        }
    }
}
