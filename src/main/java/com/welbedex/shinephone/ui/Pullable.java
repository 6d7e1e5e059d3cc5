package com.welbedex.shinephone.ui;

/**
 * 下拉刷新布局需要滚动内容实现的接口
 */
public interface Pullable {
    /**
     * 是否可以上拉加载更多，
     */
    boolean canPullUp();
}
