/*
 * Two screen actions: copying a share's link to the clipboard with a short toast, and opening the
 * camera screen for a result.
 */
package net.duohuo.magapp.sqljl.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.duohuo.magapp.sqljl.activity.publish.camera.CameraActivity;
import net.duohuo.magapp.sqljl.activity.publish.camera.CameraConfig;
import net.duohuo.magapp.sqljl.entity.webview.ShareEntity;

public class IntentUtils {

    public static void copyShareLink(Context context, ShareEntity shareEntity) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the share's title but holds only its link, so pasting gives
        // just the link.
        clipboard.setPrimaryClip(ClipData.newPlainText(shareEntity.title, shareEntity.link));
        Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * The camera; its result carries the picture's path as photo_path.
     */
    public static void startCamera(Activity activity, CameraConfig.CAMERA_USE_MODE mode, int requestCode) {
        // The camera screen's answer reaches the caller's onActivityResult under requestCode, with
        // the picture's path in the result intent.
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), requestCode);
    }
}
