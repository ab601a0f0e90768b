/*
 * Hands each thread its own java.util.Random through a kind-0 VariantThreadLocal.
 */
package app.util.random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    private val threadLocal = VariantThreadLocal(0)
    override val random: Random
        get() = threadLocal.get() as Random
}
