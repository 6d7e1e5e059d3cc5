/*
 * Turns each weather entry into a single text line built from its location and its current
 * conditions.
 */
package com.welbedex.shinephone.server.adapter.overview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.overview.OVWeatherBean;

import java.util.List;

/**
 * Weather entries of the account overview: city, condition and temperature.
 */
public class OVWeatherAdapter extends BaseQuickAdapter<OVWeatherBean.DataBean.HeWeather6Bean, BaseViewHolder> {
    public OVWeatherAdapter(int layoutResId, List<OVWeatherBean.DataBean.HeWeather6Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVWeatherBean.DataBean.HeWeather6Bean item) {
        OVWeatherBean.DataBean.HeWeather6Bean.NowBean now = item.getNow();
        // A missing basic block gives an empty city instead of a null dereference.
        String city = item.getBasic() == null ? "" : item.getBasic().getLocation();
        // Without current conditions only the city is shown. Otherwise the line is city, a space,
        // the condition, a comma and the temperature, so Paris, Sunny and 21 read "Paris
        // Sunny,21".
        helper.setText(R.id.tvWeather, now == null ? city : String.format("%s %s,%s", city, now.getCond_txt(), now.getNewTmp()));
    }
}
