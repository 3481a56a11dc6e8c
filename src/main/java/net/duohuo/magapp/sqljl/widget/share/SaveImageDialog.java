/*
 * Shows a single "save" button for an image URL and downloads that image when the button is
 * pressed. showImage stores the URL and shows the dialog. A click closes the dialog and starts a
 * background thread that copies the URL's stream into the device's public Pictures folder. The
 * outcome is then posted back to the main looper as a toast holding either the saved path or a
 * failure text.
 */
package net.duohuo.magapp.sqljl.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Offers to save a pressed image to the device's pictures.
 */
public class SaveImageDialog extends Dialog {
    /**
     * Read only when the button is clicked, so if showImage is called several times, the last URL
     * wins.
     */
    private String imageUrl;

    public SaveImageDialog(Context context) {
        super(context);
        Button save = new Button(context);
        save.setText("保存图片");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                save(imageUrl);
            }
        });
        setContentView(save);
    }

    public void showImage(String url) {
        imageUrl = url;
        show();
    }

    private void save(final String url) {
        // The Handler is bound to the main looper because the toast must be shown on the UI
        // thread, not on the download thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try (InputStream in = new URL(url).openStream()) {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The result of mkdirs is ignored. If the folder cannot be made, the copy
                    // below throws and the catch reports the failure.
                    dir.mkdirs();
                    // The name comes from the current time in milliseconds, e.g.
                    // IMG_1700000000000.jpg. Files.copy refuses to overwrite an existing file, so
                    // a name clash ends in the failure toast.
                    File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    Files.copy(in, file.toPath());
                    msg = "图片已保存到" + file.getPath();
                } catch (Exception e) {
                    // Any exception leads here, whether from a malformed URL, a network error or a
                    // write error.
                    msg = "保存失败";
                }
                // The message is copied into a final local because the anonymous Runnable below
                // can only capture final values.
                final String toast = msg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
