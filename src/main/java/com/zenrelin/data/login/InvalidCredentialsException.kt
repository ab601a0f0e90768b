package com.zenrelin.data.login

import java.io.IOException

/**
 * Shared singleton instance; LoginRepository.logIn emits it when the server answers HTTP 403 or 404.
 */
object InvalidCredentialsException : IOException()
