/*
 * Defines the fixed actions of a bottom menu, each pairing an icon, a label string and an integer
 * key, and turns them into OssDeviceDeticalBean rows. createMenuList builds one bean per constant
 * in declaration order. fromKey maps a row's key back to its constant, so the key is the link
 * between a displayed bean and the action it stands for.
 */
package com.welbedex.shinephone.oss.ossactivity.allmanagermenu;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssDeviceDeticalBean;

import java.util.ArrayList;
import java.util.List;

public enum BottomMenu {
    DEBUG_MODE(R.drawable.ic_debug2, R.string.debug_mode_title, 1),
    SETTINGS(R.drawable.ossv2_set, R.string.m297设置, 2),
    EDIT(R.drawable.ossv2_edit, R.string.fragment1_edit, 3),
    DELETE(R.drawable.ossv2_delete, R.string.m187删除, 4),
    RESET_PASSWORD(R.drawable.oss_setpwd2, R.string.m重置密码, 5),
    ADD_DATALOGER(R.drawable.oss_addcollector2, R.string.添加采集器, 6),
    USER_EDIT(R.drawable.ossv2_edit, R.string.fragment1_edit, 7),
    PLANT_EDIT(R.drawable.ossv2_edit, R.string.fragment1_edit, 8);

    private final int imageResId;
    private final int stringResId;
    /**
     * Keys run 1 to 8 with no repeats; fromKey returns the first match, so a repeated key would
     * hide every later constant that uses it.
     */
    private final int key;

    BottomMenu(int imageResId, int stringResId, int key) {
        this.imageResId = imageResId;
        this.stringResId = stringResId;
        this.key = key;
    }

    public OssDeviceDeticalBean createBean(Context context) {
        OssDeviceDeticalBean bean = new OssDeviceDeticalBean(4);
        bean.setImgResId(imageResId);
        // The label is resolved through the given context at call time, so it follows that
        // context's current locale.
        bean.setValue2(context.getString(stringResId));
        bean.setKey(key);
        return bean;
    }

    public static List<OssDeviceDeticalBean> createMenuList(Context context) {
        List<OssDeviceDeticalBean> list = new ArrayList<>();
        // Declaration order gives the list order: DEBUG_MODE (key 1) comes first and PLANT_EDIT
        // (key 8) last. EDIT, USER_EDIT and PLANT_EDIT share an icon and a label and differ only
        // by key.
        for (BottomMenu menu : BottomMenu.values()) {
            list.add(menu.createBean(context));
        }
        return list;
    }

    public static BottomMenu fromKey(int key) {
        for (BottomMenu menu : BottomMenu.values()) {
            if (menu.key == key) {
                return menu;
            }
        }
        // Any key outside 1 to 8, such as 0 or 9, gives null, so callers must check before using
        // the result.
        return null;
    }
}
