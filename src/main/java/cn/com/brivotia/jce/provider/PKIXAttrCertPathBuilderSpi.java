/*
 * Builds attribute-certificate paths by handing each engineBuild request to Bouncy Castle's
 * PKIXAttrCertPathBuilderSpi, after a static initializer has run once when the class is loaded.
 */
package cn.com.brivotia.jce.provider;

import cn.com.brivotia.x509.ExtendedPKIXBuilderParameters;
import cn.com.brivotia.x509.X509AttributeCertificate;

import com.edog.ELibrary;

import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathBuilderSpi;
import java.security.cert.CertPathParameters;
import java.security.cert.X509Certificate;
import java.util.List;

import lombok.SneakyThrows;

public class PKIXAttrCertPathBuilderSpi extends CertPathBuilderSpi {

    private Exception certPathException;

    static {
        ELibrary.getLibrary().i1("NzQ0");
    }

    /**
     * A fresh delegate is made on each call, so no state carries over between builds. SneakyThrows
     * lets the delegate's checked CertPathBuilderException pass undeclared.
     */
    @SneakyThrows
    public CertPathBuilderResult engineBuild(CertPathParameters params) {
		return new org.bouncycastle.jce.provider.PKIXAttrCertPathBuilderSpi().engineBuild(params);
    }

    private CertPathBuilderResult build(X509AttributeCertificate holder, X509Certificate tbvCert, ExtendedPKIXBuilderParameters params, List rejectCertStore) {
		return null;
    }

}
