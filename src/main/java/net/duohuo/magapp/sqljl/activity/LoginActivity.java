package net.duohuo.magapp.sqljl.activity;

import android.os.Bundle;
import android.widget.TextView;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.base.BaseActivity;
import net.duohuo.magapp.sqljl.event.WebviewLoginEvent;

/**
 * Stand-in for the sign-in screen: sign-in is an outside service, not rebuilt here. Opened by a page (with its
 * web view's tag and function name), it tells the page how sign-in ended when it closes.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText("登录（登录服务不在本程序中）");
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String tag = getIntent().getStringExtra("tag");
        if (isFinishing() && tag != null) {
            MyApplication.getBus().post(new WebviewLoginEvent(tag, getIntent().getStringExtra("functionName")));
        }
    }
}
