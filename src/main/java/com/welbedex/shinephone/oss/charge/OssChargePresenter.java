/*
 * Drives a paged charger list: it turns the current filter fields into a list request, merges each
 * returned page into the data already loaded, and flattens it into header and data cells for a
 * table view. It also keeps per-status charger counts and fills selectable code and city entries
 * from the loaded rows. currentPage and isLastPage are shared with the view, and every failed or
 * empty load rolls currentPage back by one. A separate flow logs in to a user's server, finds the
 * chosen charger's host in that account's device list, and can then fetch and store a charging
 * token for it.
 */
package com.welbedex.shinephone.oss.charge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.oss.bean.CodeBean;
import com.welbedex.shinephone.oss.bean.OssChargeManagerBean;
import com.welbedex.shinephone.oss.bean.OssChargeManagerTableBean;
import com.welbedex.shinephone.oss.bean.OssFilterCityBean;
import com.welbedex.shinephone.oss.bean.OssGroupBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceStatusBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.server.activity.ServerParamActivity;
import com.welbedex.shinephone.server.bean.UserBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.common.utils.MD5andKL;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.internet.TokenManager;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.v2.OssUserManagerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the filter state sent with each list request and the result state built from the
 * responses. refresh() reads the filter fields at the moment the request parameters are built, so
 * setters must run before it is called.
 */
public class OssChargePresenter extends BasePresenter<OssChargeView> {

    /**
     * Request code passed to ServerParamActivity.actionStartResult in addParams(), so the result
     * coming back from that activity can be matched to it.
     */
    public final int request_oss_params = 201;
    /**
     * Only stored and returned through its getter and setter; no request in this class reads it.
     */
    private String mAccountName;
    /**
     * One-based page number sent as "page"; callers may raise it before refresh() to load the next
     * page, and failures lower it again, never below 1.
     */
    private int currentPage = 1;
    /**
     * Set after each successful load: true when the page just fetched had no rows or nothing could
     * be merged, false otherwise.
     */
    private boolean isLastPage = false;
    /**
     * Sent as the "order" request parameter; -1 is its starting value.
     */
    private int mOrder = -1;
    private OssJKPlantSearchBean mSearchBean;
    /**
     * Accumulated result across pages: replaced on page 1, merged with each later page.
     */
    private OssChargeManagerBean mPlantBean;
    /**
     * Column ids shown in the table, in display order; each id indexes showColTolPlant, so the
     * default 0..16 covers all 17 titles.
     */
    private int[] mShowCol = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    /**
     * Six column ids that line up position by position with ascString and desString, e.g. position
     * 0 pairs column 14 with status_asc and status_des.
     */
    private int[] mSortCol = new int[]{14, 2, 15, 16, 4, 3};
    /**
     * Field initializers run after the super constructor call returns and before the constructor
     * body, so context is read at that point.
     */
    public String[] ascString = new String[]{
            context.getString(R.string.status_asc)
            ,context.getString(R.string.norpower_asc)
            ,context.getString(R.string.ele_day_asc)
            ,context.getString(R.string.ele_total_asc)
            ,context.getString(R.string.username_asc)
            ,context.getString(R.string.plantname_asc)
    };
    public String[] desString = new String[]{
            context.getString(R.string.status_des)
            ,context.getString(R.string.norpower_des)
            ,context.getString(R.string.ele_day_des)
            ,context.getString(R.string.ele_total_des)
            ,context.getString(R.string.username_des)
            ,context.getString(R.string.plantname_des)
    };
    private OssPlantManagerBean.Pager.Data item;
    private String lineType = "0";
    private String iCode;
    /**
     * "-100" is the first code in statusPlant, which selects the first title and count slot.
     */
    private String status = "-100";
    private String sn;
    private String uOrPName;
    /**
     * Sent joined by List.toString, e.g. ["A","B"] becomes "[A, B]"; an empty list is sent as "".
     */
    private List<String> city = new ArrayList<>();
    private String order="1";
    private String deviceModel;
    private String ratedstar;
    private String ratedend;

    /**
     * Only stored for the view through its getter and setter.
     */
    private int lastVisibleItem;
    /**
     * Opens the parameter picker with the current column ids; its result comes back under
     * request_oss_params.
     */
    public void addParams() {
        ServerParamActivity.actionStartResult((Activity) context,5,mShowCol,request_oss_params);
    }

    /**
     * Restores every filter to its starting value and reloads from page 1; the status code returns
     * to "-100", so the first status title is shown again.
     */
    public void reset() {
        currentPage = 1;
        lineType  = "0";
        iCode = "";
        status = "-100";
        sn = "";
        uOrPName = "";
        city.clear();
        order = "-1";
        deviceModel = "";
        ratedstar = "";
        ratedend = "";
        refresh();
    }

    /**
     * Posts one list request built from the current filters and, on success, rebuilds the whole
     * table from all pages loaded so far, not just the new one.
     */
    public void refresh() {
        addPostQuest(OssUrls.getChargers(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Page size is fixed at 20 rows here; the server's row count per page decides
                // whether an empty next page ends paging.
                params.put("pageSize", "20");
                params.put("page", String.valueOf(currentPage));
                params.put("lineType",lineType);
                params.put("iCode",iCode);
                params.put("status",status);
                params.put("sn",sn);
                params.put("uOrPName",uOrPName);
                params.put("city",city.isEmpty() ? "" : city.toString());
                // The request's order value comes from the int mOrder.
                params.put("order",String.valueOf(mOrder));
                params.put("deviceModel",deviceModel);
                params.put("ratedstar",ratedstar);
                params.put("ratedend",ratedend);
            }

            @Override
            public void LoginError(String message) {
                // A failed request rolls the page back so a retry asks for the same page again;
                // nothing is rolled back once the view is gone.
                if (getView() != null) {
                    getView().dissMissSrl();
                    if(currentPage > 1)currentPage--;
                }
            }

            @Override
            public void success(String message) {
                if (getView() == null) return;
                try {
                    getView().dissMissSrl();
                    JSONObject js = new JSONObject(message);
                    int result = js.getInt("result");
                    if(result == 1){
                        JSONObject obj = js.getJSONObject("obj");
                        Gson gson = new Gson();
                        // The whole "obj" is mapped by Gson, while the per-status counts are read
                        // by hand from its "counts" object below.
                        OssChargeManagerBean ossChargeManagerBean = gson.fromJson(String.valueOf(obj), OssChargeManagerBean.class);
                        OssChargeManagerBean.NumsBean numsBean = new OssChargeManagerBean.NumsBean();
                        // Each status code key maps to one count; a missing key gives "" from
                        // optString, which makes the parseInt below throw and lands in the outer
                        // catch.
                        JSONObject counts = obj.optJSONObject("counts");
                        numsBean.setAllNumber(counts.optString("-100"));
                        numsBean.setOfflineNumber(counts.optString("-1"));
                        numsBean.setPauseNumber(counts.optString("1"));
                        numsBean.setAvailableNumber(counts.optString("2"));
                        numsBean.setEgsNumber(counts.optString("3"));
                        numsBean.setChargingNumber(counts.optString("4"));
                        numsBean.setPreparNumber(counts.optString("5"));
                        numsBean.setFinishNumber(counts.optString("6"));
                        numsBean.setFaultNumber(counts.optString("7"));
                        numsBean.setReserveNumber(counts.optString("8"));
                        ossChargeManagerBean.setNumsBean(numsBean);
                        // Slot order follows statusPlant, so statusNumPlant[i] is the count for
                        // code statusPlant[i], e.g. slot 3 holds the count under key "2".
                        statusNumPlant[0] = Integer.parseInt(numsBean.getAllNumber());
                        statusNumPlant[1] = Integer.parseInt(numsBean.getOfflineNumber());
                        statusNumPlant[2] = Integer.parseInt(numsBean.getPauseNumber());
                        statusNumPlant[3] = Integer.parseInt(numsBean.getAvailableNumber());
                        statusNumPlant[4] = Integer.parseInt(numsBean.getEgsNumber());
                        statusNumPlant[5] = Integer.parseInt(numsBean.getChargingNumber());
                        statusNumPlant[6] = Integer.parseInt(numsBean.getPreparNumber());
                        statusNumPlant[7] = Integer.parseInt(numsBean.getFinishNumber());
                        statusNumPlant[8] = Integer.parseInt(numsBean.getFaultNumber());
                        statusNumPlant[9] = Integer.parseInt(numsBean.getReserveNumber());

                        // Finds the selected status code and shows its title with its count, e.g.
                        // status "2" matches index 3; a code not in statusPlant shows no title.
                        for (int i = 0; i < statusPlant.length; i++) {
                            if (statusPlant[i].equals(status)){
                                getView().showStatusTitle(statusTitlePlant[i],String.valueOf(statusNumPlant[i]));
                                break;
                            }
                        }

                        // Rows of this page alone, used below only to decide whether paging has
                        // reached its end.
                        List<OssChargeManagerBean.Pager.Data> list = OssUserManagerUtils.getAllCharge(ossChargeManagerBean);
                        if (ossChargeManagerBean != null) {
                            // Later pages are merged into the data already held; page 1 or a reset
                            // replaces it.
                            if (currentPage > 1) {
                                mPlantBean = OssUserManagerUtils.getAllChargeBeanByServerId(mPlantBean, ossChargeManagerBean);
                            } else {
                                mPlantBean = ossChargeManagerBean;
                            }
                            List<OssChargeManagerBean.Pager.Data> allPlantList = OssUserManagerUtils.getAllCharge(mPlantBean);
                            // With no merged rows the table is left as it was and paging stops.
                            if (allPlantList == null) {
                                if (currentPage > 1) currentPage--;
                                isLastPage = true;
                                return;
                            }

                            // The grid is flattened row by row: one header row plus one row per
                            // charger, each row holding mShowCol.length cells. With 17 columns and
                            // 2 chargers that gives 3 rows and 51 cells.
                            int colParentSize = mShowCol.length;
                            int parentCount = allPlantList.size() + 1;
                            int totalSize = colParentSize * parentCount;

                            List<OssChargeManagerTableBean> tableBeans = new ArrayList<>();
                            for (int i = 0; i < totalSize; i++) {
                                OssChargeManagerTableBean bean = new OssChargeManagerTableBean();
                                // Cells from index colParentSize on belong to data rows; row i /
                                // colParentSize - 1 is the charger, e.g. cell 34 of 17 columns is
                                // charger 1.
                                if(i >= colParentSize){
                                    bean.setTotalBean(allPlantList.get(i / colParentSize - 1));
                                    // The first cell of each data row adds one code entry and one
                                    // city entry for that charger, so both lists grow by one per
                                    // row each time the table is built.
                                    if (i % colParentSize == 0) {
                                        OssChargeManagerBean.Pager.Data data = allPlantList.get(i / colParentSize - 1);
                                        CodeBean bean1 = new CodeBean();
                                        bean1.setiCode(data.getiCode());
                                        bean1.setSelect(false);
                                        codeBeans.add(bean1);

                                        OssFilterCityBean ossFilterCityBean = new OssFilterCityBean();
                                        ossFilterCityBean.setName(data.getCity());
                                        citys.add(ossFilterCityBean);
                                    }
                                }

                                // Only the first colParentSize cells are headers; every cell
                                // carries a column id taken from its position in the row.
                                bean.setTitle(i < colParentSize);
                                bean.setColNum(mShowCol[i % colParentSize]);
                                // An id outside showColTolPlant throws here; the exception is
                                // printed and that cell keeps no column title.
                                try {
                                    bean.setColTitle(showColTolPlant[bean.getColNum()]);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                bean.setTotalTitle(showColTolPlant);

                                tableBeans.add(bean);
                            }
                            // The view gets the rebuilt cells first and then the plain row list.
                            getView().showNewist(tableBeans);
                            getView().showALlList(allPlantList);

                            // An empty page means no more data, so the page number is stepped back
                            // and paging ends.
                            if (list.size() == 0) {
                                if(currentPage > 1)currentPage--;
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }

                        }
                    }else {
                        // Any result other than 1 shows the server message and undoes the page
                        // step.
                        OssUtils.showOssToast(context,js.getString("msg"),result);
                        if(currentPage > 1)currentPage--;
                    }
                } catch (Exception e) {
                    // Parse errors, including missing counts or non-numeric counts, roll the page
                    // back, end the refresh indicator and close any open dialog.
                    e.printStackTrace();
                    if(currentPage > 1) currentPage--;
                    if (getView() != null) {
                        getView().dissMissSrl();
                    }
                    Mydialog.Dismiss();
                }
            }
        });
    }

    public int getLastVisibleItem() {
        return lastVisibleItem;
    }

    public void setLastVisibleItem(int lastVisibleItem) {
        this.lastVisibleItem = lastVisibleItem;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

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
     * A new array changes the columns and cell count the next time refresh() builds the table.
     */
    public void setmShowCol(int[] mShowCol) {
        this.mShowCol = mShowCol;
    }

    public int getRequest_oss_params() {
        return this.request_oss_params;
    }

    /**
     * Returns the live array that refresh() overwrites in place.
     */
    public int[] getStatusNumPlant() {
        return statusNumPlant;
    }

    public void setStatusNumPlant(int[] statusNumPlant) {
        this.statusNumPlant = statusNumPlant;
    }

    public String[] getStatusPlant() {
        return statusPlant;
    }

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

    private int[] statusNumPlant;
    /**
     * Status codes in the order shared with statusTitlePlant and statusNumPlant; all three have
     * ten entries.
     */
    private String[] statusPlant = new String[]{"-100", "-1", "1", "2", "3", "4", "5", "6", "7","8"};
    private String[] statusTitlePlant;
    private String[] showColTolPlant;

    public OssPlantManagerBean.Pager.Data getItem() {
        return item;
    }

    public void setItem(OssPlantManagerBean.Pager.Data item) {
        this.item = item;
    }

    public OssChargeManagerBean getmPlantBean() {
        return mPlantBean;
    }

    public void setmPlantBean(OssChargeManagerBean mPlantBean) {
        this.mPlantBean = mPlantBean;
    }

    /**
     * Builds the group entries and the status and column title arrays; the counts start at zero
     * for all ten status slots.
     */
    public OssChargePresenter(Context context, OssChargeView view) {
        super(context,view);
        // groups and groupIds are parallel, so entry i gets title groups[i] and id groupIds[i],
        // e.g. index 1 gets id "1"; each new presenter starts with an empty group list before this
        // loop.
        for (int i = 0; i < groups.length; i++) {
            OssGroupBean groupBean = new OssGroupBean();
            groupBean.setSelect(false);
            groupBean.setName(groups[i]);
            groupBean.setId(groupIds[i]);
            groupBeans.add(groupBean);
        }
        statusNumPlant = new int[]{0,0,0,0,0,0,0,0,0,0};
        statusTitlePlant = new String[]{
                context.getString(R.string.全部)
                ,context.getString(R.string.离线)
                ,context.getString(R.string.m133车拒绝充电)
                ,context.getString(R.string.m127空闲_ios)
                ,context.getString(R.string.charge_emergency_stop)
                ,context.getString(R.string.m118充电中)
                ,context.getString(R.string.m119准备中)
                ,context.getString(R.string.m120充电结束)
                ,context.getString(R.string.m121故障)
                ,context.getString(R.string.m203预约充电)
        };
        // Column titles indexed by column id; ids in mShowCol and mSortCol must stay below this
        // array's 17 entries.
        showColTolPlant = new String[]{
                 context.getString(R.string.serial_number)
                ,context.getString(R.string.inverterdevicedata_model)
                ,context.getString(R.string.m189额定功率)
                ,context.getString(R.string.所属电站)
                ,context.getString(R.string.所属用户)
                ,context.getString(R.string.countryandcity_city)
                ,context.getString(R.string.重复8)
                ,context.getString(R.string.备注)
                ,context.getString(R.string.powerstation_manufacturer)
                ,context.getString(R.string.m506类型)
                ,context.getString(R.string.枪)
                ,context.getString(R.string.installation_address)
                ,context.getString(R.string.powerstation_installationdate)
                ,context.getString(R.string.upgrade_address)
                ,context.getString(R.string.m505状态)
                ,context.getString(R.string.today_charge)
                ,context.getString(R.string.storagedps_list4_item2)
        };

    }

    public OssJKPlantSearchBean getmSearchBean() {
        return mSearchBean;
    }

    public void setmSearchBean(OssJKPlantSearchBean mSearchBean) {
        this.mSearchBean = mSearchBean;
    }

    public int[] getmSortCol() {
        return mSortCol;
    }

    public void setmSortCol(int[] mSortCol) {
        this.mSortCol = mSortCol;
    }

    /**
     * Only stored and returned through its getter and setter; no method in this class reads it.
     */
    private List<OssDeviceStatusBean> newList = new ArrayList<>();

    public List<OssDeviceStatusBean> getNewList() {
        return newList;
    }

    public void setNewList(List<OssDeviceStatusBean> newList) {
        this.newList = newList;
    }

    private List<String> dialogList = new ArrayList<>();

    public List<String> getDialogList() {
        return dialogList;
    }

    public void setDialogList(List<String> dialogList) {
        this.dialogList = dialogList;
    }

    private String plantStatusNumber;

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

    public String getPlantStatus() {
        return plantStatus;
    }

    public void setPlantStatus(String plantStatus) {
        this.plantStatus = plantStatus;
    }

    private String plantStatus;

    private String[] groups = new String[]{
            context.getString(R.string.全部)
            ,context.getString(R.string.已接入)
            ,context.getString(R.string.未接入)
    };

    /**
     * Ids matching groups by position.
     */
    private String[] groupIds = new String[]{"0","1","2"};

    private List<OssGroupBean> groupBeans = new ArrayList<>();

    public List<OssGroupBean> getGroupBeans() {
        return groupBeans;
    }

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
     * Filled by refresh() with one unselected entry per charger row.
     */
    private List<CodeBean> codeBeans = new ArrayList<>();

    private String nominalPowerMax;

    public String getNominalPowerMax() {
        return nominalPowerMax;
    }

    public void setNominalPowerMax(String nominalPowerMax) {
        this.nominalPowerMax = nominalPowerMax;
    }

    /**
     * Starts at -1, as do codeIndex and cityIndex; this class only stores these values for the
     * view.
     */
    private int goupIndex = -1;

    public int getGoupIndex() {
        return goupIndex;
    }

    public void setGoupIndex(int goupIndex) {
        this.goupIndex = goupIndex;
    }

    private int codeIndex = -1;

    public int getCodeIndex() {
        return codeIndex;
    }

    public void setCodeIndex(int codeIndex) {
        this.codeIndex = codeIndex;
    }

    /**
     * Filled by refresh() with one entry per charger row, holding that row's city.
     */
    private List<OssFilterCityBean> citys = new ArrayList<>();

    public void setCitys(List<OssFilterCityBean> citys) {
        this.citys = citys;
    }

    private int cityIndex = -1;

    public int getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public List<OssFilterCityBean> getCitys() {
        return citys;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getiCode() {
        return iCode;
    }

    public void setiCode(String iCode) {
        this.iCode = iCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The value should be one of the statusPlant codes; any other code still goes to the server
     * but no status title is shown.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getuOrPName() {
        return uOrPName;
    }

    public void setuOrPName(String uOrPName) {
        this.uOrPName = uOrPName;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getRatedstar() {
        return ratedstar;
    }

    public void setRatedstar(String ratedstar) {
        this.ratedstar = ratedstar;
    }

    public String getRatedend() {
        return ratedend;
    }

    public void setRatedend(String ratedend) {
        this.ratedend = ratedend;
    }

    /**
     * Logs in to the user's own server and then looks up the charger's host. An empty user name
     * stops the flow with a message, before any request is sent.
     */
    public void jumpServer(String device,String userName,String Password,String userServerUrl){
        if(TextUtils.isEmpty(userName)){
            T.make(context.getString(R.string.无法查看),context);
            return;
        }
        // A given server URL is set globally before the login request is created, so both the
        // login call and the later device lookup use that server.
        if(!TextUtils.isEmpty(userServerUrl)){
            Cons.account_url = userServerUrl;
            SqliteUtil.url(userServerUrl);
            Urlsutil.setUrl_Full(userServerUrl);
        }
        addPostQuest(new Urlsutil().postOssServerLogin(), new PostUtil.postListener() {

            @Override
            public void LoginError(String message) {
                Mydialog.Dismiss();
            }

            @Override
            public void success(String message) {
                // The flag is set on any successful reply, before the body is checked.
                Constant.isOss2Server = true;
                try {
                    JSONObject js =new JSONObject(message);
                    JSONObject js1 = js.getJSONObject("back");
                    // Only a reply whose "back.success" is "true" replaces the global user; fields
                    // read with opt(...).toString() or get(...) throw when absent and end in the
                    // catch below, while optString fields default to "".
                    if (js1.opt("success").toString().equals("true")) {
                        JSONObject js2 = js1.getJSONObject("user");
                        UserBean userBean = new UserBean();
                        userBean.setEnabled(js2.opt("enabled").toString());
                        userBean.setUserLanguage(js2.opt("userLanguage").toString());
                        userBean.setTimeZone(js2.opt("timeZone").toString());
                        userBean.setPassword(js2.opt("password").toString());
                        userBean.setAgentCode(js2.opt("agentCode").toString());
                        userBean.setMailNotice(js2.opt("mailNotice").toString());
                        userBean.setId(js2.opt("id").toString());
                        // The user id is also kept globally for later requests.
                        Cons.userId = js2.opt("id").toString();
                        userBean.setLastLoginIp(js2.opt("lastLoginIp").toString());
                        userBean.setPhoneNum(js2.get("phoneNum").toString());
                        userBean.setAccountName(js2.opt("accountName").toString());
                        userBean.setApproved(js2.get("approved").toString());
                        userBean.setSmsNotice(js2.get("smsNotice").toString());
                        userBean.setEmail(js2.get("email").toString());
                        userBean.setParentUserId(js2.getInt("parentUserId"));
                        userBean.setCompany(js2.get("company").toString());
                        userBean.setActiveName(js2.get("activeName").toString());
                        userBean.setCounrty(js2.get("counrty").toString());
                        userBean.setIsBigCustomer(js2.get("isBigCustomer").toString());
                        userBean.setCreateDate(js2.get("createDate").toString());
                        userBean.setRightlevel(js2.get("rightlevel").toString());
                        userBean.setLastLoginTime(js2.get("lastLoginTime").toString());
                        userBean.setNoticeType(js2.get("noticeType").toString());
                        userBean.setIsValiEmail(js2.getInt("isValiEmail"));
                        userBean.setIsValiPhone(js2.getInt("isValiPhone"));
                        userBean.setVipPoints(js2.optString("vipPoints"));
                        userBean.setCpowerToken(js2.optString("cpowerToken"));
                        userBean.setInstallerEnable(js2.optString("installerEnable"));
                        userBean.setDistributorEnable(js2.optString("distributorEnable"));
                        userBean.setCpowerAuth(js2.optString("cpowerAuth"));

                        Cons.userBean = userBean;
                    }else {
                        // A failed login tells the view, but the device lookup below still runs,
                        // so the view may get a later success or failure callback as well.
                        getView().getChargeHostFail();
                    }
                    // Runs after both branches, using the user name as the device list's user id.
                    getEnergyDevice(userName,device);

                }catch (Exception e){
                    getView().getChargeHostFail();
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("userName",userName);
                params.put("password",Password);
                params.put("serverUrl",userServerUrl);
            }
        });
    }
    /**
     * Fetches the account's device list and reports the host of the charger whose id matches
     * deviceId.
     */
    public void  getEnergyDevice(String UserName,String deviceId){
        // A LinkedHashMap keeps the keys in insertion order in the JSON body.
        Map<String, Object> stringObjectMap = new LinkedHashMap<>();
        stringObjectMap.put("userId", UserName);
        stringObjectMap.put(SmartHomeActionEnum.DEVLIST.getKey(), SmartHomeActionEnum.DEVLIST.getValue());
        // Reads the current global server URL, which jumpServer may have just changed.
        stringObjectMap.put("userServerUrl", Urlsutil.GetUrl());
        stringObjectMap.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
        String json = SmartHomeUtil.mapToJsonString(stringObjectMap);
        PostUtil.postByJson(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), json, new PostJsonListener() {
            // Network errors give the view no callback.
            @Override
            public void error(String code) {
            }

            @Override
            public void success(String resBean) {
                try {
                    JSONObject objectEnergy = new JSONObject(resBean);
                    int code = objectEnergy.getInt("code");
                    // A missing "filterEnable" counts as "1"; the global flag is updated before
                    // the result code is checked.
                    String filterEnable = objectEnergy.optString("filterEnable", "1");
                    boolean man = "1".equals(filterEnable);
                    SmartHomeConstant.filterEnable = man;
                    // Code 0 means success; if no entry matches, or "data" is absent, neither view
                    // callback is made.
                    if (code == 0) {
                        JSONArray jsonArrayEnergy = objectEnergy.optJSONArray("data");
                        String host = "";
                        if (jsonArrayEnergy != null) {
                            for (int i = 0; i < jsonArrayEnergy.length(); i++) {
                                JSONObject jsonObject = jsonArrayEnergy.optJSONObject(i);
                                Gson gson = new Gson();
                                GroDeviceBean groDeviceBean = gson.fromJson( jsonObject.toString(), GroDeviceBean.class);
                                // The first device of type "charger" whose id equals deviceId
                                // wins; a device with no type throws and is reported as a failure.
                                if(groDeviceBean.getDevType().equals("charger") && deviceId.equals(groDeviceBean.getDevId()) && null != getView()){
                                    host = groDeviceBean.getHost();
                                    getView().getChargeHostSuccess(host,deviceId);
                                    return;
                                }
                            }

                        }

                    }else {
                        if(null != getView()){
                            getView().getChargeHostFail();
                        }
                    }
                } catch (Exception e) {
                    if(null != getView() ){
                        getView().getChargeHostFail();
                    }
                }
            }
        });
    }

    /**
     * Requests a charging token for the user and stores it. The context parameter, not the
     * presenter's field, supplies the language and the token storage. JSONException can come only
     * from building the request body.
     */
    public void chargeUser(String deviceId,String cmd,Context context,String userName,String password) throws JSONException{
        JSONObject chargeJson = new JSONObject();
        chargeJson.put("cmd",cmd);
        chargeJson.put("userId",userName);
        // The password is sent only after passing through MD5andKL.encryptPassword.
        chargeJson.put("password", MD5andKL.encryptPassword(password));
        chargeJson.put("lan",MyUtils.getLanguage(context));
        String json = chargeJson.toString();
        PostUtil.postByJson(SmartHomeUrlUtil.chargeUser(), json, new PostJsonListener() {
            // Network errors give the view no callback.
            @Override
            public void error(String code) {
            }

            @Override
            public void success(String resBean) {
                try {
                    JSONObject object = new JSONObject(resBean);
                    // A reply without "token" stores "", and the view is still told the login
                    // succeeded.
                    String token = object.optString("token","");
                    TokenManager.saveToken(context,token);
                    if(null != getView()){
                        getView().loginChargeSuccess(deviceId);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
