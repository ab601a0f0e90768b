/*
 * Does the same cached lookup as the version without an initial value, but creates the handle's
 * LiveData with initialValue.
 */
package delegates

import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel
import kotlin.properties.ReadOnlyProperty

/**
 * As [liveDataDelegate], holding [initialValue] until a value is saved under the property's name.
 */
fun <T> SavedStateViewModel.liveDataDelegate(initialValue: T): ReadOnlyProperty<Any?, MutableLiveData<T>> {
    // Set on first read; after that, initialValue is never consulted again.
    var liveData: MutableLiveData<T>? = null
    // A value already saved under the property name wins over initialValue.
    return ReadOnlyProperty { _, property ->
        liveData ?: savedStateHandle(this).getLiveData(property.name, initialValue).also { liveData = it }
    }
}
