/*
 * Delegate that fetches the property's LiveData from the owner's SavedStateHandle on first read
 * and caches it.
 */
package savedstate

import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.viewModels.SavedStateHandleOwner
import kotlin.properties.ReadOnlyProperty

/**
 * A MutableLiveData kept in the owner's SavedStateHandle under the property's name; it starts at
 * initialValue unless a value was saved.
 */
fun <T> liveDataBySaved(
    owner: SavedStateHandleOwner,
    initialValue: T,
): ReadOnlyProperty<Any?, MutableLiveData<T>> {
    // This delegate's own cache, so the handle is asked only once per property.
    var liveData: MutableLiveData<T>? = null
    // The key is the property name, so two same-named properties on one owner share one LiveData,
    // which starts at the first initialValue.
    return ReadOnlyProperty { _, property ->
        liveData ?: owner.savedStateHandle(owner).getLiveData(property.name, initialValue)
            .also { liveData = it }
    }
}
