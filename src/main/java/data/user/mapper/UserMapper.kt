/*
 * Converts users between network and repository models, copying scalar fields unchanged and
 * handing nested data to the injected mappers. Each address in the list is mapped on its own, and
 * a null treatment plan stays null instead of reaching the plan mapper. The two directions are not
 * symmetric: only the network model carries separate flat address fields.
 */
package data.user.mapper

import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.net.model.response.user.UserNetModel
import mapping.Mapper
import treatmentplan.mapper.TreatmentPlanMapper

/**
 * Both mappers are needed because each user conversion maps its address list and, when present,
 * its treatment plan.
 */
class UserMapper(
    val treatmentPlanMapper: TreatmentPlanMapper,
    val addressMapper: AddressMapper
) : Mapper<UserRepoModel, UserNetModel>() {
    /**
     * The network model's flat address fields are not read here; addresses come only from its
     * list, so an empty list gives a user with no addresses.
     */
    override fun toRepoModel(model: UserNetModel): UserRepoModel =
        model.let {
            UserRepoModel(
                id = it.id,
                email = it.email,
                firstName = it.firstName,
                lastName = it.lastName,
                password = it.password,
                addresses = it.addresses.map { addressMapper.toRepoModel(it) },
                birthday = it.birthday,
                gender = it.gender,
                isGelSubscriber = it.isGelSubscriber,
                deviceIds = it.deviceIds,
                lastTreatmentId = it.lastTreatmentId,
                hasTreatmentPlan = it.hasTreatmentPlan,
                treatmentPlan = it.treatmentPlan?.let { t -> treatmentPlanMapper.toRepoModel(t) },
                tags = it.tags,
                createdDate = it.createdDate,
                treatments = it.treatments,
                groups = it.groups,
                imageTreatmentPlanPhoneUrl = it.imageTreatmentPlanPhoneUrl,
                imageTreatmentPlanTabletUrl = it.imageTreatmentPlanTabletUrl,
                phone = it.phone,
                stripeCustomerId = it.stripeCustomerId
            )
        }

    /**
     * The flat fields, taxRate included, come from the repo model's address property, separate
     * from the list, which is mapped entry by entry; a user with two list entries yields two
     * network addresses plus one set of flat fields.
     */
    override fun toNetModel(model: UserRepoModel): UserNetModel =
        model.let {
            UserNetModel(
                id = it.id,
                email = it.email,
                firstName = it.firstName,
                lastName = it.lastName,
                password = it.password,
                address1 = it.address.address1,
                address2 = it.address.address2,
                city = it.address.city,
                state = it.address.state,
                postalCode = it.address.postalCode,
                taxRate = it.address.taxRate,
                addresses = it.addresses.map { addressMapper.toNetModel(it) },
                birthday = it.birthday,
                gender = it.gender,
                isGelSubscriber = it.isGelSubscriber,
                deviceIds = it.deviceIds,
                lastTreatmentId = it.lastTreatmentId,
                hasTreatmentPlan = it.hasTreatmentPlan,
                treatmentPlan = it.treatmentPlan?.let { t -> treatmentPlanMapper.toNetModel(t) },
                tags = it.tags,
                createdDate = it.createdDate,
                treatments = it.treatments,
                groups = it.groups,
                imageTreatmentPlanPhoneUrl = it.imageTreatmentPlanPhoneUrl,
                imageTreatmentPlanTabletUrl = it.imageTreatmentPlanTabletUrl,
                phone = it.phone,
                stripeCustomerId = it.stripeCustomerId
            )
        }
}
