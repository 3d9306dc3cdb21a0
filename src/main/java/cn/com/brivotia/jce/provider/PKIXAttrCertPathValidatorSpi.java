/*
 * Validates attribute-certificate paths by passing each call to Bouncy Castle's
 * PKIXAttrCertPathValidatorSpi.
 */
package cn.com.brivotia.jce.provider;

import com.edog.ELibrary;

import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;

import lombok.SneakyThrows;

public class PKIXAttrCertPathValidatorSpi extends CertPathValidatorSpi {

    static {
        ELibrary.getLibrary().i1("NzQ1");
    }

    /**
     * Each call builds a new delegate. Its checked exceptions, such as CertPathValidatorException,
     * reach the caller unchanged through SneakyThrows.
     */
    @SneakyThrows
    public CertPathValidatorResult engineValidate(CertPath attrCertPath,
                                                  CertPathParameters evaParams) {
        return new org.bouncycastle.jce.provider.PKIXAttrCertPathValidatorSpi().engineValidate(attrCertPath, evaParams);
    }

}
