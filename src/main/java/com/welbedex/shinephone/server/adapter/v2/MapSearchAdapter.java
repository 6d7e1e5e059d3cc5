/*
 * Binds each search result to one row: the address, and a second line built from province, city
 * and district.
 */
package com.welbedex.shinephone.server.adapter.v2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.MapSearchBean;

import java.util.List;

/**
 * Places the map search found: address, and province/city/district.
 */
public class MapSearchAdapter extends BaseQuickAdapter<MapSearchBean, BaseViewHolder> {
    public MapSearchAdapter(List<MapSearchBean> data) {
        super(R.layout.item_map_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapSearchBean item) {
        helper.setText(R.id.tvAddress, item.getAddress());
        // The three parts are joined with no separator. Each null part becomes empty through
        // nonNull, so a result with only a city shows just the city rather than the text "null".
        helper.setText(R.id.tvArea, String.format("%s%s%s", nonNull(item.getProvince()), nonNull(item.getCity()), nonNull(item.getDistrict())));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
