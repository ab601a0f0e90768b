/*
 * Lazily builds a per-thread value, chosen by kind, on each thread's first get();
 * ThreadLocalRandomSource uses kind 0 for a plain Random.
 */
package app.util.random

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.z_2
import handler.HandlerFactory
import java.security.SecureRandom
import java.util.Random

/**
 * Thread-local holder whose initial value depends on [kind].
 */
class VariantThreadLocal(val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any  = when (kind) {
        0 -> java.util.Random()
        1 -> {
            // Both Choreographer.getInstance and the Looper check need a Looper on the calling
            // thread, so kind 1 fails with IllegalStateException on plain worker threads.
            val choreographer = Choreographer.getInstance()
            val looper = Looper.myLooper() ?: throw IllegalStateException("no Looper on this thread")
            val handler: Handler = HandlerFactory.createAsync(looper)
            val dispatcher = z_2(choreographer, handler)
            dispatcher + dispatcher.X
        }
        2 -> java.lang.Boolean.FALSE
        3 -> java.lang.Long.valueOf(0L)
        else -> SecureRandom().apply { nextLong() }
    }
}
