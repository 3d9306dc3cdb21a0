package cn.com.brivotia.jce.provider;

import cn.com.brivotia.asn1.x509.AlgorithmIdentifier;
import cn.com.brivotia.asn1.x509.CertificateList;
import cn.com.brivotia.jce.provider.fastparser.DerUtil;
import cn.com.brivotia.jce.provider.fastparser.FX509CRL;
import cn.com.brivotia.jce.provider.fastparser.Item;

import com.edog.ELibrary;

import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

public class X509CRLObjectFX extends X509CRL
{
    private String sigAlgName;
    private byte[] sigAlgParams;
    private boolean isIndirect;
    boolean isInvokeConstructMethod = false;

    byte[] bsCRL = null;
    FX509CRL fxCRL = null;
    HashMap hmCRLs = new HashMap();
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
        parseData();
    }

    public X509CRLObjectFX(byte bsCRL[]) throws CRLException {
        this.bsCRL = bsCRL;

        try{
            FX509CRL crl = new FX509CRL();
            crl.parse(bsCRL, 0, bsCRL.length);
            this.bsCRL = bsCRL;
            fxCRL = crl;

            //初始化
            Vector vtSNOffsets = fxCRL.getRevokedCertificateSNs();
            vtRevokedCertSN = new ArrayList(vtSNOffsets.size());
            for(int i=0; i<vtSNOffsets.size(); i++){
                byte[] arSN = DerUtil.copyByteArray(bsCRL, (Item)vtSNOffsets.get(i));
                BigInteger serialNumber = new BigInteger(arSN);
                vtRevokedCertSN.add(serialNumber);
            }
        }catch(Exception e){
            throw new CRLException("CRL contents invalid: " + e);
        }
    }

    private void invokeConstructMethod(){

    }

    private void parseData(){

    }

    private CertificateList getCertificateList(){
        return null;
    }

    public boolean hasUnsupportedCriticalExtension(){
        return false;
    }

    private Set getExtensionOIDs(boolean critical){
        return null;
    }

    public Set getCriticalExtensionOIDs(){
        return null;
    }

    public Set getNonCriticalExtensionOIDs(){
        return null;
    }



    public byte[] getExtensionValue(String oid){
        return null;
    }

    public byte[] getEncoded(){
        return null;
    }

    public void verify(PublicKey key){

    }

    public AlgorithmIdentifier getSignatureAlgorithm(){
        return null;
    }

    public AlgorithmIdentifier getTBSSignature(){
        return null;
    }

    public void verify(PublicKey key, String sigProvider){

    }

    public int getVersion(){
        return 0;
    }

    public Principal getIssuerDN(){
        return null;
    }

    public X500Principal getIssuerX500Principal()
    {
        return null;
    }

    public Date getThisUpdate(){
        return null;
    }

    public Date getNextUpdate(){
        return null;
    }

    private Set loadCRLEntries(){
       return null;
    }

    public X509CRLEntry getRevokedCertificate(BigInteger serialNumber){
        return null;
    }

    public Set getRevokedCertificates(){
        return null;
    }


    public byte[] getTBSCertList(){
        return null;
    }
    public byte[] getSignature(){
        return null;
    }
    public String getSigAlgName(){
      return null;
    }
    public String getSigAlgOID(){
        return null;
    }
    public byte[] getSigAlgParams(){
        return null;
    }

    public String toString(){
       return null;
    }

    private boolean isIndirectCRL(){
        return false;
    }

    public boolean isRevoked(Certificate cert){
        return false;
    }

}
