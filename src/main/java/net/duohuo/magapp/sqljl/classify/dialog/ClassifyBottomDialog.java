/*
 * A dialog at the bottom of the screen that shows an info's remaining refreshes and three action
 * buttons. The buttons don't act themselves: each closes the dialog and posts a
 * ClassifyManageEvent on the app bus with type 1, 2 or 3, the info id and 0, for a subscriber to
 * carry out. show or refresh must supply the entity before the dialog is built, since
 * onCreateDialog reads it.
 */
package net.duohuo.magapp.sqljl.classify.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.classify.entity.ClassifyBottomEntity;
import net.duohuo.magapp.sqljl.classify.event.ClassifyManageEvent;

/**
 * The publisher's manage dialog: the refreshes left, and refresh, sold and take-down, each posted as a
 * ClassifyManageEvent for the info.
 */
public class ClassifyBottomDialog extends DialogFragment {
    /**
     * Set by show and refresh; kept only in this field, not in the fragment's arguments.
     */
    private ClassifyBottomEntity entity;
    /**
     * Kept so refresh can update the open dialog's text in place.
     */
    private TextView refreshNum;

    public void show(FragmentManager manager, ClassifyBottomEntity entity) {
        this.entity = entity;
        show(manager, "ClassifyBottomDialog");
    }

    /**
     * Shows the new data in the open dialog, or opens it.
     */
    public void refresh(FragmentManager manager, ClassifyBottomEntity entity) {
        // refreshNum is set only once the dialog has been built, so together with isAdded this
        // means the dialog is open. Otherwise the whole dialog is shown again.
        if (isAdded() && refreshNum != null) {
            this.entity = entity;
            refreshNum.setText("剩余刷新次数：" + entity.refresh_num);
        } else {
            show(manager, entity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        refreshNum = new TextView(getActivity());
        refreshNum.setText("剩余刷新次数：" + entity.refresh_num);
        layout.addView(refreshNum);
        addButton(layout, "刷新", 1);
        addButton(layout, "成交", 2);
        addButton(layout, "下架", 3);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(layout);
        // The gravity is set on the window, which places the dialog at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private void addButton(LinearLayout layout, String text, final int type) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reads the entity at click time, so after a refresh the newest info_id is sent.
                MyApplication.getBus().post(new ClassifyManageEvent(type, entity.info_id, 0));
            }
        });
        layout.addView(button);
    }
}
