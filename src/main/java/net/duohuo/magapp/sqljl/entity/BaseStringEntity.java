/*
 * A server answer whose data payload is a single String.
 */
package net.duohuo.magapp.sqljl.entity;

public class BaseStringEntity extends BaseEntity<String> {
}
