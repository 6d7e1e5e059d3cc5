/*
 * User center screen for the overseas cloud account. It fills profile fields from the shared
 * Cons.ossUserBean and routes taps to the phone, email and password screens, or to logout.
 * Changing the avatar runs as a chain. A choice dialog leads to a permission request, then camera
 * or album. onActivityResult sends the image to UCrop, and the cropped file is uploaded. On
 * success the shared bean's logo path is updated, the image reloads and an OssUserPhotoMsg is
 * posted. The screen also redraws its fields whenever a MessageUpdataUser event arrives.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.server.bean.eventbus.OssUserPhotoMsg;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 海外云-用户中心
 */
public class OssUserCenterActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the album and camera results apart; they
     * must differ from each other and from UCrop.REQUEST_CROP.
     */
    private static final int CODE_GALLERY_REQUEST = 101;
    private static final int CODE_CAMERA_REQUEST = 102;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivMore1)
    ImageView ivMore1;
    @BindView(R.id.rl_user_photo)
    RelativeLayout rlUserPhoto;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.ivMore12)
    ImageView ivMore12;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.tv_company_coding)
    AppCompatTextView tvCompanyCoding;
    @BindView(R.id.ll_company_coding)
    LinearLayout llCompanyCoding;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.ll_register_time)
    LinearLayout llRegisterTime;
    @BindView(R.id.tv_user_phone)
    AppCompatTextView tvUserPhone;
    @BindView(R.id.ivMore13)
    ImageView ivMore13;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.tv_user_email)
    AppCompatTextView tvUserEmail;
    @BindView(R.id.ivMore14)
    ImageView ivMore14;
    @BindView(R.id.ll_user_email)
    LinearLayout llUserEmail;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.tv_user_password)
    AppCompatTextView tvUserPassword;
    @BindView(R.id.ll_user_password)
    LinearLayout llUserPassword;
    @BindView(R.id.logout)
    Button logout;

    /**
     * Set by takePicture before the camera starts and read again when the camera result arrives,
     * as the source image for cropping.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_user_center);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the subscriber method near the end of the class
        // receives the events.
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.fragment3_information);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        updata();
    }

    /**
     * Each field is written only when the bean value is non-empty, so empty values keep whatever
     * text the layout already shows. A null bean skips every field.
     */
    private void updata() {
        if (Cons.ossUserBean != null) {
            if (!TextUtils.isEmpty(Cons.ossUserBean.getLogPath())) {
                // The avatar address is the fixed photo base URL with the stored logo path
                // appended to it.
                GlideUtils.getInstance().showImageAct(this, OssUrls.oss_photo_url + Cons.ossUserBean.getLogPath(), ivPhoto);
            }
            String company = Cons.ossUserBean.getCompany();
            if (!TextUtils.isEmpty(company)) {
                tvUserName.setText(company);
            }
            String code = Cons.ossUserBean.getCode();
            if (!TextUtils.isEmpty(code)) {
                tvCompanyCoding.setText(code);
            }
            String creatDateText = Cons.ossUserBean.getCreatDateText();
            if (!TextUtils.isEmpty(creatDateText)) {
                tvRegisterTime.setText(creatDateText);
            }
            String phone = Cons.ossUserBean.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                tvUserPhone.setText(phone);
            }
            String email = Cons.ossUserBean.getEmail();
            if (!TextUtils.isEmpty(email)) {
                tvUserEmail.setText(email);
            }
        }
    }

    /**
     * The phone entry reacts to taps on its text view, while email and password react to taps on
     * the whole row.
     */
    @OnClick({R.id.rl_user_photo, R.id.tv_user_phone, R.id.ll_user_email, R.id.logout, R.id.ll_user_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_photo:
                setPhoto();
                break;
            case R.id.tv_user_phone:
                jumpTo(new Intent(this, ChangePhoneActivity.class), false);
                break;
            case R.id.ll_user_email:
                jumpTo(new Intent(this, ChangeEmailActivity.class), false);
                break;
            case R.id.logout:
                // The false flag is passed to OssUtils.logoutOss unchanged.
                OssUtils.logoutOss(this, false);
                break;
            case R.id.ll_user_password:
                jumpTo(new Intent(this, ChooiseTypeActivity.class), false);
                break;
            default:
                break;
        }
    }

    private void setPhoto() {
        // While Cons.isflag is set, the avatar cannot be changed; a notice is shown and no dialog
        // opens.
        if (Cons.isflag) {
            T.make(R.string.all_experience, this);
            return;
        }
        final String[] bsArray = {
                getString(R.string.all_photograph),
                getString(R.string.all_photo_album),
        };
        // Item positions follow bsArray: 0 is the camera and 1 is the album, matching the cases
        // below.
        CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择),
                Arrays.asList(bsArray), Gravity.BOTTOM, new OnLvItemClickListener() {
                @Override
                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    switch (position) {
                        case 0://拍照
                            // The photo is taken only when the permission is granted; a denial
                            // does nothing further.
                            RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), granted -> {
                                if(granted){
                                    try {
                                        takePicture();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        case 1://相册
                            RequestPermissionHub.requestAlbumPermission(
                                    getSupportFragmentManager(), granted -> {
                                        if (granted) {
                                            selectPicture();
                                        }
                                    }
                            );
                            break;
                        default:
                            break;
                    }

                    return true;
                }
            }, null);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    public void takePicture() throws IOException {
        // A new file is created for the camera output, and its uri is stored in imageUri, because
        // the camera result intent is not used to find the photo.
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        PhotoUtil.takePicture(this,imageUri,CODE_CAMERA_REQUEST);
    }

    public void selectPicture() {
        PhotoUtil.openPic(this,CODE_GALLERY_REQUEST);
    }

    /**
     * 拍照、相册与裁剪回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and album results both lead to UCrop. UCrop's own result then comes back here
        // under REQUEST_CROP and goes on to upload. Cancelled results stop the chain at whichever
        // step they occur.
        switch (requestCode) {
            case CODE_CAMERA_REQUEST://拍照完成回调
                if (resultCode == RESULT_OK) {
                    try {
                        // The crop output goes to a second new file, so the original photo at
                        // imageUri stays as the crop source.
                        Uri newUri = Uri.fromFile(PhotoUtil.getFile());
                        PhotoUtil.startCrop(this, imageUri, newUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CODE_GALLERY_REQUEST://访问相册完成回调
                // The album result carries the picked image in data, so a null intent is skipped.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        PhotoUtil.startCropImageAct(this, data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP://UCrop裁剪回调
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
            default:
                break;
        }
        // The superclass is called for every request code after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪后的结果并显示
     */
    private void handleCropResult(Intent result) {
        // UCrop.getOutput returns null when no cropped file was produced, and that case shows a
        // failure notice instead of uploading.
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            setImageToHeadView(resultUri);
        } else {
            T.make(R.string.all_failed, OssUserCenterActivity.this);
        }
    }

    private void setImageToHeadView(Uri uri) {
        try {
            // The content uri is turned into a file path for upload; any exception here is only
            // logged, and nothing is uploaded.
            uploadImage(ImageUtil.getRealPathFromUri(this, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image path under file1 together with the user id and language. The server's reply
     * reports success in result and returns the new logo path in msg.
     */
    private void uploadImage(String plantPath) {
        Map<String, Object> map = new HashMap<>();
        map.put("file1", plantPath);
        map.put("userId", SmartHomeUtil.getUserId());
        map.put("lan", getLanguage());
        Mydialog.Show(this);
        AddCQ.postUp(OssUrls.updateHeadPortrait(), map, new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString turns a numeric 1 into "1" as well, so the check below works
                    // whether the server sends a number or a string; a missing result defaults to
                    // "0".
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        String logPath = jsonObject.optString("msg");
                        // Updating the shared bean lets other screens read the new path. The event
                        // posted below tells them to reload.
                        Cons.ossUserBean.setLogPath(logPath);
                        GlideUtils.getInstance().showImageAct(OssUserCenterActivity.this, OssUrls.oss_photo_url + Cons.ossUserBean.getLogPath(), ivPhoto);
                        // 通知头像已更新
                        EventBus.getDefault().post(new OssUserPhotoMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(MessageUpdataUser message) {
        updata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
