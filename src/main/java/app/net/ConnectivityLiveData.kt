/*
 * Tracks whether any network is available as a LiveData. While observed, a NetworkStateCallback
 * adds and removes networks in availableNetworks and calls updateState, which posts whether that
 * list is non-empty. Before observation starts, the value is seeded from the active network's
 * connection state.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import java.util.concurrent.CopyOnWriteArrayList

class ConnectivityLiveData(context: Context) : LiveData<Boolean?>() {

    val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

    val networkRequest = NetworkRequest.Builder().build()

    val availableNetworks = CopyOnWriteArrayList<Network>()

    val networkCallback = NetworkStateCallback(this)

    init {
        val available = connectivityManager.activeNetworkInfo?.isConnected == true
        if (available != value) super.setValue(available)
    }

    @Synchronized
    fun updateState() {
        val available = availableNetworks.isNotEmpty()
        // Uses postValue because this runs from network callbacks. Every state is posted, since
        // value may not hold a state posted before; setValue drops it when it is unchanged.
        postValue(available)
    }

    public override fun setValue(value: Boolean?) {
        // Drops a value equal to the current one, so observers are not notified of repeats.
        if (value != this.value) super.setValue(value)
    }

    override fun onActive() {
        val available = connectivityManager.activeNetworkInfo?.isConnected == true
        if (available != value) super.setValue(available)
        // Emptied before registering so the list holds only networks reported by this
        // registration; onInactive clears it again.
        availableNetworks.clear()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        super.onActive()
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        availableNetworks.clear()
    }
}
