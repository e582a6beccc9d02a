/*
 * Turns one S3 object listing into timeline cells on the fragment, then starts a second listing.
 * Each object's base name is split on "-" into an encoded time and a tag. Objects with a known tag
 * and a JPG or TXT extension become a TimeCell with a title, a color and the object key; all
 * others are skipped. Cells go into the fragment's shared timeCells list under that list's lock.
 * Afterwards the callback stores image options that carry the S3 client, posts a
 * TimelineDataLoadedEvent and runs an AlertListTask with the fragment's S3TimelineListener.
 */
package eu.evrolor.cerebro.multilive;

import app.auth.s3.AlertListTask;
import app.auth.s3.S3Session;
import app.auth.s3.ValueCallback;
import com.evrolor.icam.uiwidget.timeline.TimeCell;
import com.evrolor.icam.util.Logger;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import eu.evrolor.cerebro.R;

import org.apache.commons.io.FilenameUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import app.mainthread.MainThreadProvider;

class FirstListCallback implements ValueCallback<List<S3ObjectSummary>> {

    /**
     * Supplies the device time zone, resources, the cell list and the S3 target, and receives
     * snapshotRequest from this callback.
     */
    final RtcVideoFragV2 fragment;
    final S3Session request;

    FirstListCallback(RtcVideoFragV2 fragment, S3Session request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void accept(List<S3ObjectSummary> objectSummaries) {
        // A null list still posts the loaded event, but it leaves snapshotRequest untouched and
        // starts no follow-up listing.
        if (objectSummaries == null) {
            MainThreadProvider.getInstance().post(new TimelineDataLoadedEvent(fragment.amid));
            return;
        }
        // The digits are read as wall-clock time in the device's zone rather than the default
        // zone, so the epoch seconds below follow that zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        formatter.setTimeZone(fragment.deviceTimeZone);

        for (S3ObjectSummary os : objectSummaries) {
            try {
                String key = os.getKey();
                String fullName = FilenameUtils.getBaseName(key);
                String extention = FilenameUtils.getExtension(key);

                // A name without "-" makes index 1 throw. The catch below logs it and moves on, as
                // it also does for a non-numeric or unparseable time.
                String tag = fullName.split("-")[1];
                String stime = fullName.split("-")[0];

                // Object names carry the time as 100000000000000 minus yyyyMMddHHmmss
                long mili = Long.parseLong(stime);
                // A later time gives a smaller stored number, and subtracting from the same
                // constant again returns the original 14 digits.
                mili = 100000000000000L - mili;

                Date date = formatter.parse(Long.toString(mili));
                String title;
                int color;

                // Each known tag needs a JPG or TXT extension, or continue skips the object.
                // frecog and face share the face color but get different titles, and unknown tags
                // fall to default and are skipped.
                switch (tag) {
                    case "frecog":
                        if (extention.equals(RtcVideoFragV2.FileType.JPG.extension) || extention.equals(RtcVideoFragV2.FileType.TXT.extension)) {
                            title = fragment.getResources().getString(R.string.alert_history_face_recog_title);
                            color = fragment.getResources().getColor(R.color.timeline_face_tag_color);
                        } else {
                            continue;
                        }
                        break;

                    case "motion":
                        if (extention.equals(RtcVideoFragV2.FileType.JPG.extension) || extention.equals(RtcVideoFragV2.FileType.TXT.extension)) {
                            title = fragment.getResources().getString(R.string.alert_history_motion_title);
                            color = fragment.getResources().getColor(R.color.timeline_motion_tag_color);
                        } else {
                            continue;
                        }
                        break;
                    case "audio":
                        if (extention.equals(RtcVideoFragV2.FileType.JPG.extension) || extention.equals(RtcVideoFragV2.FileType.TXT.extension)) {
                            title = fragment.getResources().getString(R.string.alert_history_audio_title);
                            color = fragment.getResources().getColor(R.color.timeline_audio_tag_color);
                        } else {
                            continue;
                        }
                        break;
                    case "emergency":
                        if (extention.equals(RtcVideoFragV2.FileType.JPG.extension) || extention.equals(RtcVideoFragV2.FileType.TXT.extension)) {
                            title = fragment.getResources().getString(R.string.alert_history_urgent_title);
                            color = fragment.getResources().getColor(R.color.timeline_emergency_tag_color);
                        } else {
                            continue;
                        }
                        break;
                    case "face":
                        if (extention.equals(RtcVideoFragV2.FileType.JPG.extension) || extention.equals(RtcVideoFragV2.FileType.TXT.extension)) {
                            title = fragment.getResources().getString(R.string.alert_history_face_title);
                            color = fragment.getResources().getColor(R.color.timeline_face_tag_color);
                        } else {
                            continue;
                        }
                        break;
                    case "activity":
                        if (extention.equals(RtcVideoFragV2.FileType.JPG.extension) || extention.equals(RtcVideoFragV2.FileType.TXT.extension)) {
                            title = fragment.getResources().getString(R.string.alert_history_activity_title);
                            color = fragment.getResources().getColor(R.color.timeline_activity_tag_color);
                        } else {
                            continue;
                        }
                        break;
                    default:
                        continue;
                }

                // This is epoch seconds. The cell starts and ends at the same second.
                long time = date.getTime() / 1000;

                TimeCell cell = new TimeCell(time, time);
                cell.setDetails(color, title, key);

                // The add locks on the list itself, matching any other code that guards timeCells
                // the same way.
                synchronized (fragment.timeCells) {
                    fragment.timeCells.add(cell);
                }
            } catch (Exception e) {
                // A bad object is only logged, and the loop carries on with the rest.
                e.printStackTrace();
            }

        }

        // Snapshots are cached on disk but not in memory, and the session's S3 client is passed to
        // the image downloader as its extra.
        DisplayImageOptions.Builder snapRequest = new DisplayImageOptions.Builder();
        snapRequest.cacheInMemory(false);
        snapRequest.cacheOnDisk(true);
        snapRequest.extraForDownloader(request.getS3Client());
        fragment.snapshotRequest = snapRequest.build();
        Logger.logError(fragment.amid + " get first list ok !!");
        MainThreadProvider.getInstance().post(new TimelineDataLoadedEvent(fragment.amid));
        // The follow-up listing starts only after the whole first batch is added and the event is
        // posted.
        new AlertListTask(fragment.s3Target, false, fragment.new S3TimelineListener()).execute();
    }
}
