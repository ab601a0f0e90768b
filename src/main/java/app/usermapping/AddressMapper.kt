/*
 * Converts addresses between the local and repository models, copying every field in the same
 * order. toRepo normalizes both names and turns a missing tax rate into 0.0, while toLocal copies
 * all values unchanged.
 */
package app.usermapping

import com.zenrelin.data.user.local.model.user.AddressLocalModel
import com.zenrelin.data.user.model.user.AddressRepoModel
import mapper.Mapper
import text.normalize

class AddressMapper: Mapper() {
    override fun toRepo(local: Any): AddressRepoModel {
        // Input of any other type throws ClassCastException.
        with(local as AddressLocalModel){
            return AddressRepoModel(
                id, firstName.normalize(),
                lastName.normalize(), address1, address2,
                city, state, postalCode, phone, taxRate ?: 0.0,
                isDefault)
        }
    }

    override fun toLocal(repo: Any): AddressLocalModel {
        with(repo as AddressRepoModel){
            return AddressLocalModel(
                id, firstName, lastName, address1, address2,
                city, state, postalCode, phone, taxRate,
                isDefault)
        }
    }

}
