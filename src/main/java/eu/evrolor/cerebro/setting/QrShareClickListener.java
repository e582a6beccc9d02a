/*
 * Builds an email to share a QR code: an HTML body linking to the app's store page, a subject
 * taken from the constructor, and the QR image saved as a JPEG and attached through a FileProvider
 * URI.
 */
package eu.evrolor.cerebro.setting;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import eu.evrolor.cerebro.R;

import java.io.File;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageUtils;
import com.evrolor.icam.util.ShareHelper;

class QrShareClickListener implements android.view.View.OnClickListener {
    final QrGrantActivity activity;
    final String viewerCode;
    final String subject;

    /**
     * Takes the activity, the subject, then the viewer code; a null viewer code selects the admin
     * file name.
     */
    QrShareClickListener(QrGrantActivity activity, String Subject, String viewerCode) {
        this.activity = activity;
        this.subject = Subject;
        this.viewerCode = viewerCode;
    }

    @Override
    public void onClick(View view) {
        String url = activity.getString(R.string.google_play_url) + activity.getPackageName();
        StringBuilder bodyBuilder = new StringBuilder();

        // The local subject formats the constructor's subject into the qr_code_sharing_subject
        // resource and shadows the field.
        String subject = String.format(activity.getString(R.string.qr_code_sharing_subject), this.subject);
        final String extraText = "<br/><br/>";
        String cameraId = CameraStore.getInstance().getCurrentCamera().getId();
        // With a null viewerCode and camera id C1 this gives qrcode_admin_C1.jpg, otherwise
        // qrcode_viewer_C1.jpg.
        String fileName = new StringBuilder()
                .append("qrcode_")
                .append(viewerCode == null ? "admin_" : "viewer_")
                .append(cameraId)
                .append(".jpg")
                .toString();
        final String urlFmt = "&nbsp;<a href=\"%s\">" + activity.getString(R.string.applaunchname) + "</a>&nbsp;";
        Bitmap bitmap = null;
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        String attachUrl = String.format(urlFmt, url);
        // The body is the sharing text with the store anchor inserted, two HTML line breaks, then
        // the closing text.
        bodyBuilder.append(String.format(activity.getString(R.string.qr_code_sharing_body), attachUrl) + extraText)
                .append(activity.getString(R.string.qr_code_sharing_body_end));
        Uri photoUri = null;
        // Without a QR image view no file is written and photoUri stays null, so the email goes
        // out without an attachment.
        if (activity.mImgQrCode != null) {
            activity.mImgQrCode.setDrawingCacheEnabled(true);
            bitmap = activity.mImgQrCode.getDrawingCache();
            ImageUtils.saveBitmap(bitmap, file, 100);
            activity.tempFile = file;
            photoUri = FileProvider.getUriForFile(activity,
                      activity.getString(R.string.provider_authorities), activity.tempFile);
        }
        ShareHelper.shareByEmail(activity.hostActivity, activity.hostActivity.getString(R.string.common_share_passcode),
                                 subject, bodyBuilder.toString(), true, photoUri);
    }
}
