/*
 * A server answer whose data is left untyped as a plain Object.
 */
package net.duohuo.magapp.sqljl.classify.entity;

import net.duohuo.magapp.sqljl.entity.BaseEntity;

public class MyClassifyResultEntity extends BaseEntity<Object> {
}
