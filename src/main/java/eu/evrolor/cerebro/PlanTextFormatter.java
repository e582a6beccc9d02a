package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.cloud.HumanFlowPlanText;

/** The camera's cloud plan as it follows the aCloud title: "(plan)". */
class PlanTextFormatter {
    private final HumanFlowPlanText planText;

    PlanTextFormatter(HumanFlowPlanText planText) {
        this.planText = planText;
    }

    String format() {
        return "(" + planText.fetch() + ")";
    }
}
