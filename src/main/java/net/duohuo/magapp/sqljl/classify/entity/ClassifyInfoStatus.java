/*
 * A server answer whose payload carries one info's status as a plain int; the field's doc lists
 * the codes.
 */
package net.duohuo.magapp.sqljl.classify.entity;

import net.duohuo.magapp.sqljl.entity.BaseEntity;

public class ClassifyInfoStatus extends BaseEntity<ClassifyInfoStatus.DataEntity> {

    public static class DataEntity {
        /** 1 shown, 2 sold, -1 expired, -2 taken down. */
        public int status;

        public int getStatus() {
            return status;
        }
    }
}
