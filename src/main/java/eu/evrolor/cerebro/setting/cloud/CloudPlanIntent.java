package eu.evrolor.cerebro.setting.cloud;

import android.content.Intent;
import android.net.Uri;

/** Opens the cloud plan store page for a camera in the browser (the trial's page, or the plans to buy). */
public class CloudPlanIntent {
    private final String amid;
    private final String fullName;
    private final boolean trial;

    public CloudPlanIntent(String amid, String fullName, boolean trial) {
        this.amid = amid;
        this.fullName = fullName;
        this.trial = trial;
    }

    public Intent build() {
        String page = trial ? "indexcloudtw.php" : "indexcloud.php";
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://live.vendor-eu.example/store/" + page + "?amid="
                + Uri.encode(amid) + "&name=" + Uri.encode(fullName) + "&email=&plan="));
    }
}
