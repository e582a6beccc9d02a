/*
 * Replaces the fragment's per-amid snapshot file with the given bitmap, deleting the old file
 * first.
 */
package eu.evrolor.cerebro.multilive;

import android.graphics.Bitmap;

import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.ImageUtils;
import com.evrolor.icam.util.Logger;

import java.io.File;

class SaveBackgroundTask implements Runnable {

    final RtcVideoFragV2 fragment;
    final Bitmap bitmap;

    SaveBackgroundTask(final RtcVideoFragV2 fragment, final Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Logger.logDebug("Save last live view as background");
        final File file = ImageFileUtils.getSnapshotFile(fragment.context, fragment.amid);
        // Deleting before the null check means a null bitmap leaves no snapshot at all rather than
        // a stale one.
        file.delete();
        if (bitmap != null) {
            ImageUtils.saveBitmap(bitmap, file, 50);
        }
    }
}
