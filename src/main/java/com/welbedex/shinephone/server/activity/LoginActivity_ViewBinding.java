/*
 * Wires the login screen's views into a LoginActivity and detaches them again, using Butter
 * Knife's lookup helpers. The constructor finds each view by id in a root view, stores typed
 * references in the activity's fields, and attaches a click listener to every clickable view that
 * forwards to the activity's single onViewClicked(View) handler. Each clickable view is also kept
 * in a private field of this class, so unbind() can later remove its listener. unbind() must be
 * called at most once and only after construction, because it clears the target and throws on a
 * second call.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Holds the bound activity and the clickable views, so a later unbind() can undo the listeners
 * attached at construction.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect that
   * bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * This and the other View fields below keep each clickable view only so that unbind() can set
   * its click listener back to null, including views that have no matching field on the activity.
   */
  private View ivIconView;

  private View llDemoView;

  private View flDownView;

  private View flEyeView;

  private View flHideEyeView;

  private View btnLoginView;

  private View tvResetPwdView;

  private View tvRegisterView;

  private View llWXLoginView;

  private View llQQLoginView;

  private View llWifiConfigView;

  private View llDebugView;

  private View tvChangeLanView;

  private View textSelectCountryView;

  private View ivFacebookView;

  private View ivLinkedView;

  private View ivTwitterView;

  private View llCancelView;

  private View llPhoneLoginView;

  private View vDebugView;

  private View tvSelectCountryView;

  private View llDeviceUpgradeView;

  /**
   * Binds against the activity's window decor view, so every id below is searched in the whole
   * window content; the activity's content view must already be set, or the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in order, and the first missing or wrongly typed view stops binding with an
   * exception, leaving earlier fields already assigned.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method from this
    // description string when the id is not under source, so a layout without ivIcon fails here
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the same field name if the
    // layout uses another type.
    target.mIvIcon = Utils.castView(view, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
    ivIconView = view;
    // The debouncing listener drops further clicks that arrive before its posted reset runs, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls the same handler, so onViewClicked must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDemo, "field 'mLlDemo' and method 'onViewClicked'");
    target.mLlDemo = Utils.castView(view, R.id.llDemo, "field 'mLlDemo'", LinearLayout.class);
    llDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and get no entry in this class,
    // so unbind() only clears the activity field for them.
    target.mIvUserName = Utils.findRequiredViewAsType(source, R.id.ivUserName, "field 'mIvUserName'", ImageView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    target.mIvDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'mIvDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flDown, "field 'mFlDown' and method 'onViewClicked'");
    target.mFlDown = Utils.castView(view, R.id.flDown, "field 'mFlDown'", FrameLayout.class);
    flDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineUser and the gray line below are bound as plain View, so any view type in the layout is
    // accepted for them.
    target.mLineUser = Utils.findRequiredView(source, R.id.lineUser, "field 'mLineUser'");
    target.mLineUserGray = Utils.findRequiredView(source, R.id.lineUserGray, "field 'mLineUserGray'");
    // The history list is bound as RecyclerView; this class only stores it, and its adapter and
    // layout manager are left to the activity.
    target.mRecyclerViewHis = Utils.findRequiredViewAsType(source, R.id.recyclerViewHis, "field 'mRecyclerViewHis'", RecyclerView.class);
    target.mIvPwd = Utils.findRequiredViewAsType(source, R.id.ivPwd, "field 'mIvPwd'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flEye, "field 'mFlEye' and method 'onViewClicked'");
    target.mFlEye = Utils.castView(view, R.id.flEye, "field 'mFlEye'", FrameLayout.class);
    flEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flHideEye, "field 'mFlHideEye' and method 'onViewClicked'");
    target.mFlHideEye = Utils.castView(view, R.id.flHideEye, "field 'mFlHideEye'", FrameLayout.class);
    flHideEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinePwd = Utils.findRequiredView(source, R.id.linePwd, "field 'mLinePwd'");
    target.mLinePwdGray = Utils.findRequiredView(source, R.id.linePwdGray, "field 'mLinePwdGray'");
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetPwd, "field 'mTvResetPwd' and method 'onViewClicked'");
    // The reset-password link must be an AutoFitTextView in the layout; a plain TextView fails the
    // type check here.
    target.mTvResetPwd = Utils.castView(view, R.id.tvResetPwd, "field 'mTvResetPwd'", AutoFitTextView.class);
    tvResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDemo = Utils.findRequiredViewAsType(source, R.id.tvDemo, "field 'mTvDemo'", AutoFitTextView.class);
    target.mTvGuest = Utils.findRequiredViewAsType(source, R.id.tvGuest, "field 'mTvGuest'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tvRegister, "field 'mTvRegister'", AutoFitTextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'mRlLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llWXLogin, "field 'mLlWXLogin' and method 'onViewClicked'");
    target.mLlWXLogin = Utils.castView(view, R.id.llWXLogin, "field 'mLlWXLogin'", LinearLayout.class);
    llWXLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQLogin, "field 'mLlQQLogin' and method 'onViewClicked'");
    target.mLlQQLogin = Utils.castView(view, R.id.llQQLogin, "field 'mLlQQLogin'", LinearLayout.class);
    llQQLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llLogin is checked against ConstraintLayout, not LinearLayout, so the layout must declare
    // that type for this id.
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'mLlLogin'", ConstraintLayout.class);
    target.mRlToolCN = Utils.findRequiredViewAsType(source, R.id.rlToolCN, "field 'mRlToolCN'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llWifiConfig, "field 'mLlWifiConfig' and method 'onViewClicked'");
    target.mLlWifiConfig = Utils.castView(view, R.id.llWifiConfig, "field 'mLlWifiConfig'", LinearLayout.class);
    llWifiConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDebug, "field 'mLlDebug' and method 'onViewClicked'");
    target.mLlDebug = Utils.castView(view, R.id.llDebug, "field 'mLlDebug'", LinearLayout.class);
    llDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLoginEn = Utils.findRequiredViewAsType(source, R.id.llLoginEn, "field 'mLlLoginEn'", LinearLayout.class);
    target.mRlToolEN = Utils.findRequiredViewAsType(source, R.id.rlToolEN, "field 'mRlToolEN'", LinearLayout.class);
    // The layout id clAll fills the activity field mRlAll, so renaming either side must keep this
    // pairing.
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.clAll, "field 'mRlAll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_lan, "field 'tvChangeLan' and method 'onViewClicked'");
    target.tvChangeLan = Utils.castView(view, R.id.tv_change_lan, "field 'tvChangeLan'", TextView.class);
    tvChangeLanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textSelectCountry, "field 'textSelectCountry' and method 'onViewClicked'");
    target.textSelectCountry = Utils.castView(view, R.id.textSelectCountry, "field 'textSelectCountry'", TextView.class);
    textSelectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAuto = Utils.findRequiredViewAsType(source, R.id.cb_auto, "field 'cbAuto'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvLockTips = Utils.findRequiredViewAsType(source, R.id.tv_lock_tips, "field 'tvLockTips'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // ivFacebook and the views after it have no field on the activity; only their click listener
    // is attached, and the view is kept here so unbind() can remove it.
    view = Utils.findRequiredView(source, R.id.ivFacebook, "method 'onViewClicked'");
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLinked, "method 'onViewClicked'");
    ivLinkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwitter, "method 'onViewClicked'");
    ivTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancel, "method 'onViewClicked'");
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhoneLogin, "method 'onViewClicked'");
    llPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_debug shares the handler with llDebug, so both clicks reach onViewClicked with different
    // ids.
    view = Utils.findRequiredView(source, R.id.v_debug, "method 'onViewClicked'");
    vDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_country, "method 'onViewClicked'");
    tvSelectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeviceUpgrade, "method 'onViewClicked'");
    llDeviceUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's view references and click listeners so the views no longer point back to
   * the activity after it is torn down.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, which also guards the listener fields
    // below from a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even a failure further down leaves this binding marked as
    // released.
    this.target = null;

    // Only fields that the constructor assigned on the activity are nulled here; listener-only
    // views have no activity field to clear.
    target.mIvIcon = null;
    target.mLlDemo = null;
    target.mIvUserName = null;
    target.mEtUserName = null;
    target.mIvDown = null;
    target.mFlDown = null;
    target.mLineUser = null;
    target.mLineUserGray = null;
    target.mRecyclerViewHis = null;
    target.mIvPwd = null;
    target.mEtPwd = null;
    target.mFlEye = null;
    target.mFlHideEye = null;
    target.mLinePwd = null;
    target.mLinePwdGray = null;
    target.mBtnLogin = null;
    target.mTvResetPwd = null;
    target.mTvDemo = null;
    target.mTvGuest = null;
    target.mTvRegister = null;
    target.mRlLogin = null;
    target.mLlWXLogin = null;
    target.mLlQQLogin = null;
    target.mLlLogin = null;
    target.mRlToolCN = null;
    target.mLlWifiConfig = null;
    target.mLlDebug = null;
    target.mLlLoginEn = null;
    target.mRlToolEN = null;
    target.mRlAll = null;
    target.tvChangeLan = null;
    target.textSelectCountry = null;
    target.cbAuto = null;
    target.tvAgreement = null;
    target.cbAgreement = null;
    target.tvLockTips = null;
    target.scrollview = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, then the stored view is dropped.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    llDemoView.setOnClickListener(null);
    llDemoView = null;
    flDownView.setOnClickListener(null);
    flDownView = null;
    flEyeView.setOnClickListener(null);
    flEyeView = null;
    flHideEyeView.setOnClickListener(null);
    flHideEyeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvResetPwdView.setOnClickListener(null);
    tvResetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    llWXLoginView.setOnClickListener(null);
    llWXLoginView = null;
    llQQLoginView.setOnClickListener(null);
    llQQLoginView = null;
    llWifiConfigView.setOnClickListener(null);
    llWifiConfigView = null;
    llDebugView.setOnClickListener(null);
    llDebugView = null;
    tvChangeLanView.setOnClickListener(null);
    tvChangeLanView = null;
    textSelectCountryView.setOnClickListener(null);
    textSelectCountryView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivLinkedView.setOnClickListener(null);
    ivLinkedView = null;
    ivTwitterView.setOnClickListener(null);
    ivTwitterView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    llPhoneLoginView.setOnClickListener(null);
    llPhoneLoginView = null;
    vDebugView.setOnClickListener(null);
    vDebugView = null;
    tvSelectCountryView.setOnClickListener(null);
    tvSelectCountryView = null;
    llDeviceUpgradeView.setOnClickListener(null);
    llDeviceUpgradeView = null;
  }
}
