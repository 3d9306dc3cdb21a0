/*
 * Stands in for cn.com.brivotia.jce.provider.InfosecProvider of the bundled crypto library (outside
 * code that can't be had): the JCA provider "INFOSEC". It serves the library's own engines (key-wrap
 * ciphers, multi cert store, PKIX path builders and validators) and hands every other algorithm on
 * to BouncyCastle.
 */
package cn.com.brivotia.jce.provider;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class InfosecProvider extends Provider {
    public InfosecProvider() {
        super("INFOSEC", "1.0", "INFOSEC provider (own engines, BouncyCastle algorithms)");
        putAll(new BouncyCastleProvider());
        String pkg = "cn.com.brivotia.jce.provider.";
        put("Cipher.DESEDEWRAP", pkg + "WrapCipherSpi$DESEDEWrap");
        put("Cipher.RC2WRAP", pkg + "WrapCipherSpi$RC2Wrap");
        put("Cipher.DESEDERFC3211WRAP", pkg + "WrapCipherSpi$RFC3211DESedeWrap");
        put("CertStore.Multi", pkg + "MultiCertStoreSpi");
        put("CertPathBuilder.PKIX", pkg + "PKIXCertPathBuilderSpi");
        put("CertPathBuilder.RFC3280", pkg + "PKIXCertPathBuilderSpi");
        put("CertPathValidator.PKIX", pkg + "PKIXCertPathValidatorSpi");
        put("CertPathValidator.RFC3280", pkg + "PKIXCertPathValidatorSpi");
        put("CertPathBuilder.RFC3281", pkg + "PKIXAttrCertPathBuilderSpi");
        put("CertPathValidator.RFC3281", pkg + "PKIXAttrCertPathValidatorSpi");
    }
}
