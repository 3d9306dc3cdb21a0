/*
 * Stands in for cn.com.brivotia.jce.provider.fastparser.Item of the bundled crypto library
 * (outside code that can't be had): a span (offset, length) inside a DER byte array.
 */
package cn.com.brivotia.jce.provider.fastparser;

public class Item {
    public int offset;
    public int length;
}
