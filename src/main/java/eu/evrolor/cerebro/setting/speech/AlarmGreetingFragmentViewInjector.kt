/*
 * Binds AlarmGreetingFragment's view fields to the views found in source by resource ID, and
 * attaches a click listener to each clickable one. inject looks up every view with
 * findRequiredView, casts it with castView and stores it on the target, so all fields are set once
 * it returns. reset sets the same fields back to null. inject therefore has to run after the
 * fragment's view hierarchy exists, and the fields must not be read after reset.
 */
package eu.evrolor.cerebro.setting.speech

import android.view.View
import butterknife.ButterKnife
import eu.evrolor.cerebro.R

// ButterKnife finds this class by the fragment's name plus "$$ViewInjector"
class `AlarmGreetingFragment$$ViewInjector`<T : AlarmGreetingFragment> : ButterKnife.Injector<T> {
    /**
     * Each lookup passes a description naming the field, and for clickable views also the handler
     * method. ButterKnife puts this text in the exception it throws when the ID is missing from
     * source or the view has the wrong type. One missing view aborts the injection partway,
     * leaving earlier fields set.
     */
    override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
        // Views without listeners are found and cast in one nested call, because nothing else
        // needs the found view.
        target.mlayoutSettingAlertVolume = finder.castView(finder.findRequiredView(source, R.id.layoutSettingAlertVolume, "field 'mlayoutSettingAlertVolume'"), R.id.layoutSettingAlertVolume, "field 'mlayoutSettingAlertVolume'")
        target.mAlertVolumeGroup = finder.castView(finder.findRequiredView(source, R.id.RadioGroup_AlertVolume, "field 'mAlertVolumeGroup'"), R.id.RadioGroup_AlertVolume, "field 'mAlertVolumeGroup'")
        // Clickable views are held in a local so that the same instance is cast into the field and
        // given the listener, without a second lookup.
        val view = finder.findRequiredView<View>(source, R.id.radiobutton_alert_volume_low, "field 'mBtnAlertVolumeLow' and method 'onClickAlertVolumeGroup'")
        target.mBtnAlertVolumeLow = finder.castView(view, R.id.radiobutton_alert_volume_low, "field 'mBtnAlertVolumeLow'")
        // Each of the three volume buttons gets its own listener class, built from this injector,
        // the target fragment and the finder.
        view.setOnClickListener(AlertVolumeGroupClickListener(this, target, finder))
        val view1 = finder.findRequiredView<View>(source, R.id.radiobutton_alert_volume_medium, "field 'mBtnAlertVolumeMedium' and method 'onClickAlertVolumeGroup'")
        target.mBtnAlertVolumeMedium = finder.castView(view1, R.id.radiobutton_alert_volume_medium, "field 'mBtnAlertVolumeMedium'")
        view1.setOnClickListener(AlertVolumeGroupClickListenerB(this, target, finder))
        val view2 = finder.findRequiredView<View>(source, R.id.radiobutton_alert_volume_high, "field 'mBtnAlertVolumeHigh' and method 'onClickAlertVolumeGroup'")
        target.mBtnAlertVolumeHigh = finder.castView(view2, R.id.radiobutton_alert_volume_high, "field 'mBtnAlertVolumeHigh'")
        view2.setOnClickListener(AlertVolumeGroupClickListenerC(this, target, finder))
        target.mLayoutIntruderAlert = finder.castView(finder.findRequiredView(source, R.id.layoutSettingIntruderAlert, "field 'mLayoutIntruderAlert'"), R.id.layoutSettingIntruderAlert, "field 'mLayoutIntruderAlert'")
        target.mLayoutIntruderAlertFile = finder.castView(finder.findRequiredView(source, R.id.layoutSettingIntruderAlertFile, "field 'mLayoutIntruderAlertFile'"), R.id.layoutSettingIntruderAlertFile, "field 'mLayoutIntruderAlertFile'")
        target.mIntruderGreetingGroup = finder.castView(finder.findRequiredView(source, R.id.RadioGroup_IntruderGreeting, "field 'mIntruderGreetingGroup'"), R.id.RadioGroup_IntruderGreeting, "field 'mIntruderGreetingGroup'")
        val view3 = finder.findRequiredView<View>(source, R.id.radiobutton_intruder, "field 'mBtnIntruder' and method 'onClickIntruderGreetingGroup'")
        target.mBtnIntruder = finder.castView(view3, R.id.radiobutton_intruder, "field 'mBtnIntruder'")
        // The intruder and greeting radio buttons follow the same pattern, with one listener class
        // per button.
        view3.setOnClickListener(IntruderGreetingGroupClickListener(this, target, finder))
        val view4 = finder.findRequiredView<View>(source, R.id.radiobutton_greeting, "field 'mBtnGreeting' and method 'onClickIntruderGreetingGroup'")
        target.mBtnGreeting = finder.castView(view4, R.id.radiobutton_greeting,"field 'mBtnGreeting'");
        view4.setOnClickListener(IntruderGreetingGroupClickListenerB(this, target, finder))
        // The switch is only bound here, and this class attaches no listener to it.
        target.mSwitchIntruderAlarm = finder.castView(finder.findRequiredView(source, R.id.switch_intruder, "field 'mSwitchIntruderAlarm'"), R.id.switch_intruder, "field 'mSwitchIntruderAlarm'")
        val view5 = finder.findRequiredView<View>(source, R.id.btn_greetings_morning, "field 'mTgbtnTimeMorning' and method 'onClickGreetingsGroup'")
        target.mTgbtnTimeMorning = finder.castView(view5, R.id.btn_greetings_morning,"field 'mTgbtnTimeMorning'")
        // The four greeting time buttons get listeners built only from the injector and the
        // target, without the finder.
        view5.setOnClickListener(GreetingsGroupClickListener(this, target))
        val view6 = finder.findRequiredView<View>(source, R.id.btn_greetings_afternoon, "field 'mTgbtnTimeAfternoon' and method 'onClickGreetingsGroup'")
        target.mTgbtnTimeAfternoon = finder.castView(view6, R.id.btn_greetings_afternoon,"field 'mTgbtnTimeAfternoon'")
        view6.setOnClickListener(GreetingsGroupClickListenerB(this, target))
        val view7 = finder.findRequiredView<View>(source, R.id.btn_greetings_evening, "field 'mTgbtnTimeEvening' and method 'onClickGreetingsGroup'")
        target.mTgbtnTimeEvening = finder.castView(view7, R.id.btn_greetings_evening, "field 'mTgbtnTimeEvening'")
        view7.setOnClickListener(GreetingsGroupClickListenerC(this, target))
        val view8 = finder.findRequiredView<View>(source, R.id.btn_greetings_night, "field 'mTgbtnTimeNight' and method 'onClickGreetingsGroup'")
        target.mTgbtnTimeNight = finder.castView(view8, R.id.btn_greetings_night,"field 'mTgbtnTimeNight'")
        view8.setOnClickListener(GreetingsGroupClickListenerD(this, target))
        target.mIntruderAlertTxt = finder.castView(finder.findRequiredView(source, R.id.intruder_alert, "field 'mIntruderAlertTxt'"), R.id.intruder_alert, "field 'mIntruderAlertTxt'");
        // Of the text views, only the two file texts get listeners. The alarm audio text and the
        // layout containers below are bound without one.
        val view9 = finder.findRequiredView<View>(source, R.id.AlarmFileTxt, "field 'mAlarmFileTxt' and method 'onClickAlarmFileTxt'")
        target.mAlarmFileTxt = finder.castView(view9, R.id.AlarmFileTxt,"field 'mAlarmFileTxt'")
        view9.setOnClickListener(AlarmFileTxtClickListener(this, target))
        val view10 = finder.findRequiredView<View>(source, R.id.GreetingFileTxt, "field 'mGreetingFileTxt' and method 'onClickGreetingFileTxt'")
        target.mGreetingFileTxt = finder.castView(view10, R.id.GreetingFileTxt,"field 'mGreetingFileTxt'")
        view10.setOnClickListener(GreetingFileTxtClickListener(this, target))
        target.mAlarmAudioTxt = finder.castView(finder.findRequiredView(source, R.id.alarm_audio_txt, "field 'mAlarmAudioTxt'"),R.id.alarm_audio_txt,"field 'mAlarmAudioTxt'")
        target.mLayoutSettingGreetings = finder.castView(finder.findRequiredView(source, R.id.layoutSettingGreetings, "field 'mLayoutSettingGreetings'"), R.id.layoutSettingGreetings, "field 'mLayoutSettingGreetings'")
        target.mLayoutSettingIntruderGreeting = finder.castView(finder.findRequiredView(source, R.id.layoutSettingIntruderGreeting, "field 'mLayoutSettingIntruderGreeting'"), R.id.layoutSettingIntruderGreeting, "field 'mLayoutSettingIntruderGreeting'")
        target.mLayoutSettingGreetinfFile = finder.castView(finder.findRequiredView(source, R.id.layoutSettingGreetinfFile, "field 'mLayoutSettingGreetinfFile'"), R.id.layoutSettingGreetinfFile, "field 'mLayoutSettingGreetinfFile'")
    }

    /**
     * Clears the same 22 fields that inject sets. The click listeners attached in inject are not
     * removed from the views.
     */
    override fun reset(target: T) {
        target.mlayoutSettingAlertVolume = null
        target.mAlertVolumeGroup = null
        target.mBtnAlertVolumeLow = null
        target.mBtnAlertVolumeMedium = null
        target.mBtnAlertVolumeHigh = null
        target.mLayoutIntruderAlert = null
        target.mLayoutIntruderAlertFile = null
        target.mIntruderGreetingGroup = null
        target.mBtnIntruder = null
        target.mBtnGreeting = null
        target.mSwitchIntruderAlarm = null
        target.mTgbtnTimeMorning = null
        target.mTgbtnTimeAfternoon = null
        target.mTgbtnTimeEvening = null
        target.mTgbtnTimeNight = null
        target.mIntruderAlertTxt = null
        target.mAlarmFileTxt = null
        target.mGreetingFileTxt = null
        target.mAlarmAudioTxt = null
        target.mLayoutSettingGreetings = null
        target.mLayoutSettingIntruderGreeting = null
        target.mLayoutSettingGreetinfFile = null
    }
}
