package com.welbedex.shinephone.server.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;

import java.util.List;

/**
 * The plant home panel of a MOD/MID TL3-XH sync system: its system operation, energy overview and
 * chart, one under the other. Each part hides itself unless the header shows a device of its kind.
 */
public class ModMidTL3XHSyncFragment extends Fragment {

    /** The parts, top to bottom; the first one also shows the alarm count. */
    protected Fragment[] createParts() {
        return new Fragment[]{new ModMidTL3XHSyncSystemOperationFragment(), new ModMidTL3XHSyncEnergyOverViewFragment(), new ModMidTL3XHSyncChartFragment()};
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment[] parts = createParts();
        for (int i = 0; i < parts.length; i++) {
            FrameLayout frame = new FrameLayout(requireContext());
            // Ids stay the same across re-creation, so the restored parts are found and kept.
            frame.setId(i + 1);
            ((LinearLayout) view).addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (getChildFragmentManager().findFragmentById(frame.getId()) == null) {
                getChildFragmentManager().beginTransaction().replace(frame.getId(), parts[i]).commitNow();
            }
        }
    }

    /** Whether the header device is a system of this panel's kind. */
    protected boolean isMine(ShineDeviceBean bean) {
        return bean.isModMidTl3xhSync();
    }

    /** Shows the panel for a device of its kind (its parts load its data), hides it otherwise. */
    public void refresh(ShineDeviceBean bean) {
        boolean mine = bean != null && isMine(bean);
        if (getView() != null) getView().setVisibility(mine ? View.VISIBLE : View.GONE);
        if (!mine) return;
        for (Fragment part : getChildFragmentManager().getFragments()) {
            if (part instanceof IRefreshListener && part.getView() != null) {
                ((IRefreshListener) part).refresh(bean);
            }
        }
    }

    /** Shows the plant's alarm count on the system operation part. */
    public void refreshErrorNum(Fragment1v3OverviewBean overviewBean) {
        Fragment part = getSystemOperationPart();
        if (overviewBean != null && part instanceof ModMidTL3XHSyncSystemOperationFragment) {
            ((ModMidTL3XHSyncSystemOperationFragment) part).refreshErrorNum(overviewBean);
        }
    }

    /** The first part, once its view exists. */
    protected Fragment getSystemOperationPart() {
        List<Fragment> parts = getChildFragmentManager().getFragments();
        return parts.isEmpty() || parts.get(0).getView() == null ? null : parts.get(0);
    }
}
