package com.zenrelin.data.login

import java.util.Optional

/** Map step of mapNotNullValues: unwraps the optional's value. */
object LoginRepositoryChangePasswordInlined2 : (Optional<*>) -> Any? {
    /**
     * The value comes back untyped, so the receiving step must cast it.
     */
    override fun invoke(event: Optional<*>): Any? = event.orElse(null)
}
