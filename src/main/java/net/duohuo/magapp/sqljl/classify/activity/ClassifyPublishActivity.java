package net.duohuo.magapp.sqljl.classify.activity;

import android.os.Bundle;
import android.widget.TextView;

import net.duohuo.magapp.sqljl.base.BaseActivity;

/**
 * Stand-in for the info editor, which is outside this program: it shows which info (INFO_ID) it opened.
 */
public class ClassifyPublishActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText("编辑信息 " + getIntent().getIntExtra("INFO_ID", 0));
        setContentView(text);
    }
}
