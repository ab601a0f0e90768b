/*
 * Stores one value behind getValue and setValue. Subclasses can veto a write in beforeChange and
 * react to it in afterChange. A vetoed write leaves the value untouched and skips afterChange.
 */
package properties

import reflection.PropertyHandle

abstract class ObservableProperty(private var value: Any?) : ObservableProperty2 {
    open fun afterChange(property: PropertyHandle, oldValue: Any?, newValue: Any?) {}

    open fun beforeChange(property: PropertyHandle, oldValue: Any?, newValue: Any?): Boolean = true

    override fun getValue(thisRef: Any?, property: PropertyHandle): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: PropertyHandle, value: Any?) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // The value is assigned before afterChange runs, so the hook already sees the new value
        // stored.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
