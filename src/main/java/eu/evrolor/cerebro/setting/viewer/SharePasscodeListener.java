/*
 * Builds an HTML e-mail that shares a camera id and a viewer passcode, then hands it to
 * ShareHelper.shareByEmail. The body joins four pieces in order: the opening text with a link to
 * the live site, a paragraph with the id and passcode, the closing string resource, and the site
 * URL as a signature.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.view.View;

import com.evrolor.icam.util.ShareHelper;

import eu.evrolor.cerebro.R;

class SharePasscodeListener implements View.OnClickListener {
    final PassCodeGrantActivity activity;
    final String cameraId;
    final String passcode;

    SharePasscodeListener(PassCodeGrantActivity activity, String cameraId, String passcode) {

        this.activity = activity;
        this.cameraId = cameraId;
        this.passcode = passcode;
    }

    @Override
    public void onClick(View v) {
        String liveWebsiteUrl = activity.getString(R.string.live_website_url);
        String shareSubject = activity.getString(R.string.viewer_share_passcode_subject);
        // The subject resource is a format string that takes the camera id.
        shareSubject = String.format(shareSubject, cameraId);

        String href = "&nbsp;<a href=\"%s\">Example live site</a>&nbsp;";
        // The link target is the live site URL with "?id=" and the camera id appended, so id C7
        // gives URL?id=C7. That anchor then fills the placeholder in the body's opening resource.
        String liveSiteLink = String.format(href, liveWebsiteUrl + "?id=" + cameraId);
        String bodyStart = activity.getString(R.string.viewer_share_passcode_body);
        bodyStart = String.format(bodyStart, liveSiteLink);

        String txtCameraAndPasscode = "<p>Camera ID:&nbsp;<font color=\"#ff9900\"><strong>%1$s</strong></font><br />" +
                "Passcode:&nbsp;<font color=\"#ff9900\"><strong>%2$s</strong></font></p>";
        // The positional placeholders %1$s and %2$s take the camera id and the passcode, in that
        // order.
        txtCameraAndPasscode = String.format(txtCameraAndPasscode, cameraId, passcode);

        String bodyEnd = activity.getString(R.string.viewer_share_body_end);
        String signature = "<br/><br/>" + liveWebsiteUrl;

        String shareBody = bodyStart + txtCameraAndPasscode + bodyEnd + signature;

        ShareHelper.shareByEmail(activity.activity, activity.activity.getString(R.string.common_share_passcode),
                shareSubject, shareBody, true, null);
    }
}
