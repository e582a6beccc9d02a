/*
 * Binds the RTSP settings layout to RtspFragment's fields. inject looks up each view by id inside
 * source, casts it to the field's widget type and stores it on target, then hooks click listeners
 * onto the URL text, the four resolution radio buttons and the refresh button, each built with
 * this injector and target. reset clears the same fields, so it must mirror inject's field list;
 * RtspFragment calls it from onDestroyView.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class RtspFragment$$ViewInjector<T extends RtspFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error carrying the description string when the id is absent
        // from source, so every id listed here must exist in the inflated layout; the string names
        // the field and handler for that error.
        view = (View)finder.findRequiredView(source, R.id.switch_rtsp_enable, "field 'mRtspFeatureSwitch'");
        target.mRtspFeatureSwitch = finder.<Switch>castView(view, R.id.switch_rtsp_enable, "field 'mRtspFeatureSwitch'"
        );
        view = (View)finder.findRequiredView(source, R.id.text_rtsp_not_support, "field 'mRtspNotSupportTxt'");
        target.mRtspNotSupportTxt = finder.<TextView>castView(view, R.id.text_rtsp_not_support, "field 'mRtspNotSupportTxt'"
        );
        view = (View)finder.findRequiredView(source, R.id.txt_rtsp_url, "field 'mTxtRtspUrl' and method 'onClickRtspUrl'");
        target.mTxtRtspUrl = finder.<TextView>castView(view, R.id.txt_rtsp_url, "field 'mTxtRtspUrl'"
        );
        // The listener is attached right after this view's lookup; since view is reused for the
        // next id, moving the call below the next findRequiredView would hook the wrong widget.
        view.setOnClickListener(
          new RtspUrlClickListener(
            this, target
          )
        );
        view = (View)finder.findRequiredView(source, R.id.txt_rtsp_password, "field 'mTxtRtspPassword'");
        target.mTxtRtspPassword = finder.<TextView>castView(view, R.id.txt_rtsp_password, "field 'mTxtRtspPassword'"
        );
        view = (View)finder.findRequiredView(source, R.id.txt_rtsp_user, "field 'mTxtRtspUser'");
        target.mTxtRtspUser = finder.<TextView>castView(view, R.id.txt_rtsp_user, "field 'mTxtRtspUser'"
        );
        // The four radio buttons follow the same lookup, cast, store and attach sequence; only the
        // id, field and listener class differ.
        view = (View)finder.findRequiredView(source, R.id.btn_360p, "field 'mRadioBtn360p' and method 'onClickRtspResolution'");
        target.mRadioBtn360p = finder.<RadioButton>castView(view, R.id.btn_360p, "field 'mRadioBtn360p'"
        );
        view.setOnClickListener(
          new RtspResolutionClickListener(
            this, target
          )
        );
        view = (View)finder.findRequiredView(source, R.id.btn_480p, "field 'mRadioBtn480p' and method 'onClickRtspResolution'");
        target.mRadioBtn480p = finder.<RadioButton>castView(view, R.id.btn_480p, "field 'mRadioBtn480p'"
        );
        view.setOnClickListener(
          new RtspResolutionClickListener2(
            this, target
          )
        );
        view = (View)finder.findRequiredView(source, R.id.btn_720p, "field 'mRadioBtn720p' and method 'onClickRtspResolution'");
        target.mRadioBtn720p = finder.<RadioButton>castView(view, R.id.btn_720p, "field 'mRadioBtn720p'"
        );
        view.setOnClickListener(
          new RtspResolutionClickListener3(
            this, target
          )
        );
        view = (View)finder.findRequiredView(source, R.id.btn_1080p, "field 'mRadioBtn1080p' and method 'onClickRtspResolution'");
        target.mRadioBtn1080p = finder.<RadioButton>castView(view, R.id.btn_1080p, "field 'mRadioBtn1080p'"
        );
        view.setOnClickListener(
          new RtspResolutionClickListener4(
            this, target
          )
        );
        view = (View)finder.findRequiredView(source, R.id.layout_rtsp_info, "field 'mLayoutRtspInfo'");
        target.mLayoutRtspInfo = finder.<LinearLayout>castView(view, R.id.layout_rtsp_info, "field 'mLayoutRtspInfo'"
        );
        // The refresh button is looked up only to attach its listener; no field holds it, which is
        // why reset has no line for it.
        view = (View)finder.findRequiredView(source, R.id.btn_rtsp_refresh, "method 'onClickRtspRefreshBtn'");
        view.setOnClickListener(
          new RtspRefreshClickListener(
            this, target
          )
        );
    }

    /**
     * Nulls every stored view so target keeps no reference to the destroyed view hierarchy; a
     * field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.mRtspFeatureSwitch = null;
        target.mRtspNotSupportTxt = null;
        target.mTxtRtspUrl = null;
        target.mTxtRtspPassword = null;
        target.mTxtRtspUser = null;
        target.mRadioBtn360p = null;
        target.mRadioBtn480p = null;
        target.mRadioBtn720p = null;
        target.mRadioBtn1080p = null;
        target.mLayoutRtspInfo = null;
    }
}
