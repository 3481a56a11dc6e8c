package net.duohuo.magapp.sqljl.http;

import android.widget.Toast;

import com.squareup.okhttp.Request;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.entity.BaseEntity;
import net.duohuo.magapp.sqljl.entity.ResultCallback;

/**
 * The app's server callback: a refusal (non-zero ret) shows the server's text, a failed request says so.
 */
public abstract class QfCallback<T> extends ResultCallback<T> {

    @Override
    public void onSuccess(T response) {
        if (response instanceof BaseEntity && ((BaseEntity<?>) response).getRet() != 0) {
            Toast.makeText(MyApplication.getInstance(), "" + ((BaseEntity<?>) response).getText(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Request request, Exception e, int code) {
        Toast.makeText(MyApplication.getInstance(), "请求失败", Toast.LENGTH_SHORT).show();
    }
}
