/*
 * Bottom sheet that offers picture actions, chosen by the page that opened it, and reports the
 * picked action to an ICallback. show stores fromPage and the callback, and onCreateDialog builds
 * the sheet. initView hides every action through resetViews before showing the ones for fromPage.
 * Delete takes two steps: the first tap swaps the actions for a warning and a confirm button, and
 * only the confirm button calls delete.
 */
package com.welbedex.shinephone.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelectPictureDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private ICallback callback;
    private TextView tv_photo;
    private TextView tv_album;
    private TextView tv_save_picture;
    private TextView tv_delete;
    private TextView tv_delete_tips;
    private TextView tv_confirm_delete;
    private TextView tv_cancel;
    /**
     * One of the FromPage constants; any other value leaves only the cancel button visible.
     */
    private int fromPage;

    public static void show(FragmentManager fragmentManager, @FromPage int fromPage, ICallback callback) {
        SelectPictureDialog dialog = new SelectPictureDialog();
        dialog.fromPage = fromPage;
        dialog.callback = callback;
        dialog.show(fragmentManager, SelectPictureDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without the callback passed to show; close it.
            dismissAllowingStateLoss();
            return dialog;
        }
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_picture, null, false);
        initView(view);
        dialog.setContentView(view);
        // Dragging the sheet down does not hide it.
        dialog.getBehavior().setHideable(false);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View root) {
        tv_photo = root.findViewById(R.id.tv_photo);
        tv_album = root.findViewById(R.id.tv_album);
        tv_save_picture = root.findViewById(R.id.tv_save_picture);
        tv_delete = root.findViewById(R.id.tv_delete);
        tv_delete_tips = root.findViewById(R.id.tv_delete_tips);
        tv_confirm_delete = root.findViewById(R.id.tv_confirm_delete);
        tv_cancel = root.findViewById(R.id.tv_cancel);

        tv_photo.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        tv_save_picture.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_delete_tips.setOnClickListener(this);
        tv_confirm_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        root.setBackground(ViewUtils.createShape(requireContext(),
                getResources().getColor(android.R.color.white),
                20));

        // Starting with everything hidden means each page branch lists only the actions it shows.
        // Cancel is never touched, so it stays visible.
        resetViews();
        if (fromPage == FromPage.ADD_OR_EDIT_PLANT_PAGE) {
            tv_photo.setVisibility(View.VISIBLE);
            tv_album.setVisibility(View.VISIBLE);
        } else if (fromPage == FromPage.INSTALLATION_PAGE) {
            tv_photo.setVisibility(View.VISIBLE);
            tv_album.setVisibility(View.VISIBLE);
            tv_save_picture.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the four actions and the two delete-confirmation views; both initView and
     * showConfirmDeleteUI use it.
     */
    private void resetViews() {
        tv_photo.setVisibility(View.GONE);
        tv_album.setVisibility(View.GONE);
        tv_save_picture.setVisibility(View.GONE);
        tv_delete.setVisibility(View.GONE);

        tv_delete_tips.setVisibility(View.GONE);
        tv_confirm_delete.setVisibility(View.GONE);
    }

    /**
     * Each action calls the callback first and then dismisses, and a null callback still
     * dismisses. The warning text has a click listener but no branch here, so tapping it does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_photo) {
            if (callback != null) {
                callback.photo();
            }
            dismiss();
        } else if (v == tv_album) {
            if (callback != null) {
                callback.album();
            }
            dismiss();
        } else if (v == tv_save_picture) {
            if (callback != null) {
                callback.savePicture();
            }
            dismiss();
        } else if (v == tv_delete) {
            showConfirmDeleteUI();
        } else if (v == tv_confirm_delete) {
            if (callback != null) {
                callback.delete();
            }
            dismiss();
        } else if (v == tv_cancel) {
            dismiss();
        }
    }

    /**
     * Leaves only the warning, the confirm button and cancel visible, so the user can still back
     * out.
     */
    private void showConfirmDeleteUI() {
        resetViews();

        tv_delete_tips.setVisibility(View.VISIBLE);
        tv_confirm_delete.setVisibility(View.VISIBLE);
    }

    /**
     * photo and album must be implemented. savePicture and delete do nothing by default, so
     * callers from the add or edit page, which never shows those actions, need only the first two.
     */
    public static abstract class ICallback {
        public abstract void photo();

        public abstract void album();

        public void savePicture() {
        }

        public void delete() {
        }
    }

    @IntDef({
            FromPage.ADD_OR_EDIT_PLANT_PAGE,
            FromPage.INSTALLATION_PAGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FromPage {
        //从创建/编辑电站页面进入的，仅显示拍照和相册
        int ADD_OR_EDIT_PLANT_PAGE = 0;
        //从“安装”页面进入的，显示拍照，相册，保存图片，删除
        int INSTALLATION_PAGE = 1;
    }

    /**
     * Public so the fragment manager can recreate the sheet; build it through show, which sets
     * fromPage and callback.
     */
    public SelectPictureDialog() {
    }
}
