/*
 * Pairs one integer with one untyped object and reads both differently in each role: codec
 * listing, bitmap compression, bottom-sheet peek height, entropy supply, a KGMAC built on a
 * KgcmCipher, keyed hashing, a name-deduplicated entry list and float vectors. The constructor
 * that was used decides which role works. Each method casts data to the type it needs, so calling
 * a method from another role throws ClassCastException. In the MAC role, init must come before
 * update and doFinal.
 */
package media

import resources.LoadedResource

import params.AeadParameters
import params.IvParameters
import params.KeyParameters

import util.MathUtils

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.View

import com.google.android.gms.common.ConnectionResult
import com.google.android.material.bottomsheet.BottomSheetBehavior

import checks.ArgChecks

import java.io.ByteArrayOutputStream
import java.security.SecureRandom

import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.Mac
import org.bouncycastle.crypto.j_2
import org.bouncycastle.crypto.o_2
import org.bouncycastle.crypto.prng.SP800SecureRandom

import accessibility.ViewCommand

import digests.ExtendableOutputDigest

import entropy.EntropySupplier

import options.LoadOptions

import tree.TreeNode

import helpers.BelvedereHelper

import bytes.ByteArrayResource
import modes.KgcmCipher
import transcoding.Transcoder
import weights.Weight

/**
 * Multi-purpose holder: what [size] and [data] mean depends on the constructor used
 * (codec list, bitmap transcoder, bottom sheet command, KGMAC, entropy source, vectors and more).
 */
@Suppress("UNCHECKED_CAST")
class AdapterHolder : CodecList, Transcoder, ViewCommand, EntropySupplier, Mac {
    /**
     * Read as a codec-list kind, a JPEG quality, a key and digest length in bytes, an entropy or
     * MAC length in bits, a peek height, an element count or vector dimensions, depending on the
     * role.
     */
    @JvmField
    var size: Int = 0
    @JvmField
    var data: Any? = null

    /**
     * With data null and size 0, the codec methods load MediaCodecList(0) on first use.
     */
    constructor()

    constructor(size: Int, data: Any?) {
        this.data = data
        this.size = size
    }

    /**
     * The flag is not read. Variant 4 allocates 32 longs for get but leaves size at 0.
     */
    constructor(variant: Int, flag: Boolean) {
        when (variant) {
            4 -> {
                this.data = LongArray(32)
            }
            else -> {
                // Every other variant sets up compress to write JPEG at quality 100.
                this.data = Bitmap.CompressFormat.JPEG
                this.size = 100
            }
        }
    }

    constructor(node: TreeNode, size: Int) {
        this.data = node
        this.size = size
    }

    constructor(size: Int, weights: Array<Weight>) {
        this.size = size
        this.data = weights
    }

    /**
     * getEntropy later casts data to RandomSource and reads size as a bit count.
     */
    constructor(size: Int, random: SecureRandom) {
        this.data = j_2.b(random)
        this.size = size
    }

    /**
     * Fills a vector of the given dimensions with zeros for dotProduct.
     */
    constructor(dimensions: Int) {
        this.size = dimensions
        this.data = Array(dimensions) { 0.0f }
    }

    /**
     * Rejects a null result before storing it.
     */
    constructor(result: ConnectionResult, size: Int) {
        ArgChecks.checkNotNull(result)
        this.data = result
        this.size = size
    }

    /**
     * The source resource is recycled once its bytes are written, so the caller must not use it
     * afterwards.
     */
    public override fun compress(resource: LoadedResource, options: LoadOptions): LoadedResource {
        val byteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(data as Bitmap.CompressFormat, size, byteArrayOutputStream)
        resource.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    /** Keyed hash (prefix 3) of a key of [size] bytes and a 32-byte address. */
    fun computeMAC(key: ByteArray, address: ByteArray): ByteArray {
        if (key.size != size) {
            throw IllegalArgumentException("wrong key length")
        }
        if (address.size != 32) {
            throw IllegalArgumentException("wrong address length")
        }
        return keyedDigest(key, 3, address)
    }

    /** Hashes the encoded prefix, the key and the input into [size] bytes. */
    fun keyedDigest(key: ByteArray, prefix: Int, input: ByteArray): ByteArray {
        // The encoded prefix, the key and the input are hashed in that order; changing the order
        // changes every output.
        val digestSize: Int = size
        val prefixBytes: ByteArray = MathUtils.toBigEndianBytes(digestSize, prefix)
        val digest: Digest = data as o_2
        digest.update(prefixBytes, 0, prefixBytes.size)
        digest.update(key, 0, key.size)
        digest.update(input, 0, input.size)
        val out: ByteArray = ByteArray(digestSize)
        // Extendable-output digests are asked for exactly size bytes; other digests write their
        // own fixed length into out.
        if (digest is ExtendableOutputDigest) {
            digest.doFinal(out, 0, digestSize)
        } else {
            digest.doFinal(out, 0)
        }
        return out
    }

    /**
     * Callers of this Mac see only IllegalStateException, with the cipher exception's text as its
     * message.
     */
    public override fun doFinal(out: ByteArray, outOff: Int): Int {
        try {
            return (data as KgcmCipher).doFinal(out, outOff)
        } catch (caught: InvalidCipherTextException) {
            throw IllegalStateException(caught.toString())
        }
    }

    public override fun getAlgorithmName(): String {
        return (data as KgcmCipher).engine.getAlgorithmName() + "-KGMAC"
    }

    /**
     * Requires IvParameters that wrap KeyParameters. The cipher is set up for encryption with size
     * as the tag length in bits and no associated text, so doFinal emits the tag.
     */
    public override fun init(params: CipherParameters) {
        if (params !is IvParameters) {
            throw IllegalArgumentException("KGMAC requires ParametersWithIV")
        }
        val iv: ByteArray = params.iv
        val key: KeyParameters = params.parameters as KeyParameters
        (data as KgcmCipher).init(true, AeadParameters(key, size, iv, null))
    }

    /**
     * The codec array is fetched once and cached in data, so later calls reuse it.
     */
    public override fun getCodecCount(): Int {
        if (data == null) {
            data = MediaCodecList(size).codecInfos
        }
        return (data as Array<MediaCodecInfo>).size
    }

    public override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (data == null) {
            data = MediaCodecList(size).codecInfos
        }
        return (data as Array<MediaCodecInfo>)[index]
    }

    /**
     * Rounds bits up to whole bytes, e.g. 256 bits gives 32 bytes and 257 gives 33.
     * SP800SecureRandom is read through nextBytes, while other generators use generateSeed.
     */
    public override fun getEntropy(): ByteArray {
        val random: SecureRandom = (data as RandomSource).random
        val length: Int = (size + 7) / 8
        if (random !is SP800SecureRandom) {
            return random.generateSeed(length)
        }
        val bytes: ByteArray = ByteArray(length)
        random.nextBytes(bytes)
        return bytes
    }

    public override fun entropySize(): Int {
        return size
    }

    /**
     * Converts the bit length to bytes, e.g. 128 gives 16.
     */
    public override fun getMacSize(): Int {
        return size / 8
    }

    public override fun applyPeekHeight(view: View): Boolean {
        (data as BottomSheetBehavior<*>).C(size)
        // Always reports that the command ran.
        return true
    }

    public override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    /**
     * The mime type is ignored, and the check goes straight to the capabilities.
     */
    public override fun isFeatureSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    fun get(index: Int): Long {
        // The bound is size, not the array length.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return (data as LongArray)[index]
    }

    public override fun isReady(): Boolean {
        return true
    }

    public override fun reset() {
        (data as KgcmCipher).reset()
    }

    /**
     * A single byte goes straight into the associated-data stream, while ranged input goes through
     * processAadBytes.
     */
    public override fun update(`in`: Byte) {
        (data as KgcmCipher).aadStream.write(`in`.toInt())
    }

    public override fun update(`in`: ByteArray, inOff: Int, len: Int) {
        (data as KgcmCipher).processAadBytes(`in`, inOff, len)
    }

    /** Appends each entry of the chain whose name is not stored yet, growing the array as needed. */
    fun addEntry(first: BelvedereHelper?) {
        // Each entry in the chain is compared by name against the first size stored entries, and a
        // name already present is skipped. That makes each insertion linear in size.
        var entry: BelvedereHelper? = first
        while (entry != null) {
            var i: Int = 0
            while (i < size && !((data as Array<BelvedereHelper>)[i].name as String).equals(entry.name as String?)) {
                i++
            }
            if (i >= size) {
                val entries: Array<BelvedereHelper?> = data as Array<BelvedereHelper?>
                // A full array grows by 6 slots, e.g. from 6 to 12, and the first size entries are
                // copied over.
                if (size >= entries.size) {
                    val grown: Array<BelvedereHelper?> = arrayOfNulls(entries.size + 6)
                    System.arraycopy(entries, 0, grown, 0, size)
                    data = grown
                }
                (data as Array<BelvedereHelper?>)[size++] = entry
            }
            entry = entry.next as BelvedereHelper?
        }
    }

    /**
     * Sums products over this vector's size, so point must have at least that many elements. A
     * size of 0 returns 0.
     */
    fun dotProduct(point: AdapterHolder): Float {
        var result: Float = 0.0f
        val count: Int = size
        if (count > 0) {
            var i: Int = 0
            do {
                result += (point.data as Array<Float>)[i] * (data as Array<Float>)[i]
            } while (++i < count)
        }
        return result
    }
}
