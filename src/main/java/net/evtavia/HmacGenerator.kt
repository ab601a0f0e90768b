/*
 * Each method reads macSize, digest, buffer and state through casts to the types its own
 * constructor or init stored, so calling a method meant for another setup fails with
 * ClassCastException. For HMAC, init(CipherParameters) pads the key and primes the digest, update
 * feeds data, and doFinal wraps the inner hash with the outer pad and primes the digest again. For
 * derivation, init(DerivationParameters) stores two inputs that generateBytes hashes after a
 * counter. The animation methods read keyframes from digest and the duration from macSize, and
 * getInstance builds the shared IPC instance.
 */
package net.evtavia

import Da.O_2
import Da.P_2
import M4.v_2
import Wa.z_2
import net.evtavia.g_2
import net.evtavia.h_2
import ab.b_2
import android.content.Context
import android.util.Log
import androidx.compose.animation.core.W_2
import androidx.compose.animation.core.k_2
import androidx.compose.animation.core.r_2
import androidx.compose.animation.core.s_2
import androidx.compose.animation.core.t_2
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.DerivationFunction
import org.bouncycastle.crypto.DerivationParameters
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.Mac
import org.bouncycastle.crypto.OutputLengthException
import ra.m_2
import util.MathUtils
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import kotlin.experimental.xor

// The untyped fields are reused for HMAC, key derivation, keyframe animation,
// curve configuration or IPC client state, depending on the constructor used.
class HmacGenerator : W_2, Mac, DerivationFunction {
    /**
     * Holds the digest output length in bytes for HMAC and derivation, the duration in
     * milliseconds for the animation methods, and the coordinate system value checked by
     * copyCurve.
     */
    @JvmField
    var macSize = 0

    @JvmField
    var digest: Any? = null

    @JvmField
    var buffer: Any? = null

    @JvmField
    var state: Any? = null

    override fun C(): Int {
        return 0
    }

    override fun H(): Int {
        return macSize
    }

    constructor(curve: Wa.h_2, coordinateSystem: Int, curveExtra: b_2, curveOption: z_2) {
        state = curve
        macSize = coordinateSystem
        digest = curveExtra
        buffer = curveOption
    }

    /**
     * Derivation setup: buffer and state stay null until init(DerivationParameters) fills them.
     */
    constructor(digest: Digest) {
        this.digest = digest
        macSize = digest.digestSize
    }

    constructor(digest: m_2) {
        // 64 is the block length the key is padded to; after init, buffer holds the inner pad and
        // state the outer pad.
        buffer = ByteArray(64)
        state = ByteArray(64)
        this.digest = digest
        macSize = digest.digestSize
    }

    constructor() {}

    override fun E(
        initialValue: k_2,
        targetValue: k_2,
        initialVelocity: k_2
    ): Long {
        return t_2.i(this, initialValue, targetValue, initialVelocity)
    }

    override fun F(
        initialValue: k_2,
        targetValue: k_2,
        initialVelocity: k_2
    ): k_2 {
        return t_2.j(this, initialValue, targetValue, initialVelocity)
    }

    override fun G(
        playTimeNanos: Long,
        initialValue: k_2,
        targetValue: k_2,
        initialVelocity: k_2
    ): k_2 {
        // The time is cut to whole milliseconds and clamped to 0..macSize, so any time past the
        // end maps to the last value.
        val playTimeMillis = playTimeNanos / 1000000
        var index = 0
        var endTime = macSize
        val clampedTime = MathUtils.clamp(playTimeMillis, 0, endTime.toLong()).toInt()
        val keyframes = digest as LinkedHashMap<Int, Pair<k_2, r_2>>
        // An exact keyframe match is checked before the end and start cases, so a keyframe at 0 or
        // at macSize overrides initialValue or targetValue.
        if (keyframes.containsKey(clampedTime)) {
            return keyframes[clampedTime]!!.first
        }
        if (clampedTime >= endTime) {
            return targetValue
        }
        if (clampedTime <= 0) {
            return initialValue
        }

        var easing: r_2 = s_2.a
        var startValue = initialValue
        var startTime = 0
        var target = targetValue
        // Picks the latest keyframe before the time and the earliest one after it, whatever the
        // map order; the easing comes from the earlier keyframe. Example: duration 1000 with
        // keyframes at 250 and 750 at time 500 gives fraction = easing((500 - 250) / (750 - 250))
        // = easing(0.5).
        for ((time, value) in keyframes.entries) {
            if (clampedTime > time && time >= startTime) {
                startValue = value.first
                easing = value.second
                startTime = time
            } else if (clampedTime < time && time <= endTime) {
                target = value.first
                endTime = time
            }
        }

        val fraction = easing.a((clampedTime - startTime).toFloat() / (endTime - startTime))
        // buffer and state are created from initialValue.c() only on first use. The same buffer
        // object is returned on every call, so each call overwrites the previous result.
        if (buffer == null) {
            buffer = initialValue.c()
            state = initialValue.c()
        }
        val size = startValue.b()
        if (size > 0) {
            // Runs index from 0 to size - 1 and writes end * fraction + (1 - fraction) * start at
            // each index.
            do {
                val next = index + 1
                val valueVector = buffer as k_2?
                    ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
                val start = startValue.a(index)
                val end = target.a(index)
                valueVector.e(index, end * fraction + (1 - fraction) * start)
            } while (next < size && index < next && run {
                    index = next
                    true
                })
        }
        return buffer as k_2?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
    }

    override fun h(
        playTimeNanos: Long,
        initialValue: k_2,
        targetValue: k_2,
        initialVelocity: k_2
    ): k_2 {
        val playTimeMillis = playTimeNanos / 1000000
        var index = 0
        // At time 0 or earlier, initialVelocity is returned unchanged.
        val clampedTime = MathUtils.clamp(playTimeMillis, 0, macSize.toLong())
        if (clampedTime <= 0L) {
            return initialVelocity
        }
        // The earlier sample's values are copied into a separate object first, because the next G
        // call writes into the same buffer.
        val previous = G((clampedTime - 1) * 1000000, initialValue, targetValue, initialVelocity).let { sample ->
            initialValue.c().also { copy -> for (i in 0 until sample.b()) copy.e(i, sample.a(i)) }
        }
        val current = G(clampedTime * 1000000, initialValue, targetValue, initialVelocity)
        if (buffer == null) {
            buffer = initialValue.c()
            state = initialValue.c()
        }
        val size = previous.b()
        if (size > 0) {
            do {
                val next = index + 1
                val velocityVector = state as k_2?
                    ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
                // Per index, takes the two samples 1 ms apart, previous minus current, times 1000.
                // The result lives in state and is reused across calls, like the buffer in G.
                velocityVector.e(index, (previous.a(index) - current.a(index)) * 1000.0f)
            } while (next < size && index < next && run {
                    index = next
                    true
                })
        }
        return state as k_2?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    override fun a(): Boolean {
        return false
    }

    fun copyCurve(): Wa.h_2 {
        val curve = state as Wa.h_2
        // Rejects the copy when r(macSize) is false, and also refuses a result that is the same
        // object as state. The three settings below are therefore written only onto a separate
        // curve.
        if (!curve.r(macSize)) {
            throw IllegalStateException("unsupported coordinate system")
        }else{
            val newCurve = curve.a()
            if (newCurve === state) {
                throw IllegalStateException("implementation returned current curve")
            }
            synchronized(newCurve) {
                newCurve.f = macSize
                newCurve.g = digest as b_2?
                newCurve.h = buffer as z_2?
                return newCurve
            }
        }
    }

    override fun doFinal(out: ByteArray?, outOff: Int): Int {
        val size = macSize
        // innerHash completes the hash of inner pad plus message. The outer pad and that hash are
        // then hashed into out. reset then feeds the inner pad again, so the next message can
        // start without another init.
        val innerHash = ByteArray(size)
        val hashDigest = digest as m_2
        hashDigest.doFinal(innerHash, 0)
        val outputPad = state as ByteArray
        hashDigest.update(outputPad, 0, outputPad.size)
        hashDigest.update(innerHash, 0, size)
        val result = hashDigest.doFinal(out, outOff)
        reset()
        return result
    }

    @Synchronized
    fun enqueue(request: h_2): G3.v_2<*> {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".plus(request.toString()))
        }
        val queue = state as g_2
        // Synchronized, so on one instance the check and any replacement of state do not
        // interleave with other enqueue calls. When d on the stored g_2 returns false, a new g_2
        // is built, kept in state for later calls, and given the request.
        if (!queue.d(request)) {
            val connection = g_2(this)
            state = connection
            connection.d(request)
        }
        return request.b.a
    }

    override fun generateBytes(out: ByteArray, outOff: Int, len: Int): Int {
        if (out.size - len < 0) {
            throw OutputLengthException("output buffer too small")
        }

        val size = macSize
        val block = ByteArray(size)
        val counterBytes = ByteArray(4)
        val kdfDigest = digest as Digest
        kdfDigest.reset()

        // Each block is the digest of a 4-byte big-endian counter, then buffer, then state; the
        // counter starts at 1. Example: size 32, len 70: counters 1 and 2 fill 64 bytes, the loop
        // stops because 2 >= 70 / 32, and counter 3 supplies the last 6 bytes. With len 64 the
        // tail step is skipped; with len up to size, only counter 1 is used; len 0 writes nothing.
        var counter = 1
        var offset = 0

        if (len > size) {
            while (true) {
                writeInt(counterBytes, counter)
                kdfDigest.update(counterBytes, 0, 4)
                val bufferBytes = buffer as ByteArray
                kdfDigest.update(bufferBytes, 0, bufferBytes.size)
                val stateBytes = state as ByteArray
                kdfDigest.update(stateBytes, 0, stateBytes.size)
                kdfDigest.doFinal(block, 0)
                System.arraycopy(block, 0, out, outOff + offset, size)
                offset += size
                val next = counter + 1
                if (counter >= len / size) {
                    counter = next
                    break
                }
                counter = next
            }
        }
        if (offset < len) {
            writeInt(counterBytes, counter)
            kdfDigest.update(counterBytes, 0, 4)
            val bufferBytes = buffer as ByteArray
            kdfDigest.update(bufferBytes, 0, bufferBytes.size)
            val stateBytes = state as ByteArray
            kdfDigest.update(stateBytes, 0, stateBytes.size)
            kdfDigest.doFinal(block, 0)
            System.arraycopy(block, 0, out, outOff + offset, len - offset)
        }
        return len
    }

    override fun getAlgorithmName(): String {
        return (digest as m_2).algorithmName.toString() + "/HMAC"
    }

    override fun getMacSize(): Int {
        return macSize
    }

    override fun init(params: CipherParameters) {
        val hashDigest = digest as m_2
        hashDigest.reset()
        val key = (params as P_2).c
        val length = key.size
        val inputPad = buffer as ByteArray
        var position: Int
        var cursor: Int
        // Keys longer than 64 bytes are hashed first, leaving macSize bytes followed by zeros.
        // Keys of 64 bytes or fewer are copied and zero-padded. Example: a 20-byte key keeps bytes
        // 0..19 and zeroes 20..63.
        if (length > 64) {
            hashDigest.update(key, 0, key.size)
            hashDigest.doFinal(inputPad, 0)
            cursor = macSize.also { position = it }
            while (position < inputPad.size) {
                inputPad[position] = 0
                position = ++cursor
            }
        } else {
            System.arraycopy(key, 0, inputPad, 0, key.size)
            cursor = key.size.also { position = it }
            while (position < inputPad.size) {
                inputPad[position] = 0
                position = ++cursor
            }
        }
        // state gets a copy of the padded key before the inner pad is XORed, so the copy can be
        // turned into the outer pad separately.
        state = ByteArray(inputPad.size)
        System.arraycopy(inputPad, 0, state, 0, inputPad.size)
        var padIndex = 0
        while (padIndex < inputPad.size) {
            // 54 and 92 are the standard HMAC inner and outer pad bytes (0x36 and 0x5C).
            inputPad[padIndex] = inputPad[padIndex].xor(54)
            padIndex++
        }
        var outIndex = 0
        while (true) {
            val outputPad = state as ByteArray
            if (outIndex >= outputPad.size) {
                // The loop ends by feeding the inner pad into the digest, leaving it ready for
                // message bytes.
                hashDigest.update(inputPad, 0, inputPad.size)
                return
            }
            outputPad[outIndex] = outputPad[outIndex].xor(92)
            outIndex++
        }
    }

    override fun reset() {
        // Discards message data but keeps the key: the digest restarts with only the inner pad.
        val hashDigest = digest as m_2
        hashDigest.reset()
        val inputPad = buffer as ByteArray
        hashDigest.update(inputPad, 0, inputPad.size)
    }

    override fun update(`in`: Byte) {
        (digest as m_2).update(`in`)
    }

    override fun update(`in`: ByteArray?, inOff: Int, len: Int) {
        (digest as m_2).update(`in`, inOff, len)
    }

    override fun init(params: DerivationParameters) {
        if (params !is O_2) {
            throw IllegalArgumentException("KDF parameters required for generator")
        }
        // generateBytes therefore hashes the counter, then params.b, then params.a.
        buffer = params.b
        state = params.a
    }

    companion object {
        @JvmField
        var instance: HmacGenerator? = null

        @JvmStatic
        fun writeInt(bytes: ByteArray, value: Int){
            // Big-endian order: 258 becomes the bytes 0, 0, 1, 2.
            bytes[0] = (value.ushr(24)).toByte()
            bytes[1] = (value.ushr(16)).toByte()
            bytes[2] = (value.ushr(8)).toByte()
            bytes[3] = (value).toByte()
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): HmacGenerator? {
            // Lazy creation under the class lock: the first call builds and stores the instance,
            // and later calls return it and ignore their context.
            var hmacGenerator = instance
            if (hmacGenerator == null) {
                // Uses one scheduled thread, wrapped so callers cannot reconfigure the pool.
                val unconfigurableScheduledExecutorService =
                    Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(
                            1,
                            v_2("MessengerIpcClient")
                        )
                    )
                hmacGenerator = HmacGenerator().apply {
                    state = g_2(this)
                    macSize = 1
                    buffer = unconfigurableScheduledExecutorService
                    // Keeps the application context rather than the passed one, so a short-lived
                    // Context such as an Activity is not held by the singleton.
                    digest = context.applicationContext
                }
                instance = hmacGenerator
            }
            return hmacGenerator
        }
    }
}
