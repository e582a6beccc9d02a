/*
 * Hosts CameraManagementFragment in a bare container and acts as both its SettingContract and its
 * PageControl, so the fragment can run without a real camera or account. Page changes go through
 * addFragment and replaceFragment, and both swap the one placeholder container. Every
 * SettingContract method returns a fixed stub value.
 */
package eu.evrolor.cerebro.debug

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cgi.CgiClient
import app.cgi.request.CgiRequest
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.management.CameraManagementFragment
import eu.evrolor.cerebro.setting.LicenseType
import eu.evrolor.cerebro.setting.SettingActivity
import eu.evrolor.cerebro.setting.SettingContract
import eu.evrolor.cerebro.setting.account.AccountConfig
import eu.evrolor.cerebro.setting.account.EmptyAccountConfig

class EmbedFragmentDemoActivity : AppCompatActivity(), SettingContract, PageControl {

    private lateinit var root:FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The FrameLayout is built in code and given R.id.placeholder, because fragment
        // transactions need a container id to target.
        root = FrameLayout(this)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.id = R.id.placeholder
        setContentView(root)

        // play with CameraManagement
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right
            )
            // This first fragment goes in without addToBackStack, so pressing Back from it closes
            // the activity.
            replace(root.id, CameraManagementFragment())
            commit()
        }
    }

    /**
     * Adds a back stack entry, so Back returns to the previous fragment. The slide animations run
     * on enter and exit.
     */
    override fun addFragment(addFrag: Fragment) {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right
            )
            replace(root.id, addFrag)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Works like addFragment but with no custom animations.
     */
    override fun replaceFragment(replaceFrag: Fragment) {
        supportFragmentManager.beginTransaction().run {
            replace(root.id, replaceFrag)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Fixed interval-shot state: both flags false and a count of 0.
     */
    override fun getSettings(): SettingActivity.IntervalShotState {
        return SettingActivity.IntervalShotState(false, false, 0)
    }

    override fun getCameraId(): String {
        return ""
    }

    override fun setLicenseType(type: LicenseType) {
    }

    /**
     * Each call makes a new LiveData that already holds an EmptyAccountConfig, so observers get a
     * value at once.
     */
    override fun getStatus(): LiveData<AccountConfig> {
        val liveData = MutableLiveData<AccountConfig>()
        liveData.value = EmptyAccountConfig()
        return liveData
    }

    override fun setDeviceInfo(payload: CgiRequest?, callback: CgiClient.Callback?) {
    }

    override fun isEnabled(): Boolean {
        return false
    }

}
