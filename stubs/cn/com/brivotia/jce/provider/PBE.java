/*
 * Stands in for cn.com.brivotia.jce.provider.PBE of the bundled crypto library (outside code that
 * can't be had): the PBE constants of BouncyCastle's org.bouncycastle.jcajce.provider.symmetric.util.PBE.
 */
package cn.com.brivotia.jce.provider;

public interface PBE extends org.bouncycastle.jcajce.provider.symmetric.util.PBE {
}
