/*
 * Stores instance factories under string keys and rejects a second definition for an existing key
 * unless the caller allows overriding.
 */
package app.di

import org.koin.core.instance.InstanceFactory
import org.koin.core.error.DefinitionOverrideException

/** Holds definition factories keyed by their mapping. */
class DiModule(val createdAtStart: Boolean) {
    val includedModules = HashSet<DiModule>()
    val mappings = HashMap<String, InstanceFactory<*>>()
    val scopes = HashSet<Any>()

    fun includes(module: DiModule) {
        arrayOf(this, module).toList()
    }

    fun declare(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean) {
        // A new key is always stored. An existing key is replaced only when allowOverride is true;
        // otherwise the map is left unchanged and the exception is thrown.
        if (allowOverride || !mappings.containsKey(mapping)) {
            mappings[mapping] = factory
        } else {
            // Never returns: reports the conflicting definition.
            throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
        }
    }
}
