/*
 * Filters members and classes; the member queries contribute nothing, and acceptsClass depends
 * only on mode and the annotations of descriptor, never on classDescriptor.
 */
package kotlin.descriptors.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.n_2
import m9.f_2

class DescriptorFilter(val mode: Int) : MemberFilter, ClassFilter {
    /**
     * Each lookup returns an empty list whatever the name or class, so this filter adds no
     * functions, constructors, nested classes or supertypes.
     */
    override fun getFunctions(name: f_2, classDescriptor: ClassDescriptor) = emptyList<Nothing>()

    override fun getConstructors(classDescriptor: ClassDescriptor) = emptyList<Nothing>()

    override fun getNestedClasses(classDescriptor: ClassDescriptor) = emptyList<Nothing>()

    override fun getSupertypes(classDescriptor: ClassDescriptor) = emptyList<Nothing>()

    // Mode 1 accepts everything; the other modes reject descriptors carrying the excluded annotation.
    override fun acceptsClass(classDescriptor: ClassDescriptor, descriptor: n_2) =
        when (mode) {
            1 -> true
            else -> !descriptor.annotations.hasAnnotation(FilterAnnotations.excludedAnnotation)
        }

    companion object {
        @JvmField
        val annotatedExcluding = DescriptorFilter(0)

        @JvmField
        val permissive = DescriptorFilter(1)

        /**
         * Modes 0 and 2 take the same branch in acceptsClass, so annotatedExcluding and
         * annotatedExcludingAlt accept exactly the same descriptors.
         */
        @JvmField
        val annotatedExcludingAlt = DescriptorFilter(2)
    }
}
