/*
 * Forwards each click that passes the DebouncingOnClickListener filter to
 * FaceVerifyActivity.showImageDialog, handing over the clicked view. The injector and activity
 * references are fixed at construction.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowImageClickListener5 extends DebouncingOnClickListener {

  final FaceVerifyActivity$$ViewInjector injector;
  final FaceVerifyActivity activity;

  ShowImageClickListener5(FaceVerifyActivity$$ViewInjector injector, FaceVerifyActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.showImageDialog(view);
  }
}
