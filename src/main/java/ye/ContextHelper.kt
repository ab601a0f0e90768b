package ye

import android.content.Context

/** Holds the application context for classes that are built outside an Android component. */
class ContextHelper(val context: Context)
