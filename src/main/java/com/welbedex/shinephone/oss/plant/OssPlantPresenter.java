/*
 * Loads an OSS account's plant list and its filter options from the server, and turns each
 * returned plant into one grid cell per shown column for the view. getSelectionConditionsByCode
 * fills the group, city and enterprise-code choice lists. refresh sends the current filter fields,
 * sort order and page number, then merges the result into the earlier pages. The view or other
 * callers set those fields through the setters before calling refresh, and reset clears some of
 * them and reloads page 1. getOssJkPlantDetical fetches one plant and hands it to the detail
 * screen through a sticky EventBus event. On a failed load, currentPage is rolled back so the same
 * page can be requested again.
 */
package com.welbedex.shinephone.oss.plant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.CodeBean;
import com.welbedex.shinephone.oss.bean.OssFilterCityBean;
import com.welbedex.shinephone.oss.bean.OssGroupBean;
import com.welbedex.shinephone.oss.bean.OssUserDetailJumpBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceStatusBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantManagerV3Bean;
import com.welbedex.shinephone.server.activity.ServerParamActivity;
import com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.OssUserManagerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Field initializers run after the superclass constructor returns, so ascString and desString read
 * context only after super(context, view) has run. Each server callback checks getView() for null
 * before touching the view.
 */
public class OssPlantPresenter extends BasePresenter<OssPlantView> {

    /**
     * 最后一条显示的数据
     */
    private int lastVisibleItem;
    /**
     * 当前数据页数
     */
    private int currentPage = 1;
    /**
     * 是否是最后一页
     */
    private boolean isLastPage = false;

    /**
     * 排序类型
     */
    private int mOrder = 1;
    /**
     * 账户名
     */
    private String mAccountName;
    /**
     * 显示列
     */
    private int[] mShowCol = new int[]{2, 4, 5, 6, 8};
    /**
     * 排序列
     */
    private int[] mSortCol = new int[]{4, 5, 6, 7, 8, 9};
    /**
     * 初始化顺序字符串
     */
    public String[] ascString = new String[]{context.getString(R.string.zone_asc), context.getString(R.string.date_asc),
            context.getString(R.string.device_asc), context.getString(R.string.power_asc), context.getString(R.string.ele_asc),
            context.getString(R.string.total_ele_asc)};
    /**
     * 初始化逆序字符串
     */
    public String[] desString = new String[]{context.getString(R.string.zone_des), context.getString(R.string.date_des),
            context.getString(R.string.device_des), context.getString(R.string.power_des), context.getString(R.string.ele_des),
            context.getString(R.string.total_ele_des)};

    /**
     * 请求过滤下级参数页
     */
    public final int request_oss_params = 201;
    /**
     * 请求结果实体类
     */
    private OssPlantManagerBean mPlantBean;
    /**
     * 电站名字
     */
    private String mPlantName = "";
    /**
     * 企业code
     */
    private String mICode = "";
    /**
     * 设计容量
     */
    private String mDesignPower = "";
    /**
     * 城市
     */
    private List<String> mCity = new ArrayList<>();
    /**
     * 分组
     */
    private int mGroupId = -1;
    /**
     * Matched by refresh against the entries of statusPlant to pick which status title and count
     * to show. With the default "" it matches index 0. A value found in no entry leaves the title
     * as it was.
     */
    private String mPlantStatus = "";
    /**
     * Sent to the server exactly as stored. reset puts it back to "", and so is the end value
     * below.
     */
    private String totalPowerstar = "";//组件总功率(发电站计算)(kWp)起始值
    private String totalPowerend = "";//组件总功率(发电站计算)(kWp)结束值

    /**
     * 状态个数数组
     */
    private int[] statusNumPlant;
    /**
     * 状态id数组
     */
    private String[] statusPlant = new String[]{"", "1", "3", "-1"};
    /**
     * 状态名称数组
     */
    private String[] statusTitlePlant;
    /**
     * 列名称数组
     */
    private String[] showColTolPlant;
    /**
     * 排序名称数组
     */
    private String[] sortColTolPlant;
    /**
     * 设备状态列表
     */
    private List<OssDeviceStatusBean> newList = new ArrayList<>();
    /**
     * 弹框显示列表
     */
    private List<String> dialogList = new ArrayList<>();
    /**
     * 搜索实体类
     */
    private OssJKPlantSearchBean mSearchBean;
    /**
     * 电站数据项
     */
    private OssPlantManagerBean.Pager.Data item;
    /**
     * 电站状态数
     */
    private String plantStatusNumber;

    /**
     * Filled by getSelectionConditionsByCode, which appends on every successful call. Nothing in
     * this class empties it before appending.
     */
    private List<OssFilterCityBean> citys = new ArrayList<>();
    /**
     * Built from the groupList array of the selection-conditions reply, one OssGroupBean per
     * element, each parsed with Gson.
     */
    private List<OssGroupBean> groupBeans = new ArrayList<>();
    /**
     * Built from the iCodeList array of the same reply, one CodeBean per element.
     */
    private List<CodeBean> codeBeans = new ArrayList<>();
    /**
     * Starts at -1 and is only read and written through its getter and setter here. The same holds
     * for codeIndex and cityIndex.
     */
    private int goupIndex = -1;
    /**
     * Stays null until a selection-conditions reply with result 1 is read. A reply without this
     * key throws after the three lists have already been filled.
     */
    private String nominalPowerMax;//安装容量  最大值
    private int codeIndex = -1;
    private int cityIndex = -1;

    /**
     * The four counts start at zero. refresh overwrites them in the same index order as
     * statusPlant and statusTitlePlant, so the three arrays must stay aligned by index.
     */
    public OssPlantPresenter(Context context, OssPlantView view) {
        super(context, view);
        statusNumPlant = new int[]{0, 0, 0, 0};
        // Titles in the same order as the status ids {"", "1", "3", "-1"}. refresh shows title i
        // together with count i.
        statusTitlePlant = new String[]{context.getString(R.string.全部), context.getString(R.string.all_online), context.getString(R.string.异常), context.getString(R.string.离线)};
        // Fourteen column titles. A column number n from mShowCol picks title n-1, so the default
        // {2, 4, 5, 6, 8} uses indexes 1, 3, 4, 5 and 7. Column 0 is kept for the plant name and
        // never indexes this array.
        showColTolPlant = new String[]{context.getString(R.string.分组名称),
                context.getString(R.string.inverterdevicedata_alias),
                context.getString(R.string.geographydata_city),
                context.getString(R.string.geographydata_timezone),
                context.getString(R.string.m513建站日期),
                context.getString(R.string.m514设备数量),
                context.getString(R.string.m组件总功率) + "(kWp)",
                context.getString(R.string.今日发电) + "(kWh)",
                context.getString(R.string.累计发电量) + "(kWh)",
                context.getString(R.string.日发电量下限值),
                context.getString(R.string.安装商),
                context.getString(R.string.plantadmin_income),
                context.getString(R.string.所属用户),
                context.getString(R.string.m505状态)

        };
        // The same fourteen titles as showColTolPlant, minus the unit suffixes.
        sortColTolPlant = new String[]{context.getString(R.string.分组名称),
                context.getString(R.string.inverterdevicedata_alias),
                context.getString(R.string.geographydata_city),
                context.getString(R.string.geographydata_timezone),
                context.getString(R.string.m513建站日期),
                context.getString(R.string.m514设备数量),
                context.getString(R.string.m组件总功率),
                context.getString(R.string.今日发电),
                context.getString(R.string.累计发电量),
                context.getString(R.string.日发电量下限值),
                context.getString(R.string.安装商),
                context.getString(R.string.plantadmin_income),
                context.getString(R.string.所属用户),
                context.getString(R.string.m505状态)

        };
    }

    /**
     * 初始化设备条件筛选条件
     */
    public void getSelectionConditionsByCode() {
        // The only request parameter is the code of the logged-in OSS user, read from
        // Cons.ossUserBean when the request is built.
        addPostQuest(OssUrls.getSelectionConditionsByCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("code", Cons.ossUserBean.getCode());
            }

            @Override
            public void success(String result) {
                // The pull-to-refresh indicator is dismissed before parsing, so a reply of any
                // kind stops it.
                if (getView() != null) {
                    getView().dissMissSrl();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int Result = jsonObject.getInt("result");
                    if (Result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        //分组
                        JSONArray groupList = obj.optJSONArray("groupList");
                        // optJSONArray returns null for a missing key, so each of the three
                        // sections is optional and is skipped when absent.
                        if (groupList != null) {
                            for (int i = 0; i < groupList.length(); i++) {
                                JSONObject object = groupList.optJSONObject(i);
                                OssGroupBean ossGroupBean = new Gson().fromJson(object.toString(), OssGroupBean.class);
                                groupBeans.add(ossGroupBean);
                            }
                        }
                        //地区
                        JSONArray cityList = obj.optJSONArray("cityList");
                        if (cityList != null) {
                            for (int i = 0; i < cityList.length(); i++) {
                                OssFilterCityBean cityBean = new OssFilterCityBean();
                                String city = cityList.optString(i);
                                // Empty entries and the literal text "null" are skipped. Every
                                // city that is kept starts out unselected.
                                if (!TextUtils.isEmpty(city) && !"null".equals(city)) {
                                    cityBean.setName(city);
                                    cityBean.setSelect(false);
                                    citys.add(cityBean);
                                }
                            }
                        }
                        //企业code
                        JSONArray iCodeList = obj.optJSONArray("iCodeList");
                        if (iCodeList != null) {
                            for (int i = 0; i < iCodeList.length(); i++) {
                                JSONObject object = iCodeList.optJSONObject(i);
                                CodeBean codeBean = new Gson().fromJson(object.toString(), CodeBean.class);
                                codeBeans.add(codeBean);
                            }
                        }
                        //安装容量最大值
                        nominalPowerMax = obj.getString("nominalPowerMax");
                    } else {
                        // Any result other than 1 shows the server's msg together with the result
                        // code.
                        OssUtils.showOssToast(context, jsonObject.getString("msg"), Result);
                    }
                } catch (Exception e) {
                    // A parse failure stops both the refresh indicator and the loading dialog,
                    // with no message to the user.
                    if (getView() != null) {
                        getView().dissMissSrl();
                    }
                    Mydialog.Dismiss();
                }

            }

            @Override
            public void LoginError(String result) {
                // A login failure stops the same two indicators. The lists are left untouched.
                if (getView() != null) {
                    getView().dissMissSrl();
                }
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * 取消过滤刷新
     */
    public void reset() {
        // Only the enterprise code, cities, group and power range are cleared. Plant name, design
        // power, status, order and account name carry over into the reload of page 1.
        currentPage = 1;
        mICode = "";
        mCity.clear();
        mGroupId = -1;
        totalPowerstar = "";
        totalPowerend = "";
        refresh();
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // The request parameters are read when the request is built, so callers must set
        // currentPage and the filters before calling this.
        addPostQuest(OssUrls.postOssPlantManagerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The page size is fixed at 20 rows per request.
                map.put("pageSize", "20");
                map.put("page", String.valueOf(currentPage));
                map.put("order", String.valueOf(mOrder));
                // Sent as stored. It stays null until setmAccountName is called.
                map.put("accountName", mAccountName);
                map.put("plantName", mPlantName);
                map.put("iCode", mICode);
                map.put("designPower", mDesignPower);
                // Several cities are sent as List.toString, so ["A", "B"] goes out as "[A, B]". An
                // empty or null list sends "".
                if (mCity != null && mCity.size() > 0) {
                    map.put("city", mCity.toString());
                } else {
                    map.put("city", "");
                }
                // -1 means that no group is selected.
                map.put("groupId", String.valueOf(mGroupId));
                map.put("status", mPlantStatus);
                map.put("totalPowerstar", totalPowerstar);
                map.put("totalPowerend", totalPowerend);
            }

            @Override
            public void success(String result) {
                // With no view attached, nothing is parsed and currentPage is not rolled back.
                if (getView() != null) {
                    try {
                        getView().dissMissSrl();
                        JSONObject jsonObject = new JSONObject(result);
                        int state = jsonObject.getInt("result");
                        if (state == 1) {
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            OssPlantManagerBean bean = new Gson().fromJson(obj.toString(), OssPlantManagerBean.class);
                            //处理状态数据的问题
                            OssPlantManagerBean.NumsBean numsBean = bean.getNums();
                            // parseInt throws on a non-numeric count. The catch below then rolls
                            // the page back.
                            statusNumPlant[0] = Integer.parseInt(numsBean.getTotalNum());
                            statusNumPlant[1] = Integer.parseInt(numsBean.getOnlineNum());
                            statusNumPlant[2] = Integer.parseInt(numsBean.getFaultNum());
                            statusNumPlant[3] = Integer.parseInt(numsBean.getLostNum());

                            // Finds the index of the current status filter. For example, "3" is
                            // found at index 2, so the view gets statusTitlePlant[2] and the count
                            // taken from getFaultNum.
                            for (int i = 0; i < statusPlant.length; i++) {
                                if (statusPlant[i].equals(mPlantStatus)) {
                                    getView().showStatusTitle(statusTitlePlant[i], String.valueOf(statusNumPlant[i]));
                                    break;
                                }
                            }
                            // Only the rows of this response. Used further down to tell whether
                            // this page came back empty.
                            List<OssPlantManagerBean.Pager.Data> dataList = OssUserManagerUtils.getAllUser(bean);

                            if (bean != null) {
                                // Pages after the first are merged into the rows already held.
                                // Page 1 replaces them, which is how reset and filter changes
                                // start over.
                                if (currentPage > 1) {
                                    mPlantBean = OssUserManagerUtils.getAllPlantBeanByServerId(mPlantBean, bean);
                                } else {
                                    mPlantBean = bean;
                                }
                                //显示数据
                                List<OssPlantManagerBean.Pager.Data> strings = OssUserManagerUtils.getAllUser(mPlantBean);
                                // With no merged rows at all, the page is rolled back, paging
                                // stops, and the view is not updated.
                                if (strings == null) {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    isLastPage = true;
                                    return;
                                }
                                // One extra column for the plant name. With the default five shown
                                // columns, each row has 6 cells.
                                int column = mShowCol.length + 1;//显示数据的的列

                                List<OssPlantManagerV3Bean> ossUserManagerV3Beans = new ArrayList<>();
                                // One cell per row and column. For example, 3 plants with 6
                                // columns make 18 cells.
                                int arraySize = column * strings.size();//所有数据的个数
                                for (int i = 0; i < arraySize; i++) {
                                    OssPlantManagerV3Bean DeviceBean = new OssPlantManagerV3Bean();
                                    // Integer division gives the row, so cell 7 belongs to plant 1
                                    // when each row has 6 cells.
                                    DeviceBean.setTotalBean(strings.get(i / column));//所有数据
                                    DeviceBean.setColCount(column);//显示列
                                    // The first cell of every row is the plant name, with column
                                    // number 0.
                                    if (i % column == 0) {//电站名称
                                        DeviceBean.setColTitle(context.getString(R.string.powerstation_plantname));
                                        DeviceBean.setColNum(0);
                                    } else {
                                        // Cell i takes mShowCol[i % column - 1]. For cell 8 with 6
                                        // columns that is mShowCol[1] = 4, so its title is
                                        // showColTolPlant[3].
                                        DeviceBean.setColNum(mShowCol[i % column - 1]);
                                        // A column number of 0 or above 14 falls outside the title
                                        // array. Such a cell is kept but gets no title.
                                        try {
                                            DeviceBean.setColTitle(showColTolPlant[DeviceBean.getColNum() - 1]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        DeviceBean.setTotalTitle(showColTolPlant);
                                    }
                                    ossUserManagerV3Beans.add(DeviceBean);
                                }
                                // The view receives the flat cell list and the merged row list
                                // after every page that has rows.
                                getView().showNewist(ossUserManagerV3Beans);
                                getView().showALlList(strings);
                                // An empty page is still displayed from the earlier rows. After
                                // that, the page number is stepped back and paging stops.
                                if (dataList.size() == 0) {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    isLastPage = true;
                                    return;
                                }
                                isLastPage = false;
                            }
                        } else {
                            // A result other than 1 shows the server message and rolls back the
                            // page that was asked for.
                            OssUtils.showOssToast(context, jsonObject.getString("msg"), state);
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }
                    } catch (Exception e) {
                        // A parse or view failure rolls back the page and stops both the refresh
                        // indicator and the loading dialog.
                        e.printStackTrace();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        if (getView() != null) {
                            getView().dissMissSrl();
                        }
                        Mydialog.Dismiss();
                    }

                }
            }

            @Override
            public void LoginError(String result) {
                // A login failure also rolls back the page, so the next load asks for the same
                // page again.
                if (getView() != null) {
                    getView().dissMissSrl();
                }
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }


    /**
     * 添加过滤参数
     */
    public void addParams() {
        // The cast requires context to be an Activity. The result arrives under request_oss_params
        // (201), and the current mShowCol is handed to the parameter screen.
        ServerParamActivity.actionStartResult((Activity) context, 5, mShowCol, request_oss_params);
    }

    /**
     * 获取电站详情
     */
    public void getOssJkPlantDetical(String plantId, int serverId) {
        // A loading dialog is shown before the request. The reply handling below only shows
        // dialogs, a toast or the detail screen.
        Mydialog.Show(context);
        addPostQuest(OssUrls.postOssPlantDetical(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // plantId and serverId are captured from the arguments and sent as given.
                map.put("plantId", plantId);
                map.put("serverId", String.valueOf(serverId));
            }

            @Override
            public void success(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("result");
                    if (state == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        // getJSONArray throws when datas is missing, which leads to the catch and
                        // the no-detail dialog.
                        JSONArray datas = obj.getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            // Only the first entry of datas is used.
                            JSONObject dataJson = datas.getJSONObject(0);
                            OssPlantManagerBean.Pager.Data data = new Gson().fromJson(dataJson.toString(), OssPlantManagerBean.Pager.Data.class);
                            OssUserDetailJumpBean ossUserDetailJumpBean = new OssUserDetailJumpBean();
                            // The jump bean carries type 1, the server id passed in, and the
                            // parsed plant.
                            ossUserDetailJumpBean.setJumpType(1);
                            ossUserDetailJumpBean.setServerId(serverId);
                            ossUserDetailJumpBean.setPlantBean(data);

                            // Posted sticky before the activity starts, because EventBus delivers
                            // a sticky event to a subscriber that registers after it was posted.
                            EventBus.getDefault().postSticky(ossUserDetailJumpBean);
                            Intent intent = new Intent(context, OssUserDeticalTotalV2Activity.class);
                            context.startActivity(intent);

                        } else {
                            // An empty datas array shows the no-detail dialog, passing the
                            // server's result code.
                            MyControl.circlerDialog((FragmentActivity) context, context.getString(R.string.mD_暂无设备详情数据), state, false);

                        }
                    } else if (state == 22) {
                        OssUtils.showOssToast(context, jsonObject.getString("msg"), state);
                    } else {
                        MyControl.circlerDialog((FragmentActivity) context, context.getString(R.string.mD_暂无设备详情数据), state, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception shows the same dialog with code 1 in place of the server's
                    // result code.
                    MyControl.circlerDialog((FragmentActivity) context, context.getString(R.string.mD_暂无设备详情数据), 1, false);
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    /**
     * Only stored and returned here. Nothing in this class reads it.
     */
    public int getLastVisibleItem() {
        return lastVisibleItem;
    }

    public void setLastVisibleItem(int lastVisibleItem) {
        this.lastVisibleItem = lastVisibleItem;
    }

    /**
     * refresh reads this value when it builds the request.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Set this before refresh to load a given page. refresh steps it back by one on failure, but
     * never below 1.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Set true when a page comes back empty or the merged rows are null. Set false after a page
     * that has rows.
     */
    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public int getmOrder() {
        return mOrder;
    }

    public void setmOrder(int mOrder) {
        this.mOrder = mOrder;
    }

    public String getmAccountName() {
        return mAccountName;
    }

    public void setmAccountName(String mAccountName) {
        this.mAccountName = mAccountName;
    }

    public int[] getmShowCol() {
        return mShowCol;
    }

    /**
     * The next refresh builds its cells from this array. Each value should be between 1 and 14 so
     * that it names a title in showColTolPlant.
     */
    public void setmShowCol(int[] mShowCol) {
        this.mShowCol = mShowCol;
    }

    public String getmPlantName() {
        return mPlantName;
    }

    public void setmPlantName(String mPlantName) {
        this.mPlantName = mPlantName;
    }

    public String getmICode() {
        return mICode;
    }

    public void setmICode(String mICode) {
        this.mICode = mICode;
    }

    public String getmDesignPower() {
        return mDesignPower;
    }

    public void setmDesignPower(String mDesignPower) {
        this.mDesignPower = mDesignPower;
    }

    public List<String> getmCity() {
        return mCity;
    }

    /**
     * The list given here must allow clear(), because reset clears it in place. refresh sends it
     * through toString.
     */
    public void setmCity(List<String> mCity) {
        this.mCity = mCity;
    }

    public int getmGroupId() {
        return mGroupId;
    }

    public void setmGroupId(int mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getmPlantStatus() {
        return mPlantStatus;
    }

    /**
     * Use one of the values in statusPlant, or the status title is not updated after a refresh.
     */
    public void setmPlantStatus(String mPlantStatus) {
        this.mPlantStatus = mPlantStatus;
    }

    public int[] getStatusNumPlant() {
        return statusNumPlant;
    }

    /**
     * refresh writes indexes 0 to 3, so the array must hold at least four entries.
     */
    public void setStatusNumPlant(int[] statusNumPlant) {
        this.statusNumPlant = statusNumPlant;
    }

    public String[] getStatusPlant() {
        return statusPlant;
    }

    /**
     * Must stay aligned by index with statusTitlePlant and statusNumPlant.
     */
    public void setStatusPlant(String[] statusPlant) {
        this.statusPlant = statusPlant;
    }

    public String[] getStatusTitlePlant() {
        return statusTitlePlant;
    }

    public void setStatusTitlePlant(String[] statusTitlePlant) {
        this.statusTitlePlant = statusTitlePlant;
    }

    public String[] getShowColTolPlant() {
        return showColTolPlant;
    }

    public void setShowColTolPlant(String[] showColTolPlant) {
        this.showColTolPlant = showColTolPlant;
    }

    public OssPlantManagerBean getmPlantBean() {
        return mPlantBean;
    }

    /**
     * When currentPage is above 1, the next refresh merges its page into this bean instead of
     * replacing it.
     */
    public void setmPlantBean(OssPlantManagerBean mPlantBean) {
        this.mPlantBean = mPlantBean;
    }

    public OssJKPlantSearchBean getmSearchBean() {
        return mSearchBean;
    }

    public void setmSearchBean(OssJKPlantSearchBean mSearchBean) {
        this.mSearchBean = mSearchBean;
    }


    public OssPlantManagerBean.Pager.Data getItem() {
        return item;
    }

    public void setItem(OssPlantManagerBean.Pager.Data item) {
        this.item = item;
    }

    public int[] getmSortCol() {
        return mSortCol;
    }

    public void setmSortCol(int[] mSortCol) {
        this.mSortCol = mSortCol;
    }

    public List<OssDeviceStatusBean> getNewList() {
        return newList;
    }

    public void setNewList(List<OssDeviceStatusBean> newList) {
        this.newList = newList;
    }

    public List<String> getDialogList() {
        return dialogList;
    }

    public void setDialogList(List<String> dialogList) {
        this.dialogList = dialogList;
    }

    public String getPlantStatusNumber() {
        return plantStatusNumber;
    }

    public void setPlantStatusNumber(String plantStatusNumber) {
        this.plantStatusNumber = plantStatusNumber;
    }

    public String[] getAscString() {
        return ascString;
    }

    public void setAscString(String[] ascString) {
        this.ascString = ascString;
    }

    public String[] getDesString() {
        return desString;
    }

    public void setDesString(String[] desString) {
        this.desString = desString;
    }

    /**
     * Request code 201, used to match the result from the parameter screen opened by addParams.
     */
    public int getRequest_oss_params() {
        return request_oss_params;
    }

    public String getTotalPowerstar() {
        return totalPowerstar;
    }

    /**
     * Sent with the next refresh as stored. reset clears it.
     */
    public void setTotalPowerstar(String totalPowerstar) {
        this.totalPowerstar = totalPowerstar;
    }

    public String getTotalPowerend() {
        return totalPowerend;
    }

    public void setTotalPowerend(String totalPowerend) {
        this.totalPowerend = totalPowerend;
    }

    public List<OssGroupBean> getGroupBeans() {
        return groupBeans;
    }

    /**
     * Replacing this list does not stop getSelectionConditionsByCode from appending to the new
     * list.
     */
    public void setGroupBeans(List<OssGroupBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    public List<CodeBean> getCodeBeans() {
        return codeBeans;
    }

    public void setCodeBeans(List<CodeBean> codeBeans) {
        this.codeBeans = codeBeans;
    }

    /**
     * Returns null until selection conditions have loaded.
     */
    public String getNominalPowerMax() {
        return nominalPowerMax;
    }

    public void setNominalPowerMax(String nominalPowerMax) {
        this.nominalPowerMax = nominalPowerMax;
    }

    public int getGoupIndex() {
        return goupIndex;
    }

    public void setGoupIndex(int goupIndex) {
        this.goupIndex = goupIndex;
    }

    public int getCodeIndex() {
        return codeIndex;
    }

    public void setCodeIndex(int codeIndex) {
        this.codeIndex = codeIndex;
    }

    /**
     * Later selection-condition replies append to the list given here.
     */
    public void setCitys(List<OssFilterCityBean> citys) {
        this.citys = citys;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public List<OssFilterCityBean> getCitys() {
        return citys;
    }

    public String[] getSortColTolPlant() {
        return sortColTolPlant;
    }

    public void setSortColTolPlant(String[] sortColTolPlant) {
        this.sortColTolPlant = sortColTolPlant;
    }
}
