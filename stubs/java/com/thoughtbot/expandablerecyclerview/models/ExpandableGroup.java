// Stand-in for thoughtbot expandablerecyclerview's ExpandableGroup (com.thoughtbot:expandablerecyclerview, not served).
// The repo only names the type (app.adapter.expand.GroupExpandListener) and calls none of its members.
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcelable;

/**
 * Empty here; the library's class holds a title and an item list.
 */
public class ExpandableGroup<T extends Parcelable> {
}
