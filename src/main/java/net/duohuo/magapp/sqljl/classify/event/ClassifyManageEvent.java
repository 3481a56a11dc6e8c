/*
 * An immutable record of one publisher action on one info: the action type, the info's id and its
 * level, all fixed at construction and only read afterwards.
 */
package net.duohuo.magapp.sqljl.classify.event;

/**
 * The publisher manages an info: 1 refresh, 2 sold, 3 take down, 4 refreshed.
 */
public class ClassifyManageEvent {
    private final int type;
    private final int infoId;
    private final int level;

    public ClassifyManageEvent(int type, int infoId, int level) {
        this.type = type;
        this.infoId = infoId;
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public int getInfoId() {
        return infoId;
    }

    public int getLevel() {
        return level;
    }
}
