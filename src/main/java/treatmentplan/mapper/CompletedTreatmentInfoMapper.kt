/*
 * Converts completed-treatment records between repository and network models by copying id, name
 * and time unchanged in each direction, so a round trip keeps every field value.
 */
package treatmentplan.mapper

import com.zenrelin.data.user.model.treatmentplan.CompletedTreatmentInfoRepoModel
import com.zenrelin.data.user.net.model.response.treatmentplan.CompletedTreatmentInfoNetModel
import mapping.Mapper

class CompletedTreatmentInfoMapper : Mapper<CompletedTreatmentInfoRepoModel, CompletedTreatmentInfoNetModel>() {
    override fun toNetModel(model: CompletedTreatmentInfoRepoModel): CompletedTreatmentInfoNetModel {
        return CompletedTreatmentInfoNetModel(model.id, model.name, model.time)
    }

    override fun toRepoModel(model: CompletedTreatmentInfoNetModel): CompletedTreatmentInfoRepoModel {
        return CompletedTreatmentInfoRepoModel(model.id, model.name, model.time)
    }
}
