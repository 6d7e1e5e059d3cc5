/*
 * Loads the device detail screen's data: device info, live data for a caller-supplied request
 * time, and linked PV info. Each comes from one HTTP call keyed by the serial. Successful
 * responses are parsed with Gson and handed to the view; device responses with code 2 show the
 * server's error text, and other codes are dropped.
 */
package com.welbedex.power.device.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.view.IPowerDeviceView;

public class PowerDevicePresenter extends BasePresenter<IPowerDeviceView> {

	public PowerDevicePresenter(Context context, IPowerDeviceView BaseV) {
		super(context, BaseV);
	}

	//获取数据03数据
	public void getData03(String sn) {
		String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceInfo";
		addDisposable(apiServer.getData03(url, sn), new BaseObserver<String>(baseView, false) {
			// Each getData03 call creates a new observer, so this field holds only that call's
			// parsed response.
			PowerBean.Data03Bean bean = null;

			@Override
			public void onSuccess(String json) {
				try {
					bean = new Gson().fromJson(json, PowerBean.Data03Bean.class);
					if (bean != null) {
						if (bean.getCode() == 2) {
							baseView.showTips(bean.getError());
						} else if (bean.getCode() == 1) {
							baseView.handleBatteryProtect(bean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Request errors for device info are not shown, unlike the live-data and PV calls,
			// which show the message.
			@Override
			public void onError(String message) {

			}
		});
	}

	/**
	 * 获取数据04数据
	 */
	public void getData04(String deviceSn, String requestTime) {
		String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceData";
		addDisposable(apiServer.getData04(url, deviceSn, requestTime), new BaseObserver<String>(baseView, false) {
			@Override
			public void onSuccess(String json) {
				// A null body, an unparsable body, or a code other than 1 or 2 ends with no view
				// call.
				if (json != null) {
					PowerBean bean;
					try {
						bean = new Gson().fromJson(json, PowerBean.class);

						if (bean != null) {
							if (bean.getCode() == 2) {
								baseView.showTips(bean.getError());
								return;
							} else if (bean.getCode() == 1) {
								baseView.handleNetData(bean);
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(String message) {
				baseView.showTips(message);
			}
		});
	}

	//获取pv信息
	public void getConvenientInfo(String deviceSn) {
		String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/shinePhonePVLinkage/getConvenientInfoBySn";
		addDisposable(apiServer.getConvenientInfo(url, deviceSn), new BaseObserver<String>(baseView, false) {
			@Override
			public void onSuccess(String json) {
				PvBean pvBean = new Gson().fromJson(json, PvBean.class);
				// PV info signals success with code 200 rather than the device endpoints' code 1.
				if (pvBean != null && pvBean.getCode() == 200) {
					baseView.handlePvInfo(pvBean.getData());
				}
			}

			@Override
			public void onError(String message) {
				baseView.showTips(message);
			}
		});
	}
}
