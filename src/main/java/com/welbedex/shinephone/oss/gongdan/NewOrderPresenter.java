/*
 * Holds the state of a new work-order form and submits it. The screen sets the public fields
 * (type, mServiceType, engineerType, mEnginerId) as options are picked, then calls addOrder with
 * the typed values. addOrder validates in a fixed order, picks an endpoint by the user's role,
 * posts the form, and then either tells the view it succeeded or shows the server's message.
 * netForCountry separately loads country names and keys from the server and replaces groupIdStr
 * with the names.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOrderPresenter extends BasePresenter<NewOrderView> {

    /**
     * Sent as selectType or type: 2 stays "2", and any other value becomes "1".
     */
    public int type;
    /**
     * -1 means no service type chosen yet; addOrder refuses to submit while it is -1.
     */
    public int mServiceType = -1;
    public int mGroupId = -1;
    public int mCountryId = -1;
    /**
     * Sent with every order as guestListId; nothing here changes it from 1.
     */
    private int guestListId = 1;
    /**
     * countryList and countryKeyList are parallel: the name at index i belongs to the key at index
     * i. Each successful netForCountry replaces both lists rather than appending to them.
     */
    public ArrayList<String> countryList = new ArrayList<>();
    public ArrayList<String> countryKeyList = new ArrayList<>();

    public NewOrderPresenter(Context context, NewOrderView baseView) {
        super(context, baseView);
        engineerItems = new String[]{"Welbedex", context.getString(R.string.内部员工)};
        // Each entry is an id and its label, with ids 1 to 9 in label order.
        groupIds = new String[][]{{"1", context.getString(R.string.Country_china)}
                , {"2", context.getString(R.string.欧洲)}
                , {"3", context.getString(R.string.亚洲)}
                , {"4", context.getString(R.string.泰国)}
                , {"5", context.getString(R.string.美洲)}
                , {"6", context.getString(R.string.非洲)}
                , {"7", context.getString(R.string.澳洲)}
                , {"8", context.getString(R.string.英国)}
                , {"9", context.getString(R.string.其他)}
        };
        // Ids here do not follow position: "6" sits at index 4 and "5" at index 5. serviceTypeStr
        // uses the same label order, so an index picked from it maps to serviceTypes[index][0];
        // index 4, for example, gives id 6.
        serviceTypes = new String[][]{{"1", context.getString(R.string.现场维修)}
                , {"2", context.getString(R.string.安装调试)}
                , {"3", context.getString(R.string.培训)}
                , {"4", context.getString(R.string.巡检)}
                , {"6", context.getString(R.string.整改)}
                , {"5", context.getString(R.string.其他)}
        };

        serviceTypeStr = new String[]{context.getString(R.string.现场维修), context.getString(R.string.安装调试), context.getString(R.string.培训), context.getString(R.string.巡检), context.getString(R.string.整改), context.getString(R.string.其他)};
        // Starting labels only; netForCountry overwrites this array with the server's country
        // names.
        groupIdStr = new String[]{context.getString(R.string.Country_china), context.getString(R.string.欧洲), context.getString(R.string.亚洲), context.getString(R.string.泰国), context.getString(R.string.美洲), context.getString(R.string.非洲), context.getString(R.string.澳洲), context.getString(R.string.英国), context.getString(R.string.其他),};
    }

    public String[] engineerItems;
    public List<OssEngineerBean> mEngineerList;
    /**
     * Sent as workerPd on the role endpoint or as id on the customer endpoint, and as an empty
     * string when null. It is required only when engineerType is 1.
     */
    public StringBuilder mEnginerId;
    public String[][] groupIds;
    public String[][] serviceTypes;
    public String[] groupIdStr;
    public String[] serviceTypeStr;
    public int engineerType = -1;     //0growatt   1内部员工

    /**
     * Posts one empty key and value as parameters. On result 1, each element of obj carries a data
     * array with the key at index 0 and the name at index 1, so data ["12","Spain"] adds key "12"
     * and name "Spain". Other results and login errors leave the lists as they were, and an
     * exception is only printed.
     */
    public void netForCountry() {

        PostUtil.post(OssUrls.findAllAreaCountryInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

                map.put("", "");

            }

            public void success(String result) {
                try {

                    JSONObject jsonObjec = new JSONObject(result);

                    int enable = jsonObjec.getInt("result");
                    if (enable == 1) {
                        JSONArray jsonArray = jsonObjec.getJSONArray("obj");
                        // Fresh lists are assigned before the loop, so an exception partway
                        // through leaves them partly filled while groupIdStr keeps its previous
                        // value.
                        countryList = new ArrayList<>();
                        countryKeyList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            JSONArray data = obj.optJSONArray("data");
                            // A missing name becomes an empty string, while a missing key throws
                            // and is caught below.
                            String value = data.optString(1);
                            String key = data.getString(0);
                            countryList.add(value);
                            countryKeyList.add(key);
                        }
                        // Only names reach groupIdStr; each matching key stays at the same index
                        // in countryKeyList.
                        groupIdStr = countryList.toArray(new String[countryList.size()]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });

    }

    /**
     * Checks run in order: blank title, no service type, no engineer type, engineerType 1 without
     * an engineer id, then empty contact, application time and arrival time. The first failure
     * shows its toast and returns before the dialog or the request. Company, model, address,
     * remarks, serial number, email and countryId are sent without checks.
     */
    public void addOrder(final String title, final String company, final String contact, final String applicationTime, final String doorTime, final String deviseModello, final String addressNo, final String remarks, String deviseSerialNumber, String customerEmail, int countryId) {
        String url;

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
            T.toast(R.string.putin_on_title);
            return;
        }
        if (mServiceType == -1) {
            T.toast(R.string.请选择工单类型);
            return;
        }
        if (engineerType == -1) {
            T.toast(R.string.请选择接收人);
            return;
        }
        // Only engineerType 1 needs an id; type 0 may pass with mEnginerId null, which is then
        // sent as an empty string.
        if (engineerType == 1) {
            if (mEnginerId == null || TextUtils.isEmpty(mEnginerId)) {
                T.toast(R.string.请选择接收人);
                return;
            }
        }
        if (TextUtils.isEmpty(contact)) {
            T.toast(R.string.联系电话不能为空);
            return;
        }
        if (TextUtils.isEmpty(applicationTime)) {
            T.toast(R.string.申请时间不能为空);
            return;
        }
        if (TextUtils.isEmpty(doorTime)) {
            T.toast(R.string.要求达到时间不能为空);
            return;
        }

        Mydialog.Show(context);
        boolean isNewUrl = false;
        int role = Cons.ossUserBean.getRole();
        // Roles 6, 7, 14, 15 and 31 use the role endpoint and its extra fields, and every other
        // role uses the customer endpoint. Role 7, for example, sends workerPd and selectType
        // instead of id and type.
        if (role == 6 || role == 14 || role == 7 || role == 15 || role == 31) {
            url = OssUrls.postOssAddWorkOrder();
            isNewUrl = true;
        } else {
            url = OssUrls.postOssCustomerAddWorkOrder();
        }
        // Copied into an effectively final local so the anonymous listener can capture it.
        boolean finalIsNewUrl = isNewUrl;
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviseSerialNumber", deviseSerialNumber);
                map.put("customerEmail", customerEmail);
                // countryId comes straight from the caller; the groupId below is always sent as -1
                // whatever mGroupId holds.
                map.put("countryId", String.valueOf(countryId));
                // The mapping is inverted: engineerType 1 sends isWelbedex "0", and 0 sends "1".
                // Any other value omits the key, which validation already rules out.
                switch (engineerType) {
                    case 1: //内部员工
                        map.put("isWelbedex", "0");
                        break;
                    case 0: //welbedex
                        map.put("isWelbedex", "1");
                        break;
                }
                map.put("title", title.trim());
                map.put("serviceType", String.valueOf(mServiceType));
                map.put("groupId", String.valueOf(-1));
                map.put("customerName", company);
                map.put("deviseModello", deviseModello);
                map.put("contact", contact);
                map.put("applicationTime", applicationTime);
                map.put("doorTime", doorTime);
                map.put("addressNo", addressNo);
                map.put("remarks", remarks);
                map.put("guestListId", String.valueOf(guestListId));

                // The two endpoints name the same choices differently: selectType and workerPd
                // here, type and id in the else branch.
                if (finalIsNewUrl) {
                    map.put("workOrderId", "0");
                    map.put("workOrder", "");
                    if (type == 2) {
                        map.put("selectType", "2");
                    } else {
                        map.put("selectType", "1");
                    }
                    map.put("workerPd", mEnginerId == null ? "" : String.valueOf(mEnginerId));
                    map.put("authorized", "0");
                } else {
                    if (type == 2) {
                        map.put("type", "2");
                    } else {
                        map.put("type", "1");
                    }
                    map.put("id", mEnginerId == null ? "" : String.valueOf(mEnginerId));
                }
            }


            @Override
            public void success(final String result) {
                try {
                    JSONObject joResult = new JSONObject(result);
                    int enable = joResult.getInt("result");
                    if (enable == 1) {
                        // When getView() returns null, the success notice is dropped without any
                        // message.
                        if (getView() != null) {
                            getView().createOrderSucess();
                        }
                    } else {
                        // Any result other than 1 passes the server's msg and the result code to
                        // showOssToast; a missing msg throws and is only printed.
                        String msg = joResult.getString("msg");
                        OssUtils.showOssToast(context, msg, enable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
