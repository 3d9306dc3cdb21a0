/*
 * Stands in for cn.com.brivotia.crypto.engines.DESedeWrapEngine of the bundled crypto library (outside
 * code that can't be had): hands on to BouncyCastle's org.bouncycastle.crypto.engines.DESedeWrapEngine.
 */
package cn.com.brivotia.crypto.engines;

import cn.com.brivotia.crypto.Wrapper;

public class DESedeWrapEngine extends org.bouncycastle.crypto.engines.DESedeWrapEngine implements Wrapper {
}
