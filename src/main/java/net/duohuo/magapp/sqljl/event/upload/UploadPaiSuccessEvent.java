/*
 * Carries the id (sid) of a published local-circle post.
 */
package net.duohuo.magapp.sqljl.event.upload;

/**
 * A local-circle post was published.
 */
public class UploadPaiSuccessEvent {
    private final int sid;

    public UploadPaiSuccessEvent(int sid) {
        this.sid = sid;
    }

    public int getSid() {
        return sid;
    }
}
