/*
 * Lets the user pick a device icon from two four-column grids, a first one built from icon indexes
 * 0–2 and a second one built from 3–8, or put a picture of their own into the last cell of the
 * second grid, and hands the choice back to the caller through setResult. Both adapters share one
 * click handler that keeps the selection exclusive, so selecting in one grid clears the other.
 * Tapping the last cell opens a camera or album dialog; the picked image goes through a UCrop crop
 * and its file path is stored on that cell's bean. Confirming a preset returns at once; confirming
 * the picture cell asks the presenter to upload the path, and the result is sent from upIcon when
 * the upload is done.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.LoadIconBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.BoostLoadIconUtils;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostIconPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostIconView;
import com.welbedex.shinephone.server.adapter.smarthome.LoadIconAdapter;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.view.DividerGridItemDecoration;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BoostIconActivity extends NewBaseActivity<BoostIconPresenter> implements BoostIconView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rlv_load)
    RecyclerView rlvLoad;
    @BindView(R.id.rv_icon_other)
    RecyclerView rlvOther;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * First grid, built from indexes 0–2.
     */
    private LoadIconAdapter mAdapter;
    /**
     * Second grid, built from indexes 3–8; its last cell holds the user's picture path.
     */
    private LoadIconAdapter mCustomAdapter;

    private static final int CODE_GALLERY_REQUEST = 101;
    private static final int CODE_CAMERA_REQUEST = 102;
    public WheelView numberPicker;
    /**
     * Target of the camera shot; kept in a field because the camera reply is handled later in
     * onActivityResult, where the crop reads it.
     */
    private Uri imageUri;
    /**
     * Request code used by both start overloads; the caller matches on it to read position, url,
     * index and custom.
     */
    public static int ICON_SELECT_CODE = 100;

    /**
     * Passes position so that setResultBack can echo it back; the index preselects a cell in
     * initData.
     */
    public static void start(FragmentActivity context, int position, int index) {
        Intent intent = new Intent(context, BoostIconActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("index", index);
        context.startActivityForResult(intent, ICON_SELECT_CODE);
    }

    /**
     * Passes url instead of position, so initData can put a picture uploaded earlier back into the
     * last cell; position then comes back as -1.
     */
    public static void start(FragmentActivity context, int index, String url) {
        Intent intent = new Intent(context, BoostIconActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, ICON_SELECT_CODE);
    }

    @Override
    protected BoostIconPresenter createPresenter() {
        return new BoostIconPresenter(this, this);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.icon_device);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Both grids start empty and are filled in initData.
        mAdapter = new LoadIconAdapter(R.layout.item_load_icon, new ArrayList<>());
        int space = (int) getResources().getDimension(R.dimen.xa30);
        // One decoration instance is added to both RecyclerViews, so both grids get the same white
        // spacing.
        DividerGridItemDecoration dividerLineItemDecoration = new DividerGridItemDecoration(this, R.color.white, space);
        mAdapter.setOnItemClickListener(this);
        rlvLoad.setLayoutManager(new GridLayoutManager(this, 4));
        rlvLoad.setAdapter(mAdapter);
        rlvLoad.addItemDecoration(dividerLineItemDecoration);
        mAdapter.setOnItemClickListener(this);

        mCustomAdapter = new LoadIconAdapter(R.layout.item_load_icon, new ArrayList<>());
        mCustomAdapter.setOnItemClickListener(this);
        rlvOther.setLayoutManager(new GridLayoutManager(this, 4));
        rlvOther.setAdapter(mCustomAdapter);
        rlvOther.addItemDecoration(dividerLineItemDecoration);
        mCustomAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        // At most one adapter has a selection above -1, since onItemClick and initData clear the
        // other grid whenever they select.
        int selectedPos = -1;
        switch (view.getId()) {
            case R.id.btn_ok:
                selectedPos = mAdapter.getSelectedPos();
                int selectedPos1 = mCustomAdapter.getSelectedPos();
                if (selectedPos > -1) {
                    // For a preset the url extra carries the index as text, e.g. index 2 is
                    // returned with url "2".
                    setResultBack(mAdapter.getData().get(selectedPos).index, String.valueOf(mAdapter.getData().get(selectedPos).index), false);
                } else if(selectedPos1>-1){
                    // the last custom slot holds a user picture that has to be uploaded first
                    if(selectedPos1 == mCustomAdapter.getItemCount()-1) {
                        // This cell is only ever selected after a crop has set its path or
                        // initData has restored it from the url extra, because tapping it opens
                        // the picture dialog instead of selecting it.
                        LoadIconBean item = mCustomAdapter.getItem(mCustomAdapter.getItemCount() - 1);
                        // No result is set here; upIcon sends it once the presenter reports the
                        // uploaded file name.
                        presenter.uploadImage(item.path);
                    }else {
                        setResultBack(mCustomAdapter.getData().get(selectedPos1).index, mCustomAdapter.getData().get(selectedPos1).index + "", false);
                    }
                } else {
                    // With nothing selected the screen closes without calling setResult, so the
                    // caller gets RESULT_CANCELED.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        List<LoadIconBean> list = new ArrayList<>();
        // Indexes 0–2 fill the first grid and 3–8 the second, in this order, so a cell's position
        // is its index minus the grid's first index.
        int[] original = {0, 1, 2};
        for (int i = 0; i < 3; i++) {
            list.add(BoostLoadIconUtils.getLoadIconByIndex(original[i]));
        }
        mAdapter.replaceData(list);
        final int[] pros = {3, 4, 5, 6, 7, 8};
        List<LoadIconBean> list1 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list1.add(BoostLoadIconUtils.getLoadIconByIndex(pros[i]));
        }
        mCustomAdapter.replaceData(list1);

        // With no index extra the default 0 preselects the first cell of the first grid.
        int index = getIntent().getIntExtra("index", 0);
        String path = getIntent().getStringExtra("url");
        // Indexes above 2 belong to the second grid.
        if(index>2){
            for (int i = 0; i < 6; i++) {
                // index 8 is the user picture slot, restored from the passed url
                if(index==8){
                    try {
                        List<LoadIconBean> data = mCustomAdapter.getData();
                        // The path comes from the url extra and is null when the caller used the
                        // position-based start method.
                        data.get(data.size()-1).path=path;
                        mAdapter.clearSelected();
                        mCustomAdapter.setSelectedPos(data.size()-1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if(pros[i]==index){
                    mAdapter.clearSelected();
                    mCustomAdapter.setSelectedPos(i);
                    break;
                }
            }
        }else {
            // A negative index matches nothing here either, so no cell is selected.
            for (int i = 0; i < 3; i++) {
                if(original[i]==index){
                    mCustomAdapter.clearSelected();
                    mAdapter.setSelectedPos(i);
                    break;
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_boost_load_icon;
    }

    public void takePicture() throws IOException {
        File imageFile = PhotoUtil.getFile();
        imageUri = PhotoUtil.getImageUri(this, imageFile);
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    public void selectPicture() {
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so the camera target survives if the activity is recreated while the camera app
        // is in front.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The last cell of the second grid opens the picture dialog instead of being selected; it
        // becomes selected after a crop in setImageToHeadView.
        if (mCustomAdapter == adapter) {
            if(position == mCustomAdapter.getData().size() - 1){
                setPhoto();
            }else {
                mAdapter.clearSelected();
                mCustomAdapter.setSelectedPos(position);
            }
        }
        if (mAdapter == adapter) {
            mCustomAdapter.clearSelected();
            mAdapter.setSelectedPos(position);
        }
    }

    private void setPhoto() {
        String[] items = {getString(R.string.all_photograph), getString(R.string.all_photo_album)};
        LoadIconAdapter mCustomAdapter = this.mCustomAdapter;
        String url = mCustomAdapter.getItem(mCustomAdapter.getItemCount() - 1).path;
        CircleDialogUtils.showCommentItemDialog(
                this,
                getString(R.string.m225请选择),
                Arrays.asList(items),
                Gravity.BOTTOM,
                new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Positions follow the items array: 0 is the camera, 1 is the album, and
                        // each one first asks for its permission.
                        switch (position) {
                            case 0:
                                RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), granted -> {
                                    if (granted) {
                                        try {
                                            takePicture();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            case 1:
                                RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), granted -> {
                                    if (granted) {
                                        selectPicture();
                                    }
                                });
                                break;
                        }
                        return true;
                    }
                },
                null
        );
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                // A picked album image is sent straight to cropping from the Uri in the reply.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        PhotoUtil.startCropImageAct(this, data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CODE_CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera reply carries no image, so the crop reads the saved imageUri
                        // and writes into a new file.
                        File imageFile = PhotoUtil.getFile();
                        Uri destinationUri = Uri.fromFile(imageFile);
                        PhotoUtil.startCrop(this, imageUri, destinationUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
            default:
                break;
        }
        // super is still called for every request code, after the cases here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCropResult(Intent result) {
        // getOutput gives the cropped image's Uri; null shows a failure toast and leaves the
        // selection unchanged.
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            setImageToHeadView(resultUri);
        } else {
            T.make(R.string.all_failed, this);
        }
    }

    private void setImageToHeadView(Uri uri) {
        String path = null;
        try {
            // Converted to a file path because the upload in onViewClicked reads item.path; if
            // anything here throws, the path and the selection stay as they were.
            path = ImageUtil.getRealPathFromUri(this, uri);
            List<LoadIconBean> data = mCustomAdapter.getData();
            data.get(data.size()-1).path=path;
            mCustomAdapter.setSelectedPos(data.size()-1);
            mAdapter.clearSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setResultBack(int index, String path, boolean isCustom) {
        // Echoes the position given by the first start overload, or -1 when none was passed.
        int position = getIntent().getIntExtra("position", -1);
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("url", path);
        intent.putExtra("index", index);
        // false for the presets and for the second grid's built-in icons; true only from upIcon.
        intent.putExtra("custom", isCustom);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void upIcon(String filename) {
        // Called after the upload; the selected cell is the picture cell, so its bean index is
        // returned with the server file name as url.
        setResultBack(mCustomAdapter.getData().get(mCustomAdapter.getSelectedPos()).index, filename, true);
    }
}
