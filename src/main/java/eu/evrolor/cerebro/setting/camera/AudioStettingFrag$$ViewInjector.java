/*
 * Binds the audio settings fragment's widgets from its layout and sends all four speaker-volume
 * radio buttons to one click handler. inject looks up each required view by id, casts it to the
 * field's declared type and stores it on the target. reset nulls the same ten fields so the
 * fragment keeps no views once its view is gone. The description strings passed with each lookup
 * appear only in the error raised when a view is missing or has the wrong type.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

/**
 * T is bound to the fragment type, so its fields and onClickSpeakerVolumeGroup can be set and
 * called directly.
 */
public class AudioStettingFrag$$ViewInjector<T extends eu.evrolor.cerebro.setting.camera.AudioStettingFrag> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.mSpeakerVolumeTxt = finder.castView(finder.findRequiredView(source, R.id.speaker_volume_title_txt, "field 'mSpeakerVolumeTxt'"), R.id.speaker_volume_title_txt, "field 'mSpeakerVolumeTxt'");
    target.mMicPhoneTxT = finder.castView(finder.findRequiredView(source, R.id.microphone_txt, "field 'mMicPhoneTxT'"), R.id.microphone_txt, "field 'mMicPhoneTxT'");
    target.m2WayAudioTxt = finder.castView(finder.findRequiredView(source, R.id.two_way_audio_title_txt, "field 'm2WayAudioTxt'"), R.id.two_way_audio_title_txt, "field 'm2WayAudioTxt'");
    target.mSpeakerVolumeGroup = finder.castView(finder.findRequiredView(source, R.id.speaker_volume_group, "field 'mSpeakerVolumeGroup'"), R.id.speaker_volume_group, "field 'mSpeakerVolumeGroup'");
    // One local is reused for each clickable button because each looked-up view is needed twice:
    // once for the field and once to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.speaker_volume_mute, "field 'mVolumeMute' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeMute = finder.castView(view, R.id.speaker_volume_mute, "field 'mVolumeMute'");
    // The debouncing listener drops a click that arrives before it re-enables itself, so a fast
    // double tap sends one volume change rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam turns the clicked View into the RadioButton the handler expects; all four
        // listeners call the same handler, which tells the buttons apart by id.
        target.onClickSpeakerVolumeGroup(finder.castParam(p0, "doClick", 0, "onClickSpeakerVolumeGroup", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.speaker_volume_low, "field 'mVolumeLow' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeLow = finder.castView(view, R.id.speaker_volume_low, "field 'mVolumeLow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSpeakerVolumeGroup(finder.castParam(p0, "doClick", 0, "onClickSpeakerVolumeGroup", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.speaker_volume_medium, "field 'mVolumeMedium' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeMedium = finder.castView(view, R.id.speaker_volume_medium, "field 'mVolumeMedium'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSpeakerVolumeGroup(finder.castParam(p0, "doClick", 0, "onClickSpeakerVolumeGroup", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.speaker_volume_high, "field 'mVolumeHigh' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeHigh = finder.castView(view, R.id.speaker_volume_high, "field 'mVolumeHigh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSpeakerVolumeGroup(finder.castParam(p0, "doClick", 0, "onClickSpeakerVolumeGroup", 0));
      }
    });
    // The two switches get no listener here, because the fragment attaches its own checked-change
    // listeners each time it redraws.
    target.mSwitchMicPhone = finder.castView(finder.findRequiredView(source, R.id.switch_microphone, "field 'mSwitchMicPhone'"), R.id.switch_microphone, "field 'mSwitchMicPhone'");
    target.mSwitch2WayAudio = finder.castView(finder.findRequiredView(source, R.id.switch_two_way_audio, "field 'mSwitch2WayAudio'"), R.id.switch_two_way_audio, "field 'mSwitch2WayAudio'");
  }

  @Override public void reset(T target) {
    // This list must match every field set in inject, or a view from a destroyed layout stays
    // referenced by the fragment.
    target.mSpeakerVolumeTxt = null;
    target.mMicPhoneTxT = null;
    target.m2WayAudioTxt = null;
    target.mSpeakerVolumeGroup = null;
    target.mVolumeMute = null;
    target.mVolumeLow = null;
    target.mVolumeMedium = null;
    target.mVolumeHigh = null;
    target.mSwitchMicPhone = null;
    target.mSwitch2WayAudio = null;
  }
}
