/*
 * Binds FaceVerifyActivity's views through ButterKnife's finder. Each of the nine face images is
 * looked up, cast into its mFace field and given a debounced click that calls showImageDialog. The
 * name text and confirm layout are bound without clicks. The two cancel controls and two apply
 * controls all call onClickFeedback, which tells them apart by view id. reset only nulls the field
 * references; the click listeners stay attached to the views.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

public class FaceVerifyActivity$$ViewInjector<T extends FaceVerifyActivity>  implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached to the view found
        // just before it.
        View view;
        // findRequiredView fails when the id is absent from the source. The description string
        // names the field and method for that failure message.
        view = finder.findRequiredView(source, R.id.face1, "field 'mFace1' and method 'showImageDialog'");
        // The cast uses the same view the listener is then set on, so the field and the click
        // target are one object.
        target.mFace1 = finder.castView(view, R.id.face1, "field 'mFace1'");
        // The debouncing base class drops a click that follows another too quickly, so a double
        // tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on; showImageDialog picks the bitmap slot from its
                // id.
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face2, "field 'mFace2' and method 'showImageDialog'");
        target.mFace2 = finder.castView(view, R.id.face2, "field 'mFace2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face3, "field 'mFace3' and method 'showImageDialog'");
        target.mFace3 = finder.castView(view, R.id.face3, "field 'mFace3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face4, "field 'mFace4' and method 'showImageDialog'");
        target.mFace4 = finder.castView(view, R.id.face4, "field 'mFace4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face5, "field 'mFace5' and method 'showImageDialog'");
        target.mFace5 = finder.castView(view, R.id.face5, "field 'mFace5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face6, "field 'mFace6' and method 'showImageDialog'");
        target.mFace6 = finder.castView(view, R.id.face6, "field 'mFace6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face7, "field 'mFace7' and method 'showImageDialog'");
        target.mFace7 = finder.castView(view, R.id.face7, "field 'mFace7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face8, "field 'mFace8' and method 'showImageDialog'");
        target.mFace8 = finder.castView(view, R.id.face8, "field 'mFace8'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face9, "field 'mFace9' and method 'showImageDialog'");
        target.mFace9 = finder.castView(view, R.id.face9, "field 'mFace9'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImageDialog(p0);
            }
        });
        // These two are bound as fields only, with no click handling; the activity hides and
        // animates the confirm layout itself.
        target.mFaceNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.face_name, "field 'mFaceNameTxt'"), R.id.face_name, "field 'mFaceNameTxt'");
        target.mFaceConfirmLayout = finder.castView((View) finder.findRequiredView(source, R.id.face_confirm_layout, "field 'mFaceConfirmLayout'"), R.id.face_confirm_layout, "field 'mFaceConfirmLayout'");
        // Cancel controls get a listener but no field, because the activity reads them only
        // through the clicked view's id.
        view = finder.findRequiredView(source, R.id.cancel_face_img, "method 'onClickFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFeedback(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel_face_txt, "method 'onClickFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFeedback(p0);
            }
        });
        // Apply controls share the same method; onClickFeedback sends the apply ids to submitFace
        // and the cancel ids to cancelAndFinish.
        view = finder.findRequiredView(source, R.id.apply_face_img, "method 'onClickFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFeedback(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.apply_face_txt, "method 'onClickFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFeedback(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is cleared here, so the activity holds no view references
        // after a reset.
        target.mFace1 = null;
        target.mFace2 = null;
        target.mFace3 = null;
        target.mFace4 = null;
        target.mFace5 = null;
        target.mFace6 = null;
        target.mFace7 = null;
        target.mFace8 = null;
        target.mFace9 = null;
        target.mFaceNameTxt = null;
        target.mFaceConfirmLayout = null;
    }
}
