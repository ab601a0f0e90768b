package app.di

import errors.DefinitionErrors
import kotlin.collections.s_2
import org.koin.core.instance.c_2

/** Holds definition factories keyed by their mapping. */
class DiModule(val createdAtStart: Boolean) {
    val includedModules = HashSet<DiModule>()
    val mappings = HashMap<String, c_2<*>>()
    val scopes = HashSet<Any>()

    fun includes(module: DiModule) {
        s_2.U0(arrayOf(this, module))
    }

    /**
     * An existing mapping is replaced only when allowOverride is true; otherwise the conflict is
     * reported and the earlier factory stays registered.
     */
    fun declare(mapping: String, factory: c_2<*>, allowOverride: Boolean) {
        if (allowOverride || !mappings.containsKey(mapping)) {
            mappings[mapping] = factory
        } else {
            // Never returns: reports the conflicting definition.
            DefinitionErrors.overrideError(factory, mapping)
        }
    }
}
