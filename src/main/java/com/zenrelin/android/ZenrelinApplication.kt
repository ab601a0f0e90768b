/*
 * Starts Koin with every feature, data, network and UI module of the app, and stops it again when
 * the application terminates. initializeComponents is the BaseApplication hook used for this
 * setup. The module list decides which definitions exist at all, so a screen or repository whose
 * module is missing here fails only when it is first injected, not at startup. The class is open,
 * so subclasses inherit the same graph.
 */
package com.zenrelin.android

import com.zenrelin.analytics.analyticsModule
import com.zenrelin.analytics.di.mixpanelModule
import com.zenrelin.addresslist.addressListModule
import com.zenrelin.cardlist.cardListModule
import com.zenrelin.cart.cartModule
import com.zenrelin.cart.common.cartCommonModule
import com.zenrelin.checkout.checkoutModule
import com.zenrelin.checkout.common.baseCheckoutModule
import com.zenrelin.checkout.info.checkoutInfoModule
import com.zenrelin.checkout.order.summary.checkoutOrderSummaryModule
import com.zenrelin.shop.shopModule
import com.zenrelin.order.orderModule
import com.zenrelin.android.di.appConsumerModule
import com.zenrelin.android.di.appConsumerVariantModule
import com.zenrelin.common.app.BaseApplication
import com.zenrelin.common.firebase.dynamiclinks.dynamicLinkModule
import com.zenrelin.common.firebase.remoteconfig.firebaseRemoteConfigModule
import com.zenrelin.common.validator.di.validatorModule
import com.zenrelin.commonBle.di.bleModule
import com.zenrelin.commonKotlin.di.schedulersModule
import com.zenrelin.dashboard.dashboardModule
import com.zenrelin.data.config.dataConfigModule
import com.zenrelin.data.debugOptions.debugOptionsModule
import com.zenrelin.data.deeplink.impl.deepLinkBuildDependantDataModule
import com.zenrelin.data.deeplink.impl.deepLinkDataModule
import com.zenrelin.data.deeplink.local.impl.deepLinkLocalModule
import com.zenrelin.data.login.loginDataModule
import com.zenrelin.data.plans.impl.treatmentPlansDataModule
import com.zenrelin.data.plans.local.treatmentPlansLocalModule
import com.zenrelin.data.plans.net.treatmentPlansNetModule
import com.zenrelin.data.shop.impl.shopDataModule
import com.zenrelin.data.shop.net.shopNetModule
import com.zenrelin.data.stripe.impl.stripeDataModule
import com.zenrelin.data.stripe.net.stripeNetModule
import com.zenrelin.data.subscription.dataSubscriptionModule
import com.zenrelin.data.subscription.purchasesSdkModule
import com.zenrelin.data.treatment.dataTreatmentModule
import com.zenrelin.data.user.impl.userDataModule
import com.zenrelin.data.user.local.userLocalModule
import com.zenrelin.data.user.net.userNetModule
import com.zenrelin.ftue.ftueModule
import com.zenrelin.logging.loggingModule
import com.zenrelin.login.loginModule
import com.zenrelin.net.coreNetModule
import com.zenrelin.net.httpLoggingModule
import com.zenrelin.plans.treatmentPlansModule
import com.zenrelin.treatment.treatmentModule
import com.zenrelin.treatments.treatmentsModule
import com.zenrelin.stripe.stripeModule
import com.zenrelin.settings.settingsModule
import com.zenrelin.data.zendesk.support.impl.zendeskSupportDataModule
import com.zenrelin.support.supportModule
import com.zenrelin.ui.uiModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The Application of the manifest: starts Koin with the app's modules. */
open class ZenrelinApplication : BaseApplication() {

    /**
     * startKoin may run only once per process; a second call while Koin is running throws
     * KoinAppAlreadyStartedException.
     */
    override fun initializeComponents() {
        // Builds the global Koin application; the block configures it before any definition can be
        // injected.
        startKoin {
            // Registers this Application, which androidApplication() in analyticsModule resolves
            // to; without this, that call fails.
            androidContext(this@ZenrelinApplication)
            // Order in this list does not affect lookup, because definitions are resolved when
            // requested. analyticsModule can therefore come before mixpanelModule, whose named
            // strings it reads. Koin knows only the modules listed here, so a new module takes
            // effect only once it is added to this list.
            modules(
                schedulersModule,
                uiModule,
                appConsumerModule,
                appConsumerVariantModule,
                httpLoggingModule,
                coreNetModule,
                loggingModule,
                firebaseRemoteConfigModule,
                validatorModule,
                bleModule,
                analyticsModule,
                mixpanelModule,
                userNetModule,
                userLocalModule,
                userDataModule,
                dataTreatmentModule,
                treatmentPlansNetModule,
                treatmentPlansLocalModule,
                treatmentPlansDataModule,
                shopNetModule,
                shopDataModule,
                stripeNetModule,
                stripeDataModule,
                purchasesSdkModule,
                dataSubscriptionModule,
                dataConfigModule,
                debugOptionsModule,
                loginDataModule,
                loginModule,
                ftueModule,
                dashboardModule,
                deepLinkLocalModule,
                deepLinkDataModule,
                deepLinkBuildDependantDataModule,
                dynamicLinkModule,
                cartCommonModule,
                baseCheckoutModule,
                checkoutModule,
                checkoutInfoModule,
                checkoutOrderSummaryModule,
                shopModule,
                cartModule,
                orderModule,
                treatmentPlansModule,
                treatmentsModule,
                treatmentModule,
                stripeModule,
                addressListModule,
                cardListModule,
                settingsModule,
                zendeskSupportDataModule,
                supportModule,
            )
        }
    }

    /** Robolectric ends the application after each test, and Koin with it. */
    override fun onTerminate() {
        // onTerminate is called only in emulated process environments, never on a production
        // device, so this stop matters for tests. It clears the global Koin instance so the next
        // test's application can call startKoin again.
        stopKoin()
        super.onTerminate()
    }
}
