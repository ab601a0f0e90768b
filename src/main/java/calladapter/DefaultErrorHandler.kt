/*
 * Gives Retrofit the app's call adapter factory, which hands every return type unchanged to RxJava
 * 2's factory.
 */
package calladapter

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The Retrofit call adapter of the app: service methods return RxJava 2 types, and a failed call
 * reaches the stream as its error (HttpException for a non-2xx reply), for the callers'
 * onApiErrorReturn to read.
 */
class DefaultErrorHandler : CallAdapter.Factory() {
    private val rxJava2 = RxJava2CallAdapterFactory.create()

    /**
     * RxJava 2's factory returns null for a return type it cannot adapt, so Retrofit then tries
     * its next factory.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        rxJava2.get(returnType, annotations, retrofit)
}
