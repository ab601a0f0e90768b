package com.zenrelin.commonKotlin.model.error

import kotlin.jvm.Transient

/**
 * An exception derived from an API error response that's represented by a status string and status code.
 */
data class ApiErrorResponse(
    val status: String,
    val code: Int,
    val extraData: String? = null,
    val data: ErrorData? = null,

    @Transient
    override val cause: Throwable? = null
) : Throwable() {

    /**
     * Prefers the server's message text and falls back to the status, plus extraData when present,
     * when data or its message is null.
     */
    override val message: String
        get() {
            // Set the human-readable message to be the the error message if provided or the status and any status meta if available
            return data?.message ?: statusExtraDataFormatted
        }

    /**
     * Built once on first use. For example, status "NOT_FOUND" with extraData "user" gives
     * "NOT_FOUND: user", and null or empty extraData gives just "NOT_FOUND".
     */
    private val statusExtraDataFormatted: String by lazy {
        val stringBuilder = StringBuilder()
        stringBuilder.append(status)
        if (!extraData.isNullOrEmpty()) {
            stringBuilder.append(": ").append(extraData)
        }
        return@lazy stringBuilder.toString()
    }
}
