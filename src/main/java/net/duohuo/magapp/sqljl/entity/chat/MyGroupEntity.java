/*
 * A server answer listing groups: its data wraps a list of GroupEntity, and each entry gives a
 * group's id, name, description and member count.
 */
package net.duohuo.magapp.sqljl.entity.chat;

import java.util.List;

import net.duohuo.magapp.sqljl.entity.BaseEntity;

public class MyGroupEntity extends BaseEntity<MyGroupEntity.DataEntity> {

    public static class DataEntity {
        public List<GroupEntity> list;

        public List<GroupEntity> getList() {
            return list;
        }
    }

    public static class GroupEntity {
        public int gid;
        public String name;
        public String desc;
        public int member_num;
    }
}
