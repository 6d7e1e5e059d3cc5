/*
 * Abstract base for ConfigResource implementations: it captures the shared DatalogConfigBean from
 * the ConfigValues singleton and the caller's context at construction, and answers getFilePathBean
 * with a Realm file-path query, leaving every other interface method to subclasses.
 */
package com.welbedex.shinephone.dataloger.config.configresourece;

import android.content.Context;

import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public abstract class BaseConfigResource implements ConfigResource {

    /**
     * Public, non-final int codes 1, 2 and 3; none of them is read in this class.
     */
    public static int CONFIG_ADVANCE = 0x01;
    public static int DIRECT_ADVANCE = 0x02;
    public static int GM_CONFIG_ADVANCE = 0x03;

    public DatalogConfigBean configBean;
    public Context context;

    public BaseConfigResource(Context context) {
        this.configBean = ConfigValues.getInstance().getConfigBean();
        this.context = context;
    }

    @Override
    public void getFilePathBean(DataRepository.SearchCallBack<FilePathBean> result) {
        RealmUtils.queryFilePathList(result);
    }
}
