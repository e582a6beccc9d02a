package eu.evrolor.cerebro.setting.cloud;

import android.content.Context;

import com.evrolor.icam.util.config.DeviceConfig;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.PlanType;

/** The name of a camera's cloud plan, with face recognition when its service grant has it. */
public class HumanFlowPlanText {
    private final Context context;
    private final DeviceConfig config;
    private final PlanType plan;

    public HumanFlowPlanText(Context context, DeviceConfig config, PlanType plan) {
        this.context = context;
        this.config = config;
        this.plan = plan;
    }

    public String fetch() {
        String name;
        switch (plan) {
            case _FreeTrial:
                name = context.getString(R.string.cloud_plan_free_trial);
                break;
            case _Basic:
                name = context.getString(R.string.cloud_plan_basic);
                break;
            case _Video:
                name = context.getString(R.string.cloud_plan_video);
                break;
            default:
                name = context.getString(R.string.cloud_plan_days, plan.code);
                break;
        }
        return config.available() ? context.getString(R.string.cloud_plan_with_face, name) : name;
    }
}
