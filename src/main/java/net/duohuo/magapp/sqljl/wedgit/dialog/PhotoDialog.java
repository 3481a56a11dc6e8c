/*
 * A dialog with three stacked buttons, album, camera and cancel, all handled by one onClick. It
 * tells them apart by identity and forwards the tap to OnPhotoClickListener. When a listener is
 * set, the dialog doesn't dismiss itself, so closing it after a choice is the listener's job.
 * Without a listener, any tap just dismisses the dialog.
 */
package net.duohuo.magapp.sqljl.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Where a picture comes from: the album, the camera, or none (cancel).
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    private final Button album;
    private final Button camera;
    private OnPhotoClickListener onPhotoClickListener;

    public PhotoDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        album = addButton(layout, "相册");
        camera = addButton(layout, "拍照");
        // The cancel button is not kept, because any view that is neither album nor camera is
        // treated as cancel.
        addButton(layout, "取消");
        setContentView(layout);
    }

    private Button addButton(LinearLayout layout, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        layout.addView(button);
        return button;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        onPhotoClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every button, album and camera included, only closes the dialog.
        if (onPhotoClickListener == null) {
            dismiss();
        } else if (v == album) {
            onPhotoClickListener.onAlbum(v);
        } else if (v == camera) {
            onPhotoClickListener.onCamera(v);
        } else {
            onPhotoClickListener.onCancel(v);
        }
    }

    /**
     * Each method gets the tapped button as its view; none of them is called when no listener is
     * set.
     */
    public interface OnPhotoClickListener {
        void onCancel(View view);

        void onAlbum(View view);

        void onCamera(View view);
    }
}
