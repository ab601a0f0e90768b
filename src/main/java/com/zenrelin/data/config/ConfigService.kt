/*
 * Retrofit interface that fetches the config for one app version code, returned as an RxJava
 * Single.
 */
package com.zenrelin.data.config

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.config.model.server.ConfigNetModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigService {

    /**
     * The version string fills the path, for example config/android/42.
     */
    @GET("config/android/{version}")
    fun getConfig(@Path("version") appVersionCode: String): Single<Response<ConfigNetModel>>

}
