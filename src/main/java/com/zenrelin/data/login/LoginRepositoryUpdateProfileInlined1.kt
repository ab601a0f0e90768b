package com.zenrelin.data.login

import java.util.Optional

/** Filter step of mapNotNullValues: tells whether the optional holds a value. */
object LoginRepositoryUpdateProfileInlined1 : (Optional<*>) -> Boolean {
    override fun invoke(event: Optional<*>): Boolean = event.isPresent
}
