package cn.com.brivotia.jce.provider;

import cn.com.brivotia.crypto.Wrapper;

import com.edog.ELibrary;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.CipherSpi;
import cn.com.brivotia.crypto.engines.DESedeEngine;
import cn.com.brivotia.crypto.engines.RFC3211WrapEngine;
import cn.com.brivotia.crypto.engines.DESedeWrapEngine;
import cn.com.brivotia.crypto.engines.RC2WrapEngine;

public abstract class WrapCipherSpi extends CipherSpi implements PBE
{
    private Class[] availableSpecs;
    protected int pbeIvSize;
    private byte[] iv;
    private int ivSize;
    protected int pbeKeySize;
    protected int pbeType;
    protected int pbeHash;
    protected AlgorithmParameters engineParams;
    protected Wrapper wrapEngine;
    static Class ivParameterSpecClass;
    static Class pbeParameterSpecClass;
    static Class rc2ParameterSpecClass;
    static Class rc5ParameterSpecClass;

    static
    {
        ELibrary.getLibrary().i1("NjUx");
    }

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

    protected WrapCipherSpi(Wrapper wrapEngine) {
        this(wrapEngine, 0);
    }

    protected int engineGetBlockSize(){
        return 0;
    }

    protected byte[] engineGetIV(){
        return null;
    }

    protected int engineGetKeySize(Key key){
        return 0;
    }

    protected int engineGetOutputSize(int inputLen){
        return -1;
    }

    protected AlgorithmParameters engineGetParameters(){
        return null;
    }

    protected void engineSetMode(String mode){
    }

    protected void engineSetPadding(String padding){
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random){
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random){
    }

    protected void engineInit(int opmode, Key key, SecureRandom random){
    }

    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen){
        return null;
    }

    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset){
        return 0;
    }

    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen){
        return null;
    }

    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset){
        return 0;
    }

    protected byte[] engineWrap(Key key)   {
        return null;
    }

    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)    {
        return null;
    }

    public static class RFC3211DESedeWrap extends WrapCipherSpi
    {
        public RFC3211DESedeWrap()
        {
            super(new RFC3211WrapEngine(
                    new DESedeEngine()), 8);
        }
    }

    public static class DESEDEWrap extends WrapCipherSpi
    {
        public DESEDEWrap()
        {
            super(new DESedeWrapEngine());
        }
    }

    public static class RC2Wrap extends WrapCipherSpi
    {
        public RC2Wrap()
        {
            super(new RC2WrapEngine());
        }
    }
}
