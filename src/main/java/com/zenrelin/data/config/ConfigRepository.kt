/*
 * Fetches the remote app config for this app's version code and turns the server payload into a
 * client model wrapped in a success result. The lambda handed to onApiErrorReturn logs the error
 * and builds a failure result. The version code is read once, when the repository is constructed,
 * and reused for every fetch.
 */
package com.zenrelin.data.config

import android.content.Context
import android.os.Build
import app.logging.Logger
import com.zenrelin.data.config.model.client.ConfigRepoModel
import com.zenrelin.net.ext.onApiErrorReturn
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Result2
import mapper.ConfigModelMapper

class ConfigRepository(
    private val configService: ConfigService,
    private val configModelMapper: ConfigModelMapper,
    context: Context
) {
    /**
     * longVersionCode exists only from API 28 (P). Older devices send 0, so a version code of 42
     * goes out as "42" on P and later, and as "0" below it.
     */
    private val appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        context.packageManager
            .getPackageInfo(context.packageName, 0)
            .longVersionCode
    } else {
        0L
    }

    /**
     * share() lets concurrent subscribers reuse one in-flight request instead of each starting its
     * own network call.
     */
    fun fetchConfig() =
        configService.getConfig(appVersionCode.toString()).map {
            ConfigRepoModel(
                currentDataVersion = it.data.current_data_version,
                currentFirmwareFilename = it.data.current_firmware_filename,
                currentFirmwareUrl = it.data.current_firmware_url
            )
        }
            .map<Result2<ConfigRepoModel>>(::ConfigResultSuccess)
            .toObservable()
            .share()
            .onApiErrorReturn { exception ->
                Logger.e(exception, "Could not fetch app config")
                ConfigResultFailure(exception)
            }
}
