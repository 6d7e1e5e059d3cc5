/*
 * Shows a dialog at the top of the screen, with no dimming, that explains a permission, using the
 * icon and texts from a PermissionEnum. The dialog is kept in a field so that
 * permissionRequestExplainDissmiss can close it later, usually once the system permission request
 * has an answer.
 */
package com.welbedex.shinephone.util.permission;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

/**
 * 说明：权限说明弹出类
 */
public class PermissionPopUtils {
    private Context context;
    private BaseCircleDialog dialog;
    public PermissionPopUtils(Context context){
        this.context = context;
    }

    /**
     * 请求权限说明弹出
     * @param permission
     */
    public void showRequestPop(PermissionEnum permission) {
        // A null permission shows nothing.
        if (permission == null) {
            return;
        }
        View linearLayout = LayoutInflater.from(context).inflate(R.layout.pop_permission_explain, null);
        ImageView imageView = linearLayout.findViewById(R.id.iv_permission_src);
        TextView tvName = linearLayout.findViewById(R.id.tv_permssion_name);
        TextView tvExplain = linearLayout.findViewById(R.id.tv_permission_explain);

        imageView.setImageResource(permission.perSrc);
        tvName.setText(permission.perName);
        tvExplain.setText(permission.perExplain);

        // The context must be a FragmentActivity, or this cast throws ClassCastException. A width
        // of 0.98 fills almost the whole screen. A second call replaces the stored dialog, so only
        // the latest one can be dismissed through this object.
        dialog = new CircleDialog.Builder()
                .setBodyView(linearLayout, null)
                .setGravity(Gravity.TOP)
                .setWidth(0.98f)
                .configDialog(params -> params.isDimEnabled = false)
                .show(((FragmentActivity) context).getSupportFragmentManager());
    }

    public void permissionRequestExplainDissmiss(){
        // Calling this before any dialog was shown does nothing.
        if(dialog!=null) {
            dialog.dialogDismiss();
        }

    }

}
