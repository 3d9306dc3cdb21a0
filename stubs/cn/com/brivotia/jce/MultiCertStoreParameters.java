/*
 * Stands in for cn.com.brivotia.jce.MultiCertStoreParameters of the bundled crypto library (outside
 * code that can't be had): hands on to BouncyCastle's org.bouncycastle.jce.MultiCertStoreParameters.
 */
package cn.com.brivotia.jce;

import java.util.Collection;

public class MultiCertStoreParameters extends org.bouncycastle.jce.MultiCertStoreParameters {
    public MultiCertStoreParameters(Collection certStores) {
        super(certStores);
    }

    public MultiCertStoreParameters(Collection certStores, boolean searchAllStores) {
        super(certStores, searchAllStores);
    }
}
