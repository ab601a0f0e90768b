package dialogstate

import dialogs.DialogStateHolder

/** A dialog with no state of its own: the one-tap order confirmation. */
object DialogNoState : DialogStateHolder()
