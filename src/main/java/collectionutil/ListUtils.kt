@file:JvmName("ListUtils")

package collectionutil

/** The element at index, or null when index is out of range (for Java callers). */
fun <T> getOrNull(list: List<T>, index: Int): T? = list.getOrNull(index)
