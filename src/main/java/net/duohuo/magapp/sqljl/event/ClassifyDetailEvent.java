/*
 * Carries an info detail page's data from the page to the app: the publisher's uid, the info id,
 * collect status and count, share level, category ids and rank. WebAppInterface.classifyDetail
 * builds it from the page's JSON, where a missing key becomes 0. It has no page callback, because
 * the constructor passes a null functionName to BaseJsEvent.
 */
package net.duohuo.magapp.sqljl.event;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page's info: its publisher, ids, collect state and share level.
 */
public class ClassifyDetailEvent extends BaseJsEvent {
    private final int uid;
    private final int infoId;
    private final int collectStatus;
    private final int level;
    private final int categoryId;
    private final int subCategoryId;
    private final int rank;
    private final int collectCount;

    public ClassifyDetailEvent(String tag, int uid, int infoId, int collectStatus, int level, int categoryId, int subCategoryId, int rank, int collectCount) {
        super(tag, null);
        this.uid = uid;
        this.infoId = infoId;
        this.collectStatus = collectStatus;
        this.level = level;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.rank = rank;
        this.collectCount = collectCount;
    }

    public int getUid() {
        return uid;
    }

    public int getInfoId() {
        return infoId;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public int getLevel() {
        return level;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public int getRank() {
        return rank;
    }

    public int getCollectCount() {
        return collectCount;
    }
}
