/*
 * Builds a drop-down filter popup and shows it under an anchor view. show() inflates the layout,
 * adds an "all" choice and one row per ChargeUser, and edits the caller's ChargeRecoderFilterBean
 * in place as rows are tapped. select() keeps a single choice highlighted. Tapping OK dismisses
 * the popup and passes the same bean to the listener. Closing the popup any other way leaves
 * earlier taps written into the bean without calling the listener.
 */
package com.welbedex.shinephone.server.activity.smarthome.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.charge.bean.ChargeUser;

import java.util.Collections;
import java.util.List;

/**
 * The filter of a charger's records, dropped under the filter bar: pick the user whose sessions
 * to show (or all), then confirm. The chosen filter goes back in a ChargeRecoderFilterBean.
 */
public class PopRecoderFilter {

    /** A filter of the records: the values sent (set*) and the texts shown (show*). */
    public static class ChargeRecoderFilterBean {
        public String setTime;
        /**
         * Null means all users; otherwise a one-element list holding the chosen user id.
         */
        public List<String> setUser;
        /**
         * The time and charge-mode fields pass through this popup unchanged; only setUser and
         * showUser are written.
         */
        public List<String> setChargeMode;
        public String showTime;
        public String showUser;
        public String showChargeMode;
    }

    public interface OnFilterListener {
        void onFilter(ChargeRecoderFilterBean bean);
    }

    public static PopupWindow show(Context context, int height, View anchor, ChargeRecoderFilterBean bean,
                                   List<ChargeUser> users, OnFilterListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_charge_recoder_filter, null, false);
        // Full width at the caller-given height, and focusable so the popup takes input while it
        // is shown.
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        LinearLayout llUsers = view.findViewById(R.id.ll_users);
        TextView tvAll = view.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(v -> {
            bean.setUser = null;
            bean.showUser = null;
            // Clearing both user fields is what the caller later reads as "all users".
            select(llUsers, tvAll, tvAll);
        });
        // The initial highlight mirrors the incoming bean: a null setUser selects All.
        tvAll.setSelected(bean.setUser == null);
        for (ChargeUser user : users) {
            // Inflated against llUsers for its layout params, but not attached; addView below
            // attaches it.
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_charge_filter_user, llUsers, false);
            row.setText(user.getUserId());
            // A row starts selected if its id is in setUser. If users contains the same id twice,
            // both rows start selected.
            row.setSelected(bean.setUser != null && bean.setUser.contains(user.getUserId()));
            row.setOnClickListener(v -> {
                // Replaces rather than adds, so only one user is chosen at a time; the singleton
                // list cannot be modified later.
                bean.setUser = Collections.singletonList(user.getUserId());
                bean.showUser = user.getUserId();
                select(llUsers, tvAll, row);
            });
            llUsers.addView(row);
        }
        // Dismisses before reporting, and the listener receives the very bean object the caller
        // passed in.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            pop.dismiss();
            listener.onFilter(bean);
        });
        pop.showAsDropDown(anchor);
        return pop;
    }

    /**
     * Compares views by reference, so the chosen view ends up selected and All and every other row
     * are cleared.
     */
    private static void select(LinearLayout llUsers, View tvAll, View chosen) {
        tvAll.setSelected(tvAll == chosen);
        for (int i = 0; i < llUsers.getChildCount(); i++) {
            llUsers.getChildAt(i).setSelected(llUsers.getChildAt(i) == chosen);
        }
    }
}
