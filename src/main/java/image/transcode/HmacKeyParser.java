/*
 * Groups several unrelated callbacks on one class, which has three shared instances and two
 * attribute arrays. It creates Signature engines from an optional provider and copies an animated
 * drawable's decoder data into a byte-array resource. It also parses a serialized HMAC key proto
 * into a built key, turns a finished task into its Bundle result or an IOException, reads a flag
 * value and maps small integers to wire values. The class has no instance fields, so each method
 * works only from its arguments and static lookups.
 */
package image.transcode;

import android.os.Bundle;
import android.util.Log;

import crypto.ByteSequence;
import crypto.EngineFactory;
import crypto.HashTypeCodes;
import crypto.HmacHash;
import crypto.HmacKeyBuilder;
import crypto.HmacKeyProto;
import crypto.HmacSerialization;
import crypto.HmacSettings;
import crypto.HmacSettingsBuilder;
import crypto.HmacVariant;
import crypto.ImmutableBytes;
import crypto.KeySerialization;
import crypto.PrefixTypeCodes;
import crypto.ProtoExtensions;
import crypto.ProtoKeyData;
import crypto.ProtoParseException;
import crypto.SecretKeyBytes;
import crypto.SerializedKeyParser;

import enums.EnumOrdinals;

import flags.FlagRegistry;
import flags.FlagState;
import flags.FlagSupplier;

import flagvalues.FlagProvider;

import image.bytes.ByteArrayResource;
import image.gif.AnimatedDrawable;
import image.load.LoadOptions;
import image.resource.ImageResource;
import image.util.Buffers;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.concurrent.atomic.AtomicReference;

import rpc.RpcClient;

import tasks.PendingTask;
import tasks.TaskContinuation;

public final class HmacKeyParser implements ResourceTranscoder, EngineFactory, SerializedKeyParser, TaskContinuation, FlagSupplier {
    public static final int[] scalableAttr = new int[]{com.welmera.dollarlebanon.R.attr.uvv_scalable};
    public static final int[] autoRotationAttrs = new int[]{
            com.welmera.dollarlebanon.R.attr.uvv_autoRotation, com.welmera.dollarlebanon.R.attr.uvv_fitXY};
    public static final HmacKeyParser primary = new HmacKeyParser();
    public static final HmacKeyParser secondary = new HmacKeyParser();
    public static final HmacKeyParser tertiary = new HmacKeyParser();

    @Override
    public Object create(String algo, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default provider search, while a given provider must itself
        // supply the algorithm or NoSuchAlgorithmException is thrown.
        return provider == null ? Signature.getInstance(algo) : Signature.getInstance(algo, provider);
    }

    @Override
    public ImageResource transcode(ImageResource receivedGif, LoadOptions options) {
        // The view taken here is read-only, which sends the code to the copying branch below.
        ByteBuffer buffer = ((AnimatedDrawable) receivedGif.get()).state.frameLoader.decoder.getData()
                .asReadOnlyBuffer();
        AtomicReference bufferRef = Buffers.bufferRef;
        Buffers.SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new Buffers.SafeArray(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // The backing array is returned as is only when data starts at offset 0 and the limit
        // equals the array length; for example a 100-byte array with limit 100 qualifies, but a
        // limit of 80 forces a copy.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            bytes = buffer.array();
        } else {
            // copy the whole buffer from its start
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }

    @Override
    public androidx.activity.result.c_2 parseKey(KeySerialization keyProto) throws GeneralSecurityException {
        ByteSequence typeUrl = HmacSerialization.typeUrl;
        ProtoKeyData keyData = (ProtoKeyData) keyProto;
        // The type URL must match exactly. This check sits outside the try, so its
        // IllegalArgumentException escapes unwrapped instead of becoming a
        // GeneralSecurityException.
        if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacParameters.parseParameters");
        }
        try {
            if (false) {
                throw (ProtoParseException) null;
            }
            HmacKeyProto key = HmacKeyProto.parse(keyData.value, ProtoExtensions.EMPTY);
            // Any version other than 0 is rejected before the settings are built.
            if (key.version() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            HmacSettingsBuilder settingsBuilder = new HmacSettingsBuilder();
            // The key size is taken from the same key value whose bytes are stored below, so
            // settings and key material agree in length.
            settingsBuilder.keySize = key.keyValue().size();
            settingsBuilder.tagSize = key.params().tagSize();
            int hashValue = key.params().hashType();
            HmacHash hashType;
            // The hash code is shifted down by 2 before switching, so code 3 gives SHA1, 4 SHA384,
            // 5 SHA256, 6 SHA512 and 7 SHA224, and any other code, including 0 to 2, throws with
            // the code's name.
            switch (hashValue - 2) {
                case 1:
                    hashType = HmacHash.SHA1;
                    break;
                case 2:
                    hashType = HmacHash.SHA384;
                    break;
                case 3:
                    hashType = HmacHash.SHA256;
                    break;
                case 4:
                    hashType = HmacHash.SHA512;
                    break;
                case 5:
                    hashType = HmacHash.SHA224;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse HashType: " + HashTypeCodes.toName(hashValue));
            }
            settingsBuilder.hashType = hashType;
            int prefixType = keyData.outputPrefixType;
            HmacVariant variant;
            // The prefix type is first turned into an ordinal: ordinals 1 to 4 pick TINK, LEGACY,
            // NO_PREFIX and CRUNCHY, and any other ordinal throws.
            switch (EnumOrdinals.ordinal(prefixType)) {
                case 1:
                    variant = HmacVariant.TINK;
                    break;
                case 2:
                    variant = HmacVariant.LEGACY;
                    break;
                case 3:
                    variant = HmacVariant.NO_PREFIX;
                    break;
                case 4:
                    variant = HmacVariant.CRUNCHY;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                            + PrefixTypeCodes.toName(prefixType));
            }
            settingsBuilder.variant = variant;
            HmacSettings settings = settingsBuilder.build();
            HmacKeyBuilder keyBuilder = new HmacKeyBuilder();
            keyBuilder.parameters = settings;
            byte[] keyBytes = key.keyValue().toBytes();
            keyBuilder.keyBytes = new SecretKeyBytes(ImmutableBytes.copyOf(keyBytes));
            // The id requirement comes from the outer key data, not from the parsed proto.
            keyBuilder.idRequirement = keyData.idRequirement;
            return keyBuilder.build();
        } catch (ProtoParseException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    @Override
    public Object then(PendingTask task) throws IOException {
        int i = RpcClient.counter;
        // A successful task's result is cast to Bundle, so any other result type raises
        // ClassCastException.
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        } else {
            // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for
            // the Rpc tag.
            if (Log.isLoggable("Rpc", 3)) {
                String valueOf = String.valueOf(task.getException());
                // The builder is presized to the exception text plus 22, the length of the fixed
                // prefix.
                Log.d("Rpc", new StringBuilder(valueOf.length() + 22).append("Error making request: ")
                        .append(valueOf).toString());
            }
            // A failure always surfaces as an IOException with message SERVICE_NOT_AVAILABLE, with
            // the task's exception as its cause.
            throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
        }
    }

    @Override
    public Object get() {
        FlagState state = FlagRegistry.state;
        // The provider's primary flag is read afresh on each call.
        return FlagProvider.INSTANCE.get().primaryFlag();
    }

    /**
     * Inputs 0 to 4 are shifted up by one, so 2 becomes 3, and every other input, including 5 and
     * any negative, maps to 0.
     */
    public static int toWireValue(int value) {
        int wire;
        switch (value) {
            case 0:
                wire = 1;
                break;
            case 1:
                wire = 2;
                break;
            case 2:
                wire = 3;
                break;
            case 3:
                wire = 4;
                break;
            case 4:
                wire = 5;
                break;
            default:
                wire = 0;
        }
        return wire;
    }
}
