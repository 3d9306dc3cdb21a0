/*
 * Validates X.509 certificate paths under PKIX rules by forwarding each call to Bouncy Castle's
 * PKIXCertPathValidatorSpi.
 */
package cn.com.brivotia.jce.provider;

import com.edog.ELibrary;

import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;

import lombok.SneakyThrows;

/**
 * PKIX 验证支持类
 */
public class PKIXCertPathValidatorSpi extends CertPathValidatorSpi {

    static {
        ELibrary.getLibrary().i1("NzQ3");
    }


    public PKIXCertPathValidatorSpi() {
        super();
    }

    /**
     * No checking happens in this method. A new delegate checks certPath against certPathParams,
     * and a failure reaches the caller as its checked CertPathValidatorException through
     * SneakyThrows.
     */
    @SneakyThrows
    public CertPathValidatorResult engineValidate(CertPath certPath,
                                                  CertPathParameters certPathParams) {
        return new org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi().engineValidate(certPath, certPathParams);
    }

}
