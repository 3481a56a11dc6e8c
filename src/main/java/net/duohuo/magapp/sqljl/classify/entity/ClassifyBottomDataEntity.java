/*
 * A server answer whose data is one ClassifyBottomEntity.
 */
package net.duohuo.magapp.sqljl.classify.entity;

import net.duohuo.magapp.sqljl.entity.BaseEntity;

public class ClassifyBottomDataEntity extends BaseEntity<ClassifyBottomEntity> {
}
