package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife binding that ignores repeat clicks until it re-enables itself, then opens the
 * activity's image dialog for the clicked view.
 */
class FaceImageClickListenerB extends DebouncingOnClickListener {
    final FaceVerifyActivity$$ViewInjector injector;
    final FaceVerifyActivity activity;

    FaceImageClickListenerB(FaceVerifyActivity$$ViewInjector FaceVerifyActivity_Activity, FaceVerifyActivity faceVerifyActivity) {
        super();
        this.injector = FaceVerifyActivity_Activity;
        this.activity = faceVerifyActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is forwarded as is to the image dialog method shared with
        // FaceImageClickListener.
        this.activity.showImageDialog(view);
    }
}
