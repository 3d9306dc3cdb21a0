/*
 * Stands in for cn.com.brivotia.crypto.engines.RFC3211WrapEngine of the bundled crypto library
 * (outside code that can't be had): hands on to BouncyCastle's
 * org.bouncycastle.crypto.engines.RFC3211WrapEngine.
 */
package cn.com.brivotia.crypto.engines;

import cn.com.brivotia.crypto.Wrapper;

import org.bouncycastle.crypto.BlockCipher;

public class RFC3211WrapEngine extends org.bouncycastle.crypto.engines.RFC3211WrapEngine implements Wrapper {
    public RFC3211WrapEngine(BlockCipher engine) {
        super(engine);
    }
}
