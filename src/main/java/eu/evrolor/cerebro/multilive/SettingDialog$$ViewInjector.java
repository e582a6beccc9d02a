/*
 * Binds SettingDialog's annotated fields and click handlers to the views of its layout, in the
 * form ButterKnife expects from an injector. inject looks up each bound id in the source and casts
 * the view to its field's type. For the five clickable buttons it also installs a debouncing
 * listener that forwards to the matching dialog method. reset nulls the fields again, and the
 * dialog calls inject from onStart and reset from onStop, so the pair runs once for each start and
 * stop.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

public class SettingDialog$$ViewInjector<T extends SettingDialog> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the given description when an id is absent, so a layout missing
   * any of these views breaks the dialog as it starts; the strings name the field and method for
   * that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mNoSettingLayout = finder.castView(finder.findRequiredView(source, R.id.noSettingLayout, "field 'mNoSettingLayout'"), R.id.noSettingLayout, "field 'mNoSettingLayout'");
    target.mMainSettingLayout = finder.castView(finder.findRequiredView(source, R.id.mainSettingLayout, "field 'mMainSettingLayout'"), R.id.mainSettingLayout, "field 'mMainSettingLayout'");
    target.mZoneSettingLayout = finder.castView(finder.findRequiredView(source, R.id.zoneSettingLayout, "field 'mZoneSettingLayout'"), R.id.zoneSettingLayout, "field 'mZoneSettingLayout'");
    target.mMotionTrackingSettingLayout = finder.castView(finder.findRequiredView(source, R.id.motionTrackingSettingLayout, "field 'mMotionTrackingSettingLayout'"), R.id.motionTrackingSettingLayout, "field 'mMotionTrackingSettingLayout'");
    target.mTwowayAudioSettingLayout = finder.castView(finder.findRequiredView(source, R.id.twowayAudioSettingLayout, "field 'mTwowayAudioSettingLayout'"), R.id.twowayAudioSettingLayout, "field 'mTwowayAudioSettingLayout'");
    target.mRecordSettingLayout = finder.castView(finder.findRequiredView(source, R.id.recordSettingLayout, "field 'mRecordSettingLayout'"), R.id.recordSettingLayout, "field 'mRecordSettingLayout'");
    target.mSwitchMotionTracking = finder.castView(finder.findRequiredView(source, R.id.switchMotionTracking, "field 'mSwitchMotionTracking'"), R.id.switchMotionTracking, "field 'mSwitchMotionTracking'");
    target.mSwitchTwowayAudio = finder.castView(finder.findRequiredView(source, R.id.switchTwowayAudio, "field 'mSwitchTwowayAudio'"), R.id.switchTwowayAudio, "field 'mSwitchTwowayAudio'");
    target.mSwitchPhoneRecording = finder.castView(finder.findRequiredView(source, R.id.switchPhoneRecording, "field 'mSwitchPhoneRecording'"), R.id.switchPhoneRecording, "field 'mSwitchPhoneRecording'");
    target.mTextMotionTracking = finder.castView(finder.findRequiredView(source, R.id.textMotionTracking, "field 'mTextMotionTracking'"), R.id.textMotionTracking, "field 'mTextMotionTracking'");
    // One view variable is reused for each button that needs both a field and a listener, so the
    // listener lands on the same view the field holds.
    View view;
    view = finder.findRequiredView(source, R.id.buttonOriginPoint, "field 'mButtonOriginPoint' and method 'onClickOriginPoint'");
    target.mButtonOriginPoint = finder.castView(view, R.id.buttonOriginPoint, "field 'mButtonOriginPoint'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap posts one event, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOriginPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttonActivityZone, "field 'mButtonActivityZoneSetting' and method 'onClickActivityZoneSetting'");
    target.mButtonActivityZoneSetting = finder.castView(view, R.id.buttonActivityZone, "field 'mButtonActivityZoneSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickActivityZoneSetting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttonBlockoutZone, "field 'mButtonBlockoutZoneSetting' and method 'onClickBlockoutZoneSetting'");
    target.mButtonBlockoutZoneSetting = finder.castView(view, R.id.buttonBlockoutZone, "field 'mButtonBlockoutZoneSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBlockoutZoneSetting(p0);
      }
    });
    target.mLayoutHomeActionGP = finder.castView(finder.findRequiredView(source, R.id.layoutHomeActionGP, "field 'mLayoutHomeActionGP'"), R.id.layoutHomeActionGP, "field 'mLayoutHomeActionGP'");
    view = finder.findRequiredView(source, R.id.buttonbackOriginPoint, "field 'mButtonbackOriginPoint' and method 'onClickBackOriginPointSetting'");
    target.mButtonbackOriginPoint = finder.castView(view, R.id.buttonbackOriginPoint, "field 'mButtonbackOriginPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackOriginPointSetting(p0);
      }
    });
    // The patrol button is bound to a method only, with no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.buttonPatrol, "method 'onClickPatrol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPatrol(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set by inject remain attached to the views.
   */
  @Override public void reset(T target) {
    target.mNoSettingLayout = null;
    target.mMainSettingLayout = null;
    target.mZoneSettingLayout = null;
    target.mMotionTrackingSettingLayout = null;
    target.mTwowayAudioSettingLayout = null;
    target.mRecordSettingLayout = null;
    target.mSwitchMotionTracking = null;
    target.mSwitchTwowayAudio = null;
    target.mSwitchPhoneRecording = null;
    target.mTextMotionTracking = null;
    target.mButtonOriginPoint = null;
    target.mButtonActivityZoneSetting = null;
    target.mButtonBlockoutZoneSetting = null;
    target.mLayoutHomeActionGP = null;
    target.mButtonbackOriginPoint = null;
  }
}
