package cn.com.brivotia.jce;

import cn.com.brivotia.asn1.DERObject;
import cn.com.brivotia.jce.provider.fastparser.FastPkcs7;

import com.edog.ELibrary;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;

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
    
    String getDigestAlgorithmExt()
    {
    	// Not Implementation
    	return null;
    }
    
    String getDigestEncryptionAlgorithmExt()
    {
    	// Not Implementation
    	return null;
    }

   /**
    *  Returns the message digest algorithm.
    *  @return always null, not implemented
    */
    public String getDigestAlgorithm() {
    	// Not Implementation
        return null;
    }

    public void reset()
    {
    	// Not Implementation
    }


   /**
    *  Return certificates for this signed data.
    *  @return always null, not implemented
    */
    public Certificate[] getCertificates()
    {
    	return null;
    }

    /**
     * Return the CRLs for this signed data.
     * @return always null, not implemented
     */
   public Collection getCRLs()
   {
	return null;
   }


   /**
    *  Return the signing certificate.
    *  @return always null, not implemented
    */
    public X509Certificate getSigningCertificate()
    {
    	return null;
    }

   /**
    *  Return the version for this PKCS #7 SignedData.
    *  @return the version
    */
    public int getVersion() 
    {
    	// Not Implementation
        return 0;
    }

   /**
    *  Return the version for this PKCS #7 SignedData.
    *  @return the version
    */
    public int getSigningInfoVersion() 
    {
    	// Not Implementation
        return 0;
    }


   /**
    *  Return the content data that was signed.
    *  @return always null, not implemented
    */
    public byte[] getContentData()
    {
	return null;
    }

   /**
    *  getEncoded.
    *  @return always null, not implemented
    */
    public byte[] getEncoded()
    {
    	// Not Implementation
    	return null;
    }


   /**
    *  Verify this signed data.
    *  @return always false, not implemented
    */
    public boolean verify() 
    {// Not Implementation
    	return false;
    }
	
	private DERObject getIssuer(byte[] blob)
	{
		// Not Implementation
	    return null;
	}
}
