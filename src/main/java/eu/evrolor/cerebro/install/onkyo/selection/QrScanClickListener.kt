package eu.evrolor.cerebro.install.onkyo.selection

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.CaptureActivity

/** Opens the QR scanner for a camera another phone transfers; the fragment gets the result (request 0). */
internal class QrScanClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(view.context, CaptureActivity::class.java)
        intent.action = "com.google.zxing.client.android.SCAN"
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE")
        fragment.startActivityForResult(intent, 0)
    }
}
