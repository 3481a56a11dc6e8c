/*
 * Fetches the base settings with a GET on setting/base under ApiConfig.BASE_URL and hands the
 * response to the callback.
 */
package net.duohuo.magapp.sqljl.api;

import net.duohuo.magapp.sqljl.http.QfCallback;
import net.duohuo.magapp.sqljl.http.config.ApiConfig;
import net.duohuo.magapp.sqljl.network.HttpClient;

public class SettingService<T> {

    public void getBaseSetting(QfCallback<T> callback) {
        HttpClient.get(ApiConfig.BASE_URL + "setting/base", callback);
    }
}
