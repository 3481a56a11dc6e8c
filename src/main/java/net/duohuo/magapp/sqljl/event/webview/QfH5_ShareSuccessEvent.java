package net.duohuo.magapp.sqljl.event.webview;

/**
 * A share went to a platform (QfH5_OpenShareEvent's numbers).
 */
public class QfH5_ShareSuccessEvent {
    private final int type;

    public QfH5_ShareSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
