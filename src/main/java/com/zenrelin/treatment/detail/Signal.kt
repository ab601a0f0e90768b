package com.zenrelin.treatment.detail

/**
 * A signal that carries nothing; its arrival is the whole message.
 */
object Signal
