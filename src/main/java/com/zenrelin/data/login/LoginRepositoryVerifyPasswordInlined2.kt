package com.zenrelin.data.login

import java.util.Optional

/** Map step of mapNotNullValues: unwraps the optional's value. */
object LoginRepositoryVerifyPasswordInlined2 : (Optional<*>) -> Any? {
    /**
     * The optional's value is returned untyped, and the caller casts it.
     */
    override fun invoke(event: Optional<*>): Any? = event.orElse(null)
}
