/*
 * Implements DeepLinkConfig on a private SharedPreferences file, encoding the model with a Moshi
 * adapter. Each read parses the stored string anew, so there is no cached copy to keep in step.
 */
package com.zenrelin.data.deeplink.local.impl

import android.content.Context
import com.squareup.moshi.Moshi
import com.zenrelin.data.deeplink.local.DeepLinkConfig
import com.zenrelin.data.deeplink.local.model.DeepLinkDataLocalModel
import io.reactivex.Scheduler

/**
 * Keeps the pending deep link as JSON in its own SharedPreferences file, so it survives until the
 * link is handled. The schedulers are the ones the module hands every local source.
 */
class DeepLinkLocalRepository(
    context: Context,
    private val scheduler: Scheduler,
    private val computationScheduler: Scheduler,
    moshi: Moshi,
) : DeepLinkConfig {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val adapter = moshi.adapter(DeepLinkDataLocalModel::class.java)

    override var deepLinkData: DeepLinkDataLocalModel?
        get() = preferences.getString(KEY_DEEP_LINK_DATA, null)?.let {
            // Stored text that Moshi cannot parse reads as null, the same as having no link.
            runCatching { adapter.fromJson(it) }.getOrNull()
        }
        set(value) {
            preferences.edit().apply {
                // Null removes the key, so the next read returns null. apply updates memory at
                // once and writes to disk in the background.
                if (value == null) remove(KEY_DEEP_LINK_DATA) else putString(KEY_DEEP_LINK_DATA, adapter.toJson(value))
            }.apply()
        }

    private companion object {
        /**
         * Renaming the file or the key makes previously stored links unreadable.
         */
        const val PREFERENCES_NAME = "deep_link_preferences"
        const val KEY_DEEP_LINK_DATA = "KEY_DEEP_LINK_DATA"
    }
}
