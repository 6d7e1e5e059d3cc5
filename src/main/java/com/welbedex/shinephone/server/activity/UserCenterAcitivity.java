/*
 * Shows and edits the signed-in user's profile. The name and installer code come from
 * Cons.userBean at once, then InstallerViewModel's user info replaces both codes. The code rows
 * open EditAgentActivity for a result, and onActivityResult writes the returned code back. A photo
 * goes from camera or gallery through a crop into one fixed file, then is redrawn and announced
 * with a PhotoEditBean. The API token row reads the token state, opens the token when needed, and
 * only then starts ApiTokenActivity, with one progress dialog across both requests.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.acount.viewmodel.InstallerViewModel;
import com.welbedex.shinephone.server.activity.apitoken.ApiTokenActivity;
import com.welbedex.shinephone.server.activity.apitoken.ApiTokenBean;
import com.welbedex.shinephone.server.activity.apitoken.ApiTokenViewModel;
import com.welbedex.shinephone.server.bean.eventbus.PhotoEditBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心 of the Me tab: the user's photo (kept in the app's files, ShineApplication
 * IMAGE_FILE_LOCATION; a new one is announced with PhotoEditBean), the account name, the installer
 * code and the work code (from getUserInfo, edited on EditAgentActivity) and the API token.
 */
public class UserCenterAcitivity extends BaseActivity {
    /**
     * Request codes told apart in onActivityResult; the crop's result arrives under
     * UCrop.REQUEST_CROP instead.
     */
    private static final int CODE_GALLERY_REQUEST = 101;
    private static final int CODE_CAMERA_REQUEST = 102;
    private static final int CODE_AGENT = 103;
    private static final int CODE_WORKER = 104;

    private ImageView ivPhoto;
    private TextView tvAgentCode;
    private TextView tvWorkerCode;
    /**
     * Camera target kept between the capture request and its result, because the capture is
     * cropped from this uri, not from the returned intent.
     */
    private Uri imageUri;
    /**
     * Created in initApiToken at the end of onCreate, before any click can reach the token row.
     */
    private ApiTokenViewModel apiTokenViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        setHeaderImage(findViewById(R.id.headerView), -1, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.fragment3_information));
        ivPhoto = findViewById(R.id.iv_photo);
        tvAgentCode = findViewById(R.id.tv_agent_code);
        tvWorkerCode = findViewById(R.id.tv_worker_code);
        ((TextView) findViewById(R.id.tv_user_name)).setText(Cons.userBean.getAccountName());
        tvAgentCode.setText(Cons.userBean.agentCode);
        // Loaded from the fixed photo file; the demo drawable serves as placeholder and error
        // image, which covers a user who never set a photo.
        GlideUtils.getInstance().showImageActNoCache(this, R.drawable.demo, R.drawable.demo, photoFile().getPath(), ivPhoto);

        findViewById(R.id.rl_photo).setOnClickListener(v -> setPhoto());
        // Type 1 with "agentCode" for the installer code, type 0 with "workerCode" for the work
        // code; the current text goes along as the starting value.
        findViewById(R.id.ll_agent).setOnClickListener(v -> editCode(1, "agentCode", tvAgentCode, CODE_AGENT));
        findViewById(R.id.ll_worker).setOnClickListener(v -> editCode(0, "workerCode", tvWorkerCode, CODE_WORKER));
        findViewById(R.id.ll_api_token).setOnClickListener(v -> {
            Mydialog.Show(this);
            apiTokenViewModel.getApiToken();
        });

        InstallerViewModel installerViewModel = new ViewModelProvider(this).get(InstallerViewModel.class);
        installerViewModel.getUserInfoLiveData().observe(this, userInfo -> {
            if (userInfo != null) {
                tvAgentCode.setText(userInfo.getAgentCode());
                tvWorkerCode.setText(userInfo.getWorkerCode());
            }
        });
        // Until this answer arrives, the work code is blank and the installer code is the one from
        // Cons.userBean.
        installerViewModel.getUserInfo(Cons.userBean.getAccountName());
        initApiToken();
    }

    /**
     * The API token screen shows the account's token; an account without one gets it opened first.
     */
    private void initApiToken() {
        apiTokenViewModel = new ViewModelProvider(this).get(ApiTokenViewModel.class);
        // Three outcomes: no bean is a failure; an open token goes straight to the token screen; a
        // closed one triggers openApiToken with the dialog still shown, and that request's
        // observer below dismisses it.
        apiTokenViewModel.getGetApiTokenLiveData().observe(this, pair -> {
            ApiTokenBean bean = pair.first;
            if (bean == null) {
                Mydialog.Dismiss();
                toast(R.string.all_failed);
            } else if (bean.isOpenApiToken()) {
                Mydialog.Dismiss();
                ApiTokenActivity.start(this);
            } else {
                apiTokenViewModel.openApiToken();
            }
        });
        // A null error means opening succeeded.
        apiTokenViewModel.getOpenApiTokenLiveData().observe(this, error -> {
            Mydialog.Dismiss();
            if (error == null) {
                ApiTokenActivity.start(this);
            } else {
                toast(R.string.all_failed);
            }
        });
    }

    private void editCode(int type, String key, TextView value, int requestCode) {
        Intent intent = new Intent(this, EditAgentActivity.class);
        intent.putExtra("type", type);
        // The extra name matches the one read back from the result in onActivityResult.
        intent.putExtra(key, value.getText().toString());
        startActivityForResult(intent, requestCode);
    }

    private File photoFile() {
        // One fixed path under the app's files directory, so each new crop overwrites the last
        // photo.
        return new File(getFilesDir(), ShineApplication.IMAGE_FILE_LOCATION);
    }

    private void setPhoto() {
        // While Cons.isflag is set, the photo is not changed and a toast is shown instead.
        if (Cons.isflag) {
            toast(R.string.all_experience);
            return;
        }
        CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择),
                Arrays.asList(getString(R.string.all_photograph), getString(R.string.all_photo_album)), Gravity.BOTTOM,
                (parent, view, position, id) -> {
                    // Position 0 is the camera entry and the other the album, matching the label
                    // order above.
                    if (position == 0) {
                        RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), granted -> {
                            if (granted) {
                                try {
                                    // A failure creating the file or starting the camera ends in a
                                    // failure toast instead of a crash.
                                    imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
                                    PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    toast(R.string.all_failed);
                                }
                            }
                        });
                    } else {
                        RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), granted -> {
                            if (granted) PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
                        });
                    }
                    return true;
                });
    }

    /**
     * A taken or picked photo is cropped straight into the photo file; the crop's result shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result of any request ends here, leaving the screen as it was.
        if (resultCode != RESULT_OK) return;
        if (requestCode == CODE_CAMERA_REQUEST) {
            // Camera and gallery both crop into the photo file; only the source differs.
            PhotoUtil.startCrop(this, imageUri, Uri.fromFile(photoFile()));
        } else if (requestCode == CODE_GALLERY_REQUEST && data != null) {
            PhotoUtil.startCrop(this, data.getData(), Uri.fromFile(photoFile()));
        } else if (requestCode == UCrop.REQUEST_CROP) {
            String path = photoFile().getPath();
            // The path never changes, so reloading it is what brings in the new crop;
            // PhotoEditBean sends the same path to other listeners.
            GlideUtils.getInstance().showImageActNoCache(this, R.drawable.demo, R.drawable.demo, path, ivPhoto);
            EventBus.getDefault().post(new PhotoEditBean(path));
        } else if (data != null && requestCode == CODE_AGENT) {
            // The code screen returns the edited code under the key it received.
            tvAgentCode.setText(data.getStringExtra("agentCode"));
        } else if (data != null && requestCode == CODE_WORKER) {
            tvWorkerCode.setText(data.getStringExtra("workerCode"));
        }
    }
}
