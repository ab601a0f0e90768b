package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Whether checkout (addresses, payment methods) is offered: the Remote Config shop flag
 * (AppFeatureFlags default false).
 */
fun FirebaseRemoteConfig.isCheckoutEnabled(): Boolean = getBoolean("is_shop_functionality_available")
