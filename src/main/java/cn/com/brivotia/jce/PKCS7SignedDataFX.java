package cn.com.brivotia.jce;

import cn.com.brivotia.asn1.DERObject;
import cn.com.brivotia.jce.provider.X509CRLObjectFX;
import cn.com.brivotia.jce.provider.fastparser.DerUtil;
import cn.com.brivotia.jce.provider.fastparser.FastPkcs7;
import cn.com.brivotia.netsign.asn1.x509.FX509Certificate;
import cn.com.brivotia.netsign.crypto.exception.CryptoException;

import com.edog.ELibrary;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;

/**
 *  This class define the Cryptographic Message Syntax  PKCS7<BR>
 */

public class PKCS7SignedDataFX
	extends PKCS7SignedData
{

    byte[] bsPKCS7 = null;
    FastPkcs7 fxPKCS7 = null;
    String provider = "";
    boolean isInvokedOldConstructMethod =  false;

    /**
     * Runs once when the class is loaded, before any constructor; an exception thrown here
     * surfaces as ExceptionInInitializerError and leaves the class unusable.
     */
    static
    {
    	ELibrary.getLibrary().i1("NjIy");
    }
    
    /**
	 * Creates a  PKCS7 signed data message
	 */
    public PKCS7SignedDataFX(byte[] bs)
    {
    	// The single-argument form always uses the provider name "INFOSEC".
    	this(bs, "INFOSEC");
    }

	/**
	 * Creates a  PKCS7 signed data message
	 */
    public PKCS7SignedDataFX(byte[] bsPKCS7,String provider) 
    {
    	// Parsing happens before any field is assigned, so if parsing throws, no object is built.
    	fxPKCS7 = new FastPkcs7();
    	fxPKCS7.pkcs7SignedData(bsPKCS7);

		this.provider = provider;
		// The caller's array is stored by reference, not copied, so later changes the caller makes
		// to it show through this field.
		this.bsPKCS7 = bsPKCS7;
    }
    
	private void invokedOldConstructMethod()
	{
		// Not Implementation
	}
    
    private SignedData signedData()
    {
        return fxPKCS7.getSignedData();
    }

    private SignerInfo signerInfo()
    {
        return SignerInfo.getInstance(signedData().getSignerInfos().getObjectAt(0));
    }

    /** The digest algorithm OID of the signer. */
    String getDigestAlgorithmExt()
    {
        return signerInfo().getDigestAlgorithm().getAlgorithm().getId();
    }

    /** The digest encryption (signature) algorithm OID of the signer. */
    String getDigestEncryptionAlgorithmExt()
    {
        return signerInfo().getDigestEncryptionAlgorithm().getAlgorithm().getId();
    }

   /**
    *  Returns the message digest algorithm, by name (such as SHA1).
    */
    public String getDigestAlgorithm() {
        return new DefaultAlgorithmNameFinder().getAlgorithmName(new ASN1ObjectIdentifier(getDigestAlgorithmExt()));
    }

    /** Forgets the data given through update. */
    public void reset()
    {
        data.reset();
    }


   /**
    *  Return certificates for this signed data (none: an empty array).
    */
    public Certificate[] getCertificates()
    {
        ASN1Set set = signedData().getCertificates();
        Certificate[] certs = new Certificate[set == null ? 0 : set.size()];
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509", provider);
            for (int i = 0; i < certs.length; i++) {
                certs[i] = cf.generateCertificate(new ByteArrayInputStream(set.getObjectAt(i).toASN1Primitive().getEncoded(ASN1Encoding.DER)));
            }
        } catch (Exception e) {
            throw new CryptoException("PKCS7 certificates invalid", e);
        }
        return certs;
    }

    /**
     * Return the CRLs for this signed data.
     */
   public Collection getCRLs()
   {
        ArrayList crls = new ArrayList();
        ASN1Set set = signedData().getCRLs();
        try {
            for (int i = 0; set != null && i < set.size(); i++) {
                crls.add(new X509CRLObjectFX(set.getObjectAt(i).toASN1Primitive().getEncoded(ASN1Encoding.DER)));
            }
        } catch (Exception e) {
            throw new CryptoException("PKCS7 CRLs invalid", e);
        }
        return crls;
   }


   /**
    *  Return the signing certificate: the one whose issuer and serial number the signer names,
    *  or null when the message does not carry it.
    */
    public X509Certificate getSigningCertificate()
    {
        IssuerAndSerialNumber signer = signerInfo().getIssuerAndSerialNumber();
        Certificate[] certs = getCertificates();
        try {
            for (int i = 0; i < certs.length; i++) {
                X509Certificate cert = (X509Certificate) certs[i];
                if (cert.getSerialNumber().equals(signer.getCertificateSerialNumber().getValue())
                        && Arrays.equals(getIssuer(cert.getEncoded()).getEncoded(), signer.getName().getEncoded(ASN1Encoding.DER))) {
                    return cert;
                }
            }
        } catch (Exception e) {
            throw new CryptoException("PKCS7 certificates invalid", e);
        }
        return null;
    }

   /**
    *  Return the version for this PKCS #7 SignedData.
    *  @return the version
    */
    public int getVersion() 
    {
        return signedData().getVersion().intValueExact();
    }

   /**
    *  Return the version for this PKCS #7 SignedData.
    *  @return the version
    */
    public int getSigningInfoVersion() 
    {
        return signerInfo().getVersion().intValueExact();
    }


   /**
    *  Return the content data that was signed, or null when the signature is detached.
    */
    public byte[] getContentData()
    {
        ASN1Encodable content = signedData().getContentInfo().getContent();
        return content == null ? null : ASN1OctetString.getInstance(content).getOctets();
    }

   /**
    *  getEncoded.
    *  @return the message as given
    */
    public byte[] getEncoded()
    {
    	return bsPKCS7;
    }


   /**
    *  Verify this signed data over the data given through update (the content, whether carried
    *  inside or detached). With authenticated attributes, their message digest must be the
    *  digest of that data, and the signature covers the attributes.
    */
    public boolean verify() 
    {
        try {
            SignerInfo signer = signerInfo();
            X509Certificate cert = getSigningCertificate();
            byte[] signed = data.toByteArray();
            ASN1Set attrs = signer.getAuthenticatedAttributes();
            if (attrs != null) {
                byte[] digest = MessageDigest.getInstance(getDigestAlgorithm(), provider).digest(signed);
                Attribute attr = new AttributeTable(attrs).get(PKCSObjectIdentifiers.pkcs_9_at_messageDigest);
                if (attr == null || !Arrays.equals(digest, ASN1OctetString.getInstance(attr.getAttrValues().getObjectAt(0)).getOctets())) {
                    return false;
                }
                signed = attrs.getEncoded(ASN1Encoding.DER);
            }
            Signature sig = Signature.getInstance(getDigestAlgorithm() + "with" + cert.getPublicKey().getAlgorithm(), provider);
            sig.initVerify(cert.getPublicKey());
            sig.update(signed);
            return sig.verify(signer.getEncryptedDigest().getOctets());
        } catch (Exception e) {
            return false;
        }
    }
	
	/** The issuer Name (DER) of a certificate, located by the fast certificate parser. */
	private DERObject getIssuer(byte[] blob)
	{
		FX509Certificate cert = new FX509Certificate();
		cert.parse(blob, 0, blob.length);
		final byte[] issuer = DerUtil.copyByteArray(blob, cert.getIssuer());
		return new DERObject() {
			public byte[] getEncoded() {
				return issuer;
			}
		};
	}
}
