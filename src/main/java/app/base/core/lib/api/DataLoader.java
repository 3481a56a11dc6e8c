package app.base.core.lib.api;

import app.base.core.lib.http.JsonCallback;

import net.duohuo.magapp.sqljl.http.config.ApiConfig;
import net.duohuo.magapp.sqljl.network.HttpClient;

public class DataLoader<T> {

    /**
     * One page (from 1) of the groups the user belongs to.
     */
    public void getMyGroupList(int page, JsonCallback<T> callback) {
        HttpClient.get(ApiConfig.BASE_URL + "chat/my_groups?page=" + page, callback);
    }
}
