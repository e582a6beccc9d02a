package eu.evrolor.cerebro.setting.cloud;

import android.content.Context;

import com.evrolor.icam.util.config.ConfigSource;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.PlanType;

/** The text of a camera's cloud plan: how long it keeps recordings, and face recognition when it is granted. */
public class HumanFlowPlanText {
    private final Context context;
    private final ConfigSource faceService;
    private final PlanType plan;

    public HumanFlowPlanText(Context context, ConfigSource faceService, PlanType plan) {
        this.context = context;
        this.faceService = faceService;
        this.plan = plan;
    }

    public String fetch() {
        String text;
        switch (plan) {
            case _FreeTrial:
                text = context.getString(R.string.cloud_plan_free_trial);
                break;
            case _Basic:
                text = context.getString(R.string.cloud_plan_basic);
                break;
            case _Video:
                text = context.getString(R.string.cloud_plan_video);
                break;
            case _999Days:
                text = context.getString(R.string.cloud_plan_lifetime);
                break;
            default:
                text = context.getString(R.string.cloud_plan_days, plan.code);
                break;
        }
        if (faceService.available()) {
            text = context.getString(R.string.cloud_plan_with_face, text);
        }
        return text;
    }
}
