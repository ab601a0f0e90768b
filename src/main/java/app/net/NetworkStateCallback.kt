/*
 * Keeps the owner's availableNetworks in step with network callbacks, adding a network once when
 * it becomes available and removing it when lost, then has the owner post the new state.
 */
package app.net

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(val owner: ConnectivityLiveData) : ConnectivityManager.NetworkCallback() {

    @Synchronized
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        if (!owner.availableNetworks.contains(network)) owner.availableNetworks.add(network)
        owner.updateState()
    }

    @Synchronized
    override fun onLost(network: Network) {
        super.onLost(network)
        owner.availableNetworks.remove(network)
        owner.updateState()
    }
}
