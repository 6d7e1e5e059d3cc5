/*
 * Bottom sheet for picking a battery-protection level on a TextThumbSeekBar. newInstance passes
 * the starting value through arguments, onCreate reads it back, initViews finds the seek bar and
 * convertView sets its value and wires the buttons. While the thumb moves, handleProgress snaps
 * each value to a step of 5. OK hands the current value to positionCallBack and closes, while
 * cancel only closes.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.welbedex.power.R;
import com.welbedex.power.view.TextThumbSeekBar;

public class BatteryProtectDialog extends BaseDialogFragment {

    /**
     * Starting progress taken from the arguments; stays 0 when no arguments were given.
     */
    private int mProgress = 0;
    TextThumbSeekBar textThumbSeekBar;

    public static BatteryProtectDialog newInstance(int progress) {
        BatteryProtectDialog dialog = new BatteryProtectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("progress", progress);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProgress = getArguments().getInt("progress");
        }
    }

    @Override
    protected void initViews(View view) {
        // Kept in a field because convertView and the seek-bar listener both use it, which
        // requires initViews to run before convertView.
        textThumbSeekBar = view.findViewById(R.id.seekBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, once the dialog window exists, so the sheet spans the screen width and
        // sits at the bottom.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_battery_protect;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        textThumbSeekBar.setProgress(mProgress);
        holder.setOnClickListener(R.id.tv_ok, v -> {
            if (positionCallBack != null) {
                // After any drag the progress has already been snapped by the listener; a starting
                // value set before the listener was installed is passed on as it was.
                positionCallBack.selectPosition(textThumbSeekBar.getProgress());
            }
            dismiss();
        });
        holder.setOnClickListener(R.id.tv_cancel, v -> dismiss());
        textThumbSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Setting the snapped value can re-enter this method with that value, which
                // handleProgress maps to itself, so it settles after one step; for example 23
                // becomes 25 and then 25 stays 25.
                seekBar.setProgress(handleProgress(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setProgress(handleProgress(seekBar.getProgress()));
                // Text drawing on the thumb is switched on only once the user releases it.
                textThumbSeekBar.isDrawText(true);
            }
        });
    }

    // Rounds the progress up to the next multiple of 5, up to 80; anything else becomes 0
    private int handleProgress(int progress) {
        // Examples: 0 stays 0, 3 becomes 5, 41 becomes 45, 80 stays 80, and 81 or more becomes 0.
        if (progress == 0) {
            return 0;
        }
        if (progress <= 5) {
            return 5;
        }
        if (progress <= 10) {
            return 10;
        }
        if (progress <= 15) {
            return 15;
        }
        if (progress <= 20) {
            return 20;
        }
        if (progress <= 25) {
            return 25;
        }
        if (progress <= 30) {
            return 30;
        }
        if (progress <= 35) {
            return 35;
        }
        if (progress <= 40) {
            return 40;
        }
        if (progress <= 45) {
            return 45;
        }
        if (progress <= 50) {
            return 50;
        }
        if (progress <= 55) {
            return 55;
        }
        if (progress <= 60) {
            return 60;
        }
        if (progress <= 65) {
            return 65;
        }
        if (progress <= 70) {
            return 70;
        }
        if (progress <= 75) {
            return 75;
        }
        if (progress <= 80) {
            return 80;
        }
        return 0;
    }
}
