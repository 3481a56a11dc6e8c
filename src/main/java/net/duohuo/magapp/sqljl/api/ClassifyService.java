/*
 * Builds request URLs for one classified info under ApiConfig.BASE_URL and hands them to
 * HttpClient with the caller's callback. Reads are GETs with query parameters, and actions are
 * POSTs with the form body info_id=<id>. T only passes through to QfCallback, so results arrive in
 * whatever form that callback parses.
 */
package net.duohuo.magapp.sqljl.api;

import android.net.Uri;

import net.duohuo.magapp.sqljl.http.QfCallback;
import net.duohuo.magapp.sqljl.http.config.ApiConfig;
import net.duohuo.magapp.sqljl.network.HttpClient;

public class ClassifyService<T> {

    /**
     * All three ids go in as ints, which need no escaping.
     */
    public void getBottomData(int categoryId, int subCategoryId, int infoId, QfCallback<T> callback) {
        HttpClient.get(ApiConfig.BASE_URL + "classify/bottom?category_id=" + categoryId + "&sub_category_id="
                + subCategoryId + "&info_id=" + infoId, callback);
    }

    /**
     * The info's detail, as the server's raw JSON text.
     */
    public void getInfoDetail(String infoId, QfCallback<T> callback) {
        // The only string id, so it is URL-encoded: "a b" becomes "a%20b".
        HttpClient.get(ApiConfig.BASE_URL + "classify/detail?info_id=" + Uri.encode(infoId), callback);
    }

    public void getInfoStatus(int infoId, QfCallback<T> callback) {
        HttpClient.get(ApiConfig.BASE_URL + "classify/status?info_id=" + infoId, callback);
    }

    /**
     * Collects the info, or cancels its collection.
     */
    public void collect(int infoId, QfCallback<T> callback) {
        // The same request serves both directions, so the server decides from the info's current
        // state.
        HttpClient.post(ApiConfig.BASE_URL + "classify/collect", "info_id=" + infoId, callback);
    }

    public void markSold(int infoId, QfCallback<T> callback) {
        HttpClient.post(ApiConfig.BASE_URL + "classify/sold", "info_id=" + infoId, callback);
    }

    public void refreshInfo(int infoId, QfCallback<T> callback) {
        HttpClient.post(ApiConfig.BASE_URL + "classify/refresh", "info_id=" + infoId, callback);
    }

    public void takeDown(int infoId, QfCallback<T> callback) {
        HttpClient.post(ApiConfig.BASE_URL + "classify/take_down", "info_id=" + infoId, callback);
    }

    public void report(int infoId, QfCallback<T> callback) {
        HttpClient.post(ApiConfig.BASE_URL + "classify/report", "info_id=" + infoId, callback);
    }
}
