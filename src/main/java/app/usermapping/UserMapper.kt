/*
 * Converts users between the local storage model and the repository model. Each address is
 * delegated to the AddressMapper, and a treatment plan, when present, to the
 * TreatmentPlanLocalMapper. Locally, birthday and createdDate are epoch milliseconds; in the
 * repository model they are java.util.Date. toRepo normalizes the password, toLocal copies it
 * unchanged, and all other fields pass through as they are.
 */
package app.usermapping

import com.zenrelin.data.user.mapper.TreatmentPlanLocalMapper
import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.model.user.UserRepoModel
import mapper.Mapper
import text.normalize
import java.util.Date

class UserMapper (private val treatmentPlanMapper: TreatmentPlanLocalMapper, private val addressMapper: AddressMapper) : Mapper() {
    override fun toRepo(local: Any): UserRepoModel {
        with(local as UserLocalModel){
            return UserRepoModel(
                id,
                email,
                firstName,
                lastName,
                password.normalize(),
                addresses.map { addressMapper.toRepo(it) },
                birthday?.let { Date(it.toLong()) },
                gender,
                isGelSubscriber,
                deviceIds,
                lastTreatmentId,
                hasTreatmentPlan,
                treatmentPlan?.let { treatmentPlanMapper.toRepo(it) },
                tags,
                Date(createdDate),
                treatments,
                groups,
                imageTreatmentPlanPhoneUrl,
                imageTreatmentPlanTabletUrl,
                phone,
                stripeCustomerId
            )
        }
    }

    override fun toLocal(repo: Any): UserLocalModel {
        with(repo as UserRepoModel){
            return UserLocalModel(
                id,
                email,
                firstName,
                lastName,
                password,
                addresses.map { addressMapper.toLocal(it) },
                birthday = birthday?.time,
                gender = gender,
                isGelSubscriber = isGelSubscriber,
                deviceIds = deviceIds,
                lastTreatmentId = lastTreatmentId,
                hasTreatmentPlan = hasTreatmentPlan,
                treatmentPlan = treatmentPlan?.let { treatmentPlanMapper.toLocal(it) },
                tags = tags,
                createdDate = createdDate.time,
                treatments = treatments,
                groups = groups,
                imageTreatmentPlanPhoneUrl = imageTreatmentPlanPhoneUrl,
                imageTreatmentPlanTabletUrl = imageTreatmentPlanTabletUrl,
                phone = phone,
                stripeCustomerId = stripeCustomerId
            )
        }
    }

}
