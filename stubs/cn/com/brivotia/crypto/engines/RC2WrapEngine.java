/*
 * Stands in for cn.com.brivotia.crypto.engines.RC2WrapEngine of the bundled crypto library (outside
 * code that can't be had): hands on to BouncyCastle's org.bouncycastle.crypto.engines.RC2WrapEngine.
 */
package cn.com.brivotia.crypto.engines;

import cn.com.brivotia.crypto.Wrapper;

public class RC2WrapEngine extends org.bouncycastle.crypto.engines.RC2WrapEngine implements Wrapper {
}
