/*
 * Implementers write only the three abstract actions. Every alias method forwards to one of those
 * three, and the remaining methods default to doing nothing. A page may call any alias and still
 * reach the same implementation.
 */
package listener

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel

/**
 * Plan actions sent up the fragment tree: the plan pages call their parent (PlansFragment), which
 * passes them on to its parent (the dashboard). The names the pages use each stand for one of the
 * three dashboard actions: open a treatment of a plan, show a plan's details, start a treatment.
 */
interface PlanActionListener {
    /**
     * Opens one treatment of the plan. onTreatmentClicked forwards here.
     */
    fun onPlanSelected(planRepoModel: TreatmentPlanRepoModel, selectedTreatment: TreatmentRepoModel)

    /**
     * Target of onPlanSelected(plan), onShowPlanDetails and onTreatmentPlanClicked.
     */
    fun onPlanDetailsRequested(selectedPlan: TreatmentPlanRepoModel)

    /**
     * Target of onStartTreatment.
     */
    fun onStartPlanRequested(planRepoModel: TreatmentPlanRepoModel, selectedTreatment: TreatmentRepoModel)

    /** A plan card in the list: shows the plan's details. */
    fun onPlanSelected(plan: TreatmentPlanRepoModel) = onPlanDetailsRequested(plan)

    fun onShowPlanDetails(plan: TreatmentPlanRepoModel) = onPlanDetailsRequested(plan)

    fun onTreatmentPlanClicked(plan: TreatmentPlanRepoModel) = onPlanDetailsRequested(plan)

    /**
     * Calls the two-argument onPlanSelected, not the one-argument one, so it opens the treatment
     * rather than the plan details.
     */
    fun onTreatmentClicked(plan: TreatmentPlanRepoModel, treatment: TreatmentRepoModel) =
        onPlanSelected(plan, treatment)

    fun onStartTreatment(plan: TreatmentPlanRepoModel, treatment: TreatmentRepoModel) =
        onStartPlanRequested(plan, treatment)

    /** My Plan's action on a rest day or a day other than today. */
    fun onMyPlanAction() {}

    /**
     * This and the next two do nothing by default, so implementers override only those they
     * handle; their models may be null.
     */
    fun onPlanUpdated(model: TreatmentPlanRepoModel?) {}

    fun onPlanRemoved(model: TreatmentPlanRepoModel?, model1: TreatmentRepoModel?) {}

    fun onCreatePlanRequested() {}
}
