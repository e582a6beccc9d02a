package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

public class VoiceGreetingFrag$$ViewInjector<T extends eu.evrolor.cerebro.setting.camera.VoiceGreetingFrag> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    target.mLayoutSettingGService = finder.castView(finder.findRequiredView(source, R.id.layout_gService, "field 'mLayoutSettingGService'"), R.id.layout_gService, "field 'mLayoutSettingGService'");
    target.mSwitchGServiceStatus = finder.castView(finder.findRequiredView(source, R.id.switch_gservice_status, "field 'mSwitchGServiceStatus'"), R.id.switch_gservice_status, "field 'mSwitchGServiceStatus'");
    view = finder.findRequiredView(source, R.id.gServiceAccount, "field 'mGServiceAccountTxt' and method 'onClickGServiceAccountChoose'");
    target.mGServiceAccountTxt = finder.castView(view, R.id.gServiceAccount, "field 'mGServiceAccountTxt'");
    view.setOnClickListener(new VoiceGreetingAccountChooseClick(this, target));
    target.mGmailWarningTxt = finder.castView(finder.findRequiredView(source, R.id.gmail_warning, "field 'mGmailWarningTxt'"), R.id.gmail_warning, "field 'mGmailWarningTxt'");
    target.mTxtGServiceNotSupport = finder.castView(finder.findRequiredView(source, R.id.txt_gservice_not_support, "field 'mTxtGServiceNotSupport'"), R.id.txt_gservice_not_support, "field 'mTxtGServiceNotSupport'");
    target.mLayoutGServiceContent = finder.castView(finder.findRequiredView(source, R.id.layout_gservice_content, "field 'mLayoutGServiceContent'"), R.id.layout_gservice_content, "field 'mLayoutGServiceContent'");
    view = finder.findRequiredView(source, R.id.del_account_btn, "field 'mDelAccountBtn' and method 'onClickGServiceAccountClear'");
    target.mDelAccountBtn = finder.castView(view, R.id.del_account_btn, "field 'mDelAccountBtn'");
    view.setOnClickListener(new VoiceGreetingAccountClearClick(this, target));
    target.mLayoutDelBtn = finder.castView(finder.findRequiredView(source, R.id.layout_del_btn, "field 'mLayoutDelBtn'"), R.id.layout_del_btn, "field 'mLayoutDelBtn'");
    target.mSwitchTtimeAssistant = finder.castView(finder.findRequiredView(source, R.id.switch_time_assistant, "field 'mSwitchTtimeAssistant'"), R.id.switch_time_assistant, "field 'mSwitchTtimeAssistant'");
    target.mlayoutSettingSpeechTimeAssistant = finder.castView(finder.findRequiredView(source, R.id.layoutSettingTimeAssistantRangeBar, "field 'mlayoutSettingSpeechTimeAssistant'"), R.id.layoutSettingTimeAssistantRangeBar, "field 'mlayoutSettingSpeechTimeAssistant'");
    target.mlayoutSettingTimeAssistant = finder.castView(finder.findRequiredView(source, R.id.layoutSettingTimeAssistant, "field 'mlayoutSettingTimeAssistant'"), R.id.layoutSettingTimeAssistant, "field 'mlayoutSettingTimeAssistant'");
    target.mRangeBar = finder.castView(finder.findRequiredView(source, R.id.rangebar_time_assistant, "field 'mRangeBar'"), R.id.rangebar_time_assistant, "field 'mRangeBar'");
    target.mlayoutSettingSpeechAlarmClock = finder.castView(finder.findRequiredView(source, R.id.layoutSettingAlarmClock, "field 'mlayoutSettingSpeechAlarmClock'"), R.id.layoutSettingAlarmClock, "field 'mlayoutSettingSpeechAlarmClock'");
    target.mSwitchAlarmClock = finder.castView(finder.findRequiredView(source, R.id.switch_alarm_clock, "field 'mSwitchAlarmClock'"), R.id.switch_alarm_clock, "field 'mSwitchAlarmClock'");
    target.mlayoutSettingSpeechAlarmClockAddList = finder.castView(finder.findRequiredView(source, R.id.layoutSettingAlarmClockAddList, "field 'mlayoutSettingSpeechAlarmClockAddList'"), R.id.layoutSettingAlarmClockAddList, "field 'mlayoutSettingSpeechAlarmClockAddList'");
    view = finder.findRequiredView(source, R.id.alarm_clock_add_txt, "field 'mAddAlarmClock' and method 'onClickAlarmClock'");
    target.mAddAlarmClock = finder.castView(view, R.id.alarm_clock_add_txt, "field 'mAddAlarmClock'");
    view.setOnClickListener(new VoiceGreetingAlarmClockClick(this, target));
    target.mListViewAlarmClock = finder.castView(finder.findRequiredView(source, R.id.listview_alarm_clock, "field 'mListViewAlarmClock'"), R.id.listview_alarm_clock, "field 'mListViewAlarmClock'");
    view = finder.findRequiredView(source, R.id.layoutSettingSpeechLanguage, "field 'mlayoutSettingSpeechLanguage' and method 'onClockLanStatusRefresh'");
    target.mlayoutSettingSpeechLanguage = finder.castView(view, R.id.layoutSettingSpeechLanguage, "field 'mlayoutSettingSpeechLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClockLanStatusRefresh(p0);
      }
    });
    target.mOuterLayoutSettingSpeech = finder.castView(finder.findRequiredView(source, R.id.outerLayoutSettingSpeech, "field 'mOuterLayoutSettingSpeech'"), R.id.outerLayoutSettingSpeech, "field 'mOuterLayoutSettingSpeech'");
    target.mTxtSpeechLanguage = finder.castView(finder.findRequiredView(source, R.id.txt_SpeechLanguage, "field 'mTxtSpeechLanguage'"), R.id.txt_SpeechLanguage, "field 'mTxtSpeechLanguage'");
    target.mTxtSpeechLanguageStatus = finder.castView(finder.findRequiredView(source, R.id.txt_SpeechLanguage_Status, "field 'mTxtSpeechLanguageStatus'"), R.id.txt_SpeechLanguage_Status, "field 'mTxtSpeechLanguageStatus'");
    view = finder.findRequiredView(source, R.id.imgBtn_alarm_clock, "method 'onClickAlarmClock'");
    view.setOnClickListener(new VoiceGreetingAlarmClockClick(this, target));
    view = finder.findRequiredView(source, R.id.imgBtn_time_assistant, "method 'onClickTimeAssitant'");
    view.setOnClickListener(new VoiceGreetingTimeAssistantClick(this, target));
  }

  @Override public void reset(T target) {
    target.mLayoutSettingGService = null;
    target.mSwitchGServiceStatus = null;
    target.mGServiceAccountTxt = null;
    target.mGmailWarningTxt = null;
    target.mTxtGServiceNotSupport = null;
    target.mLayoutGServiceContent = null;
    target.mDelAccountBtn = null;
    target.mLayoutDelBtn = null;
    target.mSwitchTtimeAssistant = null;
    target.mlayoutSettingSpeechTimeAssistant = null;
    target.mlayoutSettingTimeAssistant = null;
    target.mRangeBar = null;
    target.mlayoutSettingSpeechAlarmClock = null;
    target.mSwitchAlarmClock = null;
    target.mlayoutSettingSpeechAlarmClockAddList = null;
    target.mAddAlarmClock = null;
    target.mListViewAlarmClock = null;
    target.mlayoutSettingSpeechLanguage = null;
    target.mOuterLayoutSettingSpeech = null;
    target.mTxtSpeechLanguage = null;
    target.mTxtSpeechLanguageStatus = null;
  }
}
