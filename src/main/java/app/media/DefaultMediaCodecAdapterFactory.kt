/*
 * Implements several unrelated interfaces, most with fixed behavior. As a codec adapter factory,
 * it builds an asynchronous adapter on SDK 31 and later and otherwise hands off to
 * MediaCodecAdapterFactory(3). It installs split dex through DexInstaller and adds path elements
 * through CacheLock. It also gives a zero corner size, an empty run and a SHA-512 digest. Within
 * this class, kind only affects toString.
 */
package app.media

import android.util.Log
import androidx.datastore.core.CorruptionException
import app.ui.shape.CornerSize
import bytes.ByteStringUtil
import codec.CodecAdapter
import codec.CodecAdapterFactory
import com.google.android.exoplayer2.H_2
import config.PreferencesWriter
import crypto.EngineProvider
import functional.Action
import split.DexInstaller
import unit.Density
import util.TrackTypeUtil
import util.Util
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.Provider
import java.util.HashSet

class DefaultMediaCodecAdapterFactory(@JvmField val kind: Int) :
    SplitDexInstaller, DexChecker, CodecAdapterFactory, CornerSize, EngineProvider, Action,
    androidx.datastore.core.a_2 {

    /**
     * Rethrows the corruption exception unchanged, so no replacement value is produced.
     */
    override fun a(e: CorruptionException): Any {
        throw e
    }

    @Throws(IOException::class)
    public open override fun createAdapter(configuration: PreferencesWriter): CodecAdapter {
        // On older versions, MediaCodecAdapterFactory creates, configures and starts the codec
        // directly.
        if (Util.SDK_INT >= 31) {
            // The cast throws ClassCastException if mediaSource is not an H_2.
            val trackType: kotlin.Int = TrackTypeUtil.getTrackType((configuration.mediaSource as H_2).X)
            // The label is used only for the log message. Values of 10000 and above show as
            // custom, so 10002 becomes "custom (10002)". Unlisted values such as 7 or -1 become
            // "?".
            val trackTypeName = when (trackType) {
                -2 -> "none"
                0 -> "default"
                1 -> "audio"
                2 -> "video"
                3 -> "text"
                4 -> "image"
                5 -> "metadata"
                6 -> "camera motion"
                else -> if (trackType >= 10000) "custom ($trackType)" else "?"
            }
            Log.i(
                "DefaultMediaCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type $trackTypeName"
            )
            return androidx.work.y_2(trackType).n(configuration)
        }

        return MediaCodecAdapterFactory(3).createAdapter(configuration)
    }

    override fun installSplitDex(classLoader: ClassLoader, context: File, preferencesExtractor: File, threeLevelSplitInstall: Boolean): Boolean {
        return DexInstaller.install(
            classLoader,
            context,
            preferencesExtractor,
            threeLevelSplitInstall,
            DexInstallHelper(0),
            "zip",
            ByteStringUtil(29)
        )
    }

    override fun prepareDexElements(classLoader: ClassLoader, additionalClassPathEntries: HashSet<*>) {
        CacheLock.addPathElements(classLoader, additionalClassPathEntries, MediaCodecAdapterFactory(0))
    }

    /**
     * Accepts every dex file without looking at it.
     */
    override fun acceptsDex(context: Any?, dexPath: File, optimizedDirectory: File): Boolean {
        return true
    }

    override fun run() {}

    override fun getCornerSize(shapeSize: Long, density: Density): Float {
        return 0.0f
    }

    /**
     * Returns a SHA-512 MessageDigest, using the given provider when one is passed and the default
     * provider lookup when it is null.
     */
    override fun createMac(localProvider: Provider?): Any {
        if (localProvider == null) {
            return MessageDigest.getInstance("SHA-512")
        }

        return MessageDigest.getInstance("SHA-512", localProvider)
    }

    override fun toString(): String {
        // Only kinds 3 and 5 get a fixed label; other kinds use the default object string.
        return when (kind) {
            3 -> "ZeroCornerSize"
            5 -> "EmptyAction"
            else -> super.toString()
        }
    }

}
