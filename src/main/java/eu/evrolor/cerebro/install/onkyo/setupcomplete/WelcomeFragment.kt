package eu.evrolor.cerebro.install.onkyo.setupcomplete

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.PostInstallationActivity
import eu.evrolor.cerebro.install.frag.InstallEvent.Product
import eu.evrolor.cerebro.install.onkyo.BackHandler
import eu.evrolor.cerebro.setting.CameraSettingClient

class WelcomeFragment : Fragment(), BackHandler {

  private lateinit var icam: CameraStore.CameraSettings

  override fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_welcome_page, container, false)
  }

  override fun c(savedInstanceState: Bundle?) {
    super.c(savedInstanceState)
    icam = CameraStore.getInstance().getCameraAt(CameraStore.getInstance().lastPosition)
  }

  override fun a(view: View, savedInstanceState: Bundle?) {
    super.a(view, savedInstanceState)
    val product = p()?.getSerializable("ARG_PRODUCT_ENUM") as Product
    val image = view.findViewById<ImageView>(R.id.welcomePage_image)
    image.setImageResource(ProductResolver(product, icam).let {

      SetupImageResolver(it.get(), icam).get()

    })

    val titleBar = view.findViewById<StepTitleBar>(R.id.welcomePage_titleBar)
    val title = a(R.string.setup_complete)
    titleBar.setTitle(title)
    titleBar.setUpNextButton {
      saveCustomName()
    }

  }

  private fun saveCustomName() {
    val customNameEditText = G()?.findViewById<TextView>(R.id.welcomePage_customName)
    val customName = customNameEditText?.text.toString()

    if (customName.length == 0) {
      openPostInstallation()
    } else {
      val dialog = ProgressDialog.show(r(), "", a(R.string.common_loading))
      val client = CameraSettingClient(r(), icam.id)
      client.updateFullName(customName, object : CameraSettingClient.FullNameListener() {
        override fun onSuccess() {
          dialog.dismiss()
          icam.setFullname(customName)
          openPostInstallation()
        }

        override fun onFailure(error: Int) {
          dialog.dismiss()
          openPostInstallation()
        }
      })
      client.refresh()
    }
  }

  private fun openPostInstallation() {
    val activity = k()
    val camera = CameraStore.getInstance().getCameraAt(CameraStore.getInstance().lastPosition)
    a(PostInstallationActivity.createIntent(activity, camera.id))
  }

  override fun X() {
    super.X()
    (r()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!.showSoftInput(G()?.findViewById(R.id.welcomePage_customName), 0)
  }

  override fun handleBack(): Boolean {
    saveCustomName()
    return true
  }

  override fun U() {
    super.U()
    clearCache()
  }

  private var cache: HashMap<*, *>? = null
  fun clearCache() {
    if (cache != null) {
      cache!!.clear()
    }
  }
}
