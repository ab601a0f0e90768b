/*
 * Computes values for a string-keyed cache from a MeasurementService. c casts the key to String
 * and triggers the service's schedule. For a non-empty key whose stored measurement exists and has
 * a nonzero p(), it stores that measurement again. It then returns the key's entry from a copy of
 * the service's value cache. Empty keys, missing measurements and a zero p() give null.
 */
package cache

import android.text.TextUtils
import androidx.recyclerview.widget.W0_2
import checks.ArgChecks
import app.crypto.CryptoAdapter
import app.media.CacheLock

class MeasurementCache(val service: MeasurementService) : W0_2(20) {

    /**
     * A key that is not a String fails the cast with ClassCastException before any check runs.
     */
    override fun c(key: Any): Any? {
        val ncJsonInChargarr = key as String
        ArgChecks.checkNotNull(ncJsonInChargarr)
        val measurementService: MeasurementService = this.service
        measurementService.schedule()
        ArgChecks.checkNotNull(ncJsonInChargarr)
        if (!TextUtils.isEmpty(ncJsonInChargarr)) {
            val measurement =
                measurementService.measurements[ncJsonInChargarr] as com.google.android.gms.internal.measurement.N0_2?
            if (measurement != null && measurement.p() != 0) {
                if (measurementService.measurements.containsKey(ncJsonInChargarr) &&
                    measurementService.measurements[ncJsonInChargarr] != null
                ) {
                    measurementService.storeMeasurement(
                        ncJsonInChargarr,
                        measurementService.measurements[ncJsonInChargarr] as com.google.android.gms.internal.measurement.N0_2
                    )
                } else {
                    measurementService.removeMeasurement(ncJsonInChargarr)
                }
                val valueCache: W0_2 = measurementService.valueCache
                // Copy the cached entries while holding the cache lock
                val snapshot = LinkedHashMap<Any?, Any?>()
                // The copy is taken under the cache's lock so that other threads cannot change the
                // map while it is being iterated.
                synchronized(valueCache.g as CacheLock) {
                    for (entry in ((valueCache.f as CryptoAdapter).delegate as LinkedHashMap<*, *>).entries) {
                        snapshot[entry.key] = entry.value
                    }
                }
                return snapshot[ncJsonInChargarr] as com.google.android.gms.internal.measurement.w?
            }
        }
        return null
    }
}
