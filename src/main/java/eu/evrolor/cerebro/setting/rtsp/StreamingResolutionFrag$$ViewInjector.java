/*
 * Binds StreamingResolutionFrag's five max-stream radio buttons and their container layout. inject
 * finds each view by id in source, casts it, stores it on target and, for each button, attaches a
 * click listener built with this injector, target and finder. reset nulls the same six fields and
 * must stay in step with inject.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class StreamingResolutionFrag$$ViewInjector<T extends StreamingResolutionFrag> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the description when the id is missing, so all
        // six ids must exist in the inflated layout.
        view = (View)finder.findRequiredView(source, R.id.max_stream_auto, "field 'mBtnMaxStreamAuto' and method 'onClickMaxStreamResGroup'");
        target.mBtnMaxStreamAuto = finder.<RadioButton>castView(view, R.id.max_stream_auto, "field 'mBtnMaxStreamAuto'"
        );
        // Attached before view is reassigned to the next id; this order keeps each listener on its
        // own button.
        view.setOnClickListener(
          new MaxStreamResClickListener(
            this, target, finder
          )
        );
        // The remaining buttons repeat the pattern, each with its own listener class.
        view = (View)finder.findRequiredView(source, R.id.max_stream_360p, "field 'mBtnMaxStream360p' and method 'onClickMaxStreamResGroup'");
        target.mBtnMaxStream360p = finder.<RadioButton>castView(view, R.id.max_stream_360p, "field 'mBtnMaxStream360p'"
        );
        view.setOnClickListener(
          new MaxStreamResClickListener2(
            this, target, finder
          )
        );
        view = (View)finder.findRequiredView(source, R.id.max_stream_480p, "field 'mBtnMaxStream480p' and method 'onClickMaxStreamResGroup'");
        target.mBtnMaxStream480p = finder.<RadioButton>castView(view, R.id.max_stream_480p, "field 'mBtnMaxStream480p'"
        );
        view.setOnClickListener(
          new MaxStreamResClickListener3(
            this, target, finder
          )
        );
        view = (View)finder.findRequiredView(source, R.id.max_stream_720p, "field 'mBtnMaxStream720p' and method 'onClickMaxStreamResGroup'");
        target.mBtnMaxStream720p = finder.<RadioButton>castView(view, R.id.max_stream_720p, "field 'mBtnMaxStream720p'"
        );
        view.setOnClickListener(
          new MaxStreamResClickListener4(
            this, target, finder
          )
        );
        view = (View)finder.findRequiredView(source, R.id.max_stream_1080p, "field 'mBtnMaxStream1080p' and method 'onClickMaxStreamResGroup'");
        target.mBtnMaxStream1080p = finder.<RadioButton>castView(view, R.id.max_stream_1080p, "field 'mBtnMaxStream1080p'"
        );
        view.setOnClickListener(
          new MaxStreamResClickListener5(
            this, target, finder
          )
        );
        // The layout gets no listener; the fragment only toggles its visibility.
        view = (View)finder.findRequiredView(source, R.id.layoutSettingMaxStreamResolution, "field 'mMaxStreamResolutionLayout'");
        target.mMaxStreamResolutionLayout = finder.<LinearLayout>castView(view, R.id.layoutSettingMaxStreamResolution, "field 'mMaxStreamResolutionLayout'"
        );
    }

    /**
     * Nulling the fields drops the fragment's references to views destroyed in onDestroyView.
     */
    @Override
    public void reset(T target) {
        target.mBtnMaxStreamAuto = null;
        target.mBtnMaxStream360p = null;
        target.mBtnMaxStream480p = null;
        target.mBtnMaxStream720p = null;
        target.mBtnMaxStream1080p = null;
        target.mMaxStreamResolutionLayout = null;
    }
}
