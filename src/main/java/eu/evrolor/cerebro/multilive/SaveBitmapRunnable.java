package eu.evrolor.cerebro.multilive;

import android.graphics.Bitmap;
import android.os.Environment;

import com.evrolor.icam.util.ImageUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

/** Saves a camera's screenshot in Pictures/CamViewer/&lt;camera&gt;/ (a frame too small to be real is dropped). */
class SaveBitmapRunnable implements Runnable {
    final RtcVideoFragV2 fragment;
    final Bitmap bitmap;

    SaveBitmapRunnable(RtcVideoFragV2 fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String timestamp = new SimpleDateFormat("MMMd-HHmmss", Locale.ENGLISH).format(new Date());
        File deviceDir = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CamViewer"), fragment.amid);
        try {
            FileUtils.forceMkdir(deviceDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(deviceDir, fragment.amid + "-screenshot-" + timestamp + ".jpg");
        ImageUtils.saveBitmap(bitmap, file, 100);
        if (file.length() / 1024L < 50L) {
            file.delete();
        } else {
            fragment.scanMediaFile(file);
            UiHelper.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.alert_snapshot_save_msg) + " " + file);
        }
    }
}
