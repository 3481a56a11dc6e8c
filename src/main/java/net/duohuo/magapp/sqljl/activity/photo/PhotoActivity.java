/*
 * Lists the entries of the public Pictures folder by name in a scrolling column built in code.
 * Tapping one sets the shared picked-paths list to that file's path and finishes with RESULT_OK.
 * Leaving by Back keeps the list as it was and returns the default canceled result.
 */
package net.duohuo.magapp.sqljl.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.base.BaseActivity;

/**
 * The album: the pictures in the device's Pictures folder; a tap picks one, left in
 * MyApplication.getmSeletedImg() with RESULT_OK.
 */
public class PhotoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // listFiles returns null when the folder is missing or unreadable; the loop then treats it
        // as empty. Subfolders are listed too, and picture types are not filtered.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (final File file : files == null ? new File[0] : files) {
            TextView item = new TextView(this);
            item.setText(file.getName());
            // Padding is in pixels, not dp.
            item.setPadding(32, 32, 32, 32);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared first, so the list holds exactly one path: the one picked.
                    MyApplication.getmSeletedImg().clear();
                    MyApplication.getmSeletedImg().add(file.getPath());
                    // The path travels in the shared list, not in the Intent, so the caller must
                    // read MyApplication.getmSeletedImg().
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            });
            list.addView(item);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
