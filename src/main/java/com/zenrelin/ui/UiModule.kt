/*
 * Koin module that registers UI-layer dependencies: a main-thread RxJava scheduler, a cookie
 * persistor backed by shared preferences, the launch-destination view model, the app's version
 * code and the support email address. Same-type bindings such as the two schedulers are told apart
 * by named qualifiers, and each lookup must use the matching name.
 */
package com.zenrelin.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zenrelin.R
import com.zenrelin.ui.viewModels.LaunchDestinationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.zenrelin.data.user.model.user.UserRepository
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

val uiModule = module {
    single<Scheduler>(named("SCHEDULER_UI")) {
        // A null main-thread scheduler throws when this binding is first resolved.
        AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
    }
    single<CookiePersistor> { SharedPrefsCookiePersistor(androidContext()) }
    // Receives the SCHEDULER_WORK scheduler, not the SCHEDULER_UI one defined above.
    viewModel<LaunchDestinationViewModel> {
        LaunchDestinationViewModel(
            get<UserRepository>(),
            get<Scheduler>(named("SCHEDULER_WORK"))
        )
    }
    single<Long>(named("VERSION_CODE")) {
        val context = get<Context>()
        // From API 28 the full 64-bit longVersionCode is read; older levels only have the int
        // versionCode, which is widened so both paths yield a Long.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            .let { packageInfo ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                }
            }
    }

    // Because this is a single, the string is read once and reused.
    single<String>(named("SUPPORT_EMAIL")) {
        androidContext().getString(R.string.support_email)
    }
}
