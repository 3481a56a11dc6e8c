/*
 * One red packet for a page: its id and its amount as text.
 */
package net.duohuo.magapp.sqljl.entity;

public class RedPacketJsEntity {
    public int id;
    public String amount;
}
