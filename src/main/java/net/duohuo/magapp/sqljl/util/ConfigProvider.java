/*
 * Keeps the server's base settings as one fastjson string in the private "config_provider"
 * preferences. Every getter re-reads and re-parses that string, so nothing is cached and a new
 * setting shows on the next read. Before anything is stored, the default "{}" parses into an empty
 * DataEntity. Its getters then give the entity's field defaults; the two host getters turn null
 * into "", while the whitelist can come back null.
 */
package net.duohuo.magapp.sqljl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.entity.home.BaseSettingEntity;

/**
 * The server's base settings, kept on the device.
 */
public class ConfigProvider {
    private static final ConfigProvider instance = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("config_provider", Context.MODE_PRIVATE);
    }

    public void setBaseSetting(BaseSettingEntity.DataEntity data) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next getBaseSetting already sees the new value.
        prefs().edit().putString("base_setting", JSON.toJSONString(data)).apply();
    }

    public BaseSettingEntity.DataEntity getBaseSetting() {
        return JSON.parseObject(prefs().getString("base_setting", "{}"), BaseSettingEntity.DataEntity.class);
    }

    public String getWapHost() {
        String host = getBaseSetting().wap_host;
        return host == null ? "" : host;
    }

    public String getApiHost() {
        String host = getBaseSetting().api_host;
        return host == null ? "" : host;
    }

    public List<String> getOpenUrlWhitelist() {
        return getBaseSetting().open_url_whitelist;
    }

    public int getCollectSetting() {
        return getBaseSetting().collect_setting;
    }

    public int getBannedStatus() {
        return getBaseSetting().banned_status;
    }
}
