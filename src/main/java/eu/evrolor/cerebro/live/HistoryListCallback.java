/*
 * Turns an S3 listing into alert entries on the activity's timeline. The base name of each key is
 * split on '-' into a time prefix and an alert type. Keys with a FileType JPG or TXT extension and
 * a known type become single-instant TimeCells, appended under the timeCells lock. It then builds
 * disk-caching image options, posts TimelineLoadedEvent and, while the activity is alive, runs an
 * AlertListTask.
 */
package eu.evrolor.cerebro.live;

import app.auth.s3.AlertListTask;
import app.auth.s3.S3Session;
import app.auth.s3.ValueCallback;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evrolor.icam.uiwidget.timeline.TimeCell;

import eu.evrolor.cerebro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import app.mainthread.MainThreadProvider;

class HistoryListCallback
        implements ValueCallback<List<S3ObjectSummary>> {
    final WebRTCActivity activity;
    final S3Session session;

    HistoryListCallback(WebRTCActivity paramWebRTCActivity, S3Session paramS3Session) {
        activity = paramWebRTCActivity;
        session = paramS3Session;
    }

    @Override
    public void accept(List<S3ObjectSummary> paramAnonymousList) {
        // With a null list, only TimelineLoadedEvent is posted: no cells are added, imageOptions
        // keeps its old value and no AlertListTask starts.
        if (paramAnonymousList == null) {
            MainThreadProvider.getInstance().post(new TimelineLoadedEvent());
            return;
        }
        // Parsing uses the device's time zone, so the digits are read as wall-clock time in that
        // zone rather than in the phone's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        format.setTimeZone(this.activity.deviceTimeZone);
        for (S3ObjectSummary summary : paramAnonymousList) {
            // Any exception on one entry is printed and only that entry is skipped. This covers a
            // base name with no '-' (parts[1] out of range) or a prefix that is not a number.
            try {
                String key = summary.getKey();
                String baseName = FilenameUtils.getBaseName(key);
                String extension = FilenameUtils.getExtension(key);
                // Example: for key 'a/b/123-motion-x.jpg', the base name is '123-motion-x', so
                // parts[0] is '123' and parts[1] is 'motion', and text after a second '-' is
                // ignored. Because the time is 100000000000000 minus the prefix, a smaller prefix
                // means a later time.
                String[] parts = baseName.split("-");
                // the key holds 100000000000000 minus the yyyyMMddHHmmss timestamp
                Date date = format.parse(Long.toString(100000000000000L - Long.parseLong(parts[0])));
                String type = parts[1];
                if (!extension.equals(WebRTCActivity.FileType.JPG.extension) && !extension.equals(WebRTCActivity.FileType.TXT.extension)) {
                    continue;
                }
                String title;
                int color;
                // Each accepted type picks its own title and tag colour. 'face' and 'frecog' share
                // the face colour but have different titles, and any other type is skipped.
                if (type.equals("motion")) {
                    title = this.activity.getResources().getString(R.string.alert_history_motion_title);
                    color = this.activity.getResources().getColor(R.color.timeline_motion_tag_color);
                } else if (type.equals("audio")) {
                    title = this.activity.getResources().getString(R.string.alert_history_audio_title);
                    color = this.activity.getResources().getColor(R.color.timeline_audio_tag_color);
                } else if (type.equals("emergency")) {
                    title = this.activity.getResources().getString(R.string.alert_history_urgent_title);
                    color = this.activity.getResources().getColor(R.color.timeline_emergency_tag_color);
                } else if (type.equals("face")) {
                    title = this.activity.getResources().getString(R.string.alert_history_face_title);
                    color = this.activity.getResources().getColor(R.color.timeline_face_tag_color);
                } else if (type.equals("activity")) {
                    title = this.activity.getResources().getString(R.string.alert_history_activity_title);
                    color = this.activity.getResources().getColor(R.color.timeline_activity_tag_color);
                } else {
                    if (!type.equals("frecog")) {
                        continue;
                    }
                    title = this.activity.getResources().getString(R.string.alert_history_face_recog_title);
                    color = this.activity.getResources().getColor(R.color.timeline_face_tag_color);
                }
                // Milliseconds are cut to whole seconds, so 12345678 ms gives 12345, which serves
                // as both start and end.
                long seconds = date.getTime() / 1000L;
                TimeCell timeCell = new TimeCell(seconds, seconds);
                timeCell.setDetails(color, title, key);
                // TimelineRefresher locks the same list, so each add holds the list's monitor.
                synchronized (this.activity.timeCells) {
                    this.activity.timeCells.add(timeCell);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // These options are built even when every entry was skipped. Images are cached on disk but
        // not in memory, and the session's S3 client is passed to the downloader as extra data.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.extraForDownloader(this.session.getS3Client());
        this.activity.imageOptions = builder.build();
        MainThreadProvider.getInstance().post(new TimelineLoadedEvent());
        // The task uses the activity's s3Session field, not this callback's session.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            new AlertListTask(this.activity.s3Session, false, this.activity.new S3HistoryCallback()).execute(new Void[0]);
        }
    }
}
