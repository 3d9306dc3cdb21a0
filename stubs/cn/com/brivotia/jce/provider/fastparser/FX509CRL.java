/*
 * Stands in for cn.com.brivotia.jce.provider.fastparser.FX509CRL of the bundled crypto library
 * (outside code that can't be had): the library's own offset parser
 * cn.com.brivotia.netsign.asn1.x509.FX509CRL does this work.
 */
package cn.com.brivotia.jce.provider.fastparser;

public class FX509CRL extends cn.com.brivotia.netsign.asn1.x509.FX509CRL {
}
