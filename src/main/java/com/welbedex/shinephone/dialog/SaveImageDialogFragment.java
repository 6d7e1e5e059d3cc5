/*
 * Shows a bottom sheet that offers to save a remote image to the gallery. Save downloads the file
 * at imgPath into an "image" folder under the app's files directory, passes the downloaded file to
 * ImageUtil.insertAlbum and closes the sheet; cancel only closes it. The path arrives through the
 * constructor and the arguments Bundle and is read back in onCreate, and the views are wired in
 * onCreateDialog before the dialog is returned. A Mydialog progress dialog appears when the
 * download starts and is dismissed on success or error, with a toast reporting the outcome.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.base.amap.mapcore.tools.GLFileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DialogSaveImageBinding;
import com.welbedex.shinephone.updatev2.HttpManager;
import com.welbedex.shinephone.updatev2.UpdateAppHttpUtil;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.CustomViewShape;

import java.io.File;
import java.util.Objects;

/**
 * 保存图片的dialog
 */
public class SaveImageDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateDialog; initViews and the click handlers rely on it being non-null.
     */
    private DialogSaveImageBinding binding;
    /**
     * Source of the download; the part after its last "/" becomes the saved file name.
     */
    private String imgPath;

    /**
     * The fragment manager uses this constructor when it recreates the sheet, so imgPath then
     * comes only from the arguments read in onCreate.
     */
    public SaveImageDialogFragment() {
    }

    /**
     * The image path is held in a field and also in the fragment arguments, so it is restored when
     * the sheet is recreated.
     */
    public SaveImageDialogFragment(String imagePath) {
        this.imgPath = imagePath;
        Bundle args = new Bundle();
        args.putString("imgPath", imagePath);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a missing key keeps whatever the
            // constructor stored.
            imgPath = getArguments().getString("imgPath", imgPath);
        }
        // The style is set here because it must be in place before onCreateDialog builds the
        // dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogSaveImageBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The inflated layout replaces the sheet's content, and initViews runs only after binding
        // is assigned.
        dialog.setContentView(binding.getRoot());
        initViews();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // This runs on every start: the sheet window spans the full width and its height
            // follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    private void initViews() {
        // A white rectangle with radius 20 becomes the sheet's background.
        GradientDrawable drawable = new CustomViewShape(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(20)
                .create();
        binding.getRoot().setBackground(drawable);

        binding.tvSaveImg.setOnClickListener(view -> saveImageToGallery());
        // dismissAllowingStateLoss lets the sheet close even after the host's state has been
        // saved, without throwing.
        binding.tvCancel.setOnClickListener(view -> dismissAllowingStateLoss());

    }

    private void saveImageToGallery() {
        // requireNonNull throws if the fragment is no longer attached; the target directory is the
        // files directory path followed by "/image/".
        String natureFilePath = GLFileUtil.getFilesDir(Objects.requireNonNull(getContext())).getPath() + "/image/";
        // For "a/b/pic.jpg", lastIndexOf gives 3, so the name is "pic.jpg"; a path with no "/"
        // gives -1 + 1 = 0 and keeps the whole string.
        String name = imgPath.substring(imgPath.lastIndexOf("/") + 1);
        new UpdateAppHttpUtil().download(imgPath, natureFilePath, name, new HttpManager.FileCallback() {
            @Override
            public void onError(String error) {
                // The progress dialog opened in onBefore is closed before the failure toast.
                Mydialog.Dismiss();
                AppToastUtils.toast(R.string.all_failed);
            }

            // Progress updates are ignored; only the blocking progress dialog shows that the
            // download is running.
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onResponse(File response) {
                // The success toast is shown before the album insert; if insertAlbum throws, the
                // stack trace is printed and the sheet stays open.
                Mydialog.Dismiss();
                AppToastUtils.toast(R.string.save_success);
                try {
                    String fileName = name;
                    ImageUtil.insertAlbum(SaveImageDialogFragment.this.getActivity(), fileName, response);
                    SaveImageDialogFragment.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore() {
                // Called before the transfer starts; onError or onResponse closes this dialog
                // again.
                Mydialog.Show(SaveImageDialogFragment.this.getContext());
            }
        });
    }


}
