/*
 * A single shared exception instance with no message or cause.
 */
package com.zenrelin.data.login

object EmailConflictException : Exception()
