package viewstate

import androidx.annotation.StringRes

/**
 * Texts of an error dialog; [retryable] errors offer a retry button.
 */
data class ErrorMessage(
    @StringRes val descriptionRes: Int,
    @StringRes val titleRes: Int? = null,
    val retryable: Boolean = false,
)
