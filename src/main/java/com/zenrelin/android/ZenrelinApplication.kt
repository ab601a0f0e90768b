package com.zenrelin.android

import com.zenrelin.common.app.BaseApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The Application of the manifest: starts Koin with the app's modules. */
class ZenrelinApplication : BaseApplication() {

    override fun initializeComponents() {
        startKoin {
            androidContext(this@ZenrelinApplication)
            modules(
                appConsumerModule,
                appConsumerVariantModule,
            )
        }
    }

    /** Robolectric ends the application after each test, and Koin with it. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
