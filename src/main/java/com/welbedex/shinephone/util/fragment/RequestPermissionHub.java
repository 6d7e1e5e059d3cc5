/*
 * Headless fragment that asks for runtime permissions and reports a single boolean through
 * Callback. Each static request method builds an instance, sets its fields and adds it to the
 * given FragmentManager without any view. onCreate then reports true at once if every permission
 * is already held; otherwise it shows an explanation popup and starts the system request.
 * onRequestPermissionsResult dismisses the popup and reports false at the first denial, optionally
 * offering a dialog that leads to the app settings page, or reports true when everything was
 * granted. The fragment removes itself after a successful or empty result, after the dialog is
 * cancelled, or when the settings screen returns.
 */
package com.welbedex.shinephone.util.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.permission.PermissionEnum;
import com.welbedex.shinephone.util.permission.PermissionPopUtils;
import com.mylhyl.circledialog.CircleDialog;

// 权限请求中心
public class RequestPermissionHub extends Fragment {

    /**
     * Only PERMISSION_REQUEST_CODE is checked on results; the settings return is handled by
     * onActivityResult whatever code comes back.
     */
    private static final int APP_SETTING_REQUEST_CODE = 4851;
    private static final int PERMISSION_REQUEST_CODE = 4896;

    /**
     * These fields are set by the static methods before the fragment is committed and are not
     * saved in a Bundle, so a system-recreated instance has them null.
     */
    private String[] permissions;
    private Callback callback;
    private boolean promptToSet = true;
    private PermissionEnum permissionExplain;
    private PermissionPopUtils permissionPopUtils;

    /**
     * Returns false as soon as one permission is denied; with no permissions passed it returns
     * true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            int result = ActivityCompat.checkSelfPermission(context, permission);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 此方法会监听权限回应结果，回调callback
    // 如果返回的callback.onResult是true 说明用户获取权限成功了，可以做之后的业务操作
    // promptToSet 表示是否用户拒绝掉申请的权限，弹窗提示用户去设置界面打开权限的
    public static void requestPermission(FragmentManager fragmentManager, Callback callback, boolean promptToSet, PermissionEnum permissionEnum, String... permissions) {
        RequestPermissionHub hub = new RequestPermissionHub();
        hub.permissions = permissions;
        hub.callback = callback;
        hub.promptToSet = promptToSet;
        hub.permissionExplain = permissionEnum;
        // commitAllowingStateLoss lets the request be added even after the activity has saved its
        // state; every hub is added under the same tag, the class name.
        fragmentManager.beginTransaction().add(hub, RequestPermissionHub.class.getName()).commitAllowingStateLoss();
    }

    public static void requestCameraPermission(FragmentManager fragmentManager, Callback callback) {
        RequestPermissionHub hub = new RequestPermissionHub();
        hub.permissions = new String[]{Manifest.permission.CAMERA};
        hub.callback = callback;
        hub.promptToSet = true;
        hub.permissionExplain = PermissionEnum.CAMER;
        fragmentManager.beginTransaction().add(hub, RequestPermissionHub.class.getName()).commitAllowingStateLoss();
    }

    public static void requestAlbumPermission(FragmentManager fragmentManager, Callback callback) {
        // On Android 14 (API 34) and later this reports success at once without asking for any
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            callback.onResult(true);
            return;
        }
        RequestPermissionHub hub = new RequestPermissionHub();
        hub.permissions = new String[]{RequestPermissionHub.getAlbumPermission()};
        hub.callback = callback;
        hub.promptToSet = true;
        hub.permissionExplain = PermissionEnum.ALBUM;
        fragmentManager.beginTransaction().add(hub, RequestPermissionHub.class.getName()).commitAllowingStateLoss();
    }

    public static void requestVideoPermission(FragmentManager fragmentManager, Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            callback.onResult(true);
            return;
        }
        RequestPermissionHub hub = new RequestPermissionHub();
        hub.permissions = new String[]{RequestPermissionHub.getVideoPermission()};
        hub.callback = callback;
        hub.promptToSet = true;
        // Uses the album explanation popup for the video request as well.
        hub.permissionExplain = PermissionEnum.ALBUM;
        fragmentManager.beginTransaction().add(hub, RequestPermissionHub.class.getName()).commitAllowingStateLoss();
    }

    public static void requestLocationPermission(FragmentManager fragmentManager, Callback callback) {
        RequestPermissionHub hub = new RequestPermissionHub();
        hub.permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        hub.callback = callback;
        hub.promptToSet = true;
        hub.permissionExplain = PermissionEnum.LOCATION;
        fragmentManager.beginTransaction().add(hub, RequestPermissionHub.class.getName()).commitAllowingStateLoss();
    }

    public static String getVideoPermission() {
        // Android 13 (API 33) and later uses the granular media permission; older versions use
        // external storage read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }

    public static String getAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }

    public static void requestNotificationPermission(FragmentManager fragmentManager, Callback callback, boolean promptToSet) {
        // Notification permission exists only from Android 13, so on older versions the request is
        // skipped and success is reported, if a callback was given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RequestPermissionHub.requestPermission(fragmentManager, callback, promptToSet, PermissionEnum.NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS);
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    public static void requestBLEPermission(FragmentManager fragmentManager, Callback callback) {
        // From Android 12 (API 31) Bluetooth scan and connect are requested; before that, location
        // permissions are requested with the location explanation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            RequestPermissionHub.requestPermission(fragmentManager, callback, true, PermissionEnum.BLUETOOTH, permissions);
        } else {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            RequestPermissionHub.requestPermission(fragmentManager, callback, true, PermissionEnum.LOCATION, permissions);
        }
    }

    /**
     * The framework needs a public no-argument constructor to recreate fragments.
     */
    public RequestPermissionHub() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system without the permissions passed in; remove it.
            detach();
            return;
        }
        // If all permissions are already held, the callback fires and no popup or system dialog
        // appears.
        if (hasPermission(requireContext(), permissions)) {
            handleCallback(true);
            detach();
            return;
        }
        // The explanation popup is shown before the system dialog and stays until the result
        // arrives.
        permissionPopUtils = new PermissionPopUtils(getContext());
        permissionPopUtils.showRequestPop(permissionExplain);
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionPopUtils was created in onCreate just before requestPermissions, which is what
        // leads to this result call.
        permissionPopUtils.permissionRequestExplainDissmiss();
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Android delivers empty result arrays when the request is interrupted, and that case
            // counts as a denial.
            if (grantResults.length == 0) {
                handleCallback(false);
                detach();
                return;
            }
            // The first denied entry decides; requesting coarse then fine location with only fine
            // denied reports false and offers the dialog for fine location.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    handleCallback(false);
                    if (promptToSet) {
                        showOpenAppSettingDialog(permissions[i]);
                    }
                    // On denial the fragment is not removed here; the dialog buttons or the return
                    // from settings remove it.
                    return;
                }
            }
            handleCallback(true);
            detach();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A null callback is allowed; the result is then dropped.
     */
    private void handleCallback(boolean b) {
        if (this.callback != null) {
            callback.onResult(b);
        }
    }

    private void showOpenAppSettingDialog(String permission) {
        String message = "";
        // Picks the name of the permission group for the message; a permission not listed leaves
        // the message empty.
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                message = getString(R.string.go_to_open_permission_format, getString(R.string.m存储));
                break;
            case Manifest.permission.CAMERA:
                message =  getString(R.string.go_to_open_permission_format, getString(R.string.m相机单));
                break;
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                message =  getString(R.string.go_to_open_permission_format, getString(R.string.m存储));
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                message =  getString(R.string.go_to_open_permission_format, getString(R.string.位置));
                break;
            case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                message =  getString(R.string.go_to_open_permission_format, getString(R.string.m存储));
                break;
            case Manifest.permission.POST_NOTIFICATIONS:
                message =  getString(R.string.go_to_open_permission_format, getString(R.string.notification));
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
                message =  getString(R.string.go_to_open_permission_format, getString(R.string.m171蓝牙));
                break;
        }
        // The dialog is 75% of the width and lives in this fragment's child manager; Settings
        // opens the app details page, Cancel removes the fragment.
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.温馨提示))
                .setText(message)
                .setPositive(getString(R.string.to_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAppSetting();
                    }
                })
                .setNegative(getString(R.string.mCancel_ios), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detach();
                    }
                })
                .show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings removes the fragment without checking the permission again; the
        // callback already received false.
        detach();
    }

    private void openAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's name makes the details screen open for this app.
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, APP_SETTING_REQUEST_CODE);
    }

    private void detach() {
        // Removal goes through the parent manager, also allowing state loss, so it works after the
        // activity has saved its state.
        getParentFragmentManager().beginTransaction().remove(RequestPermissionHub.this).commitAllowingStateLoss();
    }

    /**
     * Receives true only when every requested permission is granted, or when the request is
     * skipped on the versions noted above.
     */
    public interface Callback {
        void onResult(boolean success);
    }
}
