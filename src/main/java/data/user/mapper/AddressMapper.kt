/*
 * Converts addresses between the repository and network models field by field, with no lookups or
 * shared state. Only the network-to-repository direction changes values: names pass through
 * toEditable and a null taxRate becomes 0.0.
 */
package data.user.mapper

import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.data.user.net.model.response.user.AddressNetModel
import mapping.Mapper
import textutil.toEditable

class AddressMapper : Mapper<AddressRepoModel, AddressNetModel>() {
    override fun toNetModel(model: AddressRepoModel): AddressNetModel =
        model.let {
            AddressNetModel(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                address1 = it.address1,
                address2 = it.address2,
                city = it.city,
                state = it.state,
                postalCode = it.postalCode,
                phone = it.phone,
                taxRate = it.taxRate,
                isDefault = it.isDefault

            )
        }


    /**
     * Because of the 0.0 default, a network address with no tax rate comes back as 0.0, not null,
     * if it is mapped to the network model again.
     */
    override fun toRepoModel(model: AddressNetModel): AddressRepoModel =
        model.let {
            AddressRepoModel(
                id = it.id,
                firstName = it.firstName.toEditable(),
                lastName = it.lastName.toEditable(),
                address1 = it.address1,
                address2 = it.address2,
                city = it.city,
                state = it.state,
                postalCode = it.postalCode,
                phone = it.phone,
                taxRate = it.taxRate ?: 0.0,
                isDefault = it.isDefault

            )
        }


}
