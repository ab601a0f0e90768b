/*
 * Rebuilds objects from Parcel data for a fixed set of types, picking the type by an integer kind
 * fixed when the creator is made. One generic Parcelable.Creator serves every type:
 * createFromParcel and newArray switch on the same kind, so an instance always builds and sizes
 * arrays for one type. Kinds 0, 2, 14–20, 27, 28 and the fallback branch parse a length-prefixed
 * block of tagged fields through ParcelReader, filling defaulted locals per field id before one
 * constructor call. The other kinds read values in a fixed sequence or hand the Parcel to the
 * target type's own constructor, so their read order must match the writer's.
 */
package app.parcel.creators

import android.app.PendingIntent
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.NavBackStackEntryState
import androidx.versionedparcelable.ParcelImpl

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.zzo
import com.google.android.gms.common.zzq
import com.google.android.gms.common.zzs
import com.google.android.gms.wallet.wobs.TimeInterval
import com.google.android.gms.wallet.wobs.UriData
import com.google.android.gms.wallet.wobs.WalletObjectMessage
import com.google.android.material.badge.BadgeDrawable.SavedState
import com.zenrelin.cart.common.CartViewModel.PromoCodeInputModel
import com.zenrelin.checkout.common.BaseCheckoutViewModel.ConfirmOrderDataModel
import com.zenrelin.checkout.common.BaseCheckoutViewModel.OrderSummaryDataModel
import com.zenrelin.commonBle.bluetooth.provider.BluetoothGattCharacteristicData
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.data.shop.model.product.ProductDiscountRepoModel
import com.zenrelin.data.zendesk.support.model.MessageAttachmentRepoModel
import com.zenrelin.support.SupportMessageViewModel.MessageAttachment

import receiver.ParcelConstants
import receiver.ResultCallback
import receiver.ResultCallbackProxy

import java.io.File
import java.util.ArrayList

import parcels.ParcelReader

import zendesk.belvedere.BelvedereUi.UiConfig
import zendesk.belvedere.MediaIntent
import zendesk.belvedere.MediaResult

/**
 * T is only cast to, never checked, so the caller must pair each kind with the matching T; a
 * mismatch surfaces later as ClassCastException where the result is used. Any kind outside 0–28,
 * negatives included, falls to the MethodInvocation branch in both methods.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class ParcelCreator<T> (
    val kind: Int
) : Parcelable.Creator<T> {

    /**
     * Returns T? because kind 7 yields null when the framework MediaDescription creator returns
     * null; every other branch returns a newly built object. Each branch leaves the Parcel
     * position just after what it read, so values written after this object are read correctly
     * only if the branch consumes exactly what the writer wrote.
     */
    override fun createFromParcel(parcel: Parcel): T? {
        // In safe-parcel blocks the field id is the low 16 bits of each field header.
        when(kind){
            28 -> {
                // The value from readHeader is used as the absolute position where the block ends;
                // a block with no fields leaves the version at 0 and the list null.
                val end: Int = ParcelReader.readHeader(parcel)
                var telemetryConfigVersion: Int = 0
                var methodInvocations: ArrayList<MethodInvocation>? = null
                // The condition compares the live position with end, so every read or skip must
                // advance it. Fields may arrive in any order, and a repeated id simply overwrites
                // the earlier value.
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            telemetryConfigVersion = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            methodInvocations = ParcelReader.readTypedList(parcel, header, MethodInvocation.CREATOR)
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                // Called only after the loop has consumed every field up to end, with the same end
                // value readHeader produced.
                ParcelReader.checkEnd(parcel, end)
                return TelemetryData(telemetryConfigVersion, methodInvocations) as T
            }
            // Same tagged layout as kind 28: id 1 is the int uid and id 2 the string; without id
            // 2, ClientIdentity receives a null package name.
            27 -> {
                val end = ParcelReader.readHeader(parcel)
                var uid = 0
                var packageName: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            uid = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            packageName = ParcelReader.readString(parcel, header)
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return ClientIdentity(uid, packageName) as T
            }
            // Reads nothing but one strong binder; the receiver is constructed empty and only gets
            // the callback derived from it.
            26 -> {
                val receiver = ResultReceiver()
                // A null binder skips the lookup below, so the receiver is returned with no
                // callback.
                val binder: IBinder? = parcel.readStrongBinder()
                val interfaceCode: Int = ParcelConstants.interfaceCode
                var callback: ResultCallback? = null
                if (binder != null) {
                    // queryLocalInterface returns an object only when the binder lives in this
                    // process and had an interface attached under ResultCallback.DESCRIPTOR,
                    // letting calls reach it directly without IPC.
                    val localInterface: IInterface? = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
                    // An object found under the descriptor that does not implement ResultCallback
                    // is treated like a remote binder and wrapped, so callback is non-null
                    // whenever binder was.
                    if (localInterface != null && localInterface is ResultCallback) {
                        callback = localInterface
                    } else {
                        // Remote binder: wrap it in a proxy
                        val proxy = ResultCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                receiver.c = callback
                return receiver as T
            }
            25 -> {
                // Reads a serialized File, which may be null, then a MessageAttachmentRepoModel
                // through MessageAttachment's class loader, then an int flag where any non-zero
                // value is true. A serialized object of another class throws ClassCastException.
                val file = parcel.readSerializable() as File?
                val repoModel = parcel.readParcelable<MessageAttachmentRepoModel>(MessageAttachment::class.java.classLoader)
                val flag: Boolean
                flag = parcel.readInt() != 0
                return MessageAttachment(file, repoModel, flag) as T
            }
            24 -> {
                val characteristic = parcel.readParcelable<BluetoothGattCharacteristic>(BluetoothGattCharacteristicData::class.java.classLoader)
                val text = parcel.readString()
                // Presence-prefixed int: the ints 1, 42 give 42 and consume two ints, while a
                // leading 0 gives null and consumes only that int, so the writer must omit the
                // value after writing 0.
                val value: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
                return BluetoothGattCharacteristicData(characteristic, text, value) as T
            }
            23 -> {
                // A long, three strings, an int and a string, passed to the constructor in read
                // order.
                val number: Long = parcel.readLong()
                val firstText: String? = parcel.readString()
                val secondText: String? = parcel.readString()
                val thirdText: String? = parcel.readString()
                val count: Int = parcel.readInt()
                val fourthText: String? = parcel.readString()
                return OrderSummaryDataModel(number, firstText, secondText, thirdText, count, fourthText) as T
            }
            22 -> {
                // Reads run string, string, int, string, but the constructor takes the int second,
                // so the third value read becomes the second argument; reordering these reads
                // shifts every later value.
                val firstText: String? = parcel.readString()
                val secondText: String? = parcel.readString()
                val number = parcel.readInt()
                val thirdText: String? = parcel.readString()
                return ConfirmOrderDataModel(firstText, number, secondText, thirdText) as T
            }
            21 -> {
                // The class loader lets readParcelable resolve ProductDiscountRepoModel; a null
                // written here reads back as null.
                val discount: ProductDiscountRepoModel? = parcel.readParcelable(PromoCodeInputModel::class.java.classLoader)
                val firstText: String? = parcel.readString()
                val secondText: String? = parcel.readString()
                // The error travels as a Serializable rather than a Parcelable; a value of any
                // other class fails the cast.
                val error: ApiErrorResponse? = parcel.readSerializable() as ApiErrorResponse?
                val flag: Boolean = parcel.readInt() != 0
                return PromoCodeInputModel(discount, firstText, secondText, error, flag) as T
            }
            20 -> {
                // Status block: ids 1–4 carry code, message, PendingIntent and ConnectionResult,
                // the nested two parsed with their own CREATORs; an absent id keeps its 0 or null
                // default.
                val end: Int = ParcelReader.readHeader(parcel)
                var statusCode = 0
                var statusMessage: String? = null
                var pendingIntent: PendingIntent? = null
                var connectionResult: ConnectionResult? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> statusCode = ParcelReader.readInt(parcel, header)
                        '\u0002' -> statusMessage = ParcelReader.readString(parcel, header)
                        '\u0003' -> pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return Status(statusCode, statusMessage, pendingIntent, connectionResult) as T
            }
            19 -> {
                // Scope block: id 1 is an int and id 2 the scope string; an empty block gives
                // Scope(0, null).
                val end: Int = ParcelReader.readHeader(parcel)
                var versionCode = 0
                var scopeUri: String? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> versionCode = ParcelReader.readInt(parcel, header)
                        '\u0002' -> scopeUri = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return Scope(versionCode, scopeUri) as T
            }
            18 -> {
                // Ids 1–4 hold a string, a binder and two booleans, passed to zzs in id order;
                // absent booleans stay false.
                val end: Int = ParcelReader.readHeader(parcel)
                var text: String? = null
                var binder: IBinder? = null
                var firstFlag = false
                var secondFlag = false
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> text = ParcelReader.readString(parcel, header)
                        '\u0002' -> binder = ParcelReader.readBinder(parcel, header)
                        '\u0003' -> firstFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> secondFlag = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return zzs(text, binder, firstFlag, secondFlag) as T
            }
            17 -> {
                // The boolean is id 1, yet zzq takes it last, so the call order is ids 2, 3, 4, 1.
                // Absent ids leave false, null, 0 and 0.
                val end: Int = ParcelReader.readHeader(parcel)
                var flag = false
                var text: String? = null
                var firstNumber = 0
                var secondNumber = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> flag = ParcelReader.readBoolean(parcel, header)
                        '\u0002' -> text = ParcelReader.readString(parcel, header)
                        '\u0003' -> firstNumber = ParcelReader.readInt(parcel, header)
                        '\u0004' -> secondNumber = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return zzq(text, firstNumber, secondNumber, flag) as T
            }
            16 -> {
                // The binder is id 4 and the booleans ids 2, 3, 5 and 6; zzo receives all six in
                // plain id order.
                val end: Int = ParcelReader.readHeader(parcel)
                var text: String? = null
                var binder: IBinder? = null
                var firstFlag = false
                var secondFlag = false
                var thirdFlag = false
                var fourthFlag = false
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> text = ParcelReader.readString(parcel, header)
                        '\u0002' -> firstFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0003' -> secondFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> binder = ParcelReader.readBinder(parcel, header)
                        '\u0005' -> thirdFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0006' -> fourthFlag = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return zzo(text, firstFlag, secondFlag, binder, thirdFlag, fourthFlag) as T
            }
            15 -> {
                // Id 3's long defaults to -1, not 0, so a block without it gives -1L. Feature
                // takes id 2's int first, then id 1's name, then the long.
                val end: Int = ParcelReader.readHeader(parcel)
                var name: String? = null
                var oldVersion = 0
                var version: Long = -1L
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> name = ParcelReader.readString(parcel, header)
                        '\u0002' -> oldVersion = ParcelReader.readInt(parcel, header)
                        '\u0003' -> version = ParcelReader.readLong(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return Feature(oldVersion, name, version) as T
            }
            14 -> {
                // Ids 1–4 map to version code, status code, resolution PendingIntent and message,
                // passed in that order.
                val end: Int = ParcelReader.readHeader(parcel)
                var versionCode: Int = 0
                var statusCode: Int = 0
                var resolution: PendingIntent? = null
                var message: String? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> versionCode = ParcelReader.readInt(parcel, header)
                        '\u0002' -> statusCode = ParcelReader.readInt(parcel, header)
                        '\u0003' -> resolution = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> message = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return ConnectionResult(versionCode, statusCode, resolution, message) as T
            }

            // Kinds 13, 12, 10, 8, 6, 5, 4 and 3 leave all reading to the target type's own Parcel
            // constructor, so their layout is defined in those classes.
            13 -> {
                return ParcelImpl(parcel) as T
            }
            12 -> {
                return NavBackStackEntryState(parcel) as T
            }
            11 -> {
                // Reads the IntentSender, then the Intent named flags, then two ints; the !! turns
                // a null IntentSender into a NullPointerException, while the Intent may be null.
                val type = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val flags = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsValues = parcel.readInt()
                val extraFlagsMask = parcel.readInt()
                return IntentSenderRequest(
                    type,
                    flags,
                    flagsValues, extraFlagsMask
                ) as T
            }
            10 -> {
                return ActivityResult(parcel) as T
            }
            9 -> {
                // An int style followed by a float value; swapping the reads would take the
                // float's bits as the style.
                val ratingStyle = parcel.readInt()
                val ratingValue = parcel.readFloat()
                return RatingCompat(ratingStyle, ratingValue) as T
            }
            8 -> {
                 return MediaMetadataCompat(parcel) as T
            }
            7 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // The framework MediaDescription is parsed first and its parts copied into a
                // MediaDescriptionCompat; if its creator yields null, the branch returns null and
                // nothing is built.
                val source: Any? = MediaDescription.CREATOR.createFromParcel(parcel)
                if (source != null) {
                    val description = source as MediaDescription
                    // Each value comes from a call on a_2 with the framework description and is
                    // passed to the compat constructor in declaration order, so adding or moving
                    // one means matching that constructor's parameters.
                    val mediaId: String? = android.support.v4.media.a_2.g(description)
                    val title: CharSequence? = android.support.v4.media.a_2.i(description)
                    val subtitle: CharSequence? = android.support.v4.media.a_2.h(description)
                    val descriptionText: CharSequence? = android.support.v4.media.a_2.c(description)
                    val iconBitmap: Bitmap? = android.support.v4.media.a_2.e(description)
                    val iconUri: Uri? = android.support.v4.media.a_2.f(description)
                    var extras: Bundle? = android.support.v4.media.a_2.d(description)
                    if (extras != null) {
                        // Non-null extras are replaced by what b_2.a returns before any key is
                        // looked up.
                        extras = android.support.v4.media.session.b_2.a(extras)
                    }
                    // The media URI may be carried inside the extras
                    var mediaUri: Uri? = if (extras != null) {
                        // getParcelable gives null for an absent key, so extras without a media
                        // URI leave mediaUri null and the extras unchanged.
                        extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    if (mediaUri != null) {
                        // With a URI found, extras holding exactly the URI and the null-bundle
                        // flag collapse to null; e.g. {MEDIA_URI, NULL_BUNDLE_FLAG, custom} keeps
                        // only custom after both removals. The !! holds because mediaUri is
                        // non-null only when extras was.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // Only when extras gave no URI, and only on API level 23 or higher, does b_2.a
                    // supply it; below 23 it stays null.
                    if (mediaUri == null) {
                        if (sdkInt >= 23) {
                            mediaUri = android.support.v4.media.b_2.a(description)
                        }
                    }
                    val compat = MediaDescriptionCompat(mediaId, title, subtitle, descriptionText,
                        iconBitmap, iconUri, extras, mediaUri)
                    compat.t = description
                    return compat as T
                }
                return null
            }
            6 -> {
                return MediaItem(parcel) as T
            }
            5 -> {
                return MediaResult(parcel) as T

            }
            4 -> {
                return MediaIntent(parcel) as T
            }
            3 -> {
               return UiConfig(parcel) as T
            }
            2 -> {
                var versionCode: Int = 0
                var id: String? = null
                var idToken: String? = null
                var email: String? = null
                var displayName: String? = null
                var photoUrl: Uri? = null
                var serverAuthCode: String? = null
                var expirationTimeSecs: Long = 0
                var obfuscatedIdentifier: String? = null
                var grantedScopes: ArrayList<Scope>? = null
                var givenName: String? = null
                var familyName: String? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> versionCode = ParcelReader.readInt(parcel, header)
                        '\u0002' -> id = ParcelReader.readString(parcel, header)
                        '\u0003' -> idToken = ParcelReader.readString(parcel, header)
                        '\u0004' -> email = ParcelReader.readString(parcel, header)
                        '\u0005' -> displayName = ParcelReader.readString(parcel, header)
                        '\u0006' -> photoUrl = ParcelReader.readParcelable(parcel, header, Uri.CREATOR) as Uri?
                        '\u0007' -> serverAuthCode = ParcelReader.readString(parcel, header)
                        '\b' -> expirationTimeSecs = ParcelReader.readLong(parcel, header)
                        '\t' -> obfuscatedIdentifier = ParcelReader.readString(parcel, header)
                        '\n' -> grantedScopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR)
                        '\u000b' -> givenName = ParcelReader.readString(parcel, header)
                        '\u000c' -> familyName = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }

                ParcelReader.checkEnd(parcel, end)
                // Arguments follow id order 1 to 12; absent fields stay null, with 0 for the
                // version and expiration.
                return GoogleSignInAccount(
                    versionCode, id, idToken,
                    email, displayName, photoUrl, serverAuthCode, expirationTimeSecs,
                    obfuscatedIdentifier, grantedScopes, givenName, familyName) as T
            }
            1 -> {

                // Positional layout: five ints, a string, six ints, then an int read as a boolean
                // where non-zero is true, twelve readInt calls and one readString in all, which
                // the writer must match exactly.
                val s = SavedState()

                s.e = 255
                s.k = -1
                s.c = parcel.readInt()
                s.d = parcel.readInt()
                s.e = parcel.readInt()
                s.k = parcel.readInt()
                s.n = parcel.readInt()
                s.p = parcel.readString()
                s.q = parcel.readInt()
                s.t = parcel.readInt()
                s.y = parcel.readInt()
                s.X = parcel.readInt()
                s.Y = parcel.readInt()
                s.Z = parcel.readInt()
                s.x = parcel.readInt() != 0

                return s as T
            }
            0 -> {
                // Only ids 2 to 6 are read; id 1 and anything above 6 go to skipField.
                val end: Int = ParcelReader.readHeader(parcel)
                var header: String? = null
                var body: String? = null
                var displayInterval: TimeInterval? = null
                var actionUri: UriData? = null
                var imageUri: UriData? = null
                while (parcel.dataPosition() < end) {
                    val fieldHeader: Int = parcel.readInt()
                    when (fieldHeader.toChar()) {
                        '\u0002' -> header = ParcelReader.readString(parcel, fieldHeader)
                        '\u0003' -> body = ParcelReader.readString(parcel, fieldHeader)
                        '\u0004' -> displayInterval = ParcelReader.readParcelable(parcel, fieldHeader, TimeInterval.CREATOR) as TimeInterval?
                        '\u0005' -> actionUri = ParcelReader.readParcelable(parcel, fieldHeader, UriData.CREATOR) as UriData?
                        '\u0006' -> imageUri = ParcelReader.readParcelable(parcel, fieldHeader, UriData.CREATOR) as UriData?
                        else -> ParcelReader.skipField(parcel, fieldHeader)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // Built with no arguments and filled field by field, in id order 2 to 6, only
                // after the whole block has been read.
                val message = WalletObjectMessage()
                message.c = header
                message.d = body
                message.e = displayInterval
                message.k = actionUri
                message.n = imageUri
                return message as T
            }
            else -> {
                // Fallback for every unmatched kind: a MethodInvocation block with ids 1–9 passed
                // to the constructor in id order. latencyMillis defaults to -1, not 0, so a block
                // without id 9 gives -1.
                val end: Int = ParcelReader.readHeader(parcel)
                var startTimeMillis: Long = 0
                var endTimeMillis: Long = 0
                var callingModuleId: String? = null
                var callingEntryPoint: String? = null
                var methodKey = 0
                var resultStatusCode = 0
                var connectionResultStatusCode = 0
                var serviceId = 0
                var latencyMillis = -1
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' ->
                            methodKey = ParcelReader.readInt(parcel, header)
                        '\u0002' ->
                            resultStatusCode = ParcelReader.readInt(parcel, header)
                        '\u0003' ->
                            connectionResultStatusCode = ParcelReader.readInt(parcel, header)
                        '\u0004' ->
                            startTimeMillis = ParcelReader.readLong(parcel, header)
                        '\u0005' ->
                            endTimeMillis = ParcelReader.readLong(parcel, header)
                        '\u0006' ->
                            callingModuleId = ParcelReader.readString(parcel, header)
                        '\u0007' ->
                            callingEntryPoint = ParcelReader.readString(parcel, header)
                        '\b' ->
                            serviceId = ParcelReader.readInt(parcel, header)
                        '\t' ->
                            latencyMillis = ParcelReader.readInt(parcel, header)
                        else ->
                            ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return MethodInvocation(methodKey, resultStatusCode, connectionResultStatusCode,
                    startTimeMillis, endTimeMillis, callingModuleId, callingEntryPoint, serviceId, latencyMillis) as T
            }
        }
    }

    /**
     * Uses the same kind mapping as createFromParcel, MethodInvocation included as fallback.
     * arrayOfNulls creates an array of the concrete class, so the Array<T?> cast only holds when T
     * matches kind; slots start null, size 0 gives an empty array and a negative size throws
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<T?> {
        when(kind){
            28 ->  return arrayOfNulls<TelemetryData>(size) as Array<T?>
            27 ->  return arrayOfNulls<ClientIdentity>(size) as Array<T?>
            26 ->  return arrayOfNulls<ResultReceiver>(size) as Array<T?>
            25 ->  return arrayOfNulls<MessageAttachment>(size) as Array<T?>
            24 ->  return arrayOfNulls<BluetoothGattCharacteristicData>(size) as Array<T?>
            23 ->  return arrayOfNulls<OrderSummaryDataModel>(size) as Array<T?>
            22 ->  return arrayOfNulls<ConfirmOrderDataModel>(size) as Array<T?>
            21 ->  return arrayOfNulls<PromoCodeInputModel>(size) as Array<T?>
            20 ->  return arrayOfNulls<Status>(size) as Array<T?>
            19 ->  return arrayOfNulls<Scope>(size) as Array<T?>
            18 ->  return arrayOfNulls<zzs>(size) as Array<T?>
            17 ->  return arrayOfNulls<zzq>(size) as Array<T?>
            16 ->  return arrayOfNulls<zzo>(size) as Array<T?>
            15 ->  return arrayOfNulls<Feature>(size) as Array<T?>
            14 ->  return arrayOfNulls<ConnectionResult>(size) as Array<T?>
            13 ->  return arrayOfNulls<ParcelImpl>(size) as Array<T?>
            12 ->  return arrayOfNulls<NavBackStackEntryState>(size) as Array<T?>
            11 ->  return arrayOfNulls<IntentSenderRequest>(size) as Array<T?>
            10 ->  return arrayOfNulls<ActivityResult>(size) as Array<T?>
            9 ->  return arrayOfNulls<RatingCompat>(size) as Array<T?>
            8 ->  return arrayOfNulls<MediaMetadataCompat>(size) as Array<T?>
            7 ->  return arrayOfNulls<MediaDescriptionCompat>(size) as Array<T?>
            6 ->  return arrayOfNulls<MediaItem>(size) as Array<T?>
            5 ->  return arrayOfNulls<MediaResult>(size) as Array<T?>
            4 ->  return arrayOfNulls<MediaIntent>(size) as Array<T?>
            3 ->  return arrayOfNulls<UiConfig>(size) as Array<T?>
            2 ->  return arrayOfNulls<GoogleSignInAccount>(size) as Array<T?>
            1 ->  return arrayOfNulls<SavedState>(size) as Array<T?>
            0 -> return arrayOfNulls<WalletObjectMessage>(size) as Array<T?>
            else -> {
                return arrayOfNulls<MethodInvocation>(size) as Array<T?>
            }
        }
    }
}
