package net.duohuo.magapp.sqljl.widget.callback;

/**
 * What the share dialog's collect, edit and manage items hand back to the screen.
 */
public class OnShareDialogCallBack {

    /**
     * @param status 1 collected, 0 not
     */
    public void onCollect(int status) {
    }

    public void onEdit() {
    }

    public void onManager() {
    }
}
