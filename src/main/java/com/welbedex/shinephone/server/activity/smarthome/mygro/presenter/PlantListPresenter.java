/*
 * Drives the plant-selection screen. It fetches the plants a device can join, picking the endpoint
 * by plant type, and binds a device to a chosen plant through server POSTs, reporting each outcome
 * to the attached view. One flow is chained: bindConvenientAndPlant → getMicList →
 * setPVLinkageTask. It shares the bind reply message through bindMsg, which the last step shows as
 * a tip. The per-device bind methods each post datalogSn and plantId and treat result 1 as
 * success. addShine4gs2 hands the work to DatalogApUtil and turns its error codes into text.
 */
package com.welbedex.shinephone.server.activity.smarthome.mygro.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.power.bean.MicBean;
import com.welbedex.power.constant.ApiPath;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.view.PlantListView;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlantListPresenter extends BasePresenter<PlantListView> {
    /**
     * Holds the most recent mic-list reply; each getMicList response overwrites it.
     */
    private MicBean micBean;
    /**
     * Set from the "msg" of the bind reply and read later by setPVLinkageTask's success, so it
     * must be written before that chained call runs.
     */
    String bindMsg = "";

    public PlantListPresenter(Context context, PlantListView baseView) {
        super(context, baseView);
    }

    /**
     * Any plant type not matched below keeps the default plant-list endpoint.
     */
    public void getPlantList(int plantType, final String deviceSn) {
        String maxUrl = Urlsutil.getPlantList();
        if (plantType == PlantListActivity.BIND_PLANT_NOAH) {
            maxUrl = Urlsutil.getPlantListByNoah();
        } else if (plantType == PlantListActivity.BIND_PLANT_GROPLUG) {
            maxUrl = Urlsutil.getPlantInfoListByGroplug();
        } else if (plantType == PlantListActivity.BIND_PLANT_NEXA2000) {
            maxUrl = Urlsutil.getPlantInfoListByNexa2000();
        } else if (plantType == PlantListActivity.BIND_PLANT_AURA5000) {
            maxUrl = Urlsutil.getPlantInfoListByAura5000();
        } else if (plantType == PlantListActivity.BIND_PLANT_VETA2000) {
            maxUrl = Urlsutil.getPlantInfoListByVeta2000();
        }
        PostUtil.post(maxUrl, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Every endpoint receives the same two form fields: the logged-in user name and
                // the device serial.
                params.put("accountName", SmartHomeUtil.getUserName());
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                // The view may have gone by the time the reply arrives; then the reply is dropped.
                if (getView() != null) {
                    getView().hideLoading();
                    try {
                        JSONObject object = new JSONObject(json);
                        String result = object.optString("result", "");
                        // optString also turns a numeric 1 into "1", so both forms pass.
                        if ("1".equals(result)) {
                            JSONArray array = object.optJSONArray("obj");
                            // With no "obj" array, loading is hidden but neither a list nor a
                            // failure is reported.
                            if (array != null) {
                                List<SelectPlantBean> plantBeans = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject plantObj = array.optJSONObject(i);
                                    // Each element is turned back into text and mapped by Gson
                                    // onto SelectPlantBean, one bean per array entry, in array
                                    // order.
                                    SelectPlantBean bean = new Gson().fromJson(plantObj.toString(), SelectPlantBean.class);
                                    plantBeans.add(bean);
                                }
                                getView().showPlantList(plantBeans);
                            }
                        } else {
                            getView().getPlantListFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    //# 关联采集器和电站
    public void bindConvenientAndPlant(final String deviceSn, final String plantId, final String plantName, final String serverHost) {
        // Step one of the chained bind; on code "200" it continues to getMicList, so loading stays
        // up until that chain ends.
        PostUtil.post(ApiPath.BINDCONVENIENTANDPLANT, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Loading is shown while the request parameters are built, before the request is
                // sent.
                getView().showLoading();
                params.put("deviceSn", deviceSn);
                params.put("plantId", plantId);
                params.put("plantName", plantName);
                params.put("serverHost", serverHost);
                params.put("lan", CommUtils.getLan());
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // The code is compared as text, so both "200" and a numeric 200 match.
                        String code = object.optString("code");
                        // Saved before branching so the failure path can show it now and the
                        // success path can show it after the PV linkage step.
                        bindMsg = object.optString("msg");
                        if ("200".equals(code)) {
                            // Loading is deliberately left visible here; getMicList and
                            // setPVLinkageTask hide it.
                            getMicList(plantId, deviceSn);
                        } else {
                            getView().bindFail(bindMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only a parse error hides loading on this path.
                        getView().hideLoading();
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * noah绑定电站
     *
     * @param deviceSn
     * @param plantId
     */
    public void noahBindPlant(final String deviceSn, final String plantId) {
        // Noah binding sends the serial under "datalogSn" rather than "deviceSn" and passes
        // plantId back on success.
        PostUtil.post(Urlsutil.noahBindPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                getView().showLoading();
                params.put("datalogSn", deviceSn);
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    getView().hideLoading();
                    try {
                        JSONObject object = new JSONObject(json);
                        // optInt gives 0 when "result" is missing or not a number, which falls
                        // into the failure branch.
                        int result = object.optInt("result");
                        if (result == 1) {
                            getView().bindNoahToPlantSuccess(plantId);
                        } else {
                            getView().bindFail("");
                        }
                    } catch (JSONException e) {
                        // A parse error is reported as a bind failure with an empty message, as is
                        // any result other than 1.
                        getView().bindFail("");
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().bindFail("");
                }
            }
        });
    }

    /**
     * groplug绑定电站
     *
     * @param deviceSn
     * @param plantId
     */
    public void groplugBindPlant(final String deviceSn, final String plantId) {
        // Same request shape as noahBindPlant, but the success callback takes no plant id.
        PostUtil.post(Urlsutil.addGroplugDatalog(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                getView().showLoading();
                params.put("datalogSn", deviceSn);
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    getView().hideLoading();
                    try {
                        JSONObject object = new JSONObject(json);
                        int result = object.optInt("result");
                        if (result == 1) {
                            getView().bindGroplugToPlantSuccess();
                        } else {
                            getView().bindFail("");
                        }
                    } catch (JSONException e) {
                        getView().bindFail("");
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().bindFail("");
                }
            }
        });
    }

    /**
     * nexa2000绑定电站
     *
     * @param deviceSn
     * @param plantId
     */
    public void nexa2000BindPlant(final String deviceSn, final String plantId) {
        // Same request shape as noahBindPlant; success hands plantId to the view.
        PostUtil.post(Urlsutil.nexa2000BindPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                getView().showLoading();
                params.put("datalogSn", deviceSn);
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    getView().hideLoading();
                    try {
                        JSONObject object = new JSONObject(json);
                        int result = object.optInt("result");
                        if (result == 1) {
                            getView().bindNexa2000ToPlantSuccess(plantId);
                        } else {
                            getView().bindFail("");
                        }
                    } catch (JSONException e) {
                        getView().bindFail("");
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().bindFail("");
                }
            }
        });
    }

    /**
     * aura5000绑定电站
     *
     * @param deviceSn
     * @param plantId
     */
    public void aura5000BindPlant(final String deviceSn, final String plantId, final String plantName) {
        // plantName is not sent to the server; it is only passed back to the view on success.
        PostUtil.post(Urlsutil.aura5000BindPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                getView().showLoading();
                params.put("datalogSn", deviceSn);
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    getView().hideLoading();
                    try {
                        JSONObject object = new JSONObject(json);
                        int result = object.optInt("result");
                        if (result == 1) {
                            getView().bindAura5000ToPlantSuccess(plantName, plantId);
                        } else {
                            getView().bindFail("");
                        }
                    } catch (JSONException e) {
                        getView().bindFail("");
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().bindFail("");
                }
            }
        });
    }

    /**
     * veta2000绑定电站
     * @param deviceSn
     * @param plantId
     */
    public void veta2000BindPlant(final String deviceSn, final String plantId, final String plantName) {
        // Same as aura5000BindPlant: plantName only reaches the view's success callback.
        PostUtil.post(Urlsutil.veta2000BindPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                getView().showLoading();
                params.put("datalogSn", deviceSn);
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    getView().hideLoading();
                    try {
                        JSONObject object = new JSONObject(json);
                        int result = object.optInt("result");
                        if (result == 1) {
                            getView().bindVeta2000ToPlantSuccess(plantName, plantId);
                        } else {
                            getView().bindFail("");
                        }
                    } catch (JSONException e) {
                        getView().bindFail("");
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().bindFail("");
                }
            }
        });
    }

    //获取gro是否存在
    public void getMicList(final String plantId, final String deviceSN) {
        // Asks the server for the plant's mic devices; if one exists, PV linkage is set on the
        // first one, otherwise the bind finishes here.
        PostUtil.post(Urlsutil.getMicList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                getView().showLoading();
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    LogUtil.d("getMicList:" + json);
                    // The whole reply is mapped onto MicBean; a result other than 1 still ends the
                    // flow as a successful bind.
                    micBean = new Gson().fromJson(json, MicBean.class);
                    if (micBean != null && micBean.getResult() == 1) {
                        if (micBean.getObj() != null && micBean.getObj().size() > 0) {
                            // Half of the first device's nominal power, using integer division:
                            // "801" gives 400.
                            int generationPower = Integer.parseInt(micBean.getObj().get(0).getNominalPower()) / 2;
                            // The found device's serial becomes inverterId and the bound device
                            // becomes deviceSn; the last argument 1 turns linkage on.
                            setPVLinkageTask(micBean.getObj().get(0).getDeviceSn(), deviceSN, generationPower, 1);
                        } else {
                            getView().hideLoading();
                            getView().bindGroSuccess();
                        }
                    } else {
                        getView().hideLoading();
                        getView().bindGroSuccess();
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().bindGroSuccess();
                }
            }
        });
    }


    /**
     * Saves the PV linkage setting as a JSON body, then closes the bind flow in the view whatever
     * the server answers.
     */
    public void setPVLinkageTask(final String deviceSnSetting, final String deviceSnInv, final int generationPower, final int
            pvLinkageEnable) {
        // Body fields: the bound device serial, the power value, the enable flag, the stored
        // server host, the linked device serial as inverterId, and the language.
        JSONObject map = new JSONObject();
        try {
            map.put("deviceSn", deviceSnInv);
            map.put("generationPower", generationPower);
            map.put("pvLinkageEnable", pvLinkageEnable);
            map.put("serverHost", AppPrefsUtils.getServerHost());
            map.put("inverterId", deviceSnSetting);
            map.put("lan", CommUtils.getLan());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parameters come from the prebuilt JSON body, so the form-parameter hook is left empty.
        PostUtil.postJson(ApiPath.SAVE_PV, map.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                // The reply body is not read; any answer shows the saved bind message and then
                // reports success.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTips(bindMsg);
                    getView().bindGroSuccess();
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().bindGroSuccess();
                }
            }
        });
    }

    //添加采集器到电站
    public void addShine4gs2(final String datalogSn, final boolean isOss, final String userId, final String plantId, final String serverId) {
        // A check code derived from the serial is sent along with it.
        String validateCode = AppUtils.validateWebbox(datalogSn);
        // Adding goes through DatalogApUtil; its three callbacks map to the view's success or
        // failure methods.
        DatalogApUtil.toAddDatalog(context, isOss, datalogSn, validateCode, userId, plantId, serverId, new IDatalogAddCallback() {
            @Override
            public void addDatalogSuccess(Context context) {
                if (getView() != null) {
                    getView().binddatalogerSuccess();
                }
            }

            @Override
            public void addDatalogFail(Context context, String errorCode) {
                String msg = "";
                // Codes 504 and 505 share one message; any code not listed leaves the message
                // empty.
                switch (errorCode) {
                    case "501":
                        msg = context.getString(R.string.serviceerror);
                        break;
                    case "502":
                        msg = context.getString(R.string.dataloggers_add_no_jurisdiction);
                        break;
                    case "503":
                        msg = context.getString(R.string.dataloggers_add_no_number);
                        break;
                    case "504":
                        msg = context.getString(R.string.dataloggers_add_no_full);
                        break;
                    case "505":
                        msg = context.getString(R.string.dataloggers_add_no_full);
                        break;
                    case "506":
                        msg = context.getString(R.string.dataloggers_add_no_exist);
                        break;
                    case "507":
                        msg = context.getString(R.string.dataloggers_add_no_matching);
                        break;
                    case "701":
                        msg = context.getString(R.string.m7);
                        break;
                }

                if (getView() != null) {
                    getView().bindDatalogerFail(msg);
                }
            }

            @Override
            public void netWorkError() {
                // Network failures are reported with the generic add-failed string.
                String errorMsg = context.getString(R.string.添加失败);
                if (getView() != null) {
                    getView().bindDatalogerFail(errorMsg);
                }
            }
        });
    }

}
