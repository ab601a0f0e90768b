/*
 * Registers Koin factories that read three Firebase Remote Config booleans, plus three factories
 * that return lambdas looking up those flags by qualifier. Each read falls back to a fixed default
 * if it throws. A factory runs again on every get, so each lambda call reads Remote Config at that
 * moment and does not cache the flag.
 */
package com.zenrelin.common.firebase.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.koin.core.qualifier.named
import org.koin.dsl.module

val firebaseRemoteConfigModule = module {
    factory(named("is_shop_functionality_available")) {
        val remoteConfig = Firebase.remoteConfig
        // If the read throws, the shop is treated as unavailable.
        try{ remoteConfig.getBoolean("is_shop_functionality_available") } catch(e: Throwable){ false }
    }
    factory(named("is_dark_theme_force_disabled")) {
        val remoteConfig = Firebase.remoteConfig
        // This default differs from the other two: on failure the dark theme counts as
        // force-disabled.
        try{ remoteConfig.getBoolean("is_dark_theme_force_disabled") } catch(e: Throwable){ true }
    }
    factory(named("is_one_tap_order_force_disabled")) {
        val remoteConfig = Firebase.remoteConfig
        // If the read throws, one-tap ordering stays enabled.
        try{ remoteConfig.getBoolean("is_one_tap_order_force_disabled") } catch(e: Throwable){ false }
    }

    // Each predicate resolves the current flag value from the scope on every call.
    factory(named("FIREBASE_RC_IS_SHOP_FUNCTIONALITY_AVAILABLE_PREDICATE")) {
        {
            get<Boolean>(named("is_shop_functionality_available"))
        }
    }
    factory(named("FIREBASE_RC_IS_DARK_THEME_FORCE_DISABLED_PREDICATE")) {
        {
            get<Boolean>(named("is_dark_theme_force_disabled"))
        }
    }
    factory(named("FIREBASE_RC_IS_ONE_TAP_ORDER_FORCE_DISABLED_PREDICATE")) {
        {
            get<Boolean>(named("is_one_tap_order_force_disabled"))
        }
    }
}
