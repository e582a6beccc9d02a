/*
 * Shows CameraManagementFragment inside a full-screen FrameLayout built in code, and adds the
 * fragment only on first creation.
 */
package eu.evrolor.cerebro.management

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import eu.evrolor.cerebro.R

class CameraManagementActivity : AppCompatActivity() {

    private lateinit var root: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        root = FrameLayout(this).apply {
            // The fixed id lets the fragment manager find this container and put the fragment back
            // into it after recreation.
            id = R.id.container
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        setContentView(root)

        // After recreation the restored fragment already exists, so skipping replace avoids a
        // duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            replace(root.id, CameraManagementFragment())
            commit()
        }
    }
}
