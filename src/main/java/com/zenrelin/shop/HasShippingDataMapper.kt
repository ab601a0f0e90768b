/*
 * Maps a UserRepoModel to its hasRequiredShippingInfo flag. A null or any other input fails the
 * cast and throws.
 */
package com.zenrelin.shop

import com.zenrelin.data.user.model.user.UserRepoModel

/** Whether the user's default address has every field an order needs. */
object HasShippingDataMapper : (Any?) -> Any? {
    override fun invoke(user: Any?): Any? = (user as UserRepoModel).hasRequiredShippingInfo
}
