/*
 * Gives subclasses navigation helpers, language lookups and EasyPermissions wiring. The jumpTo
 * overloads start an activity and can finish the host afterwards. The language getters pass the
 * activity to MyUtils and LanguageUtils. The system's permission results are forwarded to
 * EasyPermissions, which calls back onPermissionsGranted or onPermissionsDenied on this fragment.
 */
package com.welbedex.shinephone.server.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the main screen's fragments: language, navigation and the permission callbacks.
 */
public class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    public void jumpTo(Intent intent, boolean isFinish) {
        startActivity(intent);
        // finish() runs only after startActivity has launched the next screen; requireActivity()
        // throws if the fragment is no longer attached.
        if (isFinish) {
            requireActivity().finish();
        }
    }

    public void jumpTo(Class<?> clazz, boolean isFinish) {
        jumpTo(new Intent(getActivity(), clazz), isFinish);
    }

    /**
     * The app language as a number (0: Chinese).
     */
    public int getLanguage() {
        return MyUtils.getLanguage(getActivity());
    }

    public String getLanguageStr() {
        return LanguageUtils.getLan(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the EasyPermissions callbacks below are never reached.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Grants need nothing here; subclasses override this to act on them.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog, and it carries the same request
        // code; an ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRequestCode(requestCode).build().show();
        }
    }
}
