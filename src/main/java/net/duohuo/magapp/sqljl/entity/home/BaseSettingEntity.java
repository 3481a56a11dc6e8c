package net.duohuo.magapp.sqljl.entity.home;

import java.util.List;

import net.duohuo.magapp.sqljl.entity.BaseEntity;

public class BaseSettingEntity extends BaseEntity<BaseSettingEntity.DataEntity> {

    public static class DataEntity {
        public String wap_host;
        public String api_host;
        /** The domains that get the user's cookie. */
        public List<String> allow_domains;
        /** The links to other apps that open without asking. */
        public List<String> open_url_whitelist;
        public int collect_setting;
        /** 1: the user may not post. */
        public int banned_status;
    }
}
