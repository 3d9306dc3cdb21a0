/*
 * Stands in for cn.com.brivotia.crypto.engines.DESedeEngine of the bundled crypto library (outside
 * code that can't be had): hands on to BouncyCastle's org.bouncycastle.crypto.engines.DESedeEngine.
 */
package cn.com.brivotia.crypto.engines;

public class DESedeEngine extends org.bouncycastle.crypto.engines.DESedeEngine {
}
