/*
 * Builds ordinary X.509 certificate paths by forwarding engineBuild to Bouncy Castle's
 * PKIXCertPathBuilderSpi.
 */
package cn.com.brivotia.jce.provider;

import cn.com.brivotia.x509.ExtendedPKIXBuilderParameters;

import com.edog.ELibrary;

import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathBuilderSpi;
import java.security.cert.CertPathParameters;
import java.security.cert.X509Certificate;
import java.util.List;

import lombok.SneakyThrows;

public class PKIXCertPathBuilderSpi extends CertPathBuilderSpi {

    private Exception certPathException;

    static {
        ELibrary.getLibrary().i1("NzQ2");
    }

    /**
     * A new Bouncy Castle builder is made on each call, so the result depends only on params. A
     * failed build surfaces as the delegate's CertPathBuilderException, which SneakyThrows
     * rethrows undeclared.
     */
    @SneakyThrows
    public CertPathBuilderResult engineBuild(CertPathParameters params) {
		return new org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi().engineBuild(params);
    }

    protected CertPathBuilderResult build(X509Certificate tbvCert,
                                          ExtendedPKIXBuilderParameters params,
                                          List rejectCertStore) {
		return null;
    }
}
