/*
 * Converts one treatment-plan day between repository and network models. The day, treatments and
 * remainingTreatments are copied unchanged, while completedTreatments goes through the injected
 * CompletedTreatmentInfoMapper's list conversion. TreatmentPlanMapper applies it to each day of a
 * plan.
 */
package treatmentplan.mapper

import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanDayRepoModel
import com.zenrelin.data.user.net.model.response.treatmentplan.TreatmentPlanDayNetModel
import mapping.Mapper

/**
 * The same completed-treatment mapper serves both directions, so both depend on its field mapping.
 */
class TreatmentPlanDayMapper(val mapper: CompletedTreatmentInfoMapper) :
    Mapper<TreatmentPlanDayRepoModel, TreatmentPlanDayNetModel>() {
    override fun toNetModel(model: TreatmentPlanDayRepoModel): TreatmentPlanDayNetModel {
        return TreatmentPlanDayNetModel(
            day = model.day,
            treatments = model.treatments,
            remainingTreatments = model.remainingTreatments,
            completedTreatments = mapper.toNetList(model.completedTreatments)
        )
    }

    override fun toRepoModel(model: TreatmentPlanDayNetModel): TreatmentPlanDayRepoModel {
        return TreatmentPlanDayRepoModel(
            day = model.day,
            treatments = model.treatments,
            remainingTreatments = model.remainingTreatments,
            completedTreatments =
            mapper.toRepoList(model.completedTreatments)
        )
    }
}
