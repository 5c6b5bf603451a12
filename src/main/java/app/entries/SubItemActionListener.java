/*
 * Callback for a tap on a group-item row, receiving its GroupItem.
 */
package app.entries;

import model.GroupItem;

public interface SubItemActionListener {
    void onSubItemAction(GroupItem groupItem);
}
