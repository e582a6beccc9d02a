/*
 * Shows the current camera's full name in a settings text view and opens a rename dialog when it
 * is tapped. onCreateView inflates the layout. onViewCreated finds the text view through a lazily
 * built id-to-view cache, fills it from CameraStore's current camera and attaches the click
 * listener. onDestroyView empties the cache so views from a destroyed layout are not reused.
 */
package eu.evrolor.cerebro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.setting.about.RenameDialog

class AccountCameraNameFrag: Fragment() {
    private var viewCache: MutableMap<Int, View?>? = null
    
    companion object {
        // Lets the click listener open the rename dialog from outside this class
        @JvmStatic
        fun openRenameDialog(frag: AccountCameraNameFrag) {
            frag.showRenameDialog()
        }
    }
    
    private fun showRenameDialog() {
        val iCam = CameraStore.getInstance().currentCamera
        // Throws if the fragment is not attached to a context.
        val context = context!!
        
        RenameDialog(context, iCam.fullname, CameraRenameCallback(this, iCam))
            .show()
    }
    
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.component_setting_account_camera_edit_name, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cameraNameEdit = findCachedView(R.id.edit_camera_name) as TextView
        val iCam = CameraStore.getInstance().currentCamera
        
        cameraNameEdit.text = iCam.fullname
        cameraNameEdit.setOnClickListener(CameraNameClickListener(this))
        
        super.onViewCreated(view, savedInstanceState)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    
    /**
     * Searches the root view for each id at most once per view lifetime. It returns null without
     * caching while no view exists, and stores a missing id as null so later calls search again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
    
    fun clearViewCache() {
        viewCache?.clear()
    }
}
