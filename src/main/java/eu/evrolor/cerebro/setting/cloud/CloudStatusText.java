package eu.evrolor.cerebro.setting.cloud;

import android.content.Context;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.LicenseType;

/** The state of a camera's Evrolor cloud: the Google account it needs, then its licence and plan. */
public class CloudStatusText {
    private final Context context;
    private final LicenseType license;
    private final boolean googleAccountLinked;
    private final HumanFlowPlanText plan;

    public CloudStatusText(Context context, LicenseType license, boolean googleAccountLinked, HumanFlowPlanText plan) {
        this.context = context;
        this.license = license;
        this.googleAccountLinked = googleAccountLinked;
        this.plan = plan;
    }

    public String fetch() {
        if (!googleAccountLinked) {
            return context.getString(R.string.cloud_status_no_google_account);
        }
        switch (license) {
            case PAYMENT:
                return context.getString(R.string.cloud_status_subscribed, plan.fetch());
            case FREE:
                return context.getString(R.string.cloud_status_free, plan.fetch());
            case READONLY:
                return context.getString(R.string.cloud_status_read_only, plan.fetch());
            default:
                return context.getString(R.string.cloud_status_not_subscribed);
        }
    }
}
