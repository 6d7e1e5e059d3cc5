/*
 * Shows a screen where the user names a room and picks a cover image, then sends both to the
 * smart-home add-room request. The cover is either one of three bundled drawables, which
 * setImageView copies to a cache file, or a camera or gallery photo that passes through UCrop and
 * is resolved in handleCropResult. Both routes store the cover's file path in imagePath, and
 * addRoom requires that path before it posts anything. The camera route needs takePicture to store
 * imageUri before onActivityResult crops it. The activity is registered on the default EventBus
 * from onCreate to onDestroy; it receives HomeRoomImgBean and posts HomeRoomStatusBean after a
 * successful add.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomImgBean;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomStatusBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.FileUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.MyUtilsV2;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeRoomAddActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.guideLeft15)
    Guideline guideLeft15;
    @BindView(R.id.guideRight15)
    Guideline guideRight15;
    @BindView(R.id.barRoom)
    Barrier barRoom;
    @BindView(R.id.viewName)
    View viewName;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.viewSelect)
    View viewSelect;
    @BindView(R.id.tvNoteSelect)
    TextView tvNoteSelect;
    @BindView(R.id.ivRoomImgSelect)
    ImageView ivRoomImgSelect;
    @BindView(R.id.viewImg2)
    View viewImg2;
    @BindView(R.id.tvNote1)
    TextView tvNote1;
    @BindView(R.id.ivRoomImg1)
    ImageView ivRoomImg1;
    @BindView(R.id.viewImg3)
    View viewImg3;
    @BindView(R.id.tvNote2)
    TextView tvNote2;
    @BindView(R.id.ivRoomImg2)
    ImageView ivRoomImg2;
    @BindView(R.id.viewImg4)
    View viewImg4;
    @BindView(R.id.tvNote3)
    TextView tvNote3;
    @BindView(R.id.ivRoomImg3)
    ImageView ivRoomImg3;
    @BindView(R.id.tv_defauted)
    TextView tvDefauted;

    /**
     * Request codes handed to PhotoUtil; onActivityResult compares them to tell a returning
     * gallery pick from a returning camera shot.
     */
    private static final int CODE_CAMERA_REQUEST = 0xA1;
    private static final int CODE_GALLERY_REQUEST = 0xA0;


    /**
     * Where the camera writes its photo. It is set in takePicture and read later as the crop
     * source when CODE_CAMERA_REQUEST returns, so it must be set before that result arrives.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_room_add);
        // Must run after setContentView and before initView, because the view fields stay null
        // until the generated binding fills them.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onEventRoomBean receives
        // HomeRoomImgBean posts.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.m添加房间);
        tvRight.setText(R.string.about_cache_ok);
        // All three labels share one string and differ only by the appended digit, so preset 1
        // reads as that text followed by "1".
        String note1 = getString(R.string.m289默认封面) + "1";
        tvNote1.setText(note1);
        String note2 = getString(R.string.m289默认封面) + "2";
        tvNote2.setText(note2);
        String note3 = getString(R.string.m289默认封面) + "3";
        tvNote3.setText(note3);

        // Each preset thumbnail passes the same drawable as image, placeholder and error image, so
        // it looks the same whether or not loading succeeds.
        GlideUtils.getInstance().showImageAct(this, R.drawable.home_keting,
                R.drawable.home_keting, R.drawable.home_keting,
                ivRoomImg1);

        GlideUtils.getInstance().showImageAct(this, R.drawable.home_woshi,
                R.drawable.home_woshi, R.drawable.home_woshi,
                ivRoomImg2);

        GlideUtils.getInstance().showImageAct(this, R.drawable.home_chufang,
                R.drawable.home_chufang, R.drawable.home_chufang,
                ivRoomImg3);
    }

    /**
     * Runs on the main thread because it updates views, and it ignores beans with an empty path.
     * It changes only the preview and the hint; imagePath keeps its old value, so addRoom does not
     * send this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(HomeRoomImgBean bean) {
        if (TextUtils.isEmpty(bean.getRoomImgPath())) {
            return;
        }
        GlideUtils.getInstance().showImageAct(this, R.drawable.home_keting,
                R.drawable.home_keting, bean.getRoomImgPath(),
                ivRoomImgSelect);
        tvDefauted.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; this class asks for camera and album permissions through the
     * RequestPermissionHub callbacks in changeImgDialog.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * The three preset thumbnails set the cover directly. The hint text and the large preview both
     * open the source picker, but only when Cons.getEicUserAddSmartDvice() is true; otherwise they
     * show a toast. That is the same check addRoom makes.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.tv_defauted, R.id.ivRoomImgSelect, R.id.ivRoomImg1, R.id.ivRoomImg2, R.id.ivRoomImg3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRoomImg1:
                setImageView(R.drawable.home_keting);
                break;
            case R.id.ivRoomImg2:
                setImageView(R.drawable.home_woshi);
                break;
            case R.id.ivRoomImg3:
                setImageView(R.drawable.home_chufang);
                break;
            case R.id.tv_defauted:
            case R.id.ivRoomImgSelect:
                if (Cons.getEicUserAddSmartDvice()) {
                    changeImgDialog();
                } else {
                    toast(R.string.m7);
                }
                break;
            case R.id.tvRight:
                addRoom();
                break;
            default:
                break;
        }
    }

    /**
     * File path of the cover that addRoom sends. It stays null until a preset or a cropped photo
     * is chosen, and addRoom refuses to post while it is empty.
     */
    private String imagePath;

    /**
     * 设置房间图片
     *
     * @param imageInt
     */
    private void setImageView(int imageInt) {
        //默认封面
        tvDefauted.setVisibility(View.GONE);
        // The raw resource is copied out to a real file because addRoom sends a file path, not a
        // resource id.
        InputStream inputStream = getResources().openRawResource(imageInt);

        String InagePath = getExternalCacheDir().getAbsolutePath();
        File appDir = new File(InagePath, getString(R.string.app_name) + "/images");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The file name is fixed, so each preset choice replaces the last copy. Tapping preset 1
        // and then preset 3 leaves a single file that holds preset 3.
        File imageFile = new File(appDir, "AddRoomDefult.jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        imagePath = FileUtils.fileOut(inputStream, imageFile);

        // The preview is loaded from the drawable itself, not from the copied file.
        GlideUtils.getInstance().showImageAct(this, imageInt,
                imageInt, imageInt, ivRoomImgSelect);
    }

    /*选择房间的选择方式*/
    private void changeImgDialog() {
        MyUtilsV2.isGuest();
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m225请选择))
                .setItems(new String[]{getString(R.string.all_photograph), getString(R.string.all_photo_album)}, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 takes a photo and position 1 opens the album, each only after
                        // its permission is granted; a denial does nothing.
                        switch (position) {
                            case 0:
                                RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), isGranted -> {
                                    if (isGranted) {
                                        try {
                                            takePicture();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            case 1:
                                RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), isGranted -> {
                                    if (isGranted) {
                                        selectPicture();
                                    }
                                });
                                break;
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    public void selectPicture() {
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * The URI is kept in imageUri so that onActivityResult can later feed the captured photo to
     * UCrop.
     */
    public void takePicture() throws IOException {
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }


    /*添加房间*/
    private void addRoom() {
        // Checks run in order and each failure shows a toast and stops before the progress dialog
        // or the request.
        if (TextUtils.isEmpty(imagePath)) {
            toast(R.string.m290请添加封面图片);
            return;
        }
        if (!Cons.getEicUserAddSmartDvice()) {
            toast(R.string.m7);
            return;
        }
        // Trimming makes a name made only of spaces count as empty, so "  " is rejected.
        String roomName = String.valueOf(etNameValue.getText().toString().trim());
        if (TextUtils.isEmpty(roomName)) {
            toast(R.string.m请输入房间名称);
            return;
        }

        String imgPath = String.valueOf(imagePath);
        if (TextUtils.isEmpty(imgPath)) {
            toast(R.string.m请选择房间封面图);
            return;
        }
        Mydialog.Show(this);
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("roomName", roomName);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("imagefile", imgPath);
        map.put("lan", getLanguage());

        Mydialog.Show(this);
        String url = SmartHomeUrlUtil.postSmartHomeAddRoom();
        // Only a response whose code is 0 counts as success. It then shows a toast, notifies
        // EventBus subscribers, deletes the uploaded cover file and closes the screen. Any other
        // code, or a response that is not valid JSON, leaves the screen open.
        AddCQ.postUp(url, map, new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        toast(R.string.all_success);
                        HomeRoomStatusBean roomStatusBean = new HomeRoomStatusBean();
                        EventBus.getDefault().post(roomStatusBean);
                        // imgPath holds either the preset cache copy or the cropped photo's path,
                        // so whichever file was uploaded is the one removed.
                        File file = new File(imgPath);
                        file.delete();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Destination for the cropped image; UCrop writes its output here.
     */
    private Uri cropImageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result, including a cancelled crop, shows a toast and returns before the
        // other branches.
        if (resultCode == Activity.RESULT_CANCELED) {
            T.toast(getString(R.string.all_no));
            return;
        }
        // For a gallery pick, PhotoUtil.startCropImageAct starts the crop and returns its output
        // URI.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_GALLERY_REQUEST) {
            if (data != null) {
                try {
                    cropImageUri = PhotoUtil.startCropImageAct(this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CODE_CAMERA_REQUEST) {
            // For a camera shot, a fresh PhotoUtil file becomes the crop destination, and UCrop
            // crops imageUri to a 710:351 aspect ratio.
            try {
                cropImageUri = Uri.fromFile(PhotoUtil.getFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                UCrop.of(imageUri, cropImageUri)
                        .withAspectRatio(710, 351)
                        .start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This is a separate if rather than part of the chain above, because the crop result
        // arrives in a later call with UCrop.REQUEST_CROP.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }

        // Checked whatever the request code is, because UCrop.RESULT_ERROR is its own result code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }

    }

    /**
     * Shows UCrop's error message when one is attached, and a generic failure toast when it is
     * not.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            T.toast(cropError.getMessage());
        } else {
            T.make(R.string.all_failed, this);
        }
    }

    /**
     * Turns the crop output URI into a file path, which replaces imagePath and fills the preview,
     * so the cropped photo is what addRoom sends next.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            imagePath = ImageUtil.getRealPathFromUri(this, resultUri);
            GlideUtils.getInstance().showImageAct(this, imagePath, ivRoomImgSelect);
            tvDefauted.setVisibility(View.GONE);
        } else {
            T.make(R.string.all_failed, this);
        }
    }
}
