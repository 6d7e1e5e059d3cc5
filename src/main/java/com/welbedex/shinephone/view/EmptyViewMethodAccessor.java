/*
 * Declares setters for an empty-state view, both outward and on the underlying AdapterView.
 */
package com.welbedex.shinephone.view;

import android.view.View;

public interface EmptyViewMethodAccessor {

    /**
     * 设置空布局控件
     */
     void setEmptyView(View emptyView);

    /**
     * 设置AdapterView底层控件的空布局控件
     */
     void setEmptyViewInternal(View empty);

}
