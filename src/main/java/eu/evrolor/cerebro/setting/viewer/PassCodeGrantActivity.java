/*
 * Screen showing the current camera's id and a browser viewer's passcode, opened by
 * ViewerFrag.openPassCodeActivity with the passcode in the "viewer_passcode" extra. onCreate
 * builds the live-site sentence, fills the three text views and applies the helper typeface to the
 * site line. It then wires the back button to FinishActivityListener and the share button to
 * SharePasscodeListener, which e-mails the same id and passcode.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

public class PassCodeGrantActivity extends Activity {
    /**
     * Set to this in onCreate and read by both listeners, so it is null until onCreate has run.
     */
    Activity activity;

    private ImageButton backButton;
    private ImageButton shareButton;
    private TextView amidText;
    private TextView passcodeText;
    private TextView visitSiteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface typeface = UiHelper.getTypeface(this, false);
        
        String visitLiveSiteUrl = getString(R.string.live_website_url);
        // The live-site string resource is a format string whose placeholder receives the live
        // website URL.
        String visitLiveSiteTxt = String.format(getString(R.string.viewer_visit_live_website), visitLiveSiteUrl);

        setContentView(R.layout.activity_passcode_grant);
        activity = this;

        backButton = (ImageButton) findViewById(R.id.btn_back);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        amidText = (TextView) findViewById(R.id.viewer_amid_txt);
        passcodeText = (TextView) findViewById(R.id.viewer_passcode_txt);
        visitSiteText = (TextView) findViewById(R.id.viewer_visit_site_txt);

        // The id comes from CameraStore's current camera, not from the intent, and the same value
        // goes to the share listener.
        String amid = CameraStore.getInstance().getCurrentCamera().getId();
        String passCode = getIntent().getStringExtra("viewer_passcode");
        amidText.setText(amid);
        passcodeText.setText(passCode);
        visitSiteText.setText(visitLiveSiteTxt);
        visitSiteText.setTypeface(typeface);

        backButton.setOnClickListener(new FinishActivityListener(PassCodeGrantActivity.this));
        shareButton.setOnClickListener(new SharePasscodeListener(PassCodeGrantActivity.this, amid, passCode));
    }
}
