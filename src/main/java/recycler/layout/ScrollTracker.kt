package recycler.layout

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.E_2
import digest.DigestFactory
import digest.DigestOid
import items.Item
import oid.ObjectId
import org.bouncycastle.crypto.Digest
import app.ui.spacing.GridSpacingDecoration
import app.ui.spacing.LinearSpacingDecoration
import app.ui.spacing.SpacingItemDecoration
import views.ViewOffsets
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Shared state holder; what [target], [limit], [count] and [threshold] mean depends on [kind].
 */
class ScrollTracker {
    val kind: Int

    var target: Any? = null

    var limit: Int = 0

    var count: Int = 0

    var threshold: Int = 0

    /**
     * Leaves target null and all counters zero; the caller sets them to suit the kind.
     */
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

    constructor(treeDigest: ObjectId?) {
        kind = 5
        if (treeDigest == null) {
            throw NullPointerException("treeDigest == null")
        }
        target = treeDigest
        val digest: Digest = DigestFactory.create(treeDigest)
        val algorithmName: String = digest.algorithmName
        // SHAKE output length is fixed at 32 or 64 bytes here instead of the digest's reported
        // size.
        val digestSize = if (algorithmName == "SHAKE128") {
            32
        } else if (algorithmName == "SHAKE256") {
            64
        } else {
            digest.digestSize
        }
        limit = digestSize
        var winternitz = 16
        count = 16

        // integer log2 of the Winternitz parameter
        var w = 16
        var log2W = 0
        while (true) {
            w = w shr 1
            if (w == 0) break
            log2W++
        }
        val len1 = ceil((digestSize * 8).toDouble() / log2W).toInt()

        // integer log2 of the largest checksum
        var checksum = 15 * len1
        var log2Checksum = 0
        while (true) {
            checksum = checksum shr 1
            if (checksum == 0) break
            log2Checksum++
        }

        var log2Winternitz = 0
        while (true) {
            winternitz = winternitz shr 1
            if (winternitz == 0) break
            log2Winternitz++
        }
        // For a 32-byte digest: len1 = 256 / 4 = 64, checksum 960 has log2 9, 9 / 4 floors to 2,
        // so len = 2 + 1 + 64 = 67.
        val len = floor((log2Checksum / log2Winternitz).toDouble()).toInt() + 1 + len1
        threshold = len

        val algorithmNameForKey: String? = digest.algorithmName
        if (algorithmNameForKey == null) {
            throw NullPointerException("algorithmName == null")
        }
        // Throws unless a known OID matches this digest size, length and name.
        if ((DigestOid.lookupTable[DigestOid.keyFor(digestSize, len, algorithmNameForKey)] as DigestOid?) == null) {
            throw IllegalArgumentException("cannot find OID for digest algorithm: " + digest.algorithmName)
        }
    }

    /**
     * Pushes [node] onto the stack of built subtrees, skipping leaves as needed,
     * and merges completed subtrees into balanced ones.
     */
    fun addNode(node: E_2) {
        node.e = null
        node.c = null
        node.d = null
        node.t = 1
        // limit counts leaves still to skip; an even threshold spends one skip and bumps count.
        val leavesToSkip = limit
        if (leavesToSkip > 0) {
            val size = threshold
            if ((size and 1) == 0) {
                threshold = size + 1
                limit = leavesToSkip - 1
                count++
            }
        }
        // The stack is linked through c, with the newest node held in target.
        node.c = target as E_2?
        target = node
        val size = threshold
        val newSize = size + 1
        threshold = newSize
        val leavesLeft = limit
        if (leavesLeft > 0 && (newSize and 1) == 0) {
            threshold = size + 2
            limit = leavesLeft - 1
            count++
        }
        // A merge runs at each scale whose low bits of threshold are all ones: threshold 7 merges
        // at 4 and 8, then stops at 16.
        var scale = 4
        while (true) {
            val mask = scale - 1
            if ((threshold and mask) != mask) {
                return
            }
            when (count) {
                // The top three nodes collapse into center, with children left and right, one
                // level above right.
                0 -> {
                    val right = target as E_2
                    val center = right.c
                    val left = center.c
                    center.c = left.c
                    target = center
                    center.d = left
                    center.e = right
                    center.t = right.t + 1
                    left.c = center
                    right.c = center
                }

                // With only two nodes, center takes right as its sole child.
                1 -> {
                    val right = target as E_2
                    val center = right.c
                    target = center
                    center.e = right
                    center.t = right.t + 1
                    right.c = center
                    count = 0
                }

                2 ->
                    count = 0
            }
            scale *= 2
        }
    }

    /**
     * Adds [item] to the open-addressing hash set held in [target], growing it once [threshold] is reached.
     */
    fun addItem(item: Item) {
        @Suppress("UNCHECKED_CAST")
        val buckets = target as Array<Any?>
        val mask = limit
        // Fibonacci hashing
        val hc = item.hashCode() * -1640531527
        var index = (hc xor (hc ushr 16)) and mask
        val current = buckets[index]
        if (current != null) {
            // Equal items are stored once. Probing runs until a null slot, so the table must never
            // be full.
            if (current == item) {
                return
            }
            while (true) {
                index = (index + 1) and mask
                val probe = buckets[index] ?: break
                if (probe == item) {
                    return
                }
            }
        }
        buckets[index] = item
        var newCount = count + 1
        count = newCount
        if (newCount >= threshold) {
            @Suppress("UNCHECKED_CAST")
            val oldBuckets = target as Array<Any?>
            var oldIndex = oldBuckets.size
            val newSize = oldIndex shl 1
            val newMask = newSize - 1
            val newBuckets = arrayOfNulls<Any>(newSize)
            // Runs once per stored entry, scanning down from the end and skipping empty slots.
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
            limit = newMask
            // 16 slots become 32, with mask 31 and the next resize at 24 entries.
            threshold = (newSize * 0.75f).toInt()
            target = newBuckets
        }
    }

    fun updateOffsets() {
        val offsetTop = threshold
        val view = target as View
        // Moves the view so its top becomes limit + threshold and its left becomes count.
        ViewOffsets.offsetTopAndBottom(view, offsetTop - (view.top - limit))
        ViewOffsets.offsetLeftAndRight(view, 0 - (view.left - count))
    }

    fun buildDecoration(): SpacingItemDecoration {
        val recyclerView = target as RecyclerView
        val layoutManager = recyclerView.layoutManager
            ?: throw NullPointerException("recyclerView must have a LayoutManager")
        val decoration: SpacingItemDecoration
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first.
        if (layoutManager is GridLayoutManager) {
            // Orientation 0 is horizontal.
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
        return threshold - count
    }

    /**
     * Removes the entry at [index] from a linear-probing table, shifting later
     * entries of the same probe run back into the gap.
     */
    fun removeAt(buckets: Array<Any?>, index: Int, mask: Int) {
        count--
        var gap = index
        while (true) {
            var next = gap + 1
            while (true) {
                next = next and mask
                val entry = buckets[next]
                if (entry == null) {
                    buckets[gap] = null
                    return
                }
                // Same hash as addItem; the mask must be the table's own so home slots agree.
                val hc = entry.hashCode() * -1640531527
                val home = (hc xor (hc ushr 16)) and mask
                // The entry may fill the gap unless its home slot lies cyclically in (gap, next].
                // Moving it otherwise would hide it from lookups.
                val movable = if (gap <= next) gap >= home || home > next else gap >= home && home > next
                if (movable) {
                    buckets[gap] = entry
                    gap = next
                    break
                }
                next++
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            1 -> ""
            else -> super.toString()
        }
    }
}
