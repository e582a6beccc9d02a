/*
 * Binds MainMenuActivity's view fields to views in an inflated layout and clears them again.
 * inject looks up each of twenty resource ids through the ButterKnife Finder and assigns the
 * result to the matching field; reset sets the same twenty fields back to null. inject has to run
 * before the activity touches any of these fields, and after reset they stay null until the next
 * inject.
 */
package eu.evrolor.cerebro;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

/**
 * The type parameter lets one injector serve MainMenuActivity and any subclass of it.
 */
public class MainMenuActivity$$ViewInjector<T extends MainMenuActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in, and the Finder decides how that lookup is
   * done.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView throws, naming the field, when the id is absent from the layout, and
    // castView casts to the field's declared type, also naming the field on failure; so a removed
    // id or changed view type fails here rather than as a later null.
    target.mHscrollView = finder.castView((View) finder.findRequiredView(source, R.id.hScrollView, "field 'mHscrollView'"), R.id.hScrollView, "field 'mHscrollView'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.mPagerTxt = finder.castView((View) finder.findRequiredView(source, R.id.pagerLocationTxt, "field 'mPagerTxt'"), R.id.pagerLocationTxt, "field 'mPagerTxt'");
    target.mPrivateTxt = finder.castView((View) finder.findRequiredView(source, R.id.private_txt, "field 'mPrivateTxt'"), R.id.private_txt, "field 'mPrivateTxt'");
    target.mTxtNotConnNetwork = finder.castView((View) finder.findRequiredView(source, R.id.txtNotConnNetwork, "field 'mTxtNotConnNetwork'"), R.id.txtNotConnNetwork, "field 'mTxtNotConnNetwork'");
    target.mTxtBadgeNum = finder.castView((View) finder.findRequiredView(source, R.id.txt_badge_num, "field 'mTxtBadgeNum'"), R.id.txt_badge_num, "field 'mTxtBadgeNum'");
    target.mLayoutNotConnNetwork = finder.castView((View) finder.findRequiredView(source, R.id.layoutNotConnNetwork, "field 'mLayoutNotConnNetwork'"), R.id.layoutNotConnNetwork, "field 'mLayoutNotConnNetwork'");
    // The button fields are bound the same way; ids do not always echo the field name, e.g.
    // mCloudBtn is bound to drive_btn and mPrivacyBtn to private_btn.
    target.mPrivacyBtn = finder.castView((View) finder.findRequiredView(source, R.id.private_btn, "field 'mPrivacyBtn'"), R.id.private_btn, "field 'mPrivacyBtn'");
    target.mAlertBtn = finder.castView((View) finder.findRequiredView(source, R.id.alert_btn, "field 'mAlertBtn'"), R.id.alert_btn, "field 'mAlertBtn'");
    target.mCloudBtn = finder.castView((View) finder.findRequiredView(source, R.id.drive_btn, "field 'mCloudBtn'"), R.id.drive_btn, "field 'mCloudBtn'");
    target.mAccountBtn = finder.castView((View) finder.findRequiredView(source, R.id.account_btn, "field 'mAccountBtn'"), R.id.account_btn, "field 'mAccountBtn'");
    target.mSetupBtn = finder.castView((View) finder.findRequiredView(source, R.id.setup_btn, "field 'mSetupBtn'"), R.id.setup_btn, "field 'mSetupBtn'");
    target.mScheduleBtn = finder.castView((View) finder.findRequiredView(source, R.id.schedule_btn, "field 'mScheduleBtn'"), R.id.schedule_btn, "field 'mScheduleBtn'");
    target.mSnapshotBtn = finder.castView((View) finder.findRequiredView(source, R.id.snapshot_btn, "field 'mSnapshotBtn'"), R.id.snapshot_btn, "field 'mSnapshotBtn'");
    target.mImgLeftArrow = finder.castView((View) finder.findRequiredView(source, R.id.imgLeftArrow, "field 'mImgLeftArrow'"), R.id.imgLeftArrow, "field 'mImgLeftArrow'");
    target.mImgRightArrow = finder.castView((View) finder.findRequiredView(source, R.id.imgRightArrow, "field 'mImgRightArrow'"), R.id.imgRightArrow, "field 'mImgRightArrow'");
    target.mCloseNetworkView = finder.castView((View) finder.findRequiredView(source, R.id.imgViewClose, "field 'mCloseNetworkView'"), R.id.imgViewClose, "field 'mCloseNetworkView'");
    // These last three bindings complete the twenty, the same set that reset clears.
    target.mlayoutMultiViewGP = finder.castView((View) finder.findRequiredView(source, R.id.layoutMultiViewGP, "field 'mlayoutMultiViewGP'"), R.id.layoutMultiViewGP, "field 'mlayoutMultiViewGP'");
    target.mlayoutSoteriaGP = finder.castView((View) finder.findRequiredView(source, R.id.layoutSoteriaGP, "field 'mlayoutSoteriaGP'"), R.id.layoutSoteriaGP, "field 'mlayoutSoteriaGP'");
    target.mImgBtnSoteria = finder.castView((View) finder.findRequiredView(source, R.id.soteria_btn, "field 'mImgBtnSoteria'"), R.id.soteria_btn, "field 'mImgBtnSoteria'");
  }

  /**
   * After this every bound field is null, so any code using them after reset must expect null
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.mHscrollView = null;
    target.mViewPager = null;
    target.mPagerTxt = null;
    target.mPrivateTxt = null;
    target.mTxtNotConnNetwork = null;
    target.mTxtBadgeNum = null;
    target.mLayoutNotConnNetwork = null;
    target.mPrivacyBtn = null;
    target.mAlertBtn = null;
    target.mCloudBtn = null;
    target.mAccountBtn = null;
    target.mSetupBtn = null;
    target.mScheduleBtn = null;
    target.mSnapshotBtn = null;
    target.mImgLeftArrow = null;
    target.mImgRightArrow = null;
    target.mCloseNetworkView = null;
    target.mlayoutMultiViewGP = null;
    target.mlayoutSoteriaGP = null;
    target.mImgBtnSoteria = null;
  }
}
