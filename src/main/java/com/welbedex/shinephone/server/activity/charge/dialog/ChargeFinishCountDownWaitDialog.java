/*
 * A dialog the user cannot cancel that counts down from five seconds, one step per second on the
 * main thread. When the count reaches zero it closes itself and then calls the listener once.
 * show() is the way in: it sets the listener in a plain field before showing. A fragment the
 * framework recreates gets no listener, which is why tick() checks for null.
 */
package com.welbedex.shinephone.server.activity.charge.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;

/**
 * Shown after a stop-charging command: counts down while the charger closes the session, then
 * calls the listener (which fetches the session's summary) and closes.
 */
public class ChargeFinishCountDownWaitDialog extends DialogFragment {
    private static final int SECONDS = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownFinishListener listener;
    private TextView tvCount;
    /**
     * Starts at SECONDS. Each tick shows the current value before lowering it.
     */
    private int left = SECONDS;

    public static void show(FragmentManager fm, OnCountDownFinishListener listener) {
        ChargeFinishCountDownWaitDialog dialog = new ChargeFinishCountDownWaitDialog();
        dialog.listener = listener;
        dialog.show(fm, ChargeFinishCountDownWaitDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        tvCount = new TextView(requireContext());
        // 24 dp turned into pixels. For example, a density of 2.0 gives 48 px of padding on every
        // side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        tvCount.setPadding(pad, pad, pad, pad);
        // The first tick runs at once and shows 5, then schedules the next one a second later.
        tick();
        return tvCount;
    }

    /**
     * Trace: the display shows 5, 4, 3, 2, 1, one second apart. One second after 1, left is 0, so
     * the dialog closes and the listener fires. No further tick is posted after that.
     */
    private void tick() {
        if (left <= 0) {
            // The state-loss variant does not throw if the host has already saved its state when
            // the last tick runs.
            dismissAllowingStateLoss();
            if (listener != null) listener.onCountDownFinish();
            return;
        }
        tvCount.setText(getString(R.string.chargers_finishing, left));
        left--;
        handler.postDelayed(this::tick, 1000);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending tick so none touches a destroyed view. If the view goes away before
        // zero, the listener is never called.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }
}
