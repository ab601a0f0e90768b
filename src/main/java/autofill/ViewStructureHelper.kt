/*
 * Forwards the ViewStructure calls that build an autofill node tree: setting ids and bounds,
 * reserving child slots and creating the children.
 */
package autofill

import android.view.ViewStructure

/**
 * Forwards the [ViewStructure] calls used while building the autofill structure.
 */
object ViewStructureHelper {

    fun setId(
        structure: ViewStructure,
        id: Int,
        idPackage: String?,
        idType: String?,
        idEntry: String?
    ): Unit = structure.setId(id, idPackage, idType, idEntry)

    fun newChild(
        structure: ViewStructure,
        childIndex: Int
    ): ViewStructure = structure.newChild(childIndex)

    /**
     * Returns the index of the first added slot, which callers then pass to newChild once for each
     * new child.
     */
    fun addChildCount(
        structure: ViewStructure,
        childCount: Int
    ): Int = structure.addChildCount(childCount)

    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ): Unit = structure.setDimens(left, top, scrollX, scrollY, width, height)

}
