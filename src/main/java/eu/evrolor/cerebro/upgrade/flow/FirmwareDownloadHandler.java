/*
 * Receives the firmware download into a given file and reports download percent. On completion it
 * checks the file's MD5 against the expected firmware before handing over to the upload step; a
 * bad or failed download ends in the generic firmware error.
 */
package eu.evrolor.cerebro.upgrade.flow;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.upgrade.status.DownloadProgressState;

import java.io.File;

class FirmwareDownloadHandler extends FileAsyncHttpResponseHandler {
    int lastPercent;
    final UpgradeCallback listener;
    final String model;
    final FirmwareUpgrader owner;

    FirmwareDownloadHandler(FirmwareUpgrader firmwareupgrader, File file, String s, UpgradeCallback upgradecallback) {
        super(file);

        lastPercent = -1;
        owner = firmwareupgrader;
        model = s;
        listener = upgradecallback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, File file) {
        owner.logger.info((new StringBuilder()).append("NetworkUtil.getHttpFile() downloadFile: ").append(file.toString()).toString());
        // The checksum is checked on the newly written file; on a mismatch the file is deleted so
        // no corrupt copy stays on disk.
        if (owner.verifyLocalFirmware(model, owner.firmware)) {
            listener.onProgress(new DownloadProgressState(owner.context, 0));
            owner.scheduleUpload(model, listener);
            return;
        } else {
            owner.logger.error("The firmware downloaded is corrupted");
            file.delete();
            listener.onError(owner.context.getString(R.string.firmup_error));
            return;
        }
    }

    @Override
    public void onProgress(long l, long l1) {
        // Bytes received over total, e.g. 512 of 2048 gives 25. If both are 0, 0.0/0.0 is NaN and
        // casts to 0.
        int i = (int) (((double) l / (double) l1) * 100D);
        if (lastPercent != i) {
            lastPercent = i;
            listener.onProgress(new DownloadProgressState(owner.context, i));
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
        owner.logger.info("Download firmware from download server failed");
        listener.onError(owner.context.getString(R.string.firmup_error));
    }
}
