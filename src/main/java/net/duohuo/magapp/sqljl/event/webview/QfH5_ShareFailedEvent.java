/*
 * Carries, as text, why a share failed; it is not tied to any page.
 */
package net.duohuo.magapp.sqljl.event.webview;

/**
 * A share failed.
 */
public class QfH5_ShareFailedEvent {
    private final String failedReason;

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
