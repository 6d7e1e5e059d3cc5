/*
 * Shows one storage battery's dashboard. onCreate reads the storage id, datalogger serial and
 * alias from the launching intent, then builds the header and chart and a URL for today's curve.
 * It then wires the click handlers and fires two HTTP requests. The parameters request fills in
 * income, the discharge totals, a status label with a matching wave colour, and the charge
 * percentage, which a background thread counts up through the handler; the curve request fills the
 * line chart. The detail screens opened from imageview and imageview2 depend on the bean stored by
 * the first request. The WaveHelper animation is cancelled in onStop and onDestroy and restarted
 * in onResume.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.bean.StorageParamsBean;
import com.welbedex.shinephone.server.fragment.WaveHelper;
import com.welbedex.shinephone.ui.WaveView;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的 储能电池界面
 */
public class StorageSacolarActivity extends DoActivity implements UMShareListener{

	/**
	 * Broadcast intent on the Constant.Frag_Receiver action, sent just before finishing, both from
	 * the header back button and from the hardware back key.
	 */
	private Intent frgIntent;
	/**
	 * Storage id from the "id" extra; it is sent as storageId in the parameters request and as id
	 * in the curve URL, and is also passed on as "serialNum" and "id" to the detail screens.
	 */
	private String plant;
	private String datalogSn;
	@BindView(R.id.waveview)
	WaveView waveview;
	private LineChart lineChart;
	@BindView(R.id.imageView1)
	ImageView imageview;
	@BindView(R.id.imageView2)
	ImageView imageview2;
	@BindView(R.id.imageView3)
	ImageView imageview3;
	@BindView(R.id.imageView5)
	ImageView imageview4;
	@BindView(R.id.textView2)
	TextView textview2;
	@BindView(R.id.textView4)
	TextView textview4;
	@BindView(R.id.textView7)
	TextView textview7;
	@BindView(R.id.textView9)
	TextView textview9;
	@BindView(R.id.textView10)
	TextView textview10;
    @BindView(R.id.headerView)
    View headerView;
	/**
	 * Year, month and day parts of the current time, used only to build url.
	 */
	private Map<String, Object> timemap;
	private String url;
	private String alias;
    @BindView(R.id.tvIncomeToday)
    TextView tvIncomeToday;
    @BindView(R.id.tvIncomeTotal)
    TextView tvIncomeTotal;

	/**
	 * Stays null until the parameters request returns a body longer than 30 characters; the
	 * imageview and imageview2 handlers do nothing while it is null.
	 */
	private StorageParamsBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storage_sacolar);
		ButterKnife.bind(this);
		// Order matters: initIntent sets alias and frgIntent for the header and plant for
		// SetViews, and SetViews must build url before SetListeners requests it.
		initIntent();
		initHeaderView();
		initLineChart();
		SetViews();
		SetListeners();

	}

	private void initIntent() {
		frgIntent = new Intent(Constant.Frag_Receiver);
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras with these keys; the alias key is read exactly as
		// spelled.
		plant = bundle.getString("id");
        datalogSn = bundle.getString("datalogSn");
        alias = bundle.getString("deviceAilas");
	}

	private void initHeaderView() {
		setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StorageSacolarActivity.this.sendBroadcast(frgIntent);
				finish();
			}
		});
		setHeaderTitle(headerView,alias);

        // The share button is added only when sharing is enabled; passing this as the listener
        // routes the outcome to onResult, onError or onCancel.
        if (ShareUtil.isShare(this)) {
            setHeaderTvTitle(headerView, getString(R.string.m分享),
                    v -> ShareUtil.sharePermissions(1, this, getLocalClassName() +".png", alias, null, this,true));
        }
	}

    private void initLineChart() {
        lineChart = (LineChart) findViewById(R.id.lineChart);
        MyUtils.initLineChart(this, lineChart, 1, "", true, R.color.grid_bg_white,  true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
		lineChart.setScaleXEnabled(true);
	}

	private void SetViews() {
		long currentTime = System.currentTimeMillis();
		// Stores the current time in the shared AppUtils.newtime field, and timemap is derived
		// from it.
		AppUtils.newtime = currentTime;
		timemap = AppUtils.Timemap(AppUtils.newtime, 0L);
		// Builds the curve URL for today's date with type=7.
		url = new Urlsutil().skStorageAgetgetDls + "&id=" + plant + "&date="
				+ timemap.get("year") + "-" + timemap.get("month") + "-"
				+ timemap.get("day") + "&type=7";
	}

	private void SetListeners() {
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyControl.textClick(view);
			}
		});
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyControl.textClick(view);

			}
		});
		textview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyControl.textClick(view);
			}
		});
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing to show until the parameters request has filled bean.
				if (bean == null) {
					return;
				}
				Intent intent = new Intent(StorageSacolarActivity.this,
						StorageSetSacolarActivity.class);
				Bundle bundle = new Bundle();
				StorageParamsBean.StorageDetailBean storage = bean
						.getStorageDetailBean();
				bundle.putString("serialNum", storage.getSerialNum());
				bundle.putString("ppv", storage.getPpv() + "");
				// An empty or null alias falls back to the serial number as the title.
				if (TextUtils.isEmpty(storage.getAlias())) {
					bundle.putString("alias", storage.getSerialNum());
				} else {
					bundle.putString("alias", storage.getAlias());
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bean == null) {
					return;
				}
				Intent intent = new Intent(StorageSacolarActivity.this,
						StorageSkDeviceDataActivity.class);
				Bundle bundle = new Bundle();
				StorageParamsBean.StorageDetailBean storage = bean.getStorageDetailBean();
				// This local bean shadows the field, so the field is reached through
				// StorageSacolarActivity.this.bean in the lines below.
				StorageParamsBean.StorageBean bean = StorageSacolarActivity.this.bean.getStorageBean();
				bundle.putString("capacity", storage.getCapacity() + "");
				bundle.putString("vBat", storage.getvBat() + "");
				bundle.putString("normalPower", storage.getNormalPower() + "");
				bundle.putString("serialNum", plant);
				bundle.putString("datalogSn", datalogSn);
				bundle.putString("modelText",bean.getModelText());
				// Joins the two versions with a slash, for example "1.0" and "2.3" become
				// "1.0/2.3".
				bundle.putString("fwVersion",String.format("%s/%s",bean.getFwVersion(),bean.getInnerVersion()));
				bundle.putString("StorageType",StorageSacolarActivity.this.bean.getStorageType() + "");

				bundle.putString("vac",storage.getVac() + "");
				bundle.putString("activePower",StorageSacolarActivity.this.bean.getActivePower() + "");
				bundle.putString("apparentPower",StorageSacolarActivity.this.bean.getApparentPower() + "");

				if (TextUtils.isEmpty(storage.getAlias())) {
					bundle.putString("alias", storage.getSerialNum());
				} else {
					bundle.putString("alias", storage.getAlias());
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                OverViewEventActivity.jumpActivity(StorageSacolarActivity.this, plant, 1);
			}
		});
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(StorageSacolarActivity.this,
						StoragedpsSacolarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", plant);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// Only the parameters request dismisses this dialog, in both its error and success
		// callbacks; the curve request never touches it.
		Mydialog.Show(this,"");

		GetUtil.get(new Urlsutil().getSkStorageParams + "&storageId=" + plant, new GetUtil.GetListener() {

            @Override
            public void error(String error) {
                Mydialog.Dismiss();
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try{
                    // Bodies of 30 characters or fewer are read as a message object; only msg
                    // "502" shows the no-storage toast, and any other short body shows nothing.
                    if(json.length()>30){

                        bean = new Gson().fromJson(json, StorageParamsBean.class);
                        final StorageParamsBean.StorageDetailBean storage = bean.getStorageDetailBean();
                        tvIncomeToday.setText(bean.getTodayRevenue());
                        tvIncomeTotal.setText(bean.getTotalRevenue());
                        double eDischargeToday = storage.geteDischargeToday();
                        double eDischargeTotal = storage.geteDischargeTotal();
                        //今日放电
                        if (eDischargeToday >= 10000) {
                            // At 10000 kWh or more the value is shown in MWh to two decimals, for
                            // example 12345 becomes 12.35MWh; below that the raw kWh value is
                            // shown.
                            double v = divide(eDischargeToday, 1000, 2);
                            textview2.setText(v + "MWh");
                        } else {
                            textview2.setText(eDischargeToday + "kWh");
                        }
                        //累计放电
                        if (eDischargeTotal >= 10000) {
                            double v = divide(eDischargeTotal, 1000, 2);
                            textview4.setText(v + "MWh");
                        } else {
                            textview4.setText(eDischargeTotal + "kWh");
                        }

                        // Converts the capacity percentage to the wave fraction, for example 75
                        // becomes 0.75.
                        final float capacity = storage.getCapacity() / 100f;
                        String status = bean.getStorageBean().getStatus() + "";
                        boolean isLost = bean.getStorageBean().isLost();
                        // The lost flag overrides the numeric status, so the "-1" branches run
                        // even when a status code is present.
                        if(isLost){
                            status = "-1";
                        }
                        // Codes 0 to 4 each set a label, a power text and a wave colour. Any other
                        // code shows the online label and leaves textview10 unchanged.
                        if (status.equals("0")) {
                            textview9.setText(R.string.all_Standby);
                            textview10.setText("0 W");
                            waveview.setWaveColor(Color.parseColor("#302de2e9"), Color.parseColor("#802de2e9"));
                        } else if (status.equals("1")) {
                            textview9.setText(R.string.all_Charge);
                            textview10.setText(storage.getpChargeText());
                            waveview.setWaveColor(Color.parseColor("#3079e681"), Color.parseColor("#8079e681"));
                        } else if (status.equals("2")) {
                            textview9.setText(R.string.all_Discharge);
                            textview10.setText(storage.getpDischargeText());
                            waveview.setWaveColor(Color.parseColor("#30ded35b"), Color.parseColor("#80ded35b"));
                        } else if (status.equals("3")) {
                            textview9.setText(R.string.all_Fault);
                            textview10.setText("0 W");
                            waveview.setWaveColor(Color.parseColor("#30ff5652"), Color.parseColor("#80ff5652"));
                        } else if (status.equals("4")) {
                            textview9.setText(R.string.storage_electricity);
                            textview10.setText("0 W");
                            waveview.setWaveColor(Color.parseColor("#30a3a3a3"), Color.parseColor("#80a3a3a3"));
                        } else if("-1".equals(status)){//失连
                            // The lost state keeps whatever wave colour the view already had.
                            textview9.setText(R.string.all_Lost);
                            textview10.setText("0 W");
                        } else {
                            textview9.setText(R.string.m186在线);
                            waveview.setWaveColor(Color.parseColor("#3079e681"), Color.parseColor("#8079e681"));
                        }

                        // Only a connected battery animates: the wave is started and the
                        // percentage is counted up. A lost one posts what=2, so the final
                        // percentage appears at once.
                        if (!status.equals("-1")) {
                            waveHelper = new WaveHelper(waveview,capacity,1500);
                            waveHelper.start();

                            // counts the capacity text up from 0 over about 1500 ms
                            new Thread() {
                                public void run() {
                                    int capacityInt = storage.getCapacity();
                                    if (capacityInt == 0) {
                                        return;
                                    }
                                    // Integer step delay: a capacity of 75 gives 20 ms over 76
                                    // steps (0 to 75), about 1520 ms. The zero check above
                                    // prevents division by zero. A capacity above 1500 gives 0 ms
                                    // and no pause.
                                    int time = 1500 / capacityInt;
                                    for (int i = 0; i <= capacityInt; i++) {
                                        try {
                                            // Each step posts its count as what=1, so textview7 is
                                            // updated by the handler and not from this background
                                            // thread.
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = i + "";
                                            handler.sendMessage(msg);
                                            Thread.sleep(time);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();
                        } else {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    } else {
                        try {
                            JSONObject jobject = new JSONObject(json);
                            String msg = jobject.getString("msg");
                            if(msg.equals("502")){
                                toast(R.string.storage_none);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // The curve request seeds parseLineChart1Data with one empty series list for a single
        // line; errors are ignored and the chart stays empty.
        GetUtil.get(url, new GetUtil.GetListener() {

            @Override
            public void error(String error) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jobject = new JSONObject(json);
                    List outCurve = new ArrayList<>();
                    outCurve.add(new ArrayList());
                    List<ArrayList<Entry>> lineList = MyUtils.parseLineChart1Data(outCurve, jobject, 1);
                    MyUtils.setLineChartData(StorageSacolarActivity.this, lineChart, lineList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

	}

	/**
	 * Created with no looper argument, so it runs on the thread that builds the activity. Case 1
	 * shows the posted count, and case 2 reads the capacity from bean, which the parameters
	 * response has already set.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				textview7.setText(msg.obj + "%");
				break;
			case 2:
				textview7.setText(bean.getStorageDetailBean().getCapacity() + "%");
				break;
			}
		}
	};
	/**
	 * Null until a successful response for a battery that is not lost, so the checks in onStop,
	 * onResume and onDestroy guard against that case.
	 */
	private WaveHelper waveHelper;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
	public void onStop() {
		if (waveHelper != null) {
			// Stops the wave animation while the screen is hidden; onResume restarts it.
			waveHelper.cancel();
		}
        super.onStop();
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if (waveHelper != null) {
			waveHelper.start();
		}
	}

	/**
	 * Returns the largest value, or 100 for a null or empty array. Because maxDouble starts from
	 * 0, an all-negative array yields 0.
	 */
	public double maxY(double[] value) {
		if (value != null && value.length > 0) {
			return maxDouble(value);
		} else {
			return 100;
		}
	}
	
	private double maxDouble(double[] data) {
		double maxDouble = 0;
		if(data != null){
			for (int i = 0; i < data.length; i++) {
				double db = data[i];
				if(maxDouble < db){
					
					maxDouble = db;
				}
			}
		}
		return maxDouble;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// The back key sends the same broadcast as the header button and finishes, and the event
		// still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			StorageSacolarActivity.this.sendBroadcast(frgIntent);
			this.finish(); 
		}
		return super.onKeyDown(keyCode, event);
	}
	/****
	 * 除法（提供精确的除法处理）
	 * 
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            精度,位数
	 * @return 除法后的结果
	 */
	public double divide(double v1, int v2, int scale) {
		// Using Double.toString keeps the decimal form, for example 12345.0, and avoids the long
		// binary expansion of new BigDecimal(double). HALF_UP at scale 2 then turns 12.345 into
		// 12.35.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(v2 + "");
		return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
	}
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        toast(R.string.all_success);

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The failure toast ends with the throwable's message after a comma.
        toast(getString(R.string.all_failed)+","+throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        toast(R.string.all_no);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so that it can finish the share and call this
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        // Releases the share SDK's hold on this activity before it is destroyed.
        UMShareAPI.get(this).release();
        super.onDestroy();

    }


}
