package com.zenrelin.data.login

import com.google.android.gms.internal.play_billing.F_2
import optional.Optional

/** Filter step of mapNotNullValues: tells whether the optional holds a value. */
object LoginRepositoryUpdateProfileInlined1 : (Optional<*>) -> Any? {
    /**
     * The result of F_2.h goes back unchanged, typed Any? for the filter step.
     */
    override fun invoke(event: Optional<*>): Any? = F_2.h(event, "it")
}
