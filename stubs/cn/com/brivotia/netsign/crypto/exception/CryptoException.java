/*
 * Stands in for cn.com.brivotia.netsign.crypto.exception.CryptoException of the bundled crypto
 * library (outside code that can't be had): a crypto failure, unchecked as its callers' catch
 * clauses require.
 */
package cn.com.brivotia.netsign.crypto.exception;

public class CryptoException extends RuntimeException {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
