/*
 * Defines the item types of the welcome list, the text and button kinds they refer to, and the
 * route objects its buttons lead to. Every item implements LoginItem, so one list can hold the
 * logo, texts and buttons.
 */
package com.zenrelin.login

/** One entry of the welcome screen's list, as WelcomeViewModel builds it. */
interface LoginItem

class BrandLogoItem : LoginItem

data class TextItem(val text: Text) : LoginItem

/** The welcome screen's texts. */
enum class Text {
    WELCOME_TITLE,
    WELCOME_DESCRIPTION,
    WELCOME_DESCRIPTION_CTA,
    WELCOME_NEXT,
    WELCOME_ACTIVATION_CODE,
    WELCOME_SKIP,
}

enum class ButtonType {
    DEFAULT,
    TEXT,
}

/**
 * ButtonText selects the label from Text. buttonType defaults to DEFAULT and enabled defaults to
 * true, so most buttons give only the text and the click action.
 */
data class ZiipButtonItem(
    val buttonType: ButtonType = ButtonType.DEFAULT,
    val ButtonText: Text,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
) : LoginItem

/** Where the welcome screen's buttons lead, posted through WelcomeViewModel.startN. */
object CreateAccountRoute

object ActivateRoute

object HomeRoute
