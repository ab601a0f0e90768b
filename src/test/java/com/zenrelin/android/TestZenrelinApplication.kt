/*
 * Subclasses the app's application class so Robolectric runs it instead. Service binding,
 * permissions and WorkManager are set up before the parent onCreate, which starts the app's own
 * initialization.
 */
package com.zenrelin.android

import android.Manifest
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs this in place of ZenrelinApplication (the "Test" prefix), so that the host does
 * what the libraries' manifest entries (not merged here) do on a device before the app starts:
 * Firebase Sessions' lifecycle service answers its binding, WorkManager is initialized, and the app
 * holds its manifest's normal permissions (Robolectric grants none by itself).
 */
class TestZenrelinApplication : ZenrelinApplication() {

    override fun onCreate() {
        // A bindService call for this component now connects to a Messenger binder on the main
        // looper.
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        // Clears any WorkManager instance held in its static field, so the initialize call below
        // can run for this application.
        WorkManagerImpl.setDelegate(null)
        // Uses a default Configuration, since no WorkManager initializer runs on its own here.
        WorkManager.initialize(this, Configuration.Builder().build())
        // super.onCreate comes last, so the app's startup finds binding, permissions and
        // WorkManager already in place.
        super.onCreate()
    }
}
