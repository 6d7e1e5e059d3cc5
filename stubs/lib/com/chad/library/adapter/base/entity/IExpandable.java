// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row whose sub-rows the adapter
// inserts on expand(position) and removes on collapse(position).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
