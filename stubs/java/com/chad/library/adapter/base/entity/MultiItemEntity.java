/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not on Maven Central): only the members this app calls, written from its callers.
 */
package com.chad.library.adapter.base.entity;

/** A list item that names its own row kind; BaseMultiItemQuickAdapter picks the layout by it. */
public interface MultiItemEntity {
    int getItemType();
}
