/*
 * Creates a MediaCodec by name, configures it, starts it and wraps it in a MediaCodecAdapter,
 * releasing the codec if configure or start throws. createAdapter relies on the companion
 * createCodec, and it casts the configuration's format, surface and crypto to the MediaCodec
 * types. The class also offers reflective split-dex helpers that build path elements and ask
 * DexFile whether a dex needs optimization. It provides an identity transform and an HMAC-SHA512
 * Mac as well.
 */
package app.media

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.util.Log
import android.view.Surface
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecInfo
import com.google.android.play.core.splitinstall.internal.zzbl
import config.PreferencesWriter
import core.MediaCodecAdapter
import crypto.EngineProvider
import functional.Transform
import reflection.ModuleDsl
import storage.StorageConstants
import storage.StorageManager
import util.TraceUtil
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.security.Provider
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac

class MediaCodecAdapterFactory(@JvmField val kind: Int) :
    PathElementsMaker, DexChecker, CodecAdapterFactory, EngineProvider, Transform {

    constructor(storageManager: StorageManager, samWithReceiverResolvers: List<*>) : this(2) {
        val name = StorageConstants.NAME
        // The map is created but not kept.
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    @Throws(IOException::class)
    public open override fun createAdapter(configuration: PreferencesWriter): CodecAdapter {
        // Nullable and separate from mediaCodec so the catch block can tell whether a codec exists
        // to release. If createCodec itself throws, codec stays null and nothing is released.
        var codec: MediaCodec? = null
        val mediaCodec: MediaCodec
        try {
            mediaCodec = createCodec(configuration)
            codec = mediaCodec
            // Configure and start are traced as separate sections.
            TraceUtil.beginSection("configureCodec")
            // A flags value of 0 configures the codec as a decoder rather than an encoder. The
            // casts allow null format, surface and crypto.
            mediaCodec.configure(
                configuration.format as MediaFormat?,
                configuration.surface as Surface?,
                configuration.crypto as MediaCrypto?,
                0
            )
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            mediaCodec.start()
            TraceUtil.endSection()
            return MediaCodecAdapter(mediaCodec)
        } catch (e: Exception) {
            // Releases the codec before rethrowing so a failed configure or start does not keep it
            // held. The original exception still reaches the caller.
            if (codec != null) {
                codec.release()
            }
            throw e
        }
    }

    /**
     * Calls makePathElements reflectively on callContext through ModuleDsl, passing the dex paths
     * and optimized directory as List arguments. The result is cast to an array, which throws if
     * it is anything else.
     */
    override fun makePathElements(callContext: Any?, dexPaths: ArrayList<*>?, optimizedDirectory: ArrayList<*>?): Array<Any?> {
        return ModuleDsl.invokeMethod(
            callContext,
            "makePathElements",
            List::class.java,
            dexPaths,
            null,
            List::class.java,
            optimizedDirectory
        ) as Array<Any?>
    }

    /**
     * Returns its input unchanged, including null; toString calls this IdentityFunction when kind
     * is 6.
     */
    override fun apply(input: Any?): Any? {
        return input
    }

    // True when DexFile reports that the dex file needs no optimization.
    override fun acceptsDex(dex: Any?, sourcePath: File, outputPath: File): Boolean {
        val dexFileClass: Class<*>
        val path: String
        val isDexOptNeeded: Method
        try {
            // A missing DexFile class is logged and makes the dex count as not accepted, instead
            // of throwing.
            dexFileClass = Class.forName("dalvik.system.DexFile")
            path = sourcePath.path
            isDexOptNeeded = ModuleDsl.findMethod(dexFileClass, "isDexOptNeeded", String::class.java)
        } catch (e: ClassNotFoundException) {
            Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.")
            return false
        }
        val result: Any?
        try {
            // isDexOptNeeded is static, so the receiver is null. Any reflective or cast failure is
            // wrapped in zzbl, with the class named in the message.
            result = Boolean::class.javaObjectType.cast(isDexOptNeeded.invoke(null, path))
        } catch (e: Exception) {
            throw zzbl("Failed to invoke static method isDexOptNeeded on type $dexFileClass", e)
        }
        return !(result as Boolean)
    }

    /**
     * Returns an uninitialized Mac that needs a key before use. getInstance throws
     * NoSuchAlgorithmException if HmacSHA512 is unavailable from the chosen source.
     */
    override fun createMac(localProvider: Provider?): Any {
        if (localProvider == null) {
            return Mac.getInstance("HmacSHA512")
        }

        return Mac.getInstance("HmacSHA512", localProvider)
    }

    override fun toString(): String {
        return when (kind) {
            6 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(mediaCodecAdapterCreationData: PreferencesWriter): MediaCodec {
            val name = (mediaCodecAdapterCreationData.codecInfo as CodecInfo).name
            TraceUtil.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            TraceUtil.endSection()
            return codec
        }
    }

}
