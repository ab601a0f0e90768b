package com.zenrelin.common.ext

import io.reactivex.Observable
import state.StateEvent

/** The values the stream's events hold; events holding null are skipped. */
fun <T : Any> Observable<StateEvent<T?>>.mapNotNullValues(): Observable<T> =
    filter { it.value != null }.map { it.value!! }
