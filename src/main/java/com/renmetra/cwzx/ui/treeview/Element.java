/*
 * Holds one tree row: its display texts keyed by name, its depth, its own id and parent id, and
 * whether it has children. Only the expanded flag changes after construction.
 * TreeViewItemClickListener toggles that flag, and TreeViewAdapter reads the texts and level.
 */
package com.renmetra.cwzx.ui.treeview;

import java.util.HashMap;

/** One row of the tree: its texts, level, own id, parent id, whether it has children and is open. */
public class Element {
    /**
     * The adapter reads the keys "projectname", "ncmny" and "qmmny"; the map is stored as passed.
     */
    private final HashMap<String, String> contentText;
    private final int level;
    /**
     * Children are found by matching their parendId to this id, so two rows sharing an id would
     * receive the same children.
     */
    private final int id;
    private final int parendId;
    private final boolean hasChildren;
    private boolean isExpanded;

    public Element(HashMap<String, String> contentText, int level, int id, int parendId, boolean hasChildren, boolean isExpanded) {
        this.contentText = contentText;
        this.level = level;
        this.id = id;
        this.parendId = parendId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
    }

    public HashMap<String, String> getContentText() {
        return contentText;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public int getParendId() {
        return parendId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
