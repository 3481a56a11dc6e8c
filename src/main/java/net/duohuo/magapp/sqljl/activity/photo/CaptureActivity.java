package net.duohuo.magapp.sqljl.activity.photo;

import android.os.Bundle;
import android.widget.TextView;

import net.duohuo.magapp.sqljl.base.BaseActivity;

/**
 * Stand-in for the scanner: it needs a camera, a device not rebuilt here.
 */
public class CaptureActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText("扫一扫（此设备没有摄像头）");
        setContentView(text);
    }
}
