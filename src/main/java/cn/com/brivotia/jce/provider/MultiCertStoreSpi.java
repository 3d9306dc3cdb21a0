/*
 * Answers certificate and CRL queries by asking each CertStore held in the
 * MultiCertStoreParameters, in the order that collection iterates. Both query methods read the
 * same searchAllStores flag: either the first store with a nonempty answer wins, or every store's
 * answers are joined into one list.
 */
package cn.com.brivotia.jce.provider;

import cn.com.brivotia.jce.MultiCertStoreParameters;

import com.edog.ELibrary;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CRLSelector;
import java.security.cert.CertSelector;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

/**
 * This class is a <code>CertStoreSpi</code> implementation that uses a MultiCertStoreParameters as input.
 */
public class MultiCertStoreSpi extends CertStoreSpi {
    private MultiCertStoreParameters params;

    static {
        // Runs once when the class is initialized, before any constructor call.
        ELibrary.getLibrary().i1("NzM5");
    }

    public MultiCertStoreSpi(CertStoreParameters params) throws InvalidAlgorithmParameterException {
        super(params);
        // Any other parameter type is rejected here, so both query methods can use params without
        // further checks.
        if (!(params instanceof MultiCertStoreParameters)) {
            throw new InvalidAlgorithmParameterException("cn.com.brivotia.jce.provider.MultiCertStoreSpi: parameter must be a MultiCertStoreParameters object\n" + params.toString());
        }
        this.params = (MultiCertStoreParameters) params;
    }

    /**
     * SneakyThrows lets a checked CertStoreException from a store escape undeclared. Example: with
     * stores A, B and C and the flag false, A returns nothing and B returns two certificates, so
     * B's collection is returned and C is never asked. With the flag true, all answers are
     * appended in store order and duplicates are kept.
     */
    @SneakyThrows
    public Collection engineGetCertificates(CertSelector selector) {
        List all = new ArrayList();
        for (Iterator it = params.getCertStores().iterator(); it.hasNext();) {
            Collection certs = ((CertStore) it.next()).getCertificates(selector);
            // Without searchAllStores the first store that has any answers alone.
            if (!params.getSearchAllStores() && !certs.isEmpty()) {
                return certs;
            }
            all.addAll(certs);
        }
        // Empty when there are no stores or none matched.
        return all;
    }

    /**
     * Uses the same first-match or search-all rule as for certificates, applied to CRLs.
     */
    @SneakyThrows
    public Collection engineGetCRLs(CRLSelector selector) {
        List all = new ArrayList();
        for (Iterator it = params.getCertStores().iterator(); it.hasNext();) {
            Collection crls = ((CertStore) it.next()).getCRLs(selector);
            if (!params.getSearchAllStores() && !crls.isEmpty()) {
                return crls;
            }
            all.addAll(crls);
        }
        return all;
    }
}
