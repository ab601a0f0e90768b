/*
 * CryptoAdapter holds one untyped delegate and implements many unrelated interfaces, and each
 * override casts that delegate to the one type it needs. As a result, an instance only works for
 * the role its delegate was built for, and any other call fails with ClassCastException. The roles
 * are a GMAC wrapper over GcmCipher (init, update, doFinal, reset), a 24-byte-nonce AEAD encrypt
 * and decrypt pair over AeadCipher, modular-exponent key pair generation, a billing result
 * callback, a split-install session transform, a service call bridge and an XML attribute reader.
 * For the MAC role, init must run before update and doFinal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.crypto

import aead.AeadCipher
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.G_2
import androidx.work.y_2
import call.ClientCall
import client.ServiceClient
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.internal.zzbx
import combine.ArrayFunction
import descriptor.FunctionStub
import engine.CipherEngineFactory
import engine.EngineProvider
import engine.SecureRandomHolder
import errors.ErrorCodes
import gcm.GcmCipher
import holder.FunctionHolder
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import javax.crypto.AEADBadTagException
import javax.crypto.NoSuchPaddingException
import keygen.PrivateValueGenerator
import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.t_2
import kotlin.reflect.jvm.internal.impl.types.u_2
import lambda.TernaryFunction
import mac.OneTimeMac
import naming.DescriptorName
import org.bouncycastle.crypto.AsymmetricCipherKeyPair
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.Mac
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import params.AuthenticatedParameters
import params.IvParameters
import params.KeyPairSettings
import params.PrivateKeyParameters
import params.PublicKeyParameters
import params.SecretKeyParameter
import request.RequestWrapper
import result.CombinedValue
import splitinstall.SessionState
import tasks.TaskResultSink
import util.Blocks

/**
 * Most interface methods ignore the delegate's wider state and read only the fields they cast for,
 * so one instance per role is the expected use.
 */
class CryptoAdapter(@JvmField var delegate: Any?) : SessionStateTransform, XmlElementHandler,
    ActivityResultCallback<ActivityResult>, s_2, ArrayFunction, org.bouncycastle.crypto.b_2, EngineProvider,
    ClientCall, Mac {

    /**
     * Builds the AEAD role, and any GeneralSecurityException from creating AeadCipher for this key
     * propagates to the caller.
     */
    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray) : this(AeadCipher(key))

    /**
     * With a null delegate, build returns null and the argument-ignoring builder methods work, but
     * every cast to a non-null type throws.
     */
    constructor() : this(null)

    /**
     * Like every builder-style override in this class, the argument is discarded and this same
     * instance is returned, so a chain of calls ends at build().
     */
    override fun a(parameters: EmptyList): s_2 {
        return this
    }

    override fun apply(o: Any?): Any? {
        // The cast throws ClassCastException unless the input is an array, and the size check then
        // demands exactly three elements; an array of 2 fails with "Array of size 3 expected but
        // got 2".
        val values = o as Array<*>
        if (values.size != 3) {
            throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
        }
        val first = values[0]
        val second = values[1]
        val third = values[2]
        // The three elements are passed positionally to the ternary function held by the delegate,
        // and its result must be a CombinedValue or null.
        val function = (delegate as FunctionHolder).function as TernaryFunction
        return function.invoke(first, second, third) as CombinedValue?
    }

    override fun b(parameters: List<*>): s_2 {
        return this
    }

    override fun build(): t_2? {
        // Returns the delegate itself, so the product of the builder chain is whatever stub the
        // instance was constructed with.
        return delegate as FunctionStub?
    }

    override fun c(modality: Modality): s_2 {
        return this
    }

    override fun transform(state: SessionState?): SessionState {
        val work = delegate as y_2
        zzbx.c
        try {
            SplitInstallDefaults.marker
            // A previous session that is still running blocks a new one with
            // SplitInstallException(-1), while a missing or finished session lets it proceed.
            if (state != null && !state.hasTerminalStatus()) {
                throw SplitInstallException(-1)
            }
            // The session id increases by one per call, so a previous id of 4 yields 5, and no
            // previous state yields 1.
            return SessionState.create(
                if (state == null) 1 else 1 + state.sessionId,
                1,
                0,
                0L,
                0L,
                work.d as ArrayList<String>?,
                ArrayList<String>()
            )
        } catch (e: RuntimeException) {
            // Unchecked exceptions pass through unchanged, and only checked ones are wrapped
            // below.
            throw e
        } catch (e: Exception) {
            throw zzbx(
                "TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.",
                e
            )
        }
    }

    override fun doFinal(out: ByteArray, outOff: Int): Int {
        return try {
            (delegate as GcmCipher).doFinal(out, outOff)
        } catch (e: InvalidCipherTextException) {
            // A failed tag check surfaces as an unchecked IllegalStateException, because the Mac
            // interface's doFinal declares no InvalidCipherTextException.
            throw IllegalStateException(e.toString())
        }
    }

    override fun e(receiver: K_2): s_2 {
        return this
    }

    override fun f(): s_2 {
        return this
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = delegate as ProxyBillingActivity
        val data: Intent? = result.data
        val responseCode =
            com.google.android.gms.internal.play_billing.c_2.b(data, "ProxyBillingActivity").a
        // The receiver is optional, and when present it gets the response code plus the intent
        // extras, or null extras if no intent came back.
        val receiver = activity.k
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = result.resultCode
        // A result code other than -1 (Activity.RESULT_OK) or a nonzero response code is logged,
        // but the flow continues either way.
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.c_2.f(
                "ProxyBillingActivity",
                "Alternative billing only dialog finished with resultCode " + resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        // The proxy activity finishes on every path, logged or not.
        activity.finish()
    }

    override fun getAlgorithmName(): String {
        // The name is derived from the wrapped block cipher, so an AES cipher gives "AES-GMAC".
        return "${(delegate as GcmCipher).cipher.algorithmName}-GMAC"
    }

    override fun getMacSize(): Int {
        // 16 bytes matches the 128-bit tag length that init passes to the GCM cipher.
        return 16
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(): Any? {
        return (delegate as CipherEngineFactory).getInstance(null)
    }

    override fun i(): AsymmetricCipherKeyPair {
        PrivateValueGenerator.defaultValue
        val settings = delegate as KeyPairSettings
        val parameters = settings.parameters
        val privateValue = PrivateValueGenerator.generate(parameters, settings.random as SecureRandom?)
        val modulus = parameters.modulus
        // The public value is generator^private mod modulus; with generator 2, modulus 11 and
        // private value 3, the public value is 8.
        val publicValue = parameters.generator.modPow(privateValue, modulus)
        return AsymmetricCipherKeyPair(
            PublicKeyParameters(publicValue, parameters),
            PrivateKeyParameters(privateValue, parameters)
        )
    }

    override fun init(cipherParameters: CipherParameters) {
        // A bare key without an IV is rejected with IllegalArgumentException, because GMAC needs
        // the IV as its GCM nonce.
        require(cipherParameters is IvParameters) { "GMAC requires ParametersWithIV" }

        val parametersWithIV = cipherParameters as IvParameters
        val iv = parametersWithIV.iv
        val keyParams = parametersWithIV.parameters as SecretKeyParameter

        // The tag length is 128 bits, the IV becomes the GCM nonce, and there is no initial
        // associated text; all MAC input arrives later through update as AAD.
        val aeadKeyParams = AuthenticatedParameters(
            keyParams,
            128,
            iv,
            null
        )

        (delegate as GcmCipher).init(true, aeadKeyParams)
    }

    override fun j(type: u_2): s_2 {
        return this
    }

    override fun k(): s_2 {
        return this
    }

    override fun l(): s_2 {
        return this
    }

    override fun m(): s_2 {
        return this
    }

    override fun n(visibility: o_2): s_2 {
        return this
    }

    override fun o(): s_2 {
        return this
    }

    override fun p(kind: CallableMemberDescriptor.Kind): s_2 {
        return this
    }

    override fun q(name: DescriptorName): s_2 {
        return this
    }

    override fun r(additionalAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2): s_2 {
        return this
    }

    override fun reset() {
        (delegate as GcmCipher).resetState(true)
    }

    override fun s(owner: kotlin.reflect.jvm.internal.impl.descriptors.f_2): s_2 {
        return this
    }

    override fun t(): s_2 {
        return this
    }

    // Layout: 24-byte nonce, ciphertext, 16-byte tag
    @Throws(GeneralSecurityException::class)
    fun decryptAndVerify(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray {
        // Input must be at least 40 bytes, the 24-byte nonce plus the 16-byte tag; a 100-byte
        // input splits into nonce 0–23, body 24–83 and tag 84–99.
        if (ciphertext.size < 40) {
            throw GeneralSecurityException("ciphertext too short")
        }
        val nonce = Arrays.copyOf(ciphertext, 24)
        // The wrapped buffer starts at position 24 with its limit at the full length, so the
        // remaining bytes are the body plus the tag.
        val buffer = ByteBuffer.wrap(ciphertext, 24, ciphertext.size - 24)
        val aead = delegate as AeadCipher
        if (buffer.remaining() < 16) {
            throw GeneralSecurityException("ciphertext too short")
        }
        val position = buffer.position()
        val tag = ByteArray(16)
        // The tag is read from the last 16 bytes, and the position is then restored and the limit
        // pulled in so that the buffer covers the body alone.
        buffer.position(buffer.limit() - 16)
        buffer.get(tag)
        buffer.position(position)
        buffer.limit(buffer.limit() - 16)
        val aad = associatedData ?: ByteArray(0)
        try {
            val keyStream = (aead.macKeyCipher as G_2).a(nonce, 0)
            val macKey = ByteArray(32)
            keyStream.get(macKey)
            // The tag is compared with MessageDigest.isEqual over a MAC keyed by 32 bytes tied to
            // this nonce and computed over the associated data and the body; a null AAD counts as
            // empty.
            if (!MessageDigest.isEqual(OneTimeMac.compute(macKey, AeadCipher.macData(aad, buffer)), tag)) {
                throw GeneralSecurityException("invalid MAC")
            }
        } catch (e: GeneralSecurityException) {
            // Every failure in the MAC step is reported as AEADBadTagException, and no plaintext
            // is produced before the tag has matched.
            throw AEADBadTagException(e.toString())
        }
        // The position goes back to the start of the body so that the cipher step sees the whole
        // body, wherever the MAC step left it.
        buffer.position(position)
        val cipher = aead.cipher as G_2
        // The output is exactly the body length, input size minus 40, and its full backing array
        // is returned.
        val output = ByteBuffer.allocate(buffer.remaining())
        cipher.c(nonce, output, buffer)
        return output.array()
    }

    override fun update(input: Byte) {
        val cipher = delegate as GcmCipher
        // The status check runs before any byte is buffered, so misuse fails before the AAD state
        // changes.
        cipher.checkStatus()
        val block = cipher.aadBlock
        val position = cipher.aadBlockPos
        block[position] = input
        cipher.aadBlockPos = position + 1
        // Once 16 bytes are buffered, the block is XORed into the running hash, multiplied by H,
        // and the AAD length grows by 16; the 16th byte after a flush triggers the next fold.
        if (cipher.aadBlockPos == 16) {
            val hash = cipher.aadHash
            Blocks.xor(hash, block)
            cipher.multiplier.multiplyH(hash)
            cipher.aadBlockPos = 0
            cipher.aadLength += 16L
        }
    }

    @Throws(GeneralSecurityException::class)
    fun encryptAndSeal(plaintext: ByteArray, associatedData: ByteArray?): ByteArray {
        // The output holds nonce, body and tag, so a 10-byte plaintext gives a 50-byte array.
        val allocate = ByteBuffer.allocate(plaintext.size + 40)
        val nonce = ByteArray(24)
        (SecureRandomHolder.local.get() as SecureRandom).nextBytes(nonce)
        allocate.put(nonce)
        val aead = delegate as AeadCipher
        if (allocate.remaining() < plaintext.size + 16) {
            throw IllegalArgumentException("Given ByteBuffer output is too small")
        }
        val position = allocate.position()
        val cipher = aead.cipher as G_2
        if (allocate.remaining() < plaintext.size) {
            throw IllegalArgumentException("Given ByteBuffer output is too small")
        }
        cipher.c(nonce, allocate, ByteBuffer.wrap(plaintext))
        // The position and limit are moved so the MAC covers only the freshly written body, not
        // the nonce or the reserved tag space.
        allocate.position(position)
        allocate.limit(allocate.limit() - 16)
        val aad = associatedData ?: ByteArray(0)
        val keyStream = (aead.macKeyCipher as G_2).a(nonce, 0)
        val macKey = ByteArray(32)
        keyStream.get(macKey)
        // The MAC is computed the same way decryptAndVerify recomputes it: a 32-byte key tied to
        // the nonce, over the AAD (empty when null) and the body.
        val tag = OneTimeMac.compute(macKey, AeadCipher.macData(aad, allocate))
        // The limit is widened again to make room for the 16-byte tag.
        allocate.limit(allocate.limit() + 16)
        allocate.put(tag)
        return allocate.array()
    }

    override fun execute(client: Any?, result: Any?) {
        val serviceClient = client as ServiceClient
        (result as TaskResultSink).setResult(serviceClient.call((delegate as RequestWrapper).request))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun handleElement() {
        val reader = delegate as ErrorCodeXmlParser
        var index = 0
        while (true) {
            val parser: XmlPullParser = reader.parser
            // The parser is read again on each pass, and the loop ends after the last attribute of
            // the current element.
            if (index >= parser.attributeCount) {
                break
            }
            if ("defaultErrorCode" == parser.getAttributeName(index)) {
                val attributeValue = parser.getAttributeValue(index)
                // An unrecognised defaultErrorCode name aborts parsing with
                // IllegalArgumentException rather than falling back to a default.
                val errorCode = ErrorCodes.byName[attributeValue] as Int?
                    ?: throw IllegalArgumentException("$attributeValue is unknown error.")
                reader.result.defaultErrorCode = errorCode
            }
            index++
        }
        // Child elements are handled only after the attributes, so the default code is already set
        // when they are read.
        reader.readElements("split-install-error", androidx.slidingpanelayout.widget.d_2(26, reader))
    }

    override fun update(input: ByteArray, inOff: Int, len: Int) {
        (delegate as GcmCipher).processAadBytes(input, inOff, len)
    }
}
