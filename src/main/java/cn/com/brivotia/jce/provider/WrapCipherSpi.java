/*
 * Adapts a key-wrap engine to the JCE CipherSpi interface, so that a Cipher in WRAP_MODE or
 * UNWRAP_MODE wraps and unwraps keys while streaming calls and the other modes are refused. Each
 * nested subclass chooses the Wrapper and the IV size, and the shared constructor fills the
 * parameter-spec table and the defaults. An init call must come before wrap or unwrap. It builds
 * the engine parameters from the key bytes, an optional IV and a random source, then initialises
 * wrapEngine for the chosen direction. engineWrap hands the key's encoding to the engine, and
 * engineUnwrap turns the engine's output back into a secret, private or public key.
 */
package cn.com.brivotia.jce.provider;

import cn.com.brivotia.crypto.Wrapper;

import com.edog.ELibrary;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import cn.com.brivotia.crypto.engines.DESedeEngine;
import cn.com.brivotia.crypto.engines.RFC3211WrapEngine;
import cn.com.brivotia.crypto.engines.DESedeWrapEngine;
import cn.com.brivotia.crypto.engines.RC2WrapEngine;

public abstract class WrapCipherSpi extends CipherSpi implements PBE
{
    /**
     * Spec classes tried in this order when init is given AlgorithmParameters: IV, PBE, RC2, RC5.
     */
    private Class[] availableSpecs;
    protected int pbeIvSize;
    /**
     * IV used by the last init, either taken from an IvParameterSpec or generated for wrapping;
     * null when there is none.
     */
    private byte[] iv;
    /**
     * Length in bytes of the IV generated when wrapping without one; 0 turns generation off.
     */
    private int ivSize;
    protected int pbeKeySize;
    protected int pbeType;
    protected int pbeHash;
    /**
     * Parameters from the last AlgorithmParameters init, returned by engineGetParameters; the
     * other init forms leave this field unchanged.
     */
    protected AlgorithmParameters engineParams;
    protected Wrapper wrapEngine;
    /**
     * Each spec class is loaded by name once and then shared by all instances; a failed lookup
     * becomes a NoClassDefFoundError.
     */
    static Class ivParameterSpecClass;
    static Class pbeParameterSpecClass;
    static Class rc2ParameterSpecClass;
    static Class rc5ParameterSpecClass;

    static
    {
        ELibrary.getLibrary().i1("NjUx");
    }

    /**
     * Leaves wrapEngine null and ivSize 0.
     */
    protected WrapCipherSpi()
    {
        availableSpecs = new Class[4];
        if (ivParameterSpecClass == null) {
            try {
                ivParameterSpecClass = Class.forName("javax.crypto.spec.IvParameterSpec");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        availableSpecs[0] = ivParameterSpecClass;
        if (pbeParameterSpecClass == null) {
            try {
                pbeParameterSpecClass = Class.forName("javax.crypto.spec.PBEParameterSpec");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        availableSpecs[1] = pbeParameterSpecClass;
        if (rc2ParameterSpecClass == null) {
            try {
                rc2ParameterSpecClass = Class.forName("javax.crypto.spec.RC2ParameterSpec");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        availableSpecs[2] = rc2ParameterSpecClass;
        if (rc5ParameterSpecClass == null) {
            try {
                rc5ParameterSpecClass = Class.forName("javax.crypto.spec.RC5ParameterSpec");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        availableSpecs[3] = rc5ParameterSpecClass;

        this.pbeType = 2;
        this.pbeHash = 1;
        this.engineParams = null;
        this.wrapEngine = null;
    }

    /**
     * Same setup as the no-argument constructor, then stores the engine and the IV size used for
     * wrap-time IV generation.
     */
    protected WrapCipherSpi(Wrapper wrapEngine, int ivSize)
    {
        this.availableSpecs = new Class[4];
        if (ivParameterSpecClass == null) {
            try {
                ivParameterSpecClass = Class.forName("javax.crypto.spec.IvParameterSpec");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        this.availableSpecs[0] = ivParameterSpecClass;
        if (pbeParameterSpecClass == null) {
            try {
                pbeParameterSpecClass = Class.forName("javax.crypto.spec.PBEParameterSpec");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        this.availableSpecs[1] = pbeParameterSpecClass;
        if (rc2ParameterSpecClass == null) {
            try {
                rc2ParameterSpecClass = Class.forName("javax.crypto.spec.RC2ParameterSpec");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        this.availableSpecs[2] = rc2ParameterSpecClass;
        if (rc5ParameterSpecClass == null) {
            try {
                rc5ParameterSpecClass = Class.forName("javax.crypto.spec.RC5ParameterSpec");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        this.availableSpecs[3] = rc5ParameterSpecClass;

        this.pbeType = 2;
        this.pbeHash = 1;
        this.engineParams = null;
        this.wrapEngine = null;

        this.wrapEngine = wrapEngine;
        this.ivSize = ivSize;
    }

    /**
     * No IV is generated for engines built this way, so any IV has to come in through an
     * IvParameterSpec.
     */
    protected WrapCipherSpi(Wrapper wrapEngine) {
        this(wrapEngine, 0);
    }

    /**
     * Returns 0 because data goes through engineWrap and engineUnwrap, not through update or
     * doFinal.
     */
    protected int engineGetBlockSize(){
        return 0;
    }

    protected byte[] engineGetIV(){
        // Returns a copy, so callers cannot change the IV held by this instance.
        return iv == null ? null : iv.clone();
    }

    protected int engineGetKeySize(Key key){
        // Size in bits taken from the encoded length; for example, a 24-byte DESede key gives 24 *
        // 8 = 192.
        return key.getEncoded().length * 8;
    }

    protected int engineGetOutputSize(int inputLen){
        return -1;
    }

    protected AlgorithmParameters engineGetParameters(){
        return engineParams;
    }

    /**
     * Any mode string is accepted and ignored, and the same holds for padding below.
     */
    protected void engineSetMode(String mode){
    }

    protected void engineSetPadding(String padding){
    }

    /**
     * Lets the checked InvalidAlgorithmParameterException escape without a throws clause.
     */
    @SneakyThrows
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random){
        // The raw key bytes become the engine key, and any IV is layered on top of it.
        CipherParameters param = new KeyParameter(key.getEncoded());
        // Reset so that an IV from an earlier init does not carry over.
        iv = null;
        if (params instanceof IvParameterSpec) {
            iv = ((IvParameterSpec) params).getIV();
            param = new ParametersWithIV(param, iv);
        } else if (params != null) {
            throw new InvalidAlgorithmParameterException("unknown parameter type: " + params.getClass().getName());
        }
        if (random == null) {
            random = new SecureRandom();
        }
        // An engine that needs an IV makes its own when wrapping without one.
        if (param instanceof KeyParameter && ivSize > 0 && opmode == Cipher.WRAP_MODE) {
            // For RFC3211DESedeWrap (ivSize 8), wrapping with no spec yields 8 random bytes, which
            // engineGetIV then reports; unwrapping never generates an IV.
            iv = new byte[ivSize];
            random.nextBytes(iv);
            param = new ParametersWithIV(param, iv);
        }
        // The random source wraps outermost, around either the key or the key plus IV, so the
        // engine receives all of them together.
        param = new ParametersWithRandom(param, random);
        switch (opmode) {
        case Cipher.WRAP_MODE:
            wrapEngine.init(true, param);
            break;
        case Cipher.UNWRAP_MODE:
            wrapEngine.init(false, param);
            break;
        // ENCRYPT_MODE and DECRYPT_MODE end here.
        default:
            throw new InvalidParameterException("engine only valid for wrapping");
        }
    }

    @SneakyThrows
    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random){
        AlgorithmParameterSpec paramSpec = null;
        if (params != null) {
            // Stops at the first spec class the parameters convert to, and conversion failures are
            // swallowed. Only an IvParameterSpec then passes the spec overload, so a PBE, RC2 or
            // RC5 result is rejected there.
            for (int i = 0; i != availableSpecs.length && paramSpec == null; i++) {
                try {
                    paramSpec = params.getParameterSpec(availableSpecs[i]);
                } catch (Exception e) {
                    // try the next spec class
                }
            }
            if (paramSpec == null) {
                throw new InvalidAlgorithmParameterException("can't handle parameter " + params.toString());
            }
        }
        // Stored before the spec init runs.
        engineParams = params;
        engineInit(opmode, key, paramSpec, random);
    }

    /**
     * With no parameters, the spec overload still generates an IV on wrap when ivSize is above 0.
     */
    protected void engineInit(int opmode, Key key, SecureRandom random){
        engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
    }

    /**
     * Streaming calls are refused; keys go through engineWrap and engineUnwrap only.
     */
    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen){
        throw new IllegalStateException("not supported for wrapping");
    }

    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset){
        throw new IllegalStateException("not supported for wrapping");
    }

    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen){
        throw new IllegalStateException("not supported for wrapping");
    }

    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset){
        throw new IllegalStateException("not supported for wrapping");
    }

    @SneakyThrows
    protected byte[] engineWrap(Key key)   {
        // The key's encoding is what gets wrapped, so a key without an encoding cannot be wrapped.
        byte[] encoded = key.getEncoded();
        if (encoded == null) {
            throw new InvalidKeyException("Cannot wrap key, null encoding.");
        }
        try {
            // Runtime failures from the engine surface as the IllegalBlockSizeException that
            // Cipher.wrap declares.
            return wrapEngine.wrap(encoded, 0, encoded.length);
        } catch (RuntimeException e) {
            // e.g. a key encoding that is no multiple of the block length
            throw new IllegalBlockSizeException(e.getMessage());
        }
    }

    /**
     * Rebuilds a Key from the unwrapped bytes according to wrappedKeyType: secret keys directly,
     * private keys as PKCS#8 and public keys as X.509, the last two through a KeyFactory for
     * wrappedKeyAlgorithm.
     */
    @SneakyThrows
    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)    {
        byte[] encoded;
        try {
            encoded = wrapEngine.unwrap(wrappedKey, 0, wrappedKey.length);
        } catch (InvalidCipherTextException e) {
            // When the engine rejects the ciphertext, this is reported as InvalidKeyException.
            throw new InvalidKeyException(e.getMessage());
        }
        if (wrappedKeyType == Cipher.SECRET_KEY) {
            // No format check is made: the bytes are taken as the raw secret under the given
            // algorithm name.
            return new SecretKeySpec(encoded, wrappedKeyAlgorithm);
        }
        try {
            KeyFactory kf = KeyFactory.getInstance(wrappedKeyAlgorithm);
            if (wrappedKeyType == Cipher.PRIVATE_KEY) {
                return kf.generatePrivate(new PKCS8EncodedKeySpec(encoded));
            } else if (wrappedKeyType == Cipher.PUBLIC_KEY) {
                return kf.generatePublic(new X509EncodedKeySpec(encoded));
            }
        } catch (InvalidKeySpecException e) {
            throw new InvalidKeyException("Unknown key type " + e.getMessage());
        }
        // Any other wrappedKeyType value ends here.
        throw new InvalidKeyException("Unknown key type " + wrappedKeyType);
    }

    /**
     * RFC 3211 wrapping around a DESede engine, using an 8-byte IV.
     */
    public static class RFC3211DESedeWrap extends WrapCipherSpi
    {
        public RFC3211DESedeWrap()
        {
            super(new RFC3211WrapEngine(
                    new DESedeEngine()), 8);
        }
    }

    /**
     * DESede wrap with ivSize 0, so an IV comes only from an IvParameterSpec.
     */
    public static class DESEDEWrap extends WrapCipherSpi
    {
        public DESEDEWrap()
        {
            super(new DESedeWrapEngine());
        }
    }

    /**
     * RC2 wrap, set up the same way as DESEDEWrap.
     */
    public static class RC2Wrap extends WrapCipherSpi
    {
        public RC2Wrap()
        {
            super(new RC2WrapEngine());
        }
    }
}
