package savedstate

import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.viewModels.SavedStateHandleOwner
import kotlin.properties.ReadOnlyProperty

/**
 * A MutableLiveData kept in the owner's SavedStateHandle under the property's name, starting at
 * initialValue unless a value was saved; thisRef is the object that holds the property.
 */
fun <T> savedStateLiveData(
    owner: SavedStateHandleOwner,
    @Suppress("UNUSED_PARAMETER") thisRef: Any?,
    initialValue: T,
): ReadOnlyProperty<Any?, MutableLiveData<T>> = liveDataBySaved(owner, initialValue)
