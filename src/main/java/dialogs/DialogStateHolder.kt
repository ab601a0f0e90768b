package dialogs

/**
 * Type of a dialog, handed back with its button clicks and dismissal so the host fragment can
 * tell its dialogs apart.
 */
abstract class DialogStateHolder

/** A dialog that asks the user to confirm. */
open class DialogConfirmed : DialogStateHolder()

/** The common request error dialog. */
class RequestErrorDialogType : DialogConfirmed()
