/*
 * Property delegate that fetches the LiveData from the saved-state handle on first read and then
 * keeps it.
 */
package delegates

import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel
import kotlin.properties.ReadOnlyProperty

/**
 * A LiveData kept in the view model's saved-state handle under the property's name, so its value
 * survives process recreation.
 */
fun <T> SavedStateViewModel.liveDataDelegate(): ReadOnlyProperty<Any?, MutableLiveData<T>> {
    // Each call makes its own cache, so every property has one, and later reads skip the handle
    // lookup.
    var liveData: MutableLiveData<T>? = null
    // The key is the property name, so renaming the property loses values saved earlier.
    return ReadOnlyProperty { _, property ->
        liveData ?: savedStateHandle(this).getLiveData<T>(property.name).also { liveData = it }
    }
}
