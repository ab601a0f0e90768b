/*
 * Gathers unrelated helpers in one class. The companion object prepares cache files and content
 * URIs for attachments, describes a picked media Uri, builds fixed crash settings and computes a
 * type projection. The instance implements many single-method interfaces, and only construct reads
 * kind. createCacheFile is the usual first step: it produces a File in the app cache, and
 * getFileUri then turns that File into a Uri. The padding pair works together, because padCount
 * reads back the marker-and-zeros layout that addPadding writes.
 */
package app.jalribex

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.work.n_2

import annotations.Skip

import buffers.ByteBufferUtils

import cards.CardListViewModel

import checks.NameCheck

import com.bumptech.glide.load.EncodeStrategy
import com.google.gson.internal.ObjectConstructor
import com.zenrelin.R

import crypto.BlockPadding

import encoding.EditPasswordState
import encoding.EncodeOptions

import engine.FeatureFlags
import engine.ResourceHolder

import factory.InstanceFactory

import gif.GifFrameLoader
import gif.GifImage

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeMap

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.impl.descriptors.T_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.S_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.Z_2
import kotlin.reflect.jvm.internal.impl.types.u_2
import kotlin.reflect.jvm.internal.impl.types.y_2

import loading.ModulePolicy
import loading.ModuleVersions

import logging.Logger

import media.RetrieverInitializer

import modules.ModuleSelection

import org.bouncycastle.crypto.InvalidCipherTextException
import org.json.JSONObject

import provider.FileUriProvider

import reflection.MethodFilter

import settings.CrashSettings
import settings.SettingsParser

import zendesk.belvedere.MediaResult

/**
 * kind is fixed at construction and picks the collection that construct returns. Every other
 * override ignores it.
 */
open class JalribexUtils(@JvmField val kind: Int) :
    InstanceFactory,
    NameCheck,
    BlockPadding,
    EditPasswordState,
    CardListViewModel,
    MethodFilter,
    SettingsParser,
    RetrieverInitializer,
    ObjectConstructor<Any>,
    ModulePolicy {

    companion object {
        /**
         * This is the log tag for the FileProvider setup failure reported in getFileUri.
         */
        internal const val JALRIBEX = "Jalribex"

        private const val DEFAULT_SEGMENT_NAME = "media"
        private const val STORAGE_VERSION = "v2"
        /**
         * Files go under <cacheDir>/jalribex-data-v2/media/, so changing STORAGE_VERSION or
         * DEFAULT_SEGMENT_NAME moves where createCacheFile writes.
         */
        private const val JALRIBEX_DATA = "jalribex-data-$STORAGE_VERSION"
        private const val CAPTURE_MEDIA_FILENAME_PREFIX = "attachment"

        @JvmField
        var instance: JalribexUtils? = null

        @JvmStatic
        fun computeProjection(
            typeParameter: T_2,
            typeAttr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2,
            typeParameterUpperBoundEraser: O_2,
            erasedUpperBound: u_2,
        ): Q_2 {
            var attr = typeAttr
            // When attr.c is false, attr is replaced by a copy with INFLEXIBLE flexibility, and
            // attr.b is read from that copy.
            if (!attr.c) {
                attr = kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2.a(
                    attr,
                    JavaTypeFlexibility.INFLEXIBLE,
                    false,
                    null,
                    null,
                    61
                )
            }
            val ordinal = attr.b.ordinal
            val projection: Q_2
            // Ordinals 0 and 1 of attr.b share the type-parameter branch. Ordinal 2 projects the
            // erased upper bound invariantly, and any other ordinal throws.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                projection = S_2(erasedUpperBound, Variance.INVARIANT)
            } else if (!typeParameter.U().a()) {
                // This branch runs when typeParameter.U().a() is false. The projection uses the
                // type taken from typeParameter through the descriptor utility instead of the
                // erased bound.
                val simpleType: y_2 =
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.e(typeParameter).n()
                projection = S_2(simpleType, Variance.INVARIANT)
            } else {
                val parameters = erasedUpperBound.w().getParameters()
                // If the parameter list reached through erasedUpperBound.w() is non-empty, the
                // bound is projected with out variance. Otherwise the result comes from Z_2.l with
                // the possibly rewritten attr.
                projection = if (!parameters.isEmpty()) {
                    S_2(erasedUpperBound, Variance.OUT_VARIANCE)
                } else {
                    Z_2.l(typeParameter, attr)
                }
            }
            return projection
        }

        /**
         * timeProvider is not read. Every call returns the same limits, flags and numbers, and
         * only expiresAt differs because it is computed from the clock on each call.
         */
        @JvmStatic
        fun defaultSettings(timeProvider: JalribexUtils?): CrashSettings {
            val limits = n_2(8)
            val featureFlags = FeatureFlags(true, false, false)
            // Valid for one hour from now.
            val expiresAt = System.currentTimeMillis() + 3600000
            return CrashSettings(expiresAt, limits, featureFlags, 10.0, 1.2, 60)
        }

        /**
         * Returns a File handle inside the versioned cache directory without creating the file
         * itself. It returns null only when that directory cannot be made. The same resolved name
         * always maps to the same path.
         */
        @JvmStatic
        fun createCacheFile(context: Context, uri: Uri): File? {
            val segment = DEFAULT_SEGMENT_NAME

            // Append File.separator only if we don't pass an empty string.
            val subDirs = segment + if (segment.isNullOrEmpty()) "" else File.separator

            // For example, the result is <cacheDir>/jalribex-data-v2/media/ with a trailing
            // separator.
            val root =
                context.cacheDir.absolutePath + File.separator + JALRIBEX_DATA + File.separator + subDirs
            val jalribexCacheFileDirectory = File(root)
            if (!jalribexCacheFileDirectory.isDirectory) {
                jalribexCacheFileDirectory.mkdirs()
            }
            // isDirectory is checked again because mkdirs may fail or the path may already exist
            // as a plain file. In either case the method returns null.
            val correctDirectory =
                if (jalribexCacheFileDirectory.isDirectory)
                    jalribexCacheFileDirectory
                else
                    null
            if (correctDirectory == null) {
                return null
            }
            // get user media file name
            var fileName = when (uri.scheme) {
                // For content URIs the display name is read from the first row. A null cursor or
                // an empty result gives an empty name.
                ContentResolver.SCHEME_CONTENT -> {
                    val cursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    cursor?.use {
                        if (it.moveToFirst()) it.getString(0) else ""
                    } ?: ""
                }
                ContentResolver.SCHEME_FILE -> {
                    uri.lastPathSegment
                }
                else -> ""
            }
            // Keep only the final name component so the file stays inside the cache directory.
            fileName = fileName?.let { File(it).name }
            // An empty name, or a name that is only . or .., falls back to attachment_ followed by
            // a 17-digit yyyyMMddHHmmssSSS timestamp and an extension.
            if (TextUtils.isEmpty(fileName) || fileName == "." || fileName == "..") {
                val timeStamp = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date(System.currentTimeMillis()))
                val alias = CAPTURE_MEDIA_FILENAME_PREFIX + "_" + timeStamp

                val mime = MimeTypeMap.getSingleton()
                // For content URIs the extension comes from the resolver's MIME type. For file
                // URIs it is the text after the last dot, so clip.mp4 gives mp4. A name with no
                // dot, or any other scheme, gives tmp.
                val ext = when (uri.scheme) {
                    ContentResolver.SCHEME_CONTENT -> {
                        mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
                    }
                    ContentResolver.SCHEME_FILE -> {
                        val lastPathSegment = uri.lastPathSegment!!
                        val lastIndexOf = lastPathSegment.lastIndexOf(".")
                        if (lastIndexOf != -1) {
                            lastPathSegment.substring(lastIndexOf + 1, lastPathSegment.length)
                        } else {
                            "tmp"
                        }
                    }
                    else -> {
                        "tmp"
                    }
                }
                fileName = "$alias.$ext"
            }
            return File(correctDirectory, fileName)
        }

        /**
         * Builds the provider authority by passing the package name and the
         * jalribex_sdk_fpa_suffix_v2 string through a_2.m, then asks FileUriProvider for a Uri of
         * mediaFile.
         */
        @JvmStatic
        fun getFileUri(context: Context, mediaFile: File): Uri? {
            val authority = context.getString(R.string.jalribex_sdk_fpa_suffix_v2)
            val formatted =
                androidx.privacysandbox.ads.adservices.java.internal.a_2.m(context.packageName, authority)
            try {
                return FileUriProvider.getUriForFile(
                    context,
                    formatted,
                    mediaFile
                )
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from the provider is swallowed and comes back as a
                // null Uri.
                return null
            } catch (e: NullPointerException) {
                // A NullPointerException is treated as a provider setup problem. The message is
                // written to both the Android log and Logger, and then a RuntimeException stops
                // the caller.
                val error =
                    "=====================\n" +
                        "FileProvider failed to retrieve file uri. There might be an issue with the FileProvider \n" +
                        "Please make sure that manifest-merger is working, and that you have defined the applicationId (package name) in the build.gradle\n" +
                        "Manifest merger: http://tools.android.com/tech-docs/new-build-system/user-guide/manifest-merger\n" +
                        "If your are not able to use gradle or the manifest merger, please add the following to your AndroidManifest.xml:\n" +
                        "        <provider\n" +
                        "            android:name=\"com.zendesk.belvedere.JalribexFileProvider\"\n" +
                        "            android:authorities=\"\${applicationId}" + formatted + "\"\n" +
                        "            android:exported=\"false\"\n" +
                        "            android:grantUriPermissions=\"true\">\n" +
                        "            <meta-data\n" +
                        "                android:name=\"android.support.FILE_PROVIDER_PATHS\"\n" +
                        "                android:resource=\"@xml/jalribex_attachment_storage_v2\" />\n" +
                        "        </provider>\n" +
                        "====================="
                Log.e(JALRIBEX, error, e)
                Logger.error(error, e)
                throw RuntimeException("Please specify your application id")
            }
        }

        /**
         * Only content URIs are queried. Any other scheme gives size -1 and an empty name and
         * type. The Uri is passed as both the second and the third MediaResult argument.
         */
        @JvmStatic
        fun getMediaResult(context: Context, uri: Uri): MediaResult {
            var size = -1L
            var name: String? = ""
            val type: String?
            if (ContentResolver.SCHEME_CONTENT == uri.scheme) { // media is from Content
                val contentResolver: ContentResolver = context.contentResolver
                // Size and display name come from the first row. If the cursor is null or empty,
                // size stays -1 and the name stays empty, but type is still taken from the
                // resolver.
                val cursor: Cursor? = contentResolver.query(uri, arrayOf(OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME), null, null, null)
                type = contentResolver.getType(uri)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                        size = it.getLong(sizeIndex)
                        val nameId = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        name = it.getString(nameId)
                    }
                }
            } else {
                size = -1
                name = ""
                type = ""
            }
            return MediaResult(null, uri, uri, name, type, size)
        }
    }

    /**
     * kind 23 gives an insertion-ordered LinkedHashSet. Any other kind gives a key-sorted TreeMap,
     * whose keys must be mutually comparable.
     */
    override fun construct(): Any {
        return when (kind) {
            23 -> LinkedHashSet<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    /**
     * A method is kept unless it carries Skip with value true. A missing annotation and a value of
     * false both include it.
     */
    override fun shouldInclude(method: Method): Boolean {
        val annotation = method.getAnnotation(Skip::class.java)
        return annotation == null || !annotation.value
    }

    /**
     * The boolean flag passed to the remote lookup is true only when the local version is 0.
     * Selection is -1 when local is at least remote and 1 otherwise. For example, local 3 and
     * remote 5 give 1, local 5 and remote 5 give -1, and local 0 and remote 2 give 1.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val result = ModuleSelection()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        val remoteVersion = if (result.localVersion != 0) {
            versions.getRemoteVersion(context, moduleId, false)
        } else {
            versions.getRemoteVersion(context, moduleId, true)
        }
        result.remoteVersion = remoteVersion
        val localVersion = result.localVersion
        // 0 when neither version is available.
        if (localVersion == 0 && remoteVersion == 0) {
            result.selection = 0
            return result
        }
        result.selection = if (localVersion >= remoteVersion) -1 else 1
        return result
    }

    /**
     * Every call returns a new empty ArrayList, whatever kind is.
     */
    override fun create(): Any {
        return ArrayList<Any>()
    }

    /**
     * json is not read. The result matches defaultSettings, including a fresh expiry.
     */
    override fun buildFromJson(timeProvider: JalribexUtils, json: JSONObject): CrashSettings {
        return defaultSettings(timeProvider)
    }

    // Writes a 0x80 marker byte followed by zero bytes up to the end of the block.
    override fun addPadding(input: ByteArray, inOff: Int): Int {
        // Returns the number of bytes written, marker included. For example, a 16-byte block with
        // inOff 13 gets 0x80 at 13 and zeros at 14 and 15, so it returns 3. inOff must be below
        // input.size for the marker write.
        val added = input.size - inOff
        var offset = inOff
        input[offset] = (-128).toByte()
        offset++
        while (offset < input.size) {
            input[offset] = 0
            offset++
        }
        return added
    }

    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * data must be a ParcelFileDescriptor. The retriever reads from its file descriptor, which is
     * not closed here.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(InvalidCipherTextException::class)
    override fun padCount(input: ByteArray): Int {
        // Scans backward past trailing zero bytes and stops at index 0. The first non-zero byte
        // found must be the 0x80 marker, or the block is rejected.
        var index = input.size - 1
        while (index > 0 && input[index] == 0.toByte()) {
            index--
        }
        if (input[index] != (-128).toByte()) {
            throw InvalidCipherTextException("pad block corrupted")
        }
        // The count includes the marker. For the 16-byte block above, with 0x80 at index 13, 16 -
        // 13 gives 3, which matches addPadding.
        return input.size - index
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        // data is unwrapped from ResourceHolder to GifImage, and the decoder's raw bytes are
        // written unchanged. This fits getEncodeStrategy returning SOURCE.
        val gifImage = (data as ResourceHolder).get() as GifImage
        val encoded = try {
            // asReadOnlyBuffer creates a buffer with its own position and limit, so writing it
            // does not move the decoder's buffer.
            ByteBufferUtils.writeToFile(
                (gifImage.state.frameLoader as GifFrameLoader).decoder.rawData.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            // An IOException is logged at warn level only when GifEncoder logging is enabled, and
            // encode reports it as false.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
        return encoded
    }

    /**
     * Every value passes.
     */
    override fun isAllowed(value: String): Boolean {
        return true
    }

    /**
     * The padding methods use no randomness, so this does nothing.
     */
    override fun init(random: SecureRandom?) {}
}
