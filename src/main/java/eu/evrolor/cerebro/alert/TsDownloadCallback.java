package eu.evrolor.cerebro.alert;

import android.util.Log;
import android.view.View;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.File;
import java.io.IOException;

class TsDownloadCallback extends c.e.a.a.l {
    final FullAlertPagerActivity.TsTarget target;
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
    public void a(int statusCode, d.a.a.a.e_2[] headers, Throwable throwable, File file) {
        throwable.printStackTrace();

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
            FullAlertPagerActivity.access$7000(activity, true);
        } else if (target == FullAlertPagerActivity.TsTarget.SAVE) {
            UiHelper.showMessageRes(activity.context, R.string.alert_play_again);
        }
    }

    @Override
    public void b(long bytesWritten, long totalSize) {
        super.b(bytesWritten, totalSize);
        float progress = (float) (bytesWritten) / totalSize * 100;
        if (activity.progressText != null) {
            activity.progressText.setText((int) progress + " %");
        }
    }

    @Override
    public void h() {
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
        FullAlertPagerActivity.access$7000(activity, true);
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, File file) {
        Logger.buildLogMessage("file: " + file);
        if (target == FullAlertPagerActivity.TsTarget.PLAY) {
            Logger.buildLogMessage("saveTsToDisk(): TsTarget.PLAY");
            activity.playVideoFile(file);
        } else if (target == FullAlertPagerActivity.TsTarget.SAVE) {
            try {
                j.a.a.a.b_2.a(file, saveFile);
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
        FullAlertPagerActivity.access$8500(activity, saveFile);
    }

}
