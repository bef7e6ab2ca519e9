/*
 * Expands or collapses tree rows in the adapter's visible list on a tap. Opening inserts the row's
 * direct children from the full data right after it. Closing removes every following row of deeper
 * level. The adapter is then told its data changed.
 */
package com.renmetra.cwzx.ui.treeview;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** Opens a row's children under it, or closes them and their open descendants. */
public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {
    private final TreeViewAdapter treeViewAdapter;

    public TreeViewItemClickListener(TreeViewAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Element element = (Element) treeViewAdapter.getItem(position);
        ArrayList<Element> elements = treeViewAdapter.getElements();
        if (!element.isHasChildren()) {
            return;
        }
        if (element.isExpanded()) {
            element.setExpanded(false);
            int i = position + 1;
            // Removing at i shifts the next row into i, so i never advances. The loop stops at the
            // first row that is not deeper than the tapped one, such as its next sibling.
            while (i < elements.size() && elements.get(i).getLevel() > element.getLevel()) {
                // Removed descendants are marked closed, matching how they return later, since
                // reopening inserts only direct children.
                elements.get(i).setExpanded(false);
                elements.remove(i);
            }
        } else {
            element.setExpanded(true);
            int i = 1;
            for (Element e : treeViewAdapter.getElementsData()) {
                // Only direct children qualify: the parent id must match and the level must be
                // exactly one deeper. They keep their order from elementsData.
                if (e.getParendId() == element.getId() && e.getLevel() == element.getLevel() + 1) {
                    // Inserted children always start closed.
                    e.setExpanded(false);
                    elements.add(position + i++, e);
                }
            }
        }
        treeViewAdapter.notifyDataSetChanged();
    }
}
