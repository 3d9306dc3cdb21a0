package cn.com.brivotia.jce.provider;

import cn.com.brivotia.jce.MultiCertStoreParameters;

import com.edog.ELibrary;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CRLSelector;
import java.security.cert.CertSelector;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;
import java.util.Collection;

/**
 * This class is a <code>CertStoreSpi</code> implementation that uses a MultiCertStoreParameters as input.
 */
public class MultiCertStoreSpi extends CertStoreSpi {
    private MultiCertStoreParameters params;

    static {
        // Runs once, when the class is first initialized, so it always precedes this constructor.
        ELibrary.getLibrary().i1("NzM5");
    }

    public MultiCertStoreSpi(CertStoreParameters params) throws InvalidAlgorithmParameterException {
        super(params);
        // Only a MultiCertStoreParameters is accepted. The check follows super because Java
        // requires the super call first, so the base class has already received the params.
        if (!(params instanceof MultiCertStoreParameters)) {
            throw new InvalidAlgorithmParameterException("cn.com.brivotia.jce.provider.MultiCertStoreSpi: parameter must be a MultiCertStoreParameters object\n" + params.toString());
        }
        this.params = (MultiCertStoreParameters) params;
    }

    public Collection engineGetCertificates(CertSelector selector) {
        return null;
    }

    public Collection engineGetCRLs(CRLSelector selector) {
        return null;
    }
}
