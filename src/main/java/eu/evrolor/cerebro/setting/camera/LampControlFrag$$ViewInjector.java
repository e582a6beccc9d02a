/*
 * Binds LampControlFrag's ring-lamp radio group, its four mode buttons and the row layout to views
 * found in source. It gives each button its own click listener, built from this injector, the
 * target fragment and the finder. Every lookup uses findRequiredView, so a missing id fails the
 * whole injection. The description strings name the field, and the method where present, for that
 * failure message. reset nulls all six fields.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class LampControlFrag$$ViewInjector<T extends LampControlFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The group is bound first. onSetRingLampModeReply reads its checked button id.
    view = finder.findRequiredView(source, R.id.RadioGroup_RinglampMode, "field 'mRingLampModeGroup'");
    target.mRingLampModeGroup = finder.castView(view, R.id.RadioGroup_RinglampMode, "field 'mRingLampModeGroup'");
    // The ON button is bound and gets a RingLampModeClickListener, which passes the clicked view
    // to onClickRingLampModeGroup.
    view = finder.findRequiredView(source, R.id.radiobutton_ring_lamp_mode_on, "field 'mBtnRingLampModeOn' and method 'onClickRingLampModeGroup'");
    target.mBtnRingLampModeOn = finder.castView(view, R.id.radiobutton_ring_lamp_mode_on, "field 'mBtnRingLampModeOn'");
    view.setOnClickListener(
      new RingLampModeClickListener(this, target, finder)
    );
    // The OFF button is bound and gets its own RingLampModeClickListener2 instance.
    view = finder.findRequiredView(source, R.id.radiobutton_ring_lamp_mode_off, "field 'mBtnRingLampModeOff' and method 'onClickRingLampModeGroup'");
    target.mBtnRingLampModeOff = finder.castView(view, R.id.radiobutton_ring_lamp_mode_off, "field 'mBtnRingLampModeOff'");
    view.setOnClickListener(
      new RingLampModeClickListener2(this, target, finder)
    );
    // The AUTO button is bound and gets a RingLampModeSecondClickListener.
    view = finder.findRequiredView(source, R.id.radiobutton_ring_lamp_mode_auto, "field 'mBtnRingLampModeAuto' and method 'onClickRingLampModeGroup'");
    target.mBtnRingLampModeAuto = finder.castView(view, R.id.radiobutton_ring_lamp_mode_auto, "field 'mBtnRingLampModeAuto'");
    view.setOnClickListener(
      new RingLampModeSecondClickListener(this, target, finder)
    );
    // The EVENT button is bound even when onCreateView later hides it for older firmware.
    view = finder.findRequiredView(source, R.id.radiobutton_ring_lamp_mode_event, "field 'mBtnRingLampModeEvent' and method 'onClickRingLampModeGroup'");
    target.mBtnRingLampModeEvent = finder.castView(view, R.id.radiobutton_ring_lamp_mode_event, "field 'mBtnRingLampModeEvent'");
    view.setOnClickListener(
      new LampModeClickListener(this, target, finder)
    );
    // The row whose visibility onGetRingLampModeSettingReply toggles according to whether the
    // camera supports the mode.
    view = finder.findRequiredView(source, R.id.layoutSettingRingLampMode, "field 'mLayoutSettingRingLampMode'");
    target.mLayoutSettingRingLampMode = finder.castView(view, R.id.layoutSettingRingLampMode, "field 'mLayoutSettingRingLampMode'");
  }

  /**
   * After reset every bound field is null, so the fragment's bus handlers must not run until
   * inject binds a new view.
   */
  @Override public void reset(T target) {
    target.mRingLampModeGroup = null;
    target.mBtnRingLampModeOn = null;
    target.mBtnRingLampModeOff = null;
    target.mBtnRingLampModeAuto = null;
    target.mBtnRingLampModeEvent = null;
    target.mLayoutSettingRingLampMode = null;
  }
}
