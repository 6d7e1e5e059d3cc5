package com.welbedex.shinephone.oss.bean;

import java.util.List;

/**
 * One page of a paged OSS list: the page number, its rows and the totals.
 */
public class PagerModel<T> {
    public int currentPage;
    public int pageCount;
    public int totalCount;
    public int pageSize;
    public List<T> datas;

    /** Whether this is the last page (or there is none). */
    public boolean isLastPage() {
        return currentPage >= pageCount;
    }
}
