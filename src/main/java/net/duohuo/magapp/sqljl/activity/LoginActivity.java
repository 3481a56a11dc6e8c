package net.duohuo.magapp.sqljl.activity;

import android.os.Bundle;
import android.widget.TextView;

import net.duohuo.magapp.sqljl.base.BaseActivity;

/**
 * Stand-in for the sign-in screen: sign-in is an outside service, not rebuilt here.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText("登录（登录服务不在本程序中）");
        setContentView(text);
    }
}
