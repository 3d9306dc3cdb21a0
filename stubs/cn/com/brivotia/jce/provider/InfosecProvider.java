/*
 * Stands in for cn.com.brivotia.jce.provider.InfosecProvider of the bundled crypto library (outside
 * code that can't be had): the JCA provider "INFOSEC", serving BouncyCastle's algorithms.
 */
package cn.com.brivotia.jce.provider;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class InfosecProvider extends Provider {
    public InfosecProvider() {
        super("INFOSEC", "1.0", "INFOSEC provider (BouncyCastle algorithms)");
        putAll(new BouncyCastleProvider());
    }
}
