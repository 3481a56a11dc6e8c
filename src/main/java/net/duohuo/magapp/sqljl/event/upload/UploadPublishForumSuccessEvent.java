/*
 * Carries a published post's ids (tid and fid) and its title, all fixed at construction.
 */
package net.duohuo.magapp.sqljl.event.upload;

/**
 * A post was published.
 */
public class UploadPublishForumSuccessEvent {
    /**
     * It does not extend BaseJsEvent, so it carries no tag and no callback name.
     */
    private final int tid;
    private final int fid;
    private final String title;

    public UploadPublishForumSuccessEvent(int tid, int fid, String title) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }
}
