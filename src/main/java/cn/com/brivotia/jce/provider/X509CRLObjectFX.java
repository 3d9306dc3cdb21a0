/*
 * Presents an X.509 CRL as a java.security.cert.X509CRL and can be built in two ways. Built from a
 * CertificateList, it parses everything at once. Built from DER bytes, it first reads only the
 * revoked serial numbers through FX509CRL, so isRevoked and getEncoded work without a full parse.
 * The other getters call invokeConstructMethod, which builds the CertificateList from the stored
 * bytes and runs parseData once, guarded by isInvokeConstructMethod. Revoked entry objects are
 * built later still, on first request, into hmCRLs.
 */
package cn.com.brivotia.jce.provider;

import cn.com.brivotia.asn1.x509.AlgorithmIdentifier;
import cn.com.brivotia.asn1.x509.CertificateList;
import cn.com.brivotia.jce.provider.fastparser.DerUtil;
import cn.com.brivotia.jce.provider.fastparser.FX509CRL;
import cn.com.brivotia.jce.provider.fastparser.Item;

import com.edog.ELibrary;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.IssuingDistributionPoint;
import org.bouncycastle.asn1.x509.TBSCertList;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;

public class X509CRLObjectFX extends X509CRL
{
    private String sigAlgName;
    private byte[] sigAlgParams;
    private boolean isIndirect;
    /**
     * Set by parseData once the full parse has finished, and checked by invokeConstructMethod.
     */
    boolean isInvokeConstructMethod = false;

    /**
     * DER bytes of the CRL: either the constructor input, or the list re-encoded by parseData when
     * the object is built from a CertificateList.
     */
    byte[] bsCRL = null;
    FX509CRL fxCRL = null;
    /**
     * Revoked entries keyed by serial number, filled by loadCRLEntries.
     */
    HashMap hmCRLs = new HashMap();
    /**
     * Revoked serial numbers as BigInteger, available from construction on in both paths;
     * isRevoked and toString read them.
     */
    ArrayList vtRevokedCertSN = null;
    AlgorithmIdentifier signatureAlgorithm = null;
    AlgorithmIdentifier tbsSignatureAlgorithm = null;
    Principal issuerDN = null;
    X500Principal issuerX500Principal = null;

    Date thisUpdate = null;
    Date nextUpdate = null;

    byte[] tbsCertList = null;
    byte[] signature = null;

    String sigAlgOID = null;

    private CertificateList certificateList;

    static {
        ELibrary.getLibrary().i1("NzUz");
    }

    public X509CRLObjectFX(CertificateList c){
        certificateList = c;
        // bsCRL is still null at this point, so parseData encodes the list to fill it.
        parseData();
    }

    public X509CRLObjectFX(byte bsCRL[]) throws CRLException {
        this.bsCRL = bsCRL;

        // Any exception in here, including a null array reaching bsCRL.length, becomes a
        // CRLException.
        try{
            FX509CRL crl = new FX509CRL();
            crl.parse(bsCRL, 0, bsCRL.length);
            this.bsCRL = bsCRL;
            fxCRL = crl;

            //初始化
            Vector vtSNOffsets = fxCRL.getRevokedCertificateSNs();
            vtRevokedCertSN = new ArrayList(vtSNOffsets.size());
            for(int i=0; i<vtSNOffsets.size(); i++){
                // Each Item marks a serial number inside bsCRL. BigInteger reads the copied bytes
                // as signed big-endian, so the bytes 00 80 give 128 while a lone 80 gives -128.
                byte[] arSN = DerUtil.copyByteArray(bsCRL, (Item)vtSNOffsets.get(i));
                BigInteger serialNumber = new BigInteger(arSN);
                vtRevokedCertSN.add(serialNumber);
            }
        }catch(Exception e){
            throw new CRLException("CRL contents invalid: " + e);
        }
    }

    /**
     * The full parse. The byte[] constructor reads only the revoked serial numbers; the other
     * values are read from the CertificateList the first time one of them is asked for.
     */
    private void invokeConstructMethod(){
        // The flag is set only at the end of parseData, so a parse that throws is tried again on
        // the next call.
        if (!isInvokeConstructMethod) {
            // Rebuilds the structure from the stored bytes, while the serial list made in the
            // constructor is kept as it is.
            certificateList = CertificateList.getInstance(bsCRL);
            parseData();
        }
    }

    /**
     * Fills the cached values from certificateList. bsCRL and vtRevokedCertSN are derived only
     * when they are still null, so the byte[] path keeps its own values.
     */
    private void parseData(){
        org.bouncycastle.asn1.x509.CertificateList list = certificateList.getList();
        TBSCertList tbs = list.getTBSCertList();
        try {
            if (bsCRL == null) {
                bsCRL = list.getEncoded(ASN1Encoding.DER);
            }
            tbsCertList = tbs.getEncoded(ASN1Encoding.DER);
            issuerX500Principal = new X500Principal(list.getIssuer().getEncoded(ASN1Encoding.DER));
            signatureAlgorithm = AlgorithmIdentifier.getInstance(list.getSignatureAlgorithm());
            // Null when the algorithm identifier carries no parameters, otherwise their DER
            // encoding.
            sigAlgParams = signatureAlgorithm.getParameters() == null ? null
                    : signatureAlgorithm.getParameters().toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalArgumentException("CRL contents invalid: " + e);
        }
        // The X500Principal also serves as the Principal returned by getIssuerDN.
        issuerDN = issuerX500Principal;
        tbsSignatureAlgorithm = AlgorithmIdentifier.getInstance(tbs.getSignature());
        sigAlgOID = signatureAlgorithm.getAlgorithm().getId();
        // verify passes this name, not the OID, to Signature.getInstance.
        sigAlgName = new DefaultAlgorithmNameFinder().getAlgorithmName(signatureAlgorithm.getAlgorithm());
        signature = list.getSignature().getOctets();
        thisUpdate = list.getThisUpdate().getDate();
        nextUpdate = list.getNextUpdate() == null ? null : list.getNextUpdate().getDate();
        if (vtRevokedCertSN == null) {
            TBSCertList.CRLEntry[] entries = list.getRevokedCertificates();
            // On the CertificateList path, the serial numbers come from the parsed entries
            // instead.
            vtRevokedCertSN = new ArrayList(entries.length);
            for (int i = 0; i < entries.length; i++) {
                vtRevokedCertSN.add(entries[i].getUserCertificate().getValue());
            }
        }
        Extension idp = tbs.getExtensions() == null ? null : tbs.getExtensions().getExtension(Extension.issuingDistributionPoint);
        // The CRL counts as indirect only when an issuing distribution point extension is present
        // and marks it so; the flag is passed to each revoked entry object.
        isIndirect = idp != null && IssuingDistributionPoint.getInstance(idp.getParsedValue()).isIndirectCRL();
        isInvokeConstructMethod = true;
    }

    private CertificateList getCertificateList(){
        invokeConstructMethod();
        return certificateList;
    }

    /**
     * True when a critical CRL extension is neither the issuing distribution point nor the delta
     * CRL indicator.
     */
    public boolean hasUnsupportedCriticalExtension(){
        // getCriticalExtensionOIDs builds a new set on every call, so removing from it leaves the
        // CRL untouched. For example, critical OIDs {issuingDistributionPoint, deltaCRLIndicator}
        // leave an empty set and give false, while any third OID gives true.
        Set critical = getCriticalExtensionOIDs();
        if (critical == null) {
            return false;
        }
        critical.remove(Extension.issuingDistributionPoint.getId());
        critical.remove(Extension.deltaCRLIndicator.getId());
        return !critical.isEmpty();
    }

    private Set getExtensionOIDs(boolean critical){
        Extensions exts = getCertificateList().getList().getTBSCertList().getExtensions();
        // A CRL with no extensions at all yields null, not an empty set.
        if (exts == null) {
            return null;
        }
        ASN1ObjectIdentifier[] oids = critical ? exts.getCriticalExtensionOIDs() : exts.getNonCriticalExtensionOIDs();
        Set set = new HashSet();
        for (int i = 0; i < oids.length; i++) {
            set.add(oids[i].getId());
        }
        return set;
    }

    public Set getCriticalExtensionOIDs(){
        return getExtensionOIDs(true);
    }

    public Set getNonCriticalExtensionOIDs(){
        return getExtensionOIDs(false);
    }



    /**
     * The extension's value as a DER OCTET STRING, or null when the CRL has no such extension.
     */
    public byte[] getExtensionValue(String oid){
        Extensions exts = getCertificateList().getList().getTBSCertList().getExtensions();
        Extension ext = exts == null ? null : exts.getExtension(new ASN1ObjectIdentifier(oid));
        try {
            // extnValue is encoded again as a whole OCTET STRING, with its tag and length, not
            // just its contents.
            return ext == null ? null : ext.getExtnValue().getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] getEncoded(){
        // Returns the stored array itself, not a copy, so callers must not change it.
        return bsCRL;
    }

    public void verify(PublicKey key) throws CRLException, NoSuchAlgorithmException, InvalidKeyException,
            NoSuchProviderException, SignatureException {
        // A null provider makes the overload take the first installed provider of the algorithm.
        verify(key, (String) null);
    }

    public AlgorithmIdentifier getSignatureAlgorithm(){
        invokeConstructMethod();
        return signatureAlgorithm;
    }

    public AlgorithmIdentifier getTBSSignature(){
        invokeConstructMethod();
        return tbsSignatureAlgorithm;
    }

    /**
     * Checks the signature over the TBSCertList with key; sigProvider null takes the first
     * installed provider of the signature algorithm.
     */
    public void verify(PublicKey key, String sigProvider) throws CRLException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        invokeConstructMethod();
        // The outer and inner algorithm identifiers must match before any signature check is made.
        if (!signatureAlgorithm.equals(tbsSignatureAlgorithm)) {
            throw new CRLException("Signature algorithm on CertificateList does not match TBSCertList.");
        }
        Signature sig = sigProvider == null ? Signature.getInstance(sigAlgName) : Signature.getInstance(sigAlgName, sigProvider);
        sig.initVerify(key);
        // The signature covers the DER TBSCertList bytes captured by parseData.
        sig.update(tbsCertList);
        if (!sig.verify(signature)) {
            throw new SignatureException("CRL does not verify with supplied public key.");
        }
    }

    public int getVersion(){
        return getCertificateList().getList().getVersionNumber();
    }

    public Principal getIssuerDN(){
        invokeConstructMethod();
        return issuerDN;
    }

    public X500Principal getIssuerX500Principal()
    {
        invokeConstructMethod();
        return issuerX500Principal;
    }

    public Date getThisUpdate(){
        invokeConstructMethod();
        return thisUpdate;
    }

    public Date getNextUpdate(){
        invokeConstructMethod();
        return nextUpdate;
    }

    /**
     * The revoked entries, read once into hmCRLs (serial number to entry).
     */
    private Set loadCRLEntries(){
        // hmCRLs is filled only while it is empty; later calls reuse the map and return a fresh
        // set of its values.
        invokeConstructMethod();
        if (hmCRLs.isEmpty()) {
            X500Name issuer = certificateList.getList().getIssuer();
            Enumeration en = certificateList.getList().getRevokedCertificateEnumeration();
            while (en.hasMoreElements()) {
                TBSCertList.CRLEntry entry = (TBSCertList.CRLEntry) en.nextElement();
                // Keyed by the BigInteger serial so that getRevokedCertificate can look entries up
                // by value; each entry also gets the indirect flag and the CRL issuer.
                hmCRLs.put(entry.getUserCertificate().getValue(),
                        new org.bouncycastle.jce.provider.X509CRLEntryObject(entry, isIndirectCRL(), issuer));
            }
        }
        return new HashSet(hmCRLs.values());
    }

    public X509CRLEntry getRevokedCertificate(BigInteger serialNumber){
        loadCRLEntries();
        // Returns null when the serial number is not listed.
        return (X509CRLEntry) hmCRLs.get(serialNumber);
    }

    public Set getRevokedCertificates(){
        Set entries = loadCRLEntries();
        // A CRL with no revoked entries reports null, not an empty set.
        return entries.isEmpty() ? null : entries;
    }


    public byte[] getTBSCertList(){
        invokeConstructMethod();
        return tbsCertList;
    }
    public byte[] getSignature(){
        invokeConstructMethod();
        return signature;
    }
    public String getSigAlgName(){
        invokeConstructMethod();
        return sigAlgName;
    }
    public String getSigAlgOID(){
        invokeConstructMethod();
        return sigAlgOID;
    }
    public byte[] getSigAlgParams(){
        invokeConstructMethod();
        return sigAlgParams;
    }

    public String toString(){
        // Calls the getters, so printing an object built from bytes triggers the full parse.
        String nl = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer();
        buf.append("              Version: ").append(getVersion()).append(nl);
        buf.append("             IssuerDN: ").append(getIssuerDN()).append(nl);
        buf.append("          This update: ").append(getThisUpdate()).append(nl);
        buf.append("          Next update: ").append(getNextUpdate()).append(nl);
        buf.append("  Signature Algorithm: ").append(getSigAlgName()).append(nl);
        for (int i = 0; i < vtRevokedCertSN.size(); i++) {
            buf.append("      Revoked serial: ").append(vtRevokedCertSN.get(i)).append(nl);
        }
        return buf.toString();
    }

    private boolean isIndirectCRL(){
        return isIndirect;
    }

    public boolean isRevoked(Certificate cert){
        // Matches on serial number only, against the list made at construction; cert must be an
        // X509Certificate, or the cast throws ClassCastException.
        return vtRevokedCertSN.contains(((X509Certificate) cert).getSerialNumber());
    }

}
