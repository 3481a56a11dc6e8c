/*
 * Shows one button. A press writes a JPEG into the public Pictures folder and finishes, returning
 * RESULT_OK with the path, or RESULT_CANCELED if the file could not be written.
 */
package net.duohuo.magapp.sqljl.activity.publish.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.duohuo.magapp.sqljl.base.BaseActivity;

/**
 * Stand-in for the camera, a device not rebuilt here: its shot is a blank picture, saved to the device's Pictures
 * folder and handed back as photo_path.
 */
public class CameraActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        Button shoot = new Button(this);
        shoot.setText("拍照");
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The result is ignored: if the folder cannot be made, opening the stream fails
                // and the catch cancels.
                dir.mkdirs();
                // Named after the current time in milliseconds, giving a name such as
                // IMG_1000.jpg.
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes the stream on both the success and the failure path.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // A 640×480 bitmap, saved as JPEG at quality 90 of 100.
                    Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    setResult(RESULT_OK, new Intent().putExtra("photo_path", file.getPath()));
                } catch (IOException e) {
                    setResult(RESULT_CANCELED);
                }
                // Finishes in both cases, so one press always returns a result to the caller.
                finish();
            }
        });
        setContentView(shoot);
    }
}
