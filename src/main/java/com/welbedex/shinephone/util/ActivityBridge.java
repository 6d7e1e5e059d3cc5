/*
 * Starts an activity for a result through a view-less BridgeFragment, so the result goes to a
 * callback and not to the activity's onActivityResult. startActivity looks the fragment up by tag
 * and adds it only when it is absent, then hands the intent and callback to start.
 * onActivityResult then calls the stored callback once.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts a screen for a result and hands the result to a callback instead of the activity's
 * onActivityResult, through a headless fragment.
 */
public class ActivityBridge {
    private static final String TAG = "ActivityBridge";

    public interface OnActivityForResult {
        void onActivityForResult(Context context, int resultCode, Intent data);
    }

    public static void startActivity(FragmentActivity activity, Intent intent, OnActivityForResult callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        BridgeFragment fragment = (BridgeFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new BridgeFragment();
            // commitNow attaches the fragment before start runs, and a fragment that is not
            // attached throws on startActivityForResult.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.start(intent, callback);
    }

    public static class BridgeFragment extends Fragment {
        private static final int REQUEST = 0x0B1D;
        private OnActivityForResult callback;

        void start(Intent intent, OnActivityForResult callback) {
            // Only one callback is kept, so a second start before the first result arrives
            // replaces it.
            this.callback = callback;
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST && callback != null) {
                OnActivityForResult cb = callback;
                // The field is cleared before the call, so a callback that starts another screen
                // keeps the callback it sets. A second result for REQUEST then finds null and is
                // ignored.
                callback = null;
                // A null data becomes an empty Intent, so callbacks never receive null.
                cb.onActivityForResult(requireContext(), resultCode, data == null ? new Intent() : data);
            }
        }
    }
}
