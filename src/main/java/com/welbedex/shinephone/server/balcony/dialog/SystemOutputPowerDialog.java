/*
 * Shows a bottom sheet with a TextSeekBar for picking a power value and hands the chosen value to
 * OnValueSelectListener on Confirm. It can ask the user to confirm before a higher value is
 * accepted. Every show() overload funnels into the full one, which stores its arguments in fields
 * that initView applies to the seek bar. In charge mode a single threshold gates values and
 * confirmedAboveThreshold tracks acceptance. In discharge mode, chosen when confirmThresholdHigh >
 * 0, the helper's discharge zones gate values and confirmedMaxZone tracks acceptance. Drag
 * releases and the Confirm button share one prompt, showZoneConfirmDialog, whose answer either
 * keeps the target or snaps the seek bar back to a fallback.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.util.Aura5000PowerRangeHelper;
import com.welbedex.shinephone.server.balcony.view.TextSeekBar;
import com.welbedex.shinephone.util.ViewUtils;

public class SystemOutputPowerDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnValueSelectListener listener;

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextSeekBar text_seekbar;

    private String title;
    private int value;
    private int confirmThreshold;
    private int confirmThresholdHigh;
    private int confirmMessageRes;
    private int confirmMessageResHigh;
    private int rangeEnd;
    private int[] markerValues;
    private int[] markerColors;
    private int[] zoneColors;
    /**
     * Charge mode only: whether a value above confirmThreshold has been accepted, so that later
     * moves above it need no prompt.
     */
    private boolean confirmedAboveThreshold;
    /**
     * The value the state last settled on. On the Confirm button it caps the fallback that a
     * cancelled prompt restores.
     */
    private int lastConfirmedValue;
    /**
     * The seek bar value when the current drag began. It is compared with the release value and
     * restored if the prompt is cancelled.
     */
    private int dragStartValue;
    /**
     * Discharge mode only: the highest zone the user has accepted. Targets in a higher zone need a
     * prompt.
     */
    private int confirmedMaxZone;
    private boolean dischargeZoneMode;
    /**
     * True while a prompt is open, so further drag releases update state instead of opening a
     * second prompt.
     */
    private boolean showingConfirmDialog;

    public static void show(FragmentManager fragmentManager, String title, int value, OnValueSelectListener listener) {
        // A zero rangeEnd and null markers keep the seek bar's own range with no markers, and zero
        // thresholds turn off every confirmation prompt.
        show(fragmentManager, title, value, 0, null, null, null, 0, 0, 0, 0, listener);
    }

    public static void show(FragmentManager fragmentManager, String title, int value, int rangeEnd, OnValueSelectListener listener) {
        show(fragmentManager, title, value, rangeEnd, null, null, null, 0, 0, 0, 0, listener);
    }

    public static void show(FragmentManager fragmentManager, String title, int value, int rangeEnd, int[] markerValues, int[] markerColors,
                            OnValueSelectListener listener) {
        show(fragmentManager, title, value, rangeEnd, markerValues, markerColors, null, 0, 0, 0, 0, listener);
    }

    public static void show(FragmentManager fragmentManager, String title, int value, int rangeEnd, int[] markerValues, int[] markerColors,
                            int[] zoneColors, OnValueSelectListener listener) {
        show(fragmentManager, title, value, rangeEnd, markerValues, markerColors, zoneColors, 0, 0, 0, 0, listener);
    }

    public static void show(FragmentManager fragmentManager, String title, int value, int rangeEnd, int[] markerValues, int[] markerColors,
                            int confirmThreshold, int confirmMessageRes, OnValueSelectListener listener) {
        // Gives charge mode with a single threshold, since confirmThresholdHigh is 0.
        show(fragmentManager, title, value, rangeEnd, markerValues, markerColors, null, confirmThreshold, 0, confirmMessageRes, 0, listener);
    }

    public static void show(FragmentManager fragmentManager, String title, int value, int rangeEnd, int[] markerValues, int[] markerColors,
                            int[] zoneColors, int confirmThreshold, int confirmMessageRes, OnValueSelectListener listener) {
        show(fragmentManager, title, value, rangeEnd, markerValues, markerColors, zoneColors, confirmThreshold, 0, confirmMessageRes, 0, listener);
    }

    public static void show(FragmentManager fragmentManager, String title, int value, int rangeEnd, int[] markerValues, int[] markerColors,
                            int confirmThreshold, int confirmThresholdHigh, int confirmMessageRes, int confirmMessageResHigh, OnValueSelectListener listener) {
        // A confirmThresholdHigh above 0 here selects discharge mode, with zoneColors left null.
        show(fragmentManager, title, value, rangeEnd, markerValues, markerColors, null, confirmThreshold, confirmThresholdHigh, confirmMessageRes, confirmMessageResHigh, listener);
    }

    /**
     * confirmThresholdHigh > 0 时启用放电档位模式。
     */
    public static void show(FragmentManager fragmentManager, String title, int value, int rangeEnd, int[] markerValues, int[] markerColors,
                            int[] zoneColors, int confirmThreshold, int confirmThresholdHigh, int confirmMessageRes, int confirmMessageResHigh,
                            OnValueSelectListener listener) {
        SystemOutputPowerDialog next = new SystemOutputPowerDialog();
        next.title = title;
        next.value = value;
        next.rangeEnd = rangeEnd;
        next.markerValues = markerValues;
        next.markerColors = markerColors;
        next.zoneColors = zoneColors;
        next.confirmThreshold = confirmThreshold;
        next.confirmThresholdHigh = confirmThresholdHigh;
        next.confirmMessageRes = confirmMessageRes;
        next.confirmMessageResHigh = confirmMessageResHigh;
        // In discharge mode, zones drive the prompts. confirmThreshold and confirmThresholdHigh
        // then only cap the fallback that onClick chooses.
        next.dischargeZoneMode = confirmThresholdHigh > 0;
        next.listener = listener;
        next.show(fragmentManager, SystemOutputPowerDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_system_output_power, null, false);
        initView(view);
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // 设置完全透明
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        text_seekbar = view.findViewById(R.id.text_seekbar);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_title.setText(title);
        if (rangeEnd > 0) {
            // The lower end is 50, or rangeEnd if that is smaller: rangeEnd 800 gives 50 to 800,
            // and rangeEnd 30 gives 30 to 30.
            int start = Math.min(50, rangeEnd);
            text_seekbar.setRangeStart(start);
            text_seekbar.setRangeEnd(rangeEnd);
        }
        // Markers need both arrays, but zoneColors may still be null.
        if (markerValues != null && markerColors != null) {
            text_seekbar.setMarkerOnTrack(true);
            text_seekbar.setPowerMarkers(markerValues, markerColors, zoneColors);
        }
        text_seekbar.setValue(value);
        lastConfirmedValue = value;
        dragStartValue = value;
        confirmedMaxZone = Aura5000PowerRangeHelper.getDischargeZone(value);
        // In discharge mode this starts false and is never read. In charge mode it is true unless
        // the start value is at or below a positive threshold. With threshold 800, value 1000
        // gives true (no prompt) and value 600 gives false.
        confirmedAboveThreshold = !dischargeZoneMode && !(confirmThreshold > 0 && value <= confirmThreshold);
        // The drag listener is attached only when some confirmation applies. Otherwise releases
        // change no state and Confirm submits directly.
        if (dischargeZoneMode || confirmThreshold > 0) {
            text_seekbar.setOnTrackingTouchListener(new TextSeekBar.OnTrackingTouchListener() {
                @Override
                public void onStartTrackingTouch(int value) {
                    dragStartValue = value;
                }

                @Override
                public void onStopTrackingTouch(int value) {
                    handleZoneCrossOnRelease(value);
                }
            });
        }

        view.setBackground(ViewUtils.createShape(requireContext(), -1, 24, 24, 0, 0));

        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
    }

    /** 拖动松手后判定是否触发档位确认 */
    private void handleZoneCrossOnRelease(int value) {
        // While a prompt is open, the release is recorded without prompting again. The prompt's
        // answer later overwrites lastConfirmedValue and the zone or flag.
        if (showingConfirmDialog) {
            updateZoneState(value);
            return;
        }
        if (dischargeZoneMode) {
            handleDischargeZoneCrossOnRelease(value);
            return;
        }
        handleChargeZoneCrossOnRelease(value);
    }

    private void handleChargeZoneCrossOnRelease(int value) {
        // In charge mode the listener is only attached when the threshold is positive, so this
        // branch is a guard.
        if (confirmThreshold <= 0) {
            updateZoneState(value);
            return;
        }
        // Ending at or below the threshold clears the acceptance, so the next rise above it
        // prompts again.
        if (value <= confirmThreshold) {
            updateChargeZoneState(value);
            return;
        }

        int dragStart = dragStartValue;
        // Only a drag that started at or below the threshold prompts. With threshold 800 and no
        // acceptance, a drag from 600 to 1000 opens the prompt with 600 as fallback, while 900 to
        // 1000 just updates state.
        if (dragStart <= confirmThreshold && !confirmedAboveThreshold) {
            showZoneConfirmDialog(value, dragStart, confirmMessageRes, true);
            return;
        }

        updateChargeZoneState(value);
    }

    private void handleDischargeZoneCrossOnRelease(int value) {
        int fromZone = Aura5000PowerRangeHelper.getDischargeZone(dragStartValue);
        int toZone = Aura5000PowerRangeHelper.getDischargeZone(value);
        // Moving to the same or a lower zone never prompts, and here only landing in zone 1 lowers
        // confirmedMaxZone. After accepting zone 3, a drop to zone 2 and back up needs no new
        // prompt.
        if (toZone <= fromZone) {
            if (toZone == 1) {
                confirmedMaxZone = 1;
            }
            lastConfirmedValue = value;
            return;
        }
        if (toZone <= confirmedMaxZone) {
            lastConfirmedValue = value;
            return;
        }
        // Zone 3 and above use confirmMessageResHigh and zone 2 uses confirmMessageRes. A cancel
        // restores the drag start value.
        if (toZone >= 3) {
            showZoneConfirmDialog(value, dragStartValue, confirmMessageResHigh, false);
            return;
        }
        if (toZone >= 2) {
            showZoneConfirmDialog(value, dragStartValue, confirmMessageRes, false);
        }
    }

    private void updateChargeZoneState(int value) {
        if (value <= confirmThreshold) {
            confirmedAboveThreshold = false;
        }
        lastConfirmedValue = value;
    }

    /**
     * In discharge mode this accepts the value's zone outright. In charge mode it can only clear
     * the flag.
     */
    private void updateZoneState(int value) {
        if (dischargeZoneMode) {
            lastConfirmedValue = value;
            confirmedMaxZone = Aura5000PowerRangeHelper.getDischargeZone(value);
            return;
        }
        updateChargeZoneState(value);
    }

    /**
     * chargeMode selects which state the answer updates: the threshold flag or the confirmed zone.
     */
    private void showZoneConfirmDialog(final int targetValue, final int fallbackValue, int messageRes, final boolean chargeMode) {
        showingConfirmDialog = true;
        // A messageRes of 0 falls back to a default reminder string. Confirming accepts
        // targetValue without submitting it, so a prompt opened from the Confirm button needs a
        // second Confirm tap, which then passes needsConfirmBeforeSubmit.
        new OperationDialog.Builder()
                .title(getString(R.string.reminder))
                .hint(getString(messageRes > 0 ? messageRes : R.string.aura5000_high_power_confirm_socket))
                .hintGravity(1)
                .cancelText(getString(R.string.mCancel_ios))
                .confirmText(getString(R.string.mYes_ios))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        showingConfirmDialog = false;
                        if (isConfirm) {
                            lastConfirmedValue = targetValue;
                            if (chargeMode) {
                                confirmedAboveThreshold = true;
                            } else {
                                confirmedMaxZone = Aura5000PowerRangeHelper.getDischargeZone(targetValue);
                            }
                        } else {
                            // Snaps the seek bar back to the fallback and re-derives state from
                            // it. For example, fallback 900 with threshold 800 leaves the charge
                            // flag true.
                            text_seekbar.setValue(fallbackValue);
                            lastConfirmedValue = fallbackValue;
                            if (chargeMode) {
                                confirmedAboveThreshold = fallbackValue > confirmThreshold;
                            } else {
                                confirmedMaxZone = Aura5000PowerRangeHelper.getDischargeZone(fallbackValue);
                            }
                        }
                    }
                }).createDialog().show(requireActivity().getSupportFragmentManager(), "Aura5000PowerZoneConfirmDialog");
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            int targetValue = text_seekbar.getValue();
            if (needsConfirmBeforeSubmit(targetValue)) {
                if (dischargeZoneMode) {
                    int zone = Aura5000PowerRangeHelper.getDischargeZone(targetValue);
                    int messageRes = zone >= 3
                            ? confirmMessageResHigh : confirmMessageRes;
                    // The fallback is capped at the threshold for the target's zone. With
                    // confirmThreshold 800, confirmThresholdHigh 1600 and lastConfirmedValue 2000,
                    // a zone 3 target falls back to 1600 and a zone 2 target to 800.
                    int fallback = zone >= 3
                            ? Math.min(lastConfirmedValue, confirmThresholdHigh)
                            : Math.min(lastConfirmedValue, confirmThreshold);
                    showZoneConfirmDialog(targetValue, fallback, messageRes, false);
                } else {
                    // Charge mode caps the fallback at the threshold: lastConfirmedValue 1000 with
                    // threshold 800 gives 800.
                    showZoneConfirmDialog(targetValue, Math.min(lastConfirmedValue, confirmThreshold), confirmMessageRes, true);
                }
                return;
            }
            submitValue(targetValue);
        }
    }

    private boolean needsConfirmBeforeSubmit(int targetValue) {
        if (dischargeZoneMode) {
            // A zone above the highest accepted one needs a prompt, for example accepted zone 1
            // and a target in zone 2.
            return Aura5000PowerRangeHelper.getDischargeZone(targetValue) > confirmedMaxZone;
        }
        // True only for a positive threshold, a target above it and no prior acceptance.
        return confirmThreshold > 0 && targetValue > confirmThreshold && !confirmedAboveThreshold;
    }

    private void submitValue(int targetValue) {
        // The listener is optional here, and the sheet is dismissed with or without one.
        if (listener != null) {
            listener.onValueSelect(targetValue);
        }
        dismissAllowingStateLoss();
    }

    public interface OnValueSelectListener {
        void onValueSelect(int value);
    }
}
