/*
 * Builds a debug screen entirely in code: a vertical list of buttons and toggle rows inside a
 * ScrollView, each row wired to a listener object that is usually handed this activity. A
 * FrameLayout stacked over the scroll view hosts fragments. The companion helpers let those
 * listeners push a support or platform fragment into it, and getLogs gives them the logger made in
 * onCreate. onCreate sets logs and padding before it builds any row, attaches the view tree, and
 * then appends the rows in the order of the add calls, which is the order they appear on screen.
 */
package eu.evrolor.cerebro.debug

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.UiHelper
import app.util.func.log.AppLogger
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.debug.logs.LoggerProvider
import eu.evrolor.cerebro.debug.logs.LogsInitializer
import eu.evrolor.cerebro.prefs.SharedPreferencesProvider
import eu.evrolor.cerebro.upgrade.server.DownloadServerSelector
import eu.evrolor.cerebro.upgrade.server.TestEnvPreference

class DebugActivity : AppCompatActivity() {

    /**
     * Set once in onCreate from LogsInitializer; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logs: AppLogger
    private var padding: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.applaunchname)

        logs = LogsInitializer(this).get()

        val density = resources.displayMetrics.density
        // Pixel padding for the sides of the environment and log toggle rows; toInt truncates, so
        // density 2.5 gives 40 and density 1.33 gives 21.
        padding = (16 * density).toInt()

        val parent = LinearLayout(this)
        parent.orientation = LinearLayout.VERTICAL

        // Outer list inset of 16 dp on each side, converted by UiHelper; it is separate from the
        // padding field, which only the two toggle rows use.
        parent.setPadding(
                UiHelper.dpToPx(this, 16),
                UiHelper.dpToPx(this, 16),
                UiHelper.dpToPx(this, 16),
                UiHelper.dpToPx(this, 16)
        )
        // Wrap-content height lets the list grow taller than the screen, so the ScrollView around
        // it can scroll.
        parent.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Only the list sits inside the ScrollView, and the fragment host is its sibling, so a
        // shown page covers the full screen instead of scrolling with the buttons.
        val scrollable = ScrollView(this)
        scrollable.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scrollable.addView(parent)

        // Container for the pages shown on top of the debug list
        val childPage = FrameLayout(this)
        // Fixed id that replaceSupportFragment and replaceFragment pass to the fragment managers;
        // all three places must keep the same value, or the transactions cannot find this
        // container.
        childPage.setId(77513)
        childPage.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val viewGroup = FrameLayout(this)
        viewGroup.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewGroup.addView(scrollable)
        // The fragment host is added after the scroll view, so it is drawn above it; while no
        // fragment is shown it stays empty and the list remains visible.
        viewGroup.addView(childPage)

        // The rows below go into parent after it is already attached here, and they appear top to
        // bottom in the order of the calls.
        setContentView(viewGroup)

        addLaunchSettingButton(parent)

        addOriginSettingButton(parent)
        addLogsToggle(parent)
        addLogViewButton(parent)
        addEnvToggle(parent)
        addGoogleLoginButton(parent)

        addWelcomeSection(parent)

        addFirmwareCheckButton(parent)
        addUpgradeResultButton(parent)
        addLoadingButton(parent)
        addForceCrashButton(parent)
        addManualButton(parent)
        addCommandPlaygroundButton(parent)
        addNotifyLastThreeButton(parent)
        addNotifyDayButton(parent)
        addFactoryPanel(parent)
        addTrialLoginButton(parent)

        addGdprButton(parent)
        addMainGuideButton(parent)

        addCameraManagementButton(parent)
        addRetryDialogButton(parent)
        addFeedbackButton(parent)
        addFaceTutorialButton(parent)
        addDebugDeviceButton(parent)
    }

    private fun addForceCrashButton(parent: ViewGroup) {
        val button = Button(this)
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.text = "Force Crash."
        // CrashListener is used as a value rather than constructed, so one shared instance serves
        // every click and it gets no reference to this activity.
        button.setOnClickListener(CrashListener)
        parent.addView(button)
    }

    private fun addFaceTutorialButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Face learning tutorial"
        button.setOnClickListener(OpenFaceLearningListener(this))
        parent.addView(button)
    }

    private fun addFeedbackButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Trigger feedback function"
        button.setOnClickListener(ErrorReportListener(this))
        parent.addView(button)
    }

    private fun addGoogleLoginButton(parent: ViewGroup) {
        val button = Button(this)
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.text = "Login Google Account"
        button.setOnClickListener(DriveLoginClickListener(this))
        parent.addView(button)
    }

    private fun addTrialLoginButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Loigin for trial"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(TrialLoginClickListener(this))
        parent.addView(button)
    }

    private fun addUpgradeResultButton(parent: ViewGroup) {
        val camera = CameraStore.getInstance().currentCamera
        val button = Button(this)
        button.text = "Checking upgrading result,(With log)"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(InstallCompleteListener(this))
        parent.addView(button)
    }

    private fun addCameraManagementButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Launch Cmaera Management"
        button.setOnClickListener(OpenManagementListener(this))
        parent.addView(button)
    }

    private fun addDebugDeviceButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Generate Debug device on Phone"
        // Like CrashListener, RandomCameraAddListener is used as a shared value and gets no
        // context.
        button.setOnClickListener(RandomCameraAddListener)
        parent.addView(button)

    }

    private fun addRetryDialogButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Shwo retry installation dialog"
        // PanelClickListener receives the list container as well as the activity.
        button.setOnClickListener(PanelClickListener(this, parent))
        parent.addView(button)

    }

    private fun addFactoryPanel(parent: ViewGroup) {
        val row = LinearLayout(this)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The vertical padding of 32 is in raw pixels, not converted from dp, so its physical size
        // differs between screens of different density.
        row.setPadding(0, 32, 0, 32)
        row.orientation = LinearLayout.HORIZONTAL

        val text = TextView(this)
        text.text = "Factory Panel"

        val toggle = Switch(this)
        toggle.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Names FactoryActivity in this app's package, and the enabled state read below belongs to
        // this component.
        val component = ComponentName(this, FactoryActivity::class.java)
        // Only an explicit COMPONENT_ENABLED_STATE_ENABLED counts as on;
        // COMPONENT_ENABLED_STATE_DEFAULT, which a component has until its setting is changed at
        // runtime, shows as off even when the manifest leaves the activity enabled.
        val state = (view@{
            val packageManager = packageManager
            return@view packageManager.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        })()
        // The switch is checked before its listener is attached, so this starting value does not
        // reach ComponentToggleListener.
        toggle.isChecked = state
        toggle.setOnCheckedChangeListener(ComponentToggleListener(this))

        row.addView(text)
        row.addView(toggle)
        parent.addView(row)
    }

    private fun addMainGuideButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Show main guide"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(MainGuideClickListener(this))
        parent.addView(button)
    }


    private fun addGdprButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "GDPR inform page"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(GdprClickListener(this))
        parent.addView(button)
    }

    private fun addNotifyLastThreeButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Notify last three day"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(NotifyLastThreeDaysClickListener(this))
        parent.addView(button)
    }

    private fun addNotifyDayButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Notify day notification"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(NotifyDayClickListener(this))
        parent.addView(button)
    }

    private fun addManualButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Launch manual"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(ActionClickListener(this))
        parent.addView(button)
    }

    private fun addCommandPlaygroundButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Command Playground"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(OpenPlaygroundListener(this))
        parent.addView(button)
    }

    private fun addLogViewButton(parent: ViewGroup) {
        val button = Button(this)
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.text = "Log view"
        button.setOnClickListener(LogViewClickListener(this))
        parent.addView(button)
    }

    private fun addLaunchSettingButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Launch Setting"
        button.setOnClickListener(SettingsClickListener(this))
        parent.addView(button)
    }

    private fun addWelcomeSection(parent: ViewGroup) {

        val welcomeBanner = TextView(this)
        welcomeBanner.text = "Welcome Screen"
        welcomeBanner.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent.addView(welcomeBanner)

        val wrapper = GridLayout(this)
        wrapper.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Three columns are set but only one button is added, so AR5 sits alone in the first cell.
        wrapper.columnCount = 3

        val arGroup = Button(this)
        arGroup.text = "AR5"
        arGroup.setOnClickListener(WelcomeListener(this))
        wrapper.addView(arGroup)
        parent.addView(wrapper)

    }

    private fun addEnvToggle(parent: ViewGroup) {
        // Two separate TestEnvPreference objects are built: this one sets the toggle's starting
        // state and goes to the listener, and the other backs the selector.
        val preferences = TestEnvPreference(SharedPreferencesProvider(this))
        val selector = DownloadServerSelector(TestEnvPreference(SharedPreferencesProvider(this)))
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setPadding(padding, 0, padding, 0)

        val label = TextView(this)
        // Zero width with weight 1 gives the label all the width the toggle does not take, which
        // pushes the toggle to the end of the row.
        label.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.weight = 1F }
        // The label starts with whatever the selector returns when the row is built.
        label.text = selector.get()

        val toggle = ToggleButton(this)
        toggle.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        toggle.textOn = "Test Env"
        toggle.textOff = "PRD  Env"
        // The starting state comes from the stored preference, and setting it in code does not
        // fire the click listener attached next.
        toggle.isChecked = preferences.isTestEnv()
        // This is a click listener, not a checked-change listener, so only taps reach
        // ToggleRowClickListener, which gets the toggle, label and selector along with the
        // preferences.
        toggle.setOnClickListener(ToggleRowClickListener(preferences, toggle, label, selector))

        row.addView(label)
        row.addView(toggle)
        parent.addView(row)
    }

    private fun addLogsToggle(parent: ViewGroup) {
        // This row works with the logger from LoggerProvider, not with the logs field set in
        // onCreate.
        val logs = LoggerProvider(this).get()
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        // Centers the label and the toggle vertically within the row.
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, 0, padding, 0)
        row.layoutParams =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val label = TextView(this)
        // Uses the same weighted layout as the environment row, so the toggle sits at the end of
        // the row.
        label.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.weight = 1F }
        label.text = "vLogs (util.utility)"

        val toggle = ToggleButton(this)
        toggle.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Starts in the logger's current enabled state, and the click listener gets both the
        // logger and the toggle.
        toggle.isChecked = logs.isEnabled()
        toggle.setOnClickListener(LogToggleClickListener(logs, toggle))

        row.addView(label)
        row.addView(toggle)

        parent.addView(row)
    }

    private fun addLoadingButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Show loading indicate"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(UpgradeTestListener(this))
        parent.addView(button)
    }

    private fun addFirmwareCheckButton(parent: ViewGroup) {
        // The current camera is read once, while onCreate builds the rows, and the listener keeps
        // that reference for every later click.
        val camera = CameraStore.getInstance().currentCamera
        val button = Button(this)
        button.text = "Checking firmware,(With log)"
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(UpgradeClickListener(this, camera))
        parent.addView(button)
    }

    private fun addOriginSettingButton(parent: ViewGroup) {
        val button = Button(this)
        button.text = "Launch Setting (Origin)"
        button.setOnClickListener(SettingsButtonClickListener(this))
        parent.addView(button)
    }

    companion object {

        /**
         * The replace methods are private, so listeners holding a DebugActivity reach them through
         * these helpers.
         */
        fun showFragment(activity: DebugActivity, fragment: androidx.fragment.app.Fragment) {
            activity.replaceSupportFragment(fragment)
        }

        fun showPlatformFragment(activity: DebugActivity, fragment: android.app.Fragment) {
            activity.replaceFragment(fragment)
        }

        /**
         * Returns the same logger instance on every call for a given activity, so all listeners
         * share it.
         */
        fun getLogs(source: DebugActivity): AppLogger = source.logs
    }

    private fun replaceSupportFragment(fragment: androidx.fragment.app.Fragment) {
        // Swaps whatever the host holds for the new fragment and records the transaction on the
        // back stack with no name, so Back pops it and uncovers the list again.
        supportFragmentManager.beginTransaction().replace(77513, fragment).addToBackStack(null).commit()
    }

    private fun replaceFragment(fragment: android.app.Fragment) {
        // Does the same for platform fragments through the deprecated fragmentManager; its back
        // stack is separate from the support one, though both replace into the same container.
        fragmentManager.beginTransaction().replace(77513, fragment).addToBackStack(null).commit()
    }
}
