/*
 * Stands in for cn.com.brivotia.crypto.Wrapper of the bundled crypto library (outside code that
 * can't be had): BouncyCastle's org.bouncycastle.crypto.Wrapper.
 */
package cn.com.brivotia.crypto;

public interface Wrapper extends org.bouncycastle.crypto.Wrapper {
}
