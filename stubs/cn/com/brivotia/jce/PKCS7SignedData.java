/*
 * Stands in for cn.com.brivotia.jce.PKCS7SignedData of the bundled crypto library (outside code that
 * can't be had): PKCS#7 SignedData signing and verifying, handed on to BouncyCastle's CMS classes
 * (CMSSignedData, CMSSignedDataGenerator). Data to sign or to check a detached signature against is
 * given through update.
 */
package cn.com.brivotia.jce;

import cn.com.brivotia.netsign.crypto.exception.CryptoException;

import java.io.ByteArrayOutputStream;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

public class PKCS7SignedData {
    private CMSSignedData signed;
    private PrivateKey key;
    private Certificate[] chain;
    private String digest;
    /** The data given through update: what is signed, or what a signature is checked against. */
    protected final ByteArrayOutputStream data = new ByteArrayOutputStream();

    protected PKCS7SignedData() {
    }

    public PKCS7SignedData(byte[] encoded) {
        try {
            signed = new CMSSignedData(encoded);
        } catch (Exception e) {
            throw new CryptoException("PKCS7 parse error", e);
        }
    }

    public PKCS7SignedData(PrivateKey key, Certificate[] chain, String digest) {
        this.key = key;
        this.chain = chain;
        this.digest = digest;
    }

    public void update(byte[] buf, int off, int len) {
        data.write(buf, off, len);
    }

    public byte[] getContentData() {
        if (signed != null && signed.getSignedContent() != null) {
            return (byte[]) signed.getSignedContent().getContent();
        }
        return data.toByteArray();
    }

    /** Checks every signer against its certificate in the message, over the content. */
    public boolean verify() {
        try {
            CMSSignedData cms = signed.getSignedContent() != null ? signed
                    : new CMSSignedData(new CMSProcessableByteArray(data.toByteArray()), signed.getEncoded());
            for (SignerInformation signer : cms.getSignerInfos().getSigners()) {
                Collection matches = cms.getCertificates().getMatches(signer.getSID());
                if (matches.isEmpty()) {
                    return false;
                }
                X509CertificateHolder cert = (X509CertificateHolder) matches.iterator().next();
                if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert))) {
                    return false;
                }
            }
            return !cms.getSignerInfos().getSigners().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** Signature over the updated data, the content left out. */
    public byte[] getEncoded() {
        return sign(data.toByteArray(), false);
    }

    /** Signature over the updated data, with content carried inside. */
    public byte[] getEncoded(byte[] content) {
        return sign(content, true);
    }

    private byte[] sign(byte[] content, boolean encapsulate) {
        if (key == null) {
            try {
                return signed.getEncoded();
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        }
        try {
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            String alg = digest.replace("-", "") + "with" + key.getAlgorithm();
            gen.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build(alg, key, (X509Certificate) chain[0]));
            gen.addCertificates(new JcaCertStore(Arrays.asList(chain)));
            return gen.generate(new CMSProcessableByteArray(content), encapsulate).getEncoded();
        } catch (Exception e) {
            throw new CryptoException("PKCS7 sign error", e);
        }
    }

    public String getDigestAlgorithm() {
        return digest;
    }

    public void reset() {
        data.reset();
    }

    public Certificate[] getCertificates() {
        if (chain != null) {
            return chain;
        }
        try {
            ArrayList<Certificate> certs = new ArrayList<Certificate>();
            for (Object holder : signed.getCertificates().getMatches(null)) {
                certs.add(new JcaX509CertificateConverter().getCertificate((X509CertificateHolder) holder));
            }
            return certs.toArray(new Certificate[0]);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public Collection getCRLs() {
        return signed == null ? new ArrayList() : signed.getCRLs().getMatches(null);
    }

    public X509Certificate getSigningCertificate() {
        Certificate[] certs = getCertificates();
        return certs.length == 0 ? null : (X509Certificate) certs[0];
    }

    public int getVersion() {
        return signed == null ? 1 : signed.getVersion();
    }

    public int getSigningInfoVersion() {
        return signed == null ? 1 : signed.getSignerInfos().getSigners().iterator().next().getVersion();
    }
}
