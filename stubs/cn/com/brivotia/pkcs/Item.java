/*
 * Stands in for cn.com.brivotia.pkcs.Item of the bundled crypto library (outside code that can't be
 * had): the same span as fastparser.Item, so the fast parsers' results serve both.
 */
package cn.com.brivotia.pkcs;

public class Item extends cn.com.brivotia.jce.provider.fastparser.Item {
}
