package eu.evrolor.cerebro.setting.cloud;

import android.content.Context;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.PlanType;

/** The colour of the cloud status: red while there is no Google account or no plan keeping recordings. */
public class CloudPlanColor {
    private final Context context;
    private final boolean googleAccountLinked;
    private final PlanType plan;

    public CloudPlanColor(Context context, boolean googleAccountLinked, PlanType plan) {
        this.context = context;
        this.googleAccountLinked = googleAccountLinked;
        this.plan = plan;
    }

    public int fetch() {
        if (!googleAccountLinked || plan == PlanType._0Day) {
            return context.getResources().getColor(R.color.red);
        }
        return context.getResources().getColor(R.color.dark_gray);
    }
}
