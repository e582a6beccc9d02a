/*
 * Extends VideoView by using reflection to read its private fields, so it can wrap the internal
 * surface callback and the media player's prepared listener. Each constructor installs the surface
 * hook. The prepared hook is applied again after setVideoURI and resume, because the player field
 * is read only once the superclass call returns. When a field is missing or has another type, the
 * hook is skipped and the view behaves like a plain VideoView.
 */
package eu.evrolor.cerebro.alert;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.Map;

public class CustomVideoView extends VideoView {
    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installCallbackHook();
    }

    private void installCallbackHook() {
        // The wrapper holds the original callback and is added to the holder as an extra callback.
        final SurfaceHolder.Callback callback = getPrivateField("mSHCallback", SurfaceHolder.Callback.class);
        if (callback == null)
            return;

        final SurfaceHolder.Callback callbackWrapper = new SurfaceCallbackWrapper(this, callback);
        final SurfaceHolder holder = getHolder();
        holder.addCallback(callbackWrapper);
    }

    protected void hookPreparedListener() {
        final MediaPlayer player = getPrivateField("mMediaPlayer", MediaPlayer.class);
        final MediaPlayer.OnPreparedListener listener = getPrivateField("mPreparedListener", MediaPlayer.OnPreparedListener.class);
        if (listener == null || player == null)
            return;

        player.setOnPreparedListener(new PreparedListenerWrapper(this, listener));
    }

    @Override
    public void resume() {
        super.resume();
        hookPreparedListener();
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        super.setVideoURI(uri, headers);
        hookPreparedListener();
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installCallbackHook();
    }

    public CustomVideoView(Context context) {
        super(context);
        installCallbackHook();
    }

    /**
     * Reads a field declared on VideoView itself and restores its accessibility afterwards. A
     * missing field, denied access or a value of another type returns null.
     */
    private <T> T getPrivateField(String fieldName, Class<T> type) {
        try {
            final Field f = VideoView.class.getDeclaredField(fieldName);
            f.setAccessible(true);
            final Object result = f.get(this);
            f.setAccessible(false);
            return type.cast(result);
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            return null;
        }
    }

}
