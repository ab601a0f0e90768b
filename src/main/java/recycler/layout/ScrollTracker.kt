/*
 * Holds a kind code plus shared fields (target, limit, count, threshold) whose meaning depends on
 * the code path that uses them. addItem and removeAt treat target as an open-addressing hash
 * table: limit is the index mask, count is the number of entries, and threshold is the size at
 * which the table grows. updateOffsets treats target as a View and moves it to a position taken
 * from these fields. build treats target as a RecyclerView and passes limit, count and threshold
 * to a spacing decoration. The kind-only constructor leaves target null, so the caller must set
 * target and the numbers before calling any of these.
 */
package recycler.layout

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.spacing.GridSpacingDecoration
import app.ui.spacing.LinearSpacingDecoration
import app.ui.spacing.SpacingItemDecoration

/**
 * Shared state holder; what [target], [limit], [count] and [threshold] mean depends on [kind].
 */
class ScrollTracker {
    /**
     * Set only by the constructors: the View constructor uses 0, the RecyclerView constructor uses
     * 3, and toString checks for 1.
     */
    val kind: Int

    /**
     * Each method casts this to the type it needs, so a mismatched value throws
     * ClassCastException.
     */
    var target: Any? = null

    var limit: Int = 0

    var count: Int = 0

    var threshold: Int = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(view: View) {
        kind = 0
        target = view
    }

    constructor(recyclerView: RecyclerView) {
        kind = 3
        target = recyclerView
    }

    /**
     * Adds [item] to the open-addressing hash set held in [target], growing it once [threshold] is reached.
     */
    fun addItem(item: Any) {
        @Suppress("UNCHECKED_CAST")
        val buckets = target as Array<Any?>
        // The array length must be a power of two with limit equal to length minus one, so that
        // "and mask" always gives a valid index; 16 slots need a mask of 15.
        val mask = limit
        // Fibonacci hashing
        val hc = item.hashCode() * -1640531527
        // The high half is folded into the low bits before masking, because the mask keeps only
        // the low bits.
        var index = (hc xor (hc ushr 16)) and mask
        val current = buckets[index]
        if (current != null) {
            if (current == item) {
                return
            }
            // This is linear probing that wraps through the mask. It ends only at an empty slot or
            // an equal item, so the table must always keep a free slot, which holds while
            // threshold stays below the array length.
            while (true) {
                index = (index + 1) and mask
                val probe = buckets[index] ?: break
                if (probe == item) {
                    return
                }
            }
        }
        // A duplicate returns before this line, so count changes only when a new item is stored.
        buckets[index] = item
        var newCount = count + 1
        count = newCount
        // Growth doubles the table. For 16 slots with threshold 12, the 12th insert gives 32
        // slots, mask 31 and threshold 24.
        if (newCount >= threshold) {
            @Suppress("UNCHECKED_CAST")
            val oldBuckets = target as Array<Any?>
            var oldIndex = oldBuckets.size
            val newSize = oldIndex shl 1
            val newMask = newSize - 1
            val newBuckets = arrayOfNulls<Any>(newSize)
            // Walks the old array backward from its end, skipping nulls, and stops after moving
            // exactly count entries, so count must match the real number of entries.
            while (newCount-- != 0) {
                oldIndex--
                var entry = oldBuckets[oldIndex]
                while (entry == null) {
                    oldIndex--
                    entry = oldBuckets[oldIndex]
                }
                val hc2 = entry.hashCode() * -1640531527
                var newIndex = (hc2 xor (hc2 ushr 16)) and newMask
                while (newBuckets[newIndex] != null) {
                    newIndex = (newIndex + 1) and newMask
                }
                newBuckets[newIndex] = oldBuckets[oldIndex]
            }
            // Mask, threshold and array are replaced together, after every entry has been copied.
            limit = newMask
            threshold = (newSize * 0.75f).toInt()
            target = newBuckets
        }
    }

    fun updateOffsets() {
        val offsetTop = threshold
        val view = target as View
        // Places the view so its top is threshold + limit and its left is count. With top 50,
        // limit 10 and threshold 20, the offset is -20 and the top becomes 30.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.top - limit))
        ViewCompat.offsetLeftAndRight(view, 0 - (view.left - count))
    }

    fun build(): SpacingItemDecoration {
        val recyclerView = target as RecyclerView
        val layoutManager = recyclerView.layoutManager
            ?: throw NullPointerException("recyclerView must have a LayoutManager")
        val decoration: SpacingItemDecoration
        // GridLayoutManager is tested first because it is also a LinearLayoutManager. Orientation
        // 0 is RecyclerView's horizontal.
        if (layoutManager is GridLayoutManager) {
            decoration = if (layoutManager.orientation == 0) {
                GridSpacingDecoration(limit, count, threshold, target as RecyclerView, layoutManager, 0)
            } else {
                GridSpacingDecoration(limit, count, threshold, target as RecyclerView, layoutManager, 1)
            }
        } else {
            if (layoutManager !is LinearLayoutManager) {
                throw IllegalArgumentException(
                    "the given LayoutManager (" + layoutManager.javaClass.simpleName + ") isn't a supported type"
                )
            }
            decoration = if (layoutManager.orientation == 0) {
                LinearSpacingDecoration(limit, count, threshold, recyclerView, 0)
            } else {
                LinearSpacingDecoration(limit, count, threshold, recyclerView, 1)
            }
        }
        return decoration
    }

    fun remaining(): Int {
        // In the hash table state, this is the number of inserts left before growth; threshold 12
        // and count 5 leave 7.
        return threshold - count
    }

    /**
     * Removes the entry at [index] from a linear-probing table, shifting later
     * entries of the same probe run back into the gap.
     */
    fun removeAt(buckets: Array<Any?>, index: Int, mask: Int) {
        // count drops before any check, so index must hold an entry.
        count--
        var gap = index
        while (true) {
            var next = gap + 1
            while (true) {
                next = next and mask
                val entry = buckets[next]
                // An empty slot ends the probe run, so the current gap can be cleared.
                if (entry == null) {
                    buckets[gap] = null
                    return
                }
                val hc = entry.hashCode() * -1640531527
                val home = (hc xor (hc ushr 16)) and mask
                // The entry may fill the gap only if its home slot does not lie cyclically in
                // (gap, next]. With mask 7, gap 2, next 4: home 3 stays put and home 1 moves. In
                // the wrapped case gap 6, next 1: home 2 moves and home 0 stays.
                val movable = if (gap <= next) gap >= home || home > next else gap >= home && home > next
                if (movable) {
                    buckets[gap] = entry
                    // The slot just emptied becomes the new gap, and scanning restarts after it.
                    gap = next
                    break
                }
                next++
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 1 yields an empty string; every other kind gives the default object string.
            1 -> ""
            else -> super.toString()
        }
    }
}
