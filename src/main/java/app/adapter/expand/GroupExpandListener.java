/*
 * Callback contract notified when an expandable group is opened or closed.
 */
package app.adapter.expand;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface GroupExpandListener {
    void onGroupExpanded(ExpandableGroup expandableGroup);

    void onGroupCollapsed(ExpandableGroup expandableGroup);
}
