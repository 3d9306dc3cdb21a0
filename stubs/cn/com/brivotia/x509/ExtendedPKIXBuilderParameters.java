/*
 * Stands in for cn.com.brivotia.x509.ExtendedPKIXBuilderParameters of the bundled crypto library
 * (outside code that can't be had): hands on to BouncyCastle's
 * org.bouncycastle.x509.ExtendedPKIXBuilderParameters.
 */
package cn.com.brivotia.x509;

import java.security.InvalidAlgorithmParameterException;
import java.util.Set;

import org.bouncycastle.util.Selector;

public class ExtendedPKIXBuilderParameters extends org.bouncycastle.x509.ExtendedPKIXBuilderParameters {
    public ExtendedPKIXBuilderParameters(Set trustAnchors, Selector targetConstraints)
            throws InvalidAlgorithmParameterException {
        super(trustAnchors, targetConstraints);
    }
}
