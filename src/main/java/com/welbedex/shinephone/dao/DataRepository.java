package com.welbedex.shinephone.dao;

import java.util.List;

/**
 * Local data store of the app (login history, devices, notices ...). Queries answer through a
 * SearchCallBack.
 */
public class DataRepository {

    public interface SearchCallBack<T> {
        void searchResult(List<T> result);
    }
}
