/*
 * Lets dialogs report which of their buttons was clicked through one shared type.
 */
package buttons

/** A button of a dialog, handed to the host fragment when it is clicked. */
interface DialogButton

/** The two buttons of the app's dialogs: [POSITIVE] is the top one, [NEGATIVE] the bottom one. */
enum class DialogButtonType : DialogButton {
    POSITIVE,
    NEGATIVE,
}
