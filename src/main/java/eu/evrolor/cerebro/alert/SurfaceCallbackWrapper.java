/*
 * Forwards every surface callback to a wrapped callback and, after surface creation, asks the
 * video view to hook its prepared listener.
 */
package eu.evrolor.cerebro.alert;

import android.view.SurfaceHolder;

class SurfaceCallbackWrapper implements SurfaceHolder.Callback {
    final SurfaceHolder.Callback callback;
    final CustomVideoView view;

    SurfaceCallbackWrapper(CustomVideoView customVideoView, SurfaceHolder.Callback surfaceHolderCallback) {
        view = customVideoView;
        callback = surfaceHolderCallback;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        callback.surfaceChanged(surfaceHolder, i, i2, i3);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        callback.surfaceCreated(surfaceHolder);
        // Hooking after the wrapped call means the wrapped callback's work on creation is done
        // before the view installs its prepared listener.
        view.hookPreparedListener();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        callback.surfaceDestroyed(surfaceHolder);
    }

}
