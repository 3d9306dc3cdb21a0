/*
 * Stands in for cn.com.brivotia.asn1.x509.CertificateList of the bundled crypto library (outside
 * code that can't be had): wraps BouncyCastle's org.bouncycastle.asn1.x509.CertificateList.
 */
package cn.com.brivotia.asn1.x509;

public class CertificateList {
    private final org.bouncycastle.asn1.x509.CertificateList list;

    private CertificateList(org.bouncycastle.asn1.x509.CertificateList list) {
        this.list = list;
    }

    public static CertificateList getInstance(Object obj) {
        if (obj instanceof CertificateList) {
            return (CertificateList) obj;
        }
        return new CertificateList(org.bouncycastle.asn1.x509.CertificateList.getInstance(obj));
    }

    public org.bouncycastle.asn1.x509.CertificateList getList() {
        return list;
    }
}
