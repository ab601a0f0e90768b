package com.zenrelin.data.login

import java.util.Optional

/** Map step of mapNotNullValues: unwraps the optional's value. */
object LoginRepositoryUpdateProfileInlined2 : (Optional<*>) -> Any? {
    /**
     * The value is returned untyped, so the next step has to cast it.
     */
    override fun invoke(event: Optional<*>): Any? = event.orElse(null)
}
