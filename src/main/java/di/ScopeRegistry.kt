/*
 * Keeps one root Scope under the "_" qualifier and id, and at construction registers it in both
 * the qualifier set and the id-keyed scope map so that each lookup finds it.
 */
package di

import org.koin.core.Koin
import org.koin.core.scope.Scope
import app.value.TextValue
import java.util.concurrent.ConcurrentHashMap

/**
 * Koin holder class for all scopes declared
 */
class ScopeRegistry(val _koin: Koin) {
    companion object {
        val ROOT_QUALIFIER = TextValue("_")
    }

    val rootScope: Scope = Scope(ROOT_QUALIFIER, "_", true, _koin)
    val scopeQualifiers = HashSet<TextValue>()
    val scopes = ConcurrentHashMap<String, Scope>()

    init {
        scopeQualifiers.add(ROOT_QUALIFIER)
        scopes["_"] = rootScope
    }
}
