package savedstate

import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.viewModels.SavedStateHandleOwner
import kotlin.properties.ReadOnlyProperty

/** A MutableLiveData kept in the owner's SavedStateHandle under the property's name, starting at [initialValue]. */
fun <T> savedStateLiveData(owner: SavedStateHandleOwner, initialValue: T): ReadOnlyProperty<Any?, MutableLiveData<T>> =
    liveDataBySaved(owner, initialValue)

/** A MutableLiveData kept in the owner's SavedStateHandle under the property's name, null until set. */
@Suppress("UNCHECKED_CAST")
fun <T> savedStateLiveData(owner: SavedStateHandleOwner): ReadOnlyProperty<Any?, MutableLiveData<T>> =
    liveDataBySaved(owner, null as T)
