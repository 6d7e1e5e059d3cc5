/*
 * Hosts a full-screen camera preview that decodes QR and bar codes and hands each decoded text on
 * according to the scan type passed in the intent. onCreate binds the views, reads the plant id,
 * plant name and scan type, takes a ZxingConfig from the intent or builds a default one, and then
 * sets up the beep and inactivity helpers. Each onResume builds a fresh camera manager and opens
 * the camera either at once, if a surface is already usable, or later from surfaceCreated once
 * camera permission is granted. onPause stops the capture handler and closes the driver. Results
 * from the camera handler and from a gallery image both pass through handleDecode, which either
 * opens AddChargeManualActivity or returns the last space-separated token to the caller as "sn".
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.updata.ManuaInputActivity;
import com.welbedex.shinephone.server.activity.scan.DatalogApViewfinderView;
import com.welbedex.shinephone.server.activity.scan.ImplPointCallback;
import com.welbedex.shinephone.server.activity.scan.MyCameraManger;
import com.welbedex.shinephone.server.activity.scan.MyCaptureActivityHandler;
import com.welbedex.shinephone.server.activity.scan.ScanCodeBaseActivity;
import com.welbedex.shinephone.server.dialog.ScanGuideDialog;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.yzq.zxinglibrary.decode.ImageUtil;

import java.io.IOException;
import java.util.List;

/**
 * 白色背景扫码
 */

public class ScanWhiteBgActivity extends ScanCodeBaseActivity implements SurfaceHolder.Callback,
        View.OnClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Tag for the warnings logged when the camera fails to open.
     */
    private static final String TAG = ScanWhiteBgActivity.class.getSimpleName();

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.view_padding_top)
    View viewPaddingTop;
    @BindView(R.id.tv_tips)
    AppCompatTextView tvTips;
    @BindView(R.id.view_padding_bottom)
    View viewPaddingBottom;
    @BindView(R.id.viewfinder_view)
    DatalogApViewfinderView viewfinderView;
    @BindView(R.id.tv_find_serialnum)
    AppCompatTextView tvFindSerialnum;
    @BindView(R.id.fl_find_sn)
    FrameLayout flFindSn;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.tv_ewm)
    AppCompatTextView tvEwm;
    @BindView(R.id.ll_ewm)
    LinearLayout llEwm;
    @BindView(R.id.iv_sd)
    ImageView ivSd;
    @BindView(R.id.tv_sdsr)
    AppCompatTextView tvSdsr;
    @BindView(R.id.ll_sd)
    LinearLayout llSd;
    @BindView(R.id.bottomLayout)
    LinearLayoutCompat bottomLayout;
    @BindView(R.id.iv_flash)
    ImageView iv_flash;
    /*******************************************************************************************************************/
    private static final int CODE_GALLERY_REQUEST = 101;
    /**
     * Created lazily in initCamera and set to null in onResume and onPause. While it is null, no
     * decode loop is running and the flash toggle gets a null handler.
     */
    private MyCaptureActivityHandler handler;
    /**
     * Becomes true only after surfaceCreated and a granted camera permission. It is reset by
     * surfaceDestroyed and by an OK result for GUIDE_CODE, and it decides whether onResume opens
     * the camera directly or waits for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * Replaced on every onResume because onPause closes the previous driver.
     */
    private MyCameraManger cameraManager;
    private SurfaceHolder surfaceHolder;
    /**
     * Holds either the "zxingConfig" extra or the defaults from initConfig. initView, the beep
     * manager and the camera manager all read it, so it must be set before them.
     */
    public ZxingConfig config;
    public final static String REQUEST_SCAN_ACTIVITY="PAGE_KEY";
    public static String SCAN_TYPE = "SCAN_TYPE";
    public int bluetooth_scan = 0;
    /**
     * Request code whose OK result only clears hasSurface.
     */
    public  static final int GUIDE_CODE=1201;

    /*******************************************************************************************************************/
    private String plantId;
    private String plantName;
    public static final int REQUEST_SCAN_CODE = 10000;
    public static final int DATALOG_TYPE = 0;
    /**
     * 所有
     */
    public static final int ALL_TYPE = 1;
    public static final int BLUE_TOOTH_TYPE = 2;
    public static final int WELINK_TYPE = 3;

    /**
     * Noah 关联groplug
     */
    public static final int NOAH_ASSOCIATE_GROPLUG = 4;
    public static final int GrohomeManager_RF_CODE = 5;
    /**
     * The ALL_TYPE default is overwritten in initIntent, which falls back to DATALOG_TYPE (0) when
     * the extra is missing.
     */
    public int scanType= ALL_TYPE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Opaque white status bar to match the white-background layout.
        window.setStatusBarColor(0xffffffff);
        setContentView(R.layout.activity_scan_whitebg);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        initIntent();
        // initConfig runs before initView and before the beep setup because both dereference
        // config.
        initConfig();
        initView();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());

    }

    private void initIntent() {
        // Both plant extras may be null. They are only forwarded to AddChargeManualActivity.
        plantId = getIntent().getStringExtra("PLANT_ID");
        plantName = getIntent().getStringExtra("PLANT_NAME");
        // A missing SCAN_TYPE gives DATALOG_TYPE, which handleDecode and setMethod route to
        // AddChargeManualActivity.
        scanType = getIntent().getIntExtra(SCAN_TYPE,DATALOG_TYPE);
    }

    private void initConfig() {
        try {
            // getExtras() is null when the intent carries no extras, and the cast fails if the
            // value is not a ZxingConfig. In either case the exception is logged and config stays
            // null, so the defaults below are used.
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        if (config == null) {
            config = new ZxingConfig();
            config.setPlayBeep(true);//是否播放扫描声音
            config.setShake(true);//是否震动
            config.setFullScreenScan(true);//是否全屏扫描
            config.setShowbottomLayout(true);//是否显示底部布局
            config.setShowAlbum(false);//是否显示相册
            config.setReactColor(R.color.line_color);//设置扫描框四个角的颜色
        }
    }

    private void initView() {
        iv_flash.setOnClickListener(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.m扫码);
        tvTips.setText(R.string.put_qr_code);
        // Mode 1 only sets the QR icon, so the screen opens in scan mode without navigating
        // anywhere.
        setMethod(1);
        previewView.setOnClickListener(this);
        viewfinderView.setZxingConfig(config);
        switchVisibility(bottomLayout, config.isShowbottomLayout());
        String ewm = getString(R.string.ewm);
        String txm = getString(R.string.txm);
        String format = ewm + " / " + txm;
        tvEwm.setText(format);
        // INVISIBLE hides the serial-number link but keeps its space in the layout.
        if (scanType==NOAH_ASSOCIATE_GROPLUG){
            tvFindSerialnum.setVisibility(View.INVISIBLE);
        }else {
            tvFindSerialnum.setVisibility(View.VISIBLE);
        }
        // The flash button is shown only when the package manager reports an LED flash, and GONE
        // removes it from the layout.
        iv_flash.setVisibility(DatalogApViewfinderView.isSupportCameraLedFlash(getPackageManager()) ? View.VISIBLE : View.GONE);
    }

    public boolean isDecodeBarCode() {
        return config.isDecodeBarCode();
    }

    public MyCameraManger getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    public ImplPointCallback getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
    }

    /**
     * Receives a decoded Result from either the camera handler or the gallery decode. It beeps or
     * vibrates according to the config, then routes the text.
     */
    public void handleDecode(Result result) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String result_text = result.getText();
        // An empty decode shows the manual-input hint, restarts decoding and returns without
        // setting any result.
        if (TextUtils.isEmpty(result_text)) {
            toast(R.string.ScanAct_manually);
            restartCarema();
            return;
        }

        if (TextUtils.isEmpty(result_text)) {
            toast(R.string.dataloggers_add_no_number);
            restartCarema();
            return;
        }


        // Only scan types outside ALL_TYPE, BLUE_TOOTH_TYPE, WELINK_TYPE, NOAH_ASSOCIATE_GROPLUG
        // and GrohomeManager_RF_CODE reach this branch, for example DATALOG_TYPE (0). Those open
        // AddChargeManualActivity with the raw text, and every listed type returns a result
        // instead.
        if (scanType!=ALL_TYPE&&scanType!=BLUE_TOOTH_TYPE&&
                scanType!=WELINK_TYPE && scanType != NOAH_ASSOCIATE_GROPLUG
                && scanType != GrohomeManager_RF_CODE) {
            Intent intent = new Intent(this, AddChargeManualActivity.class);
            intent.putExtra("result", result_text);
            intent.putExtra("PLANT_NAME", plantName);
            intent.putExtra("PLANT_ID", plantId);
            jumpTo(intent, true);
        } else {
            Intent i = new Intent();
            // Keeps only the text after the last space. For "ABC 12345", lastIndexOf returns 3 and
            // substring(4) gives "12345". With no space, -1 + 1 = 0 keeps the whole text.
            String sn = result_text.substring(result_text.lastIndexOf(" ") + 1);
            i.putExtra("sn",sn);//爲适配各种各样的SN码（如：有字符空格 可以在此处进行处理。）
            // The result is set before finish so the calling activity receives the "sn" extra.
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * 二维码识别失败重新恢复识别
     */
    private void restartCarema() {
        // Decoding resumes after 1000 ms. The null check inside the runnable covers onPause
        // clearing the handler during that delay.
        handler.postDelayed(() -> {
            if (handler!=null){
                handler.restartPreviewAndDecode();
            }
        },1000);

    }

    @Override
    public void switchFlashImg(int flashState) {

    }

    /**
     * 切换布局显示
     */
    private void switchVisibility(View view, boolean isVisibility) {
        if (isVisibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is built with the current config, because the old driver was closed in
        // onPause.
        cameraManager = new MyCameraManger(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        // Clearing the handler makes initCamera build a new one bound to the new camera manager.
        handler = null;
        surfaceHolder = previewView.getHolder();
        // If the surface already exists, the camera opens now. Otherwise this activity registers
        // for surfaceCreated and opens it there.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        // The beep and vibrate settings are refreshed on each resume, paired with
        // beepManager.close() in onPause.
        beepManager.updatePrefs();
        inactivityTimer.onResume();

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An open driver returns early so openDriver is not called twice. In that case no new
        // handler is created here.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // 打开Camera硬件设备
            cameraManager.openDriver(surfaceHolder);
            // 创建一个handler来打开预览
            if (handler == null) {
                handler = new MyCaptureActivityHandler(this, cameraManager);
                viewfinderView.setHandler(handler);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // Any exception from building or showing the dialog is printed and swallowed.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ScanWhiteBgActivity.this);
            builder.setTitle(getString(R.string.reminder));
            builder.setMessage(getString(R.string.dataloggers_add_no_jurisdiction));
            // The dialog's only button and cancelling both just dismiss the dialog.
            builder.setPositiveButton(R.string.all_no, (dialog, which) -> dialog.cancel());
            builder.setOnCancelListener(dialog -> {
                dialog.cancel();
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The handler is stopped synchronously and dropped first, then the inactivity timer, the
        // beep manager and the camera driver are closed in turn.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When no surface was ever ready, the callback added in onResume is removed, so a later
        // surfaceCreated cannot open the camera while paused.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();

    }

    public void selectPicture() {
        // The picked image comes back to onActivityResult under CODE_GALLERY_REQUEST (101).
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * Consumes every menu click without acting on it.
     */
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera opens only from the permission callback. A denial leaves hasSurface false, so
        // the preview stays closed until a later surfaceCreated asks again.
        if (!hasSurface) {
            RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), b -> {
                if (b) {
                    hasSurface = true;
                    initCamera(holder);
                }
            });
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated instead of opening the camera directly.
        hasSurface = false;
    }

    @Override
    protected void onDestroy() {
        // onPause only pauses the inactivity timer, and this is where it is shut down for good.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_flash) {
            try {
                // Toggles the flash through the current handler, which may be null. Any exception
                // is printed and ignored.
                cameraManager.switchFlashLight(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (i == R.id.albumLayout) {
            // Album access is requested first, and the picker opens only when it is granted.
            RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), b -> {
                if (b) {
                    selectPicture();
                }
            });
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_GALLERY_REQUEST && resultCode == RESULT_OK) {

            // Resolves a file path from the returned URI so the decode thread can read the image.
            String imgPath = ImageUtil.getImageAbsolutePath(this, data.getData());
            DecodeImgThread decodeImgThread = new DecodeImgThread(imgPath, new DecodeImgCallback() {
                @Override
                public void onImageDecodeSuccess(Result result) {
                    // A decoded gallery image follows the same routing as a camera scan.
                    handleDecode(result);
                }

                @Override
                public void onImageDecodeFailed() {
                    // A failed decode only shows a message, and the camera is not restarted from
                    // here.
                    T.toast(getString(R.string.all_failed));
                }
            });

            decodeImgThread.run();
        }else if (requestCode==GUIDE_CODE&&resultCode==RESULT_OK){
            // An OK result for GUIDE_CODE clears hasSurface, so the next resume waits for a fresh
            // surfaceCreated.
            hasSurface=false;
        }

    }

    /**
     * Called through the generated binding's debounced click listeners for these three views.
     */
    @OnClick({R.id.tv_find_serialnum, R.id.ll_ewm, R.id.ll_sd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find_serialnum:
                // The bluetooth, WELINK and RF scan types show ScanGuideDialog. Every other type
                // shows the charge-scan layout in a dialog at 0.8 of the width setting.
                if (scanType==BLUE_TOOTH_TYPE||scanType==WELINK_TYPE||scanType == GrohomeManager_RF_CODE){
                    ScanGuideDialog.show(getSupportFragmentManager());
                }else {
                    CircleDialogUtils.showCommentBodyDialog(1, 0.8f, LayoutInflater.from(this).inflate(R.layout.dialog_charge_scan,null,false), getSupportFragmentManager(), new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View view) {
                            view.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, CircleDimen.DIALOG_RADIUS,CircleDimen.DIALOG_RADIUS,0,0));
                        }
                    });
                }
                break;
            case R.id.ll_ewm:
                setMethod(1);
                break;
            case R.id.ll_sd:
                setMethod(2);
                break;
        }
    }

    /**
     * Mode 1 only swaps the icon. Mode 2 routes manual entry by scanType: BLUE_TOOTH_TYPE opens
     * ManuaInputActivity with the scan type, the RF, WELINK and NOAH types finish without setting
     * a result, and every other type opens AddChargeManualActivity with the plant extras.
     */
    private void setMethod(int type) {
        switch (type) {
            case 1://二维码识别
                ivEwm.setImageResource(R.drawable.ewm);
                break;
            case 2://手动添加
                if (scanType==BLUE_TOOTH_TYPE){
                    Intent intent1 = new Intent(ScanWhiteBgActivity.this, ManuaInputActivity.class);
                    intent1.putExtra(SCAN_TYPE, scanType);
                    jumpTo(intent1,true);
                }else if ( scanType==GrohomeManager_RF_CODE){
                    finish();
                }else if (scanType==WELINK_TYPE){
                    finish();
                }else if(scanType==NOAH_ASSOCIATE_GROPLUG){
                    finish();
                }
                else {
                    Intent intent = new Intent(this, AddChargeManualActivity.class);
                    intent.putExtra("PLANT_ID", plantId);
                    intent.putExtra("PLANT_NAME", plantName);
                    jumpTo(intent, true);
                }
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event still goes on to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
