/*
 * Holds what the share dialog needs for its actions other than sharing. Twelve values are final
 * and set by the constructor, while the three report fields stay mutable and are filled later
 * through their setters.
 */
package net.duohuo.magapp.sqljl.entity.webview;

/**
 * What the share dialog offers beside sharing: collect, report, and the publisher's own actions.
 */
public class LocalShareEntity {
    public final String shareId;
    public final String link;
    public final int style;
    public final int status;
    public final int rank;
    public final int level;
    public final String content;
    public final int collectStatus;
    public final int uid;
    public final boolean isAdmin;
    public final boolean isTop;
    public final String shareWord;
    /**
     * The report fields are not constructor parameters, so each stays 0 until its setter runs.
     */
    public int reportType;
    public int reportBelongId;
    public int reportUid;

    /**
     * Copies each argument into the final field of the same name; it touches none of the report
     * fields.
     */
    public LocalShareEntity(String shareId, String link, int style, int status, int rank, int level, String content,
                            int collectStatus, int uid, boolean isAdmin, boolean isTop, String shareWord) {
        this.shareId = shareId;
        this.link = link;
        this.style = style;
        this.status = status;
        this.rank = rank;
        this.level = level;
        this.content = content;
        this.collectStatus = collectStatus;
        this.uid = uid;
        this.isAdmin = isAdmin;
        this.isTop = isTop;
        this.shareWord = shareWord;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }
}
