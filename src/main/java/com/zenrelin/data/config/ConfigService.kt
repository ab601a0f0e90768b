package com.zenrelin.data.config

import http.Endpoint
import http.PathParam
import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.config.model.server.ConfigNetModel
import rx.RxSingle

interface ConfigService {

    /**
     * {version} is filled from appVersionCode and is "0" below API 28.
     */
    @Endpoint("config/android/{version}")
    fun getConfig(@PathParam("version") appVersionCode: String): RxSingle<Response<ConfigNetModel>>

}
