package com.zenrelin.addresslist

import com.zenrelin.data.user.model.user.AddressRepoModel

/** The address list screen's content: the user's saved addresses, never empty. */
data class AddressList(val addresses: List<AddressRepoModel>)
