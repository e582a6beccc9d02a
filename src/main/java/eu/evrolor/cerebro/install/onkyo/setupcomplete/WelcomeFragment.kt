/*
 * Shows the setup-complete page for the camera at CameraStore's lastPosition. The page has a
 * product image and an optional custom-name field. The image comes from chaining ProductResolver
 * into SetupImageResolver. Both the next button and back call saveCustomName. A non-empty name is
 * first sent through CameraSettingClient, and then PostInstallationActivity starts whether that
 * call succeeds or fails. The camera settings are loaded in onCreate, and the view setup depends
 * on that having run.
 */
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
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.BackHandler
import eu.evrolor.cerebro.setting.CameraSettingClient

class WelcomeFragment : Fragment(), BackHandler {

  /**
   * Assigned in onCreate. Both onViewCreated and saveCustomName read it, so neither may run before
   * onCreate.
   */
  private lateinit var icam: CameraStore.CameraSettings

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_welcome_page, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    icam = CameraStore.getInstance().getCameraAt(CameraStore.getInstance().lastPosition)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing or differently typed argument makes this non-null cast throw.
    val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType
    val image = view.findViewById<ImageView>(R.id.welcomePage_image)!!
    // The product from the arguments is only a fallback. ProductResolver replaces it using the
    // camera's model code before the image is picked.
    image.setImageResource(ProductResolver(product, icam).let {

      SetupImageResolver(it.get(), icam).get()

    })

    val titleBar = view.findViewById<StepTitleBar>(R.id.welcomePage_titleBar)!!
    val title = getString(R.string.setup_complete)
    titleBar.setTitle(title)
    titleBar.setUpNextButton {
      saveCustomName()
    }

  }

  private fun saveCustomName() {
    val customNameEditText = view?.findViewById<TextView>(R.id.welcomePage_customName)
    val customName = customNameEditText?.text.toString()

    // An empty name skips the network call and moves straight on.
    if (customName.length == 0) {
      openPostInstallation()
    } else {
      val dialog = ProgressDialog.show(context, "", getString(R.string.common_loading))
      val client = CameraSettingClient(context, icam.id)
      // Both callbacks close the progress dialog and continue to post-installation. Only on
      // success is the new name also stored locally through setDisplayName.
      client.updateFullName(customName, object : CameraSettingClient.FullNameListener() {
        override fun onSuccess() {
          dialog.dismiss()
          icam.setDisplayName(customName)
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
    val activity = activity
    // The store is read again instead of using icam, so the id is that of whatever camera sits at
    // lastPosition now.
    val camera = CameraStore.getInstance().getCameraAt(CameraStore.getInstance().lastPosition)
    startActivity(PostInstallationActivity.createIntent(activity, camera.id))
  }

  override fun onResume() {
    super.onResume()
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!.showSoftInput(view?.findViewById(R.id.welcomePage_customName), 0)
  }

  /**
   * Back is consumed and acts like the next button: it saves the name and leaves for
   * post-installation.
   */
  override fun handleBack(): Boolean {
    saveCustomName()
    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearCache()
  }

  private var cache: HashMap<*, *>? = null
  fun clearCache() {
    if (cache != null) {
      cache!!.clear()
    }
  }
}
