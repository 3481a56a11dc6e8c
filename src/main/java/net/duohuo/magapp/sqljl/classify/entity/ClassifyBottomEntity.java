package net.duohuo.magapp.sqljl.classify.entity;

/**
 * What the publisher may do with an info.
 */
public class ClassifyBottomEntity {
    public int info_id;
    public int allow_info_modify;
    /** The refreshes the publisher has left. */
    public int refresh_num;

    public int getAllow_info_modify() {
        return allow_info_modify;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }
}
