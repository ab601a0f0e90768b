/*
 * Converts whole treatment plans between repository and network models, delegating each day to
 * TreatmentPlanDayMapper and renaming utcOffset to utcOffsetMinutes. Supported devices travel as
 * lowercase ZiipDevice names on the network side and are turned back into enum constants when
 * reading.
 */
package treatmentplan.mapper

import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.data.user.net.model.response.treatmentplan.TreatmentPlanNetModel
import mapping.Mapper

class TreatmentPlanMapper(val dayMapper: TreatmentPlanDayMapper) :
    Mapper<TreatmentPlanRepoModel, TreatmentPlanNetModel>() {
    override fun toNetModel(model: TreatmentPlanRepoModel): TreatmentPlanNetModel {
        // Device names use Kotlin's locale-independent lowercase, so a constant named ABC is sent
        // as abc.
        return TreatmentPlanNetModel(
            id = model.id,
            name = model.name,
            summary = model.summary,
            description = model.description,
            imageUrl = model.imageUrl,
            startDate = model.startDate,
            endDate = model.endDate,
            utcOffsetMinutes = model.utcOffset,
            days = model.days.map { dayMapper.toNetModel(it) },
            supportedDevices = model.supportedDevices.map { it.name.lowercase() }
        )
    }

    override fun toRepoModel(model: TreatmentPlanNetModel): TreatmentPlanRepoModel {
        return TreatmentPlanRepoModel(
            id = model.id,
            name = model.name,
            summary = model.summary,
            description = model.description,
            imageUrl = model.imageUrl,
            startDate = model.startDate,
            endDate = model.endDate,
            utcOffset = model.utcOffsetMinutes,
            days = model.days.map { dayMapper.toRepoModel(it) },
            supportedDevices = model.supportedDevices.mapNotNull {
                try {
                    ZiipDevice.valueOf(it.uppercase())
                } catch (e: IllegalArgumentException) {
                    // A name with no matching constant is dropped instead of failing the whole
                    // plan, so the repository list can be shorter than the network list.
                    null
                }
            }
        )
    }
}
