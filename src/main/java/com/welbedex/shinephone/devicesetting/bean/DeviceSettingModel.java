/*
 * One row of a device settings list, in the shape a multi-type RecyclerView adapter expects:
 * getItemType returns itemType, which picks the row layout. The public fields carry the row's
 * parameter key, title, explanation text, clickable and checked flags, a percent scale and the
 * view that shows the row.
 */
package com.welbedex.shinephone.devicesetting.bean;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DeviceSettingModel implements MultiItemEntity {

    public String key;//和参数对应的key
    public int itemType;
    public boolean enable = true;//true:可点   false：不可点
    public boolean isCheck;//是否勾选
    public String itemInstralation;//详细设置说明
    public String title;//item标题
    public int scale;// 百分比转化比例
    public View settingView;// the view that shows this row


    /**
     * Values for itemType, numbered 1 to 16 with no gaps or repeats.
     */
    public static class ItemType {
        public static final int ONE_SELECT_ITEM_NO_CHECK = 1;
        public static final int ONE_SELECT_ITEM_CHECK = 2;
        public static final int ITEM_INPUT = 3;//参数输入框
        public static final int DATA_ITEM = 4;//定时间日期
        public static final int TIME_PERIOD_ITEM = 5; // 定时时间段
        public static final int TIME_DYNAMO_ITEM = 6;//定时动态平衡
        public static final int GROP_SELECT_ITEM = 7;//组合选项
        public static final int TIME_PERIOD_INPUT_ITEM = 8;//定时、定时段、定时输入框
        public static final int CONFIRM_BOX_ITEM = 9;//提示框
        public static final int ONE_SELECT_ITEM_CHECK_STYLE2 = 10;//是否勾选选项(无背景加粗)
        public static final int NEXT_ITEM = 11;//跳转界面
        public static final int DUAL_OPTION = 12;//左右两个选项
        public static final int DUAL_INPUT = 13;// 左右两个输入框
        public static final int SMARTLOAD_TIME_ITEM = 14;//智能负载 时间选择
        public static final int SELECT_INPUT_POWER_ITEM = 15;//可选可编辑 输入功率
        public static final int TOU_PERIOD_ITEM = 16;//TOU-TOU时段时间段
    }


    /**
     * Returns whatever was stored in itemType, with no check against the ItemType values.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
