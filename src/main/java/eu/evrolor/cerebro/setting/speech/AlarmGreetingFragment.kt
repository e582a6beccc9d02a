/*
 * Shows and edits a camera's intruder-alarm sound, greeting sound, alert volume and greeting
 * times, using an event bus for both directions. Clicks post request objects to the bus.
 * `@Subscribe` handlers receive device replies and update cached fields, and private helpers
 * redraw the views from those fields. Settings follow a two-step pattern: a new choice is kept in
 * a pending field or in the widget itself. On a SUCCESS reply it is committed to the cached field;
 * on failure the widgets are redrawn from the cached value. The bus registration in onStart and
 * unregistration in onStop limit reply handling to the started period.
 */
package eu.evrolor.cerebro.setting.speech

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton

import butterknife.ButterKnife
import butterknife.InjectView
import butterknife.OnClick

import com.squareup.otto.Subscribe

import app.device.model.DeviceFactory
import app.device.model.FeatureType
import app.mainthread.MainThreadProvider

import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.Logger
import com.evrolor.icam.util.UiHelper

import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.setting.AlertType
import eu.evrolor.cerebro.setting.LevelType
import eu.evrolor.cerebro.setting.SettingActivity
import eu.evrolor.cerebro.setting.SettingFragment
import eu.evrolor.cerebro.setting.IntruderAlarmState
import eu.evrolor.cerebro.setting.alert.AlertFilePathReply
import eu.evrolor.cerebro.setting.alert.AlertReply
import eu.evrolor.cerebro.setting.alert.AlertTimeSettingHolder
import eu.evrolor.cerebro.setting.alert.BooleanHolder
import eu.evrolor.cerebro.setting.alert.CountHolder
import eu.evrolor.cerebro.setting.alert.GreetingsSettingReply
import eu.evrolor.cerebro.setting.alert.NameContactsPair
import eu.evrolor.cerebro.setting.alert.PositionHolder
import eu.evrolor.cerebro.setting.alert.SettingActivityHandle
import eu.evrolor.cerebro.setting.alert.AlertModeReplyEvent
import eu.evrolor.cerebro.setting.alert.SettingConfigHolder
import eu.evrolor.cerebro.setting.alert.GreetingFilePathReply
import eu.evrolor.cerebro.setting.alert.GreetingsSaveReply
import eu.evrolor.cerebro.setting.alert.IntruderGreetingReplyEvent
import eu.evrolor.cerebro.setting.alert.SettingListenerHolder
import eu.evrolor.cerebro.setting.alert.StringPair

import org.apache.commons.io.FilenameUtils

import org.json.JSONArray
import org.json.JSONObject

class AlarmGreetingFragment : SettingFragment() {

    /**
     * Alert file path chosen but not yet confirmed; onSetAlertFilePathReply copies it into
     * alertFilePath only when the reply is SUCCESS.
     */
    internal var pendingAlertFilePath = ""
    private var alertFileSupported = false
    internal var greetingSupported = false
    /**
     * True when the device reported an intruder greeting type other than UNKNOWN. This decides
     * whether the greeting-file rows are shown and whether the greeting entry is offered inside
     * the alarm sound picker.
     */
    internal var intruderGreetingSet = false
    /**
     * Bitmask of enabled day parts, with bit positions given by DayPart. A reply of -1 hides the
     * greetings layout, and the initial -1 is kept until a reply arrives.
     */
    private var greetingsTime = -1
    /**
     * Greeting file chosen but not yet confirmed; it is committed to greetingFilePath on a SUCCESS
     * reply.
     */
    internal var pendingGreetingFilePath = ""
    private var alertFilePath = ""
    private var intruderAlarmMode = IntruderAlarmState.UNKNOWN
    /**
     * Bitmask sent with the last greetings request; it becomes greetingsTime only after a SUCCESS
     * reply.
     */
    private var pendingGreetingsTime = -1
    private var alertVolume = LevelType.UNKNOWN
    /**
     * Set in onCreate from the camera store's current camera. Its id is used for SD-card feature
     * checks, so onCreate must run before any handler or view creation that reads it.
     */
    private lateinit var icam: CameraStore.CameraSettings
    private var greetingFilePath = ""
    private var patioSupported = false
    private var intruderGreetingType = AlertType.UNKNOWN

    @InjectView(R.id.RadioGroup_IntruderGreeting)
    var mIntruderGreetingGroup: RadioGroup? = null
    @InjectView(R.id.radiobutton_intruder)
    var mBtnIntruder: RadioButton? = null
    @InjectView(R.id.radiobutton_greeting)
    var mBtnGreeting: RadioButton? = null
    @InjectView(R.id.RadioGroup_AlertVolume)
    var mAlertVolumeGroup: RadioGroup? = null
    @InjectView(R.id.radiobutton_alert_volume_high)
    var mBtnAlertVolumeHigh: RadioButton? = null
    @InjectView(R.id.radiobutton_alert_volume_medium)
    var mBtnAlertVolumeMedium: RadioButton? = null
    @InjectView(R.id.radiobutton_alert_volume_low)
    var mBtnAlertVolumeLow: RadioButton? = null
    @InjectView(R.id.layoutSettingAlertVolume)
    var mlayoutSettingAlertVolume: LinearLayout? = null

    @InjectView(R.id.switch_intruder)
    var mSwitchIntruderAlarm: Switch? = null
    @InjectView(R.id.layoutSettingIntruderAlert)
    var mLayoutIntruderAlert: LinearLayout? = null
    @InjectView(R.id.layoutSettingIntruderGreeting)
    var mLayoutSettingIntruderGreeting: LinearLayout? = null
    @InjectView(R.id.layoutSettingIntruderAlertFile)
    var mLayoutIntruderAlertFile: LinearLayout? = null
    @InjectView(R.id.intruder_alert)
    var mIntruderAlertTxt: TextView? = null
    @InjectView(R.id.AlarmFileTxt)
    var mAlarmFileTxt: TextView? = null
    @InjectView(R.id.GreetingFileTxt)
    var mGreetingFileTxt: TextView? = null
    @InjectView(R.id.alarm_audio_txt)
    var mAlarmAudioTxt: TextView? = null

    @InjectView(R.id.layoutSettingGreetings)
    var mLayoutSettingGreetings: LinearLayout? = null
    @InjectView(R.id.btn_greetings_morning)
    var mTgbtnTimeMorning: ToggleButton? = null
    @InjectView(R.id.btn_greetings_afternoon)
    var mTgbtnTimeAfternoon: ToggleButton? = null
    @InjectView(R.id.btn_greetings_evening)
    var mTgbtnTimeEvening: ToggleButton? = null
    @InjectView(R.id.btn_greetings_night)
    var mTgbtnTimeNight: ToggleButton? = null
    @InjectView(R.id.layoutSettingGreetinfFile)
    var mLayoutSettingGreetinfFile: LinearLayout? = null


    /**
     * Captures the current camera once; later changes to the store's current camera are not picked
     * up by this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        icam = CameraStore.getInstance().currentCamera
    }

    /**
     * Inflates the layout, binds views, and hides the intruder alert section for devices lacking
     * that feature. The patioSupported and alertFileSupported flags keep values from earlier
     * replies, so a recreated view reapplies them; on first creation both are still false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_voice_alarm, container, false)
        ButterKnife.inject(this, root)
        val device = DeviceFactory.createDevice(icam)
        DeviceFactory.hideUnsupportedView(FeatureType.INTRUDER_ALERT, R.id.layoutSettingIntruderAlert, activity, root, device)
        if (patioSupported) mLayoutIntruderAlert!!.visibility = View.GONE

        if (alertFileSupported)
            mLayoutIntruderAlertFile!!.visibility = View.VISIBLE
        else
            mLayoutIntruderAlertFile!!.visibility = View.GONE
        return root
    }

    /**
     * Clears the bound views so they are not held after the view is gone. Any handler that uses
     * them with !! after this point would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ButterKnife.reset(this)
    }

    override fun onStop() {
        super.onStop()
        MainThreadProvider.getInstance().unregister(this)
    }

    /**
     * Registers for replies first, then redraws the volume radios, greeting toggles and file rows
     * from cached fields. A restarted fragment therefore shows the last committed values before
     * fresh replies arrive.
     */
    override fun onStart() {
        super.onStart()
        MainThreadProvider.getInstance().register(this)
        updateAlertVolumeRadios()
        updateGreetingTimeToggles()
        refreshAlertFileViews()
    }

    /**
     * Locks the intruder alarm switch and dims its parent row to 40% opacity to show that it
     * cannot be changed.
     */
    override fun refresh() {
        mSwitchIntruderAlarm!!.isEnabled = false
        val parent = mSwitchIntruderAlarm!!.parent as View
        parent.alpha = 0.4f
    }

    @OnClick(R.id.AlarmFileTxt)
    fun onClickAlarmFileTxt() {
        // Asks for the alert file list. The matching reply comes back as a NameContactsPair whose
        // name is "ALARM_GREETING_NAME", which onGetAlertFileListReply filters on.
        MainThreadProvider.getInstance().post(StringPair("ALARM_GREETING_NAME", "/music/"))
    }

    /**
     * Alert Volume
     */
    @OnClick(R.id.radiobutton_alert_volume_high, R.id.radiobutton_alert_volume_low, R.id.radiobutton_alert_volume_medium)
    fun onClickAlertVolumeGroup(btn: RadioButton) {
        // The local value shadows the alertVolume field on purpose: the field changes only when
        // onSetAlertVolumeReply reports SUCCESS.
        val alertVolume: LevelType
        when (btn.id) {
            R.id.radiobutton_alert_volume_high -> alertVolume = LevelType.HIGH
            R.id.radiobutton_alert_volume_low -> alertVolume = LevelType.LOW
            R.id.radiobutton_alert_volume_medium -> alertVolume = LevelType.MEDIUM
            else -> throw IllegalArgumentException("unknown speaker volume")
        }
        MainThreadProvider.getInstance().post(SettingConfigHolder(alertVolume))
    }


    @OnClick(R.id.GreetingFileTxt)
    fun onClickGreetingFileTxt() {
        // Asks for the greeting file list; the reply is handled by onGetMusicFileListReply under
        // the same name key.
        MainThreadProvider.getInstance().post(KeyValuePair("ALARM_GREETING_NAME", "/music/"))
    }

    @OnClick(R.id.btn_greetings_afternoon, R.id.btn_greetings_evening, R.id.btn_greetings_morning, R.id.btn_greetings_night)
    fun onClickGreetingsGroup(btn: View) {
        // Builds a 4-digit binary string with night as the highest digit and morning as the
        // lowest. For example, with morning and night on, this gives "1001", which parses to 9 and
        // is sent as the pending greetings mask.
        val val1 = if (mTgbtnTimeMorning!!.isChecked) "1" else "0"
        val val2 = if (mTgbtnTimeAfternoon!!.isChecked) "1" else "0"
        val val3 = if (mTgbtnTimeEvening!!.isChecked) "1" else "0"
        val val4 = if (mTgbtnTimeNight!!.isChecked) "1" else "0"
        val time = val4 + val3 + val2 + val1

        pendingGreetingsTime = Integer.valueOf(time, 2)
        MainThreadProvider.getInstance().post(CountHolder(pendingGreetingsTime))
    }

    @OnClick(R.id.radiobutton_intruder, R.id.radiobutton_greeting)
    fun onClickIntruderGreetingGroup(btn: RadioButton) {
        // As with the volume, the local value is only posted. The intruderGreetingType field is
        // updated from the checked radio when the SUCCESS reply arrives.
        val intruderGreetingType: AlertType
        when (btn.id) {
            R.id.radiobutton_greeting -> intruderGreetingType = AlertType.GREETING
            R.id.radiobutton_intruder -> intruderGreetingType = AlertType.INTRUDER
            else -> throw IllegalArgumentException("Unknown IntruderGreeting type")
        }
        MainThreadProvider.getInstance().post(AlertTimeSettingHolder(intruderGreetingType))
    }

    @Subscribe
    fun onGetAlertFileListReply(r: NameContactsPair) {
        // Replies with other names belong to other screens and are ignored. A null contacts list
        // falls back to the built-in choices: the intruder alarm, the greeting when it is
        // supported and not yet set, and a "more" entry when an external SD card is supported.
        if (r.name == "ALARM_GREETING_NAME") {
            if (r.contacts == null) {
                val fileList = ArrayList<String>()
                fileList.add(getString(R.string.setting_alert_intruder_alarm_title))
                if (greetingSupported && !intruderGreetingSet)
                    fileList.add(getString(R.string.setting_alert_greeting_title))

                if (DeviceFactory.isFeatureSupported(FeatureType.EXTERNAL_SDCARD, icam.id))
                    fileList.add(getString(R.string.alert_sound_more))

                showAlertSoundPicker(fileList)
            } else {
                Logger.logDebug("r.alertList: " + r.contacts.toString())
                populateAlertFileList(r)
            }
        }
    }

    @Subscribe
    fun onGetAlertFilePathReply(r: AlertFilePathReply) {
        Logger.logDebug("r.isAlertFileSupported: " + r.alertFileSupported)
        Logger.logDebug("r.isGreetingSupported: " + r.greetingSupported)
        Logger.logDebug("r.alertFilePath: " + r.alertFilePath)
        Logger.logDebug("r.intruderGreetingType" + r.intruderGreetingType)
        Logger.logDebug("r.greetingFilePath:" + r.greetingFilePath)

        alertFileSupported = r.alertFileSupported
        alertFilePath = r.alertFilePath
        greetingSupported = r.greetingSupported
        intruderGreetingType = r.intruderGreetingType
        greetingFilePath = r.greetingFilePath

        // An UNKNOWN type means the device has no separate intruder greeting. In that case the
        // greeting is offered as one of the alarm sounds instead of getting its own file row.
        intruderGreetingSet = intruderGreetingType != AlertType.UNKNOWN

        // Only devices supporting greetings get a combined label. It is made from the intruder
        // alarm setting string with " setting" removed, then "/", then the greeting title.
        if (greetingSupported) {
            mIntruderAlertTxt!!.text = (getString(R.string.intruder_alarm_setting).replace(" setting", "")
                    + "/"
                    + getString(R.string.setting_alert_greeting_title))

            if (intruderGreetingSet)
                mAlarmAudioTxt!!.text = getString(R.string.setting_alert_intruder_alarm_audio)
            else
                mAlarmAudioTxt!!.text = getString(R.string.string_text_audio)
        }
        refreshAlertFileViews()
    }

    @Subscribe
    fun onGetAlertReply(r: AlertReply) {
        intruderAlarmMode = r.intruderAlarm
        updateIntruderAlarmSwitch()
    }

    @Subscribe
    fun onGetAlertVolumeSettingReply(r: PositionHolder) {
        Logger.logDebug("r.alertVolume: " + r.position)
        val position = r.position

        // A position equal to LevelType.UNKNOWN's value means the device has no alert volume, so
        // the whole volume row is hidden instead of showing unchecked radios.
        if (position != LevelType.UNKNOWN.value) {
            mlayoutSettingAlertVolume!!.visibility = View.VISIBLE
            alertVolume = LevelType.fromValue(position)
            updateAlertVolumeRadios()
        } else {
            Logger.logWarn("This Device Not Support Alert Volume")
            mlayoutSettingAlertVolume!!.visibility = View.GONE
        }

    }

    @Subscribe
    fun onGetGreetingsSettingReply(r: GreetingsSettingReply) {
        Logger.logDebug("r.greetingsTime: " + r.value)
        greetingsTime = r.value
        if (greetingsTime != -1) {
            updateGreetingTimeToggles()
            mLayoutSettingGreetings!!.visibility = View.VISIBLE
        } else {
            Logger.logWarn("This Device Not Support Greetings")
            mLayoutSettingGreetings!!.visibility = View.GONE
        }

    }

    @Subscribe
    fun onGetMusicFileListReply(r: JsonSpeechData) {
        if (r.name == "ALARM_GREETING_NAME") {
            // The reply count is logged as the status; it is not used to pick a branch.
            val errCode = r.count
            Logger.logError("r.status:$errCode")
            // Returns a device-supplied list when one is present. Otherwise it offers only the
            // built-in greeting entry, plus the "more" entry when an external SD card is
            // supported.
            if (r.items != null) {
                val musicList = r.items
                Logger.logDebug("r.musicFileList: $musicList")
                populateMusicList(r)
            } else {
                val fileList = ArrayList<String>()
                fileList.add(getString(R.string.setting_alert_greeting_title))

                if (DeviceFactory.isFeatureSupported(FeatureType.EXTERNAL_SDCARD, icam.id))
                    fileList.add(getString(R.string.alert_sound_more))

                showGreetingPicker(fileList)
            }
        }
    }

    @Subscribe
    fun onGetPatioSupportedReply(r: BooleanHolder) {
        Logger.logDebug("r.isPatioSupported:" + r.value)
        patioSupported = r.value
        // Only hides the section; a false value does not make it visible again.
        if (patioSupported) mLayoutIntruderAlert!!.visibility = View.GONE
    }

    @Subscribe
    fun onSetAlertFilePathReply(r: SettingListenerHolder) {
        Logger.logDebug("Result: " + r.listener)
        if (r.listener === SettingActivity.ResultCode.SUCCESS) {
            alertFilePath = pendingAlertFilePath
            refreshAlertFileViews()
        }
    }

    @Subscribe
    fun onSetAlertModeReply(r: AlertModeReplyEvent) {
        if (r.activity === SettingActivity.ResultCode.SUCCESS)
            // The new mode is read back from the switch, because the request carried the switch's
            // state and the reply does not echo it.
            intruderAlarmMode = if (mSwitchIntruderAlarm!!.isChecked) IntruderAlarmState.ON else IntruderAlarmState.OFF
    }

    @Subscribe
    fun onSetAlertVolumeReply(r: SettingActivityHandle) {
        Logger.logDebug("Result: " + r.activity)
        // On success, the radio the user checked becomes the cached volume. On failure, the radios
        // are reset to the previously cached volume.
        if (r.activity === SettingActivity.ResultCode.SUCCESS) {
            when (mAlertVolumeGroup!!.checkedRadioButtonId) {
                R.id.radiobutton_alert_volume_high -> alertVolume = LevelType.HIGH
                R.id.radiobutton_alert_volume_low -> alertVolume = LevelType.LOW
                R.id.radiobutton_alert_volume_medium -> alertVolume = LevelType.MEDIUM
            }
        } else {
            updateAlertVolumeRadios()
        }
    }

    @Subscribe
    fun onSetGreetingFilePathReply(r: GreetingFilePathReply) {
        Logger.logDebug("Result: " + r.settingsHolder)
        if (r.settingsHolder === SettingActivity.ResultCode.SUCCESS) {
            greetingFilePath = pendingGreetingFilePath
            refreshAlertFileViews()
        }
    }

    @Subscribe
    fun onSetGreetingsReply(r: GreetingsSaveReply) {
        Logger.logDebug("Greetings Result: " + r.settingsHolder)
        if (r.settingsHolder === SettingActivity.ResultCode.SUCCESS) {
            // On failure, the toggles are redrawn from the last committed mask, which undoes the
            // user's taps.
            greetingsTime = pendingGreetingsTime
        } else {
            updateGreetingTimeToggles()
        }
    }

    @Subscribe
    fun onSetIntruderGreetingSettingReply(r: IntruderGreetingReplyEvent) {
        Logger.logDebug("Result: " + r.item)
        if (r.item === SettingActivity.ResultCode.SUCCESS) {
            // On failure, refreshAlertFileViews re-checks the radio that matches the cached
            // intruderGreetingType, reverting the user's selection.
            when (mIntruderGreetingGroup!!.checkedRadioButtonId) {
                R.id.radiobutton_greeting -> intruderGreetingType = AlertType.GREETING
                R.id.radiobutton_intruder -> intruderGreetingType = AlertType.INTRUDER
            }
        } else {
            refreshAlertFileViews()
        }
    }

    private fun updateAlertVolumeRadios() {
        // UNKNOWN and any other level leave the radios untouched, so nothing is checked until a
        // known level arrives.
        when (alertVolume) {
            LevelType.LOW -> mBtnAlertVolumeLow!!.isChecked = true
            LevelType.MEDIUM -> mBtnAlertVolumeMedium!!.isChecked = true
            LevelType.HIGH -> mBtnAlertVolumeHigh!!.isChecked = true
            else -> {
            }
        }
    }

    private fun updateGreetingTimeToggles() {
        val t = greetingsTime
        // Each toggle reads one bit of the mask. For example, t = 9 (binary 1001) turns on morning
        // and night. With the initial -1 every bit is set, so all four toggles start checked.
        mTgbtnTimeMorning!!.isChecked = t shr DayPart.MORNING.value and 0x1 == 1
        mTgbtnTimeAfternoon!!.isChecked = t shr DayPart.AFTERNOON.value and 0x01 == 1
        mTgbtnTimeEvening!!.isChecked = t shr DayPart.EVENING.value and 0x01 == 1
        mTgbtnTimeNight!!.isChecked = t shr DayPart.NIGHT.value and 0x01 == 1
    }

    private fun updateIntruderAlarmSwitch() {
        // The listener is detached during the programmatic change so that setting isChecked does
        // not invoke OnOffChangeListener and post a new request.
        mSwitchIntruderAlarm!!.setOnCheckedChangeListener(null)
        mSwitchIntruderAlarm!!.isChecked = intruderAlarmMode == IntruderAlarmState.ON
        mSwitchIntruderAlarm!!.setOnCheckedChangeListener(OnOffChangeListener)
    }

    private fun refreshAlertFileViews() {
        if (alertFileSupported) {
            mLayoutIntruderAlertFile!!.visibility = View.VISIBLE
            // The greeting rows only appear when a separate intruder greeting exists. Their radio
            // reflects the cached type, and the greeting label falls back to the greeting title
            // for an empty path or the "/audio/hello.wav" path.
            if (intruderGreetingSet) {
                mLayoutSettingIntruderGreeting!!.visibility = View.VISIBLE
                mLayoutSettingGreetinfFile!!.visibility = View.VISIBLE
                when (intruderGreetingType) {
                    AlertType.INTRUDER -> mBtnIntruder!!.isChecked = true
                    AlertType.GREETING -> mBtnGreeting!!.isChecked = true
                    else -> Logger.logError("Unknown mIntruderGreetingType value")
                }

                if (greetingFilePath.isNotEmpty()
                        && greetingFilePath != "/audio/hello.wav")
                    mGreetingFileTxt!!.text = FilenameUtils.getBaseName(greetingFilePath) + "." + FilenameUtils.getExtension(greetingFilePath)
                else
                    mGreetingFileTxt!!.text = getString(R.string.setting_alert_greeting_title)
            } else {
                mLayoutSettingIntruderGreeting!!.visibility = View.GONE
                mLayoutSettingGreetinfFile!!.visibility = View.GONE
            }

            // Paths containing "/audio/" are shown without an extension, and all others keep
            // theirs. For example, "/audio/alarm.wav" gives "alarm" and shows the intruder alarm
            // title, while "/music/song.mp3" gives "song.mp3".
            var fileName = FilenameUtils.getBaseName(alertFilePath) + if (alertFilePath.contains("/audio/")) "" else "." + FilenameUtils.getExtension(alertFilePath)
            if (fileName == "alarm" || fileName.isEmpty())
                mAlarmFileTxt!!.text = getString(R.string.setting_alert_intruder_alarm_title)
            else if (fileName == "hello") {
                if (intruderGreetingSet)
                    mAlarmFileTxt!!.text = fileName + "." + FilenameUtils.getExtension(alertFilePath)
                else
                    mAlarmFileTxt!!.text = getString(R.string.setting_alert_greeting_title)
            } else {
                mAlarmFileTxt!!.text = fileName
            }
        } else {
            mLayoutIntruderAlertFile!!.visibility = View.GONE
        }
    }

    private fun populateAlertFileList(r: NameContactsPair) {
        val fileList = ArrayList<String>()
        val list = r.contacts
        fileList.add(getString(R.string.setting_alert_intruder_alarm_title))
        // The leading fixed entries must match the order used by showAlertSoundPicker, which
        // formats index 0, and index 1 when the greeting is offered, as titles rather than file
        // names.
        if (greetingSupported && !intruderGreetingSet)
            fileList.add(getString(R.string.setting_alert_greeting_title))

        val size = list.length()
        for (i in 0 until size) {
            val item = list.optJSONObject(i)
            val type = item.optInt("type")
            val name = item.optString("name")
            // Only items whose type is 1 are added to the picker; other entries in the device list
            // are skipped.
            if (type == 1)
                fileList.add(name)
        }
        showAlertSoundPicker(fileList)
    }


    private fun showAlertSoundPicker(filePaths: List<String>) {
        val fileList = arrayOfNulls<CharSequence>(filePaths.size)

        val size = filePaths.size
        for (i in 0 until size) {
            // Operator precedence groups this as i == 0 || (i == 1 && greetingSupported &&
            // !intruderGreetingSet). Those title entries get no extension, while device files show
            // base name plus extension, e.g. "/music/a.mp3" becomes "a.mp3".
            fileList[i] = FilenameUtils.getBaseName(filePaths[i]) + if (i == 0 || i == 1 && greetingSupported && !intruderGreetingSet) "" else "." + FilenameUtils.getExtension(filePaths[i])
        }

        // The built-in titles are shown in bold to set them apart from device files. The alarm
        // title is bold only when no separate greeting exists.
        if (!intruderGreetingSet)
            fileList[0] = Html.fromHtml("<b>" + fileList[0] + "</b>")

        if (greetingSupported && !intruderGreetingSet)
            fileList[1] = Html.fromHtml("<b>" + fileList[1] + "</b>")

        // The click listener gets the unformatted list, so a clicked position maps back to the
        // original path rather than to the display text.
        UiHelper.showListDialog(activity, R.string.alert_sound_choose_1, fileList, AlarmSoundClickListener(this, filePaths))
    }

    private fun populateMusicList(r: JsonSpeechData) {
        if (r.name == "ALARM_GREETING_NAME") {
            val musicList = r.items
            val fileList = ArrayList<String>()
            // Index 0 is always the built-in greeting title, which showGreetingPicker displays
            // without an extension.
            fileList.add(getString(R.string.setting_alert_greeting_title))
            val size = musicList.length()
            for (i in 0 until size) {
                val item = musicList.optJSONObject(i)
                val type = item.optInt("type")
                val name = item.optString("name")
                if (type == 1)
                    fileList.add(name)
            }
            showGreetingPicker(fileList)
        }
    }

    private fun showGreetingPicker(filePaths: List<String>) {
        val fileList = arrayOfNulls<CharSequence>(filePaths.size)

        val size = filePaths.size
        for (i in 0 until size) {
            fileList[i] = FilenameUtils.getBaseName(filePaths[i]) + if (i == 0) "" else "." + FilenameUtils.getExtension(filePaths[i])
        }
        UiHelper.showListDialog(activity, R.string.alert_sound_choose_1, fileList, GreetingFileClickListener(this, filePaths))
    }

    /**
     * Gives each day part's bit position in the greetings mask; the order must match the digit
     * order built in onClickGreetingsGroup.
     */
    private enum class DayPart private constructor(val value: Int) {
        MORNING(0),
        AFTERNOON(1),
        EVENING(2),
        NIGHT(3)
    }

    companion object {
    }
}
