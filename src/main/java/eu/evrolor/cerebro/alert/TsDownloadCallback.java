/*
 * Receives a video file downloaded over HTTP into the file given to the constructor, and acts on
 * it according to its target. For PLAY it hands the file to the activity's player. For SAVE it
 * copies the file to the save location and shows the path in a dialog. Progress is shown as a
 * whole percentage. A failure or cancel restores the idle playback UI and deletes the partial play
 * file.
 */
package eu.evrolor.cerebro.alert;

import android.util.Log;
import android.view.View;

import com.evrolor.icam.util.Logger;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.File;
import java.io.IOException;

import cz.msebera.android.httpclient.Header;

import org.apache.commons.io.FileUtils;

class TsDownloadCallback extends FileAsyncHttpResponseHandler {
    final FullAlertPagerActivity.TsTarget target;
    /**
     * Deleted on a PLAY failure and on any cancel. It is a separate argument from the download
     * destination given to super.
     */
    final File playFile;
    final File saveFile;
    final FullAlertPagerActivity activity;

    TsDownloadCallback(FullAlertPagerActivity a, File b, FullAlertPagerActivity.TsTarget c, File d, File e) {
        super(b);
        activity = a;
        target = c;
        playFile = d;
        saveFile = e;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        throwable.printStackTrace();

        // For PLAY, hides the video, progress text and loading views and shows the play button and
        // thumbnail, each only when its field is set. The retry message and the controls then
        // appear.
        if (target == FullAlertPagerActivity.TsTarget.PLAY) {
            if (playFile.exists()) {
                playFile.delete();
            }
            if (activity.videoView != null)
                activity.videoView.setVisibility(View.INVISIBLE);
            if (activity.progressText != null)
                activity.progressText.setVisibility(View.INVISIBLE);
            if (activity.playButton != null)
                activity.playButton.setVisibility(View.VISIBLE);
            if (activity.thumbnailView != null)
                activity.thumbnailView.setVisibility(View.VISIBLE);
            if (activity.loadingView != null) {
                activity.loadingView.setVisibility(View.INVISIBLE);
            }
            UiHelper.showMessageRes(activity.context, R.string.alert_play_again);
            activity.showControls(true);
        } else if (target == FullAlertPagerActivity.TsTarget.SAVE) {
            UiHelper.showMessageRes(activity.context, R.string.alert_play_again);
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // The percentage is a float, truncated for display: 512 of 2048 bytes gives 25 %. A
        // totalSize of 0 gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        float progress = (float) (bytesWritten) / totalSize * 100;
        if (activity.progressText != null) {
            activity.progressText.setText((int) progress + " %");
        }
    }

    @Override
    public void onCancel() {
        // Resets the UI the same way as a PLAY failure, but for any target and without a message.
        if (playFile.exists()) {
            playFile.delete();
        }
        if (activity.videoView != null)
            activity.videoView.setVisibility(View.INVISIBLE);
        if (activity.progressText != null)
            activity.progressText.setVisibility(View.INVISIBLE);
        if (activity.playButton != null)
            activity.playButton.setVisibility(View.VISIBLE);
        if (activity.thumbnailView != null)
            activity.thumbnailView.setVisibility(View.VISIBLE);
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.INVISIBLE);
        }
        activity.showControls(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        Logger.buildLogMessage("file: " + file);
        if (target == FullAlertPagerActivity.TsTarget.PLAY) {
            Logger.buildLogMessage("saveTsToDisk(): TsTarget.PLAY");
            activity.playVideoFile(file);
        } else if (target == FullAlertPagerActivity.TsTarget.SAVE) {
            try {
                FileUtils.copyFile(file, saveFile);
            } catch (IOException e) {
                Log.w(FullAlertPagerActivity.TAG, "Unable to save ts file");
                e.printStackTrace();
            }
            Logger.buildLogMessage("Copy ts to savefolder successfully.");
            String title = activity.getString(R.string.alert_snapshot_save_success_title);
            String msg = activity.getString(R.string.alert_snapshot_save_msg)
                    + saveFile;
            UiHelper.showDialog(activity.context, title, msg);
        }
        activity.scanFile(saveFile);
    }

}
