/*
 * Thin pass-throughs to the platform ViewStructure and AutofillValue methods that let callers set
 * an autofill node's id, type and hints, and read a filled value's kind and text; each call
 * forwards its arguments and result unchanged.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

/**
 * Forwards the autofill-specific [ViewStructure] and [AutofillValue] calls.
 */
object AutofillHelper {
    fun setAutofillId(
        structure: ViewStructure,
        parent: AutofillId,
        virtualId: Int
    ): Unit = structure.setAutofillId(parent, virtualId)

    fun setAutofillType(
        structure: ViewStructure,
        type: Int
    ): Unit = structure.setAutofillType(type)

    fun setAutofillHints(
        structure: ViewStructure,
        hints: Array<String>
    ): Unit = structure.setAutofillHints(hints)

    fun isText(value: AutofillValue): Boolean = value.isText

    fun isDate(value: AutofillValue): Boolean = value.isDate

    fun isList(value: AutofillValue): Boolean = value.isList

    fun isToggle(value: AutofillValue): Boolean = value.isToggle

    /**
     * Check isText first, because the platform rejects text reads on values of other kinds.
     */
    fun getTextValue(value: AutofillValue): CharSequence = value.textValue

    /**
     * The result is nullable, so callers must handle null.
     */
    fun getAutofillId(structure: ViewStructure): AutofillId? {
        return structure.getAutofillId()
    }
}
