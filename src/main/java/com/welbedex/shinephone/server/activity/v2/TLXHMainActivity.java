/*
 * Shows an overview screen for one device with two battery gauges. It reads an id, a datalogger
 * serial and an alias from the launching intent, fetches the device info once, and fills in
 * revenue, discharge energy, a two-line SOC chart and two animated wave gauges with status text.
 * onCreate binds views and the chart before SetListeners sends the request, because the response
 * callback writes to all of them. Each gauge's percent label is counted up by a background thread
 * posting to a main-thread Handler, while the WaveHelper animations are paused in onStop,
 * restarted in onResume and cancelled in onDestroy.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.DoActivity;
import com.welbedex.shinephone.server.activity.NewInverterdevicedataActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.bean.mix.MixParamsBean;
import com.welbedex.shinephone.server.bean.v2.TLXHInfoBean;
import com.welbedex.shinephone.server.fragment.WaveHelper;
import com.welbedex.shinephone.tool.DrawCharts;
import com.welbedex.shinephone.tool.DrawHistogram;
import com.welbedex.shinephone.ui.WaveView;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.achartengine.chart.XYChart;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *
 * 类说明：TLXH概览
 *
 */
@Deprecated
@ContentView(R.layout.activity_tlxhmain)
public class TLXHMainActivity extends DoActivity implements UMShareListener {

	/**
	 * Both helpers are created only inside the successful info response, and only for a battery
	 * whose status is not -1, so every lifecycle method null-checks them.
	 */
	private WaveHelper waveHelper2;
	private WaveHelper waveHelper;
	private TextView textview2;// 当日放电
	private TextView textview4;// 总放电
	private WaveView waveview;
	private ImageView imageview;
	private TextView textview7;
	private TextView textview9;
	/**
	 * Device id from the "id" extra; it is sent as "id" in the info request and passed to each
	 * screen opened from the icons, under the keys "sn", "inverterId" or "id".
	 */
	private String plant;
	private DrawCharts ds;
	private DrawHistogram dh;
	private LinearLayout.LayoutParams lp;
	/**
	 * Calendar fields of the current time from AppUtils.Timemap, read here with the keys "year",
	 * "month" and "day".
	 */
	private Map<String, Object> timemap;
	private String url;
	private double daymaxY;
	private LineChart lineChart;
	private ArrayList<double[]> dayData;
	private TextView textview72;
	private TextView textview92;
	private String datalogSn;
	private String alias;
	private ImageView imageview2;
	private TextView textview10;
	/**
	 * Broadcast with the Constant.Frag_Receiver action, sent by both the header back button and
	 * the hardware back key just before finish().
	 */
	private Intent frgIntent;

	private MixParamsBean bean;
	@ViewInject(R.id.tvIncomeToday)
	TextView tvIncomeToday;
	@ViewInject(R.id.tvIncomeTotal)
	TextView tvIncomeTotal;
	private ImageView imageview3;
	private WaveView waveview2;
	private ImageView imageview4;

	private View mPopupView;
	private ViewGroup view;

	private View headerView;
	private View mPopupView2;
	private TextView tvXY;
	private XYChart mChart;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		frgIntent = new Intent(Constant.Frag_Receiver);
		// getExtras() returns null when the intent carries no extras, so this screen must be
		// started with a bundle holding "id", "datalogSn" and "deviceAilas".
		Bundle extras = getIntent().getExtras();
		plant = extras.getString("id");
		datalogSn = extras.getString("datalogSn");
		alias = extras.getString("deviceAilas");
		// Order matters: the header, popups, chart and views must exist before SetListeners, whose
		// network callback writes to lineChart and the text and wave views.
		initHeaderView();
		init();
		initLineChart();
		SetViews();
		SetListeners();
	}

	private void initHeaderView() {
		headerView = findViewById(R.id.headerView);
		setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBroadcast(frgIntent);
				finish();
			}
		});
		setHeaderTitle(headerView, alias);

		// The share action is added only when ShareUtil allows sharing; this activity is passed as
		// the share listener, so onResult, onError and onCancel report the outcome.
		if (ShareUtil.isShare(this)) {
			setHeaderTvTitle(headerView, getString(R.string.m分享), view -> {
				ShareUtil.sharePermissions(1, TLXHMainActivity.this,
						getLocalClassName() + ".png", alias, null, this, true);
			});
		}
	}

	private void initLineChart() {
		lineChart = findViewById(R.id.lineChart);
		MyUtils.initLineChart(this,lineChart, 1,
				"",
				true, R.color.grid_bg_white, true,
				R.color.grid_bg_white, true, R.color.note_bg_white,
				R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor,
				true, R.string.m4, R.string.m5);
		lineChart.setScaleXEnabled(true);
	}

	private void init() {
		 mPopupView = View.inflate(this, R.layout.pop_msg, null);
		mPopupView2 = View.inflate(this, R.layout.pop_msg2, null);
		 tvXY = findViewById(R.id.tvXY);
	}

	

	private void SetViews() {
		waveview = findViewById(R.id.waveview);
		waveview2 = findViewById(R.id.waveview2);

		// Both gauges get identical level, amplitude and wavelength ratios so they look alike
		// before the response recolours them.
		waveview.setWaterLevelRatio(0.79f);
		waveview.setAmplitudeRatio(0.2f);
		waveview.setWaveLengthRatio(0.5f);

		waveview2.setWaterLevelRatio(0.79f);
		waveview2.setAmplitudeRatio(0.2f);
		waveview2.setWaveLengthRatio(0.5f);

		//当日放电能量
		textview2 = (TextView) findViewById(R.id.textView2);
		//总放电能量
		textview4 = (TextView) findViewById(R.id.textView4);

		textview7 = (TextView) findViewById(R.id.textView7);
		textview72 = (TextView) findViewById(R.id.textView72);

		textview9 = (TextView) findViewById(R.id.textView9);
		textview92 = (TextView) findViewById(R.id.textView92);
		textview10 = (TextView) findViewById(R.id.textView10);

		imageview = (ImageView) findViewById(R.id.imageView1);

		imageview2 = (ImageView) findViewById(R.id.imageView2);
		imageview3 = (ImageView) findViewById(R.id.imageView3);
		imageview4 = (ImageView) findViewById(R.id.imageView5);

		view = (ViewGroup) findViewById(R.id.chartsview);

		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ds = new DrawCharts();
		dh = new DrawHistogram();

		// Stores the current time in the static AppUtils.newtime, then splits that same instant
		// into calendar fields with offset 0.
		AppUtils.newtime = System.currentTimeMillis();
		timemap = AppUtils.Timemap(AppUtils.newtime, 0);

		// Query for the energy of today, built from plant as mixId and the year, month and day
		// strings exactly as Timemap returns them.
		url = new Urlsutil().postMixEnergy + "&mixId=" + plant + "&date="
				+ timemap.get("year") + "-" + timemap.get("month") + "-"
				+ timemap.get("day");

	}
	

	
	private void SetListeners() {
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyControl.textClick(v);// 内容过多，可点击小喇叭放大阅读
			}
		});
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyControl.textClick(v);// 内容过多，可点击小喇叭放大阅读
			}
		});
		textview7.setOnClickListener(view -> MyControl.textClick(view));//内容过多，可点击小喇叭放大阅读
		textview72.setOnClickListener(view -> MyControl.textClick(view));//内容过多，可点击小喇叭放大阅读
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The settings screen receives the device id under the key "sn".
				Intent intent = new Intent(TLXHMainActivity.this,
						TLXHSetActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("sn", plant);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The device data screen treats plant as an inverter id, with an empty nominal
				// power and the fixed device type "inverter_TLX".
				Intent intent = new Intent(TLXHMainActivity.this,
						NewInverterdevicedataActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("inverterId", plant);
				bundle.putString("datalogSn", datalogSn);
				bundle.putString("deviceAilas", alias);
				bundle.putString("snominalPower", "");
				bundle.putString("deviceType", "inverter_TLX");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the event list for this id, passing plant and the constant 8.
				OverViewEventActivity.jumpActivity(TLXHMainActivity.this, plant, 8);
			}
		});

		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TLXHMainActivity.this,
						TLXHDateDeticalActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", plant);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// A loading dialog covers the request; both the success and error callbacks dismiss it
		// before doing anything else.
		Mydialog.Show(this,"");
		GetUtil.get(Urlsutil.postTlxInfo() + "&id=" + plant, new GetUtil.GetListener() {
			@Override
			public void success(String json) {
				Mydialog.Dismiss();
				try {
					JSONObject jsonObject = new JSONObject(json);
					// Only result 1 is handled; any other result leaves every view untouched and
					// starts no gauge, and any parse exception is caught by the outer catch.
					if(jsonObject.getInt("result") == 1) {
						jsonObject = jsonObject.getJSONObject("obj");
						JSONObject socDataJson = jsonObject.getJSONObject("socData");
						// The SOC chart is parsed before the bean is applied. If any socData entry
						// throws, only the chart is skipped and the label, color and animation
						// updates that follow still run.
						try {
							setSocData(socDataJson);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The bean is parsed from the same "obj" object that supplied socData.
						final TLXHInfoBean bean = new Gson().fromJson(jsonObject.toString(), TLXHInfoBean.class);
						tvIncomeToday.setText(bean.getTodayRevenuetext());
						tvIncomeTotal.setText(bean.getTotalRevenuetext());
						double edischargeToday = bean.getEdischargeToday();
						double edischargeTotal = bean.getEdischargeTotal();
						// Values of 10000 kWh or more are shown in MWh: 12345.6 divided by 1000 is
						// 12.3456, which rounds up to 12.35MWh; 9999.5 stays as 9999.5kWh.
						if (edischargeToday >= 1e4) {
							double divide = divide(edischargeToday, 1000, 2);
							textview2.setText(divide + "MWh");
						} else {
							textview2.setText(edischargeToday + "kWh");
						}

						if (edischargeTotal >= 1e4) {
							double divide = divide(edischargeTotal, 1000, 2);
							textview4.setText(divide + "MWh");
						} else {
							textview4.setText(edischargeTotal + "kWh");
						}


						// SOC arrives as a percentage and is turned into a 0 to 1 fill fraction,
						// so 56 becomes 0.56.
						float waterPercent1 = bean.getBdc1Soc() / 100.f;
						float waterPercent2 = bean.getBdc2Soc() / 100.f;

						int statusValue1 = bean.getBdc1Status();
						int statusValue2 = bean.getBdc2Status();
						// A lost device forces both statuses to -1, which selects the gray colours
						// below, skips the animation and makes the handlers show 0%.
						if (bean.isLost()) {
							textview9.setText((R.string.all_Lost));
							textview92.setText((R.string.all_Lost));
							statusValue1 = statusValue2 = -1;
						} else {
							textview9.setText(MixUtil.getMixStatusTextList(statusValue1, mContext));
							textview92.setText(MixUtil.getMixStatusTextList(statusValue2, mContext));
						}

						int foregroundResId1 = 0;
						int boregroundResId1 = 0;

						// Status 0 is standby colours, 2 and 5 to 8 normal, 3 fault, 4 discharge,
						// -1 gray; any other value falls to the operating colours.
						switch (statusValue1) {
							case -1:
								boregroundResId1 = R.color.wave_status_b_gray;
								foregroundResId1 = R.color.wave_status_f_gray;
								break;
							case 0:
								boregroundResId1 = R.color.wave_status_b_stand;
								foregroundResId1 = R.color.wave_status_f_stand;
								break;
							case 2:
							case 5:
							case 6:
							case 7:
							case 8:
								boregroundResId1 = R.color.wave_status_b_normal;
								foregroundResId1 = R.color.wave_status_f_normal;
								break;
							case 3:
								boregroundResId1 = R.color.wave_status_b_fault;
								foregroundResId1 = R.color.wave_status_f_fault;
								break;
							case 4:
								boregroundResId1 = R.color.wave_status_b_discharge;
								foregroundResId1 = R.color.wave_status_f_discharge;
								break;
							default:
								boregroundResId1 = R.color.wave_status_b_oprating;
								foregroundResId1 = R.color.wave_status_f_oprating;
								break;
						}

						if (foregroundResId1 != 0) {
							waveview.setWaveColor(ContextCompat.getColor(mContext, boregroundResId1), ContextCompat.getColor(mContext, foregroundResId1));
						}

						int foregroundResId2 = 0;
						int boregroundColorId2 = 0;
						// Same status-to-colour mapping as for the first gauge, applied to the
						// second wave view.
						switch (statusValue2) {
							case -1:
								boregroundColorId2 = R.color.wave_status_b_gray;
								foregroundResId2 = R.color.wave_status_f_gray;
								break;
							case 0:
								boregroundColorId2 = R.color.wave_status_b_stand;
								foregroundResId2 = R.color.wave_status_f_stand;
								break;
							case 2:
							case 5:
							case 6:
							case 7:
							case 8:
								boregroundColorId2 = R.color.wave_status_b_normal;
								foregroundResId2 = R.color.wave_status_f_normal;
								break;
							case 3:
								boregroundColorId2 = R.color.wave_status_b_fault;
								foregroundResId2 = R.color.wave_status_f_fault;
								break;
							case 4:
								boregroundColorId2 = R.color.wave_status_b_discharge;
								foregroundResId2 = R.color.wave_status_f_discharge;
								break;
							default:
								boregroundColorId2 = R.color.wave_status_b_oprating;
								foregroundResId2 = R.color.wave_status_f_oprating;
								break;
						}
						if (foregroundResId2 != 0) {

							waveview2.setWaveColor(ContextCompat.getColor(mContext, boregroundColorId2), ContextCompat.getColor(mContext, foregroundResId2));
						}

						// The wave animates over 1500 ms while a thread counts the label from 0 up
						// to the integer SOC in step with it.
						if (statusValue1 >= 0) {
							waveHelper = new WaveHelper(waveview, waterPercent1, 1500);
							waveHelper.start();
							new Thread() {
								public void run() {
									int soc = (int) bean.getBdc1Soc();
									if (soc != 0) {
										// Integer division spreads the steps over about 1500 ms:
										// SOC 60 gives 25 ms per step and 61 messages, 0 through
										// 60; an SOC of 0 sends nothing.
										int onesecond = 1500 / soc;
										for (int i = 0; i <= soc; i++) {
											try {
												Message msg = new Message();
												msg.what = 1;
												msg.obj = i + "";
												handler.sendMessage(msg);
												sleep(onesecond);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
									}
								}
							}.start();
						} else {
							// what=2 makes the first handler write a flat 0% instead of counting.
							Message msg = new Message();
							msg.what = 2;
							handler.sendMessage(msg);
						}


						if (statusValue2 >= 0) {

							waveHelper2 = new WaveHelper(waveview2, waterPercent2, 1500);
							waveHelper2.start();
							new Thread() {
								public void run() {
									int soc2 = (int) bean.getBdc2Soc();
									if (soc2 != 0) {
										int onesecond2 = 1500 / soc2;
										for (int i = 0; i <= soc2; i++) {
											try {
												Message msg = new Message();
												msg.what = 1;
												msg.obj = i + "";
												handler2.sendMessage(msg);
												sleep(onesecond2);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
									}
								}
							}.start();
						} else {
							Message msg = new Message();
							msg.what = 2;
							handler2.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

            @Override
            public void error(String error) {
				Mydialog.Dismiss();
            }
        });

	}

	/**
	 * Two empty series are filled from socData, the first with bdc1Soc and the second with
	 * bdc2Soc, then drawn in green and yellow in that order.
	 */
	private void setSocData(JSONObject socDataJson) throws Exception {
		List<ArrayList<Entry>> valuesList = new ArrayList<>();
		valuesList.add(new ArrayList<>());
		valuesList.add(new ArrayList<>());
		List<ArrayList<Entry>> lineDataProduct = parseLineChart1Data(valuesList, socDataJson, 2);
		MyUtils.setLineChartData(this, lineChart, lineDataProduct, new int[]{R.color.chart_green_click_line, R.color.chart_yellow_click_line}, new int[]{R.color.chart_green_normal_line, R.color.chart_yellow_normal_line}, 2, R.color.note_bg_white);

	}

	/**
	 * Turns a map of time keys to SOC objects into per-series chart entries sorted by time; count
	 * must not exceed the number of lists in line1Datas. For a null or empty object each series
	 * instead gets seven zero points.
	 */
	public List<ArrayList<Entry>> parseLineChart1Data(List<ArrayList<Entry>> line1Datas, JSONObject jsonObject, int count) throws Exception {
		if (jsonObject != null && jsonObject.length() > 0) {
			List<Map<Float, Object>> totalHashMaps = new ArrayList<>();
			for (int index = 0; index < count; index++) {
				totalHashMaps.add(new HashMap<>());
			}
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next().toString();
				// opt() returns null for a missing field, and calling toString() on it throws, so
				// every socData entry must carry both bdc1Soc and bdc2Soc.
				String bdc1Soc = jsonObject.getJSONObject(key).opt("bdc1Soc").toString();
				String bdc2Soc = jsonObject.getJSONObject(key).opt("bdc2Soc").toString();
				// Keys longer than six characters keep only their last five, so a key such as "day
				// 08:30" becomes "08:30" before parsing.
				if (key.length() > 6) {
					key = key.substring(key.length() - 5);
				}

				// The parsed time in milliseconds is divided by 60000 to give minutes as the x
				// value; two keys that trim to the same minute overwrite each other.
				float time = MyUtils.sdf_hm.parse(key).getTime() / (1000 * 60);
				totalHashMaps.get(0).put(time, bdc1Soc);
				totalHashMaps.get(1).put(time, bdc2Soc);
			}

			List<List<Map.Entry<Float, Object>>> sortedHashMaps = new ArrayList<>();
			for (int index = 0; index < totalHashMaps.size(); index++) {
				List<Map.Entry<Float, Object>> entryList = new ArrayList<>(totalHashMaps.get(index).entrySet());
				// HashMap iteration order is arbitrary, so each series is sorted by ascending x
				// before entries are built.
				Collections.sort(entryList, new Comparator<Map.Entry<Float, Object>>() {
					@Override
					public int compare(Map.Entry<Float, Object> o1, Map.Entry<Float, Object> o2) {
						return o1.getKey().compareTo(o2.getKey());
					}
				});
				sortedHashMaps.add(entryList);
			}
			for (int index = 0; index < sortedHashMaps.size(); index++) {
				List<Map.Entry<Float, Object>> entryList = sortedHashMaps.get(index);
				ArrayList<Entry> line1Entrys = line1Datas.get(index);
				int totalCount = entryList.size();
				Entry line1Entry;
				Map.Entry<Float, Object> momentDataEntry;

				for (int i = 0; i < totalCount; i++) {
					momentDataEntry = entryList.get(i);
					// Values are parsed with Float.valueOf; a non-numeric value throws, and the
					// caller then skips the chart as a whole.
					line1Entry = new Entry(momentDataEntry.getKey().floatValue(), Float.valueOf(momentDataEntry.getValue().toString()));
					line1Entrys.add(line1Entry);
				}
			}
		} else {
			// With no data, each series gets points at x = 0 to 6, all with y 0.
			for (int index = 0; index < count; index++) {
				List<Entry> line1Entrys = line1Datas.get(index);
				for (int i = 0; i < 7; i++) {
					line1Entrys.add(new Entry(i, 0.0f));
				}
			}
		}

		return line1Datas;
	}




	@Override
	public void onStop() {
		// The wave animations are paused while the page is hidden and restarted in onResume.
		// waveHelper and waveHelper2 stay null until the info request succeeds.
		if (waveHelper != null) {
			waveHelper.cancel();
		}
		if (waveHelper2 != null) {
			waveHelper2.cancel();
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (waveHelper != null) {
			waveHelper.start();
		}
		if (waveHelper2 != null) {
			waveHelper2.start();
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates it, the main thread
	 * here, so the counting threads can post label updates safely; what=1 shows msg.obj as a
	 * percent, what=2 shows 0%.
	 */
	private Handler handler = new Handler() {//电池1波动
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				textview7.setText(msg.obj + "%");

				break;
			case 2:
				textview7.setText("0%");

				break;

			}
		}
	};
	
	/**
	 * Same scheme as handler, but writes the second battery's percent label.
	 */
	private Handler handler2 = new Handler() {//电池2波动
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				textview72.setText(msg.obj + "%");

				break;
			case 2:
				textview72.setText("0%");
				break;

			}
		}
	};


	/**
	 * Returns the largest item, or 100 when the array is null or empty.
	 */
	public double maxY(double[] items) {
		if (items != null && items.length > 0) {
			return maxDouble(items);
		}
		return 100;
	}

	/*
	 * 取出最大值
	 */
	private double maxDouble(double[] items) {
		// The running maximum starts at 0, so an array of only negative values yields 0.
		double max = 0;
		if (items != null) {
			for (int i = 0; i < items.length; ++i) {
				if (max < items[i]) {
					max = items[i];
				}
			}
		}
		return max;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the broadcast and finishes, then still passes the event on to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			sendBroadcast(frgIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Double.toString keeps the decimal form of input1 instead of its binary expansion; CEILING
	 * rounds toward positive infinity at the given scale, so 12.3451 becomes 12.35 at scale 2.
	 */
	public double divide(double input1, int input2, int scale) {
		BigDecimal bigDecimal1 = new BigDecimal(Double.toString(input1));
		double v = bigDecimal1.divide(new BigDecimal("" + input2), scale, RoundingMode.CEILING).doubleValue();
		return v;
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// Share callbacks only report their outcome as a toast; onError also appends the
		// throwable's message.
		toast(R.string.all_success);
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		toast(getString(R.string.all_failed) + "," + throwable.getMessage());
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		toast(R.string.all_no);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result so the share SDK can finish a share that opened another app.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Stops both wave animations and releases the share SDK before the superclass tears the
		// activity down.
		if (waveHelper != null) {
			waveHelper.cancel();
		}
		if (waveHelper2 != null) {
			waveHelper2.cancel();
		}
		UMShareAPI.get(this).release();

		super.onDestroy();
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}
}
