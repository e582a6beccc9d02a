/*
 * Turns the text from another LongProvider into a QR code bitmap through QrCodeGenerator.
 */
package eu.evrolor.cerebro.install.onkyo.pairing

import android.graphics.Bitmap

import app.util.provider.LongProvider
import com.evrolor.icam.util.QrCodeGenerator

class QrCodeBitmapSupplier(private val message: LongProvider<String>): LongProvider<Bitmap> {
    override fun get(): Bitmap {
        kotlin.run {
            // The message provider is read on every get(), so each call encodes its current value.
            val bitmap = QrCodeGenerator.createQrBitmap(
                    message.get(), false, false
            )
            return bitmap
        }
    }
}
