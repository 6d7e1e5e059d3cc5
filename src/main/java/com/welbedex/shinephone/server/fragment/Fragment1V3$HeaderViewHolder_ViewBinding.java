/*
 * Connects a Fragment1V3.HeaderViewHolder to the views of its header layout, and later disconnects
 * them. The constructor looks up each resource id under the source view. Where the holder field
 * has a narrower type, it casts the result, then writes it into the holder. For clickable controls
 * it also installs a debounced listener that passes the clicked view to the holder's one
 * onViewClicked handler. The binder's only state is the holder plus its own references to every
 * view it gave a listener. unbind may run once after a successful construction: it nulls the
 * holder's view fields, removes the listeners and drops the binder's references.
 */
package com.welbedex.shinephone.server.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.EnergyProgress;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;
import com.welbedex.shinephone.view.v2.LooperMarqueeView;

// Binds the views of Fragment1V3's header holder to its fields and
// attaches the click listeners for the header's controls.
public class Fragment1V3$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields the constructor fills. unbind reads it to clear those fields and then
   * sets it to null, which is how a second unbind call is detected and rejected.
   */
  private Fragment1V3.HeaderViewHolder target;

  /**
   * Keeps the R.id.llH1NoAddress view, also stored as target.mLlH1NoAddress. unbind nulls the
   * holder fields before it detaches listeners, so it needs this separate reference to reach the
   * view.
   */
  private View view7f090adc;

  /**
   * Keeps the R.id.llH1Address view, the same object as target.mLlH1Address. It is written just
   * after its listener is set and read only in unbind.
   */
  private View view7f090adb;

  /**
   * Keeps the R.id.rlMarquee view, the RelativeLayout also held as target.mRlMarquee, so unbind
   * can remove its debounced listener.
   */
  private View view7f090ffc;

  /**
   * Keeps the R.id.ivH1PlantDetail image view (target.mIvH1PlantDetail) so its click listener can
   * be detached later.
   */
  private View view7f090692;

  /**
   * Keeps the R.id.vSysTitle1Sn view. The holder gets the same object uncast as
   * target.mVSysTitle1Sn.
   */
  private View view7f091cea;

  /**
   * Keeps the R.id.ivInv1IconCircle view, shared with target.mIvInv1IconCircle, for listener
   * removal in unbind.
   */
  private View view7f0906ac;

  /**
   * Keeps the R.id.ivInv1ChartFull view (target.mIvInv1ChartFull) so unbind can clear its
   * listener.
   */
  private View view7f0906a7;

  /**
   * Keeps the R.id.tvInv1ChartTime text view, which is both a holder field and a click target.
   */
  private View view7f0913e8;

  /**
   * Keeps the R.id.ivInv1ChartPre view (target.mIvInv1ChartPre) for unbind.
   */
  private View view7f0906aa;

  /**
   * Keeps the R.id.ivInv1ChartNext view (target.mIvInv1ChartNext) for unbind.
   */
  private View view7f0906a9;

  /**
   * Keeps the R.id.frameNote FrameLayout, also target.mFrameNote, whose click goes to
   * onViewClicked.
   */
  private View view7f0904fa;

  /**
   * Keeps the R.id.ivEnStorageFull view (target.mIvEnStorageFull) so its listener can be removed.
   */
  private View view7f09067f;

  /**
   * Keeps the R.id.tvEnStorageTime text view (target.mTvEnStorageTime) for unbind.
   */
  private View view7f09136c;

  /**
   * Keeps the R.id.ivEnStoragePre view (target.mIvEnStoragePre) for unbind.
   */
  private View view7f090681;

  /**
   * Keeps the R.id.ivEnStorageNext view (target.mIvEnStorageNext) for unbind.
   */
  private View view7f090680;

  /**
   * Keeps the R.id.tvEnStoragePvOut AutoFitTextView (target.mTvEnStoragePvOut), one of five
   * clickable labels in that section.
   */
  private View view7f09136a;

  /**
   * Keeps the R.id.tvEnStorageStorageOut label (target.mTvEnStorageStorageOut) for listener
   * removal.
   */
  private View view7f09136b;

  /**
   * Keeps the R.id.tvEnStorageHomeOut label (target.mTvEnStorageHomeOut) for listener removal.
   */
  private View view7f091368;

  /**
   * Keeps the R.id.tvEnStorageGridOut label (target.mTvEnStorageGridOut) for listener removal.
   */
  private View view7f091367;

  /**
   * Keeps the R.id.tvEnStorageBackGrid label (target.mTvEnStorageBackGrid) for listener removal.
   */
  private View view7f091366;

  /**
   * Keeps the R.id.ivSysMixDetail image view (target.mIvSysMixDetail) for unbind.
   */
  private View view7f09074b;

  /**
   * Keeps the R.id.vSysMixWarn view, handed to the holder uncast as target.mVSysMixWarn.
   */
  private View view7f091ce9;

  /**
   * Keeps the R.id.ivSysMixIconCircle view (target.mIvSysMixIconCircle) for unbind.
   */
  private View view7f09074f;

  /**
   * Keeps the R.id.iv_pv_power_tip view, stored on the holder as ivPvPowerTip.
   */
  private View view7f09090e;

  /**
   * Keeps the R.id.ivEnMixFull view (target.mIvEnMixFull) for unbind.
   */
  private View view7f090679;

  /**
   * Keeps the R.id.tvEnMixTime text view (target.mTvEnMixTime) for unbind.
   */
  private View view7f09135e;

  /**
   * Keeps the R.id.ivEnMixPre view (target.mIvEnMixPre) for unbind.
   */
  private View view7f09067b;

  /**
   * Keeps the R.id.ivEnMixNext view (target.mIvEnMixNext) for unbind.
   */
  private View view7f09067a;

  /**
   * Keeps the R.id.tvEnMixPvOut label (target.mTvEnMixPvOut) for listener removal.
   */
  private View view7f09135c;

  /**
   * Keeps the R.id.tvEnMixStorageOut label (target.mTvEnMixStorageOut) for listener removal.
   */
  private View view7f09135d;

  /**
   * Keeps the R.id.tvEnMixBDisCharge label, whose holder field is tvEnMixBDisCharge without the m
   * prefix.
   */
  private View view7f091357;

  /**
   * Keeps the R.id.tvEnMixHomeOut label (target.mTvEnMixHomeOut) for listener removal.
   */
  private View view7f09135b;

  /**
   * Keeps the R.id.tvEnMixGridOut label (target.mTvEnMixGridOut) for listener removal.
   */
  private View view7f09135a;

  /**
   * Keeps the R.id.tvEnMixBat label (target.mTvEnMixBat) for listener removal.
   */
  private View view7f091358;

  /**
   * Keeps the R.id.tvDeviceListTitle text view (target.mTvDeviceListTitle) for unbind.
   */
  private View view7f09132a;

  /**
   * Keeps the R.id.ivEnSotrage5kFull view (target.mIvEnSotrage5kFull) for unbind.
   */
  private View view7f09067c;

  /**
   * Keeps the R.id.tvEnSotrage5kTime text view (target.mTvEnSotrage5kTime) for unbind.
   */
  private View view7f091365;

  /**
   * Keeps the R.id.ivEnSotrage5kPre view (target.mIvEnSotrage5kPre) for unbind.
   */
  private View view7f09067e;

  /**
   * Keeps the R.id.ivEnSotrage5kNext view (target.mIvEnSotrage5kNext) for unbind.
   */
  private View view7f09067d;

  /**
   * Keeps the R.id.tvEnSotrage5kPvOut label (target.mTvEnSotrage5kPvOut) for listener removal.
   */
  private View view7f091363;

  /**
   * Keeps the R.id.tvEnSotrage5kStorageOut label (target.mTvEnSotrage5kStorageOut) for listener
   * removal.
   */
  private View view7f091364;

  /**
   * Keeps the R.id.tvEnSotrage5kHomeOut label (target.mTvEnSotrage5kHomeOut) for listener removal.
   */
  private View view7f091362;

  /**
   * Keeps the R.id.tvEnSotrage5kGridOut label (target.mTvEnSotrage5kGridOut) for listener removal.
   */
  private View view7f091361;

  /**
   * Keeps the R.id.tvEnMixGrid text view, stored on the holder as tvEnMixGrid.
   */
  private View view7f091359;

  /**
   * Keeps the R.id.ivSysAmterIconCircle view (target.mIvSysAmterIconCircle) for unbind.
   */
  private View view7f090747;

  /**
   * Keeps the R.id.vSysAmterWarn view, given to the holder uncast as target.mVSysAmterWarn.
   */
  private View view7f091ce6;

  /**
   * Keeps the R.id.llSysStorageWarn LinearLayout (target.mLlSysStorageWarn) for unbind.
   */
  private View view7f090b25;

  /**
   * Keeps the R.id.ivEnAmeterFull view (target.mIvEnAmeterFull) for unbind.
   */
  private View view7f090676;

  /**
   * Keeps the R.id.tvEnAmeterTime text view (target.mTvEnAmeterTime) for unbind.
   */
  private View view7f091350;

  /**
   * Keeps the R.id.ivEnAmeterPre view (target.mIvEnAmeterPre) for unbind.
   */
  private View view7f090678;

  /**
   * Keeps the R.id.ivEnAmeterNext view (target.mIvEnAmeterNext) for unbind.
   */
  private View view7f090677;

  /**
   * Keeps the R.id.tvEnAmeterPvOut label (target.mTvEnAmeterPvOut) for listener removal.
   */
  private View view7f09134e;

  /**
   * Keeps the R.id.tvEnAmeterStorageOut label (target.mTvEnAmeterStorageOut) for listener removal.
   */
  private View view7f09134f;

  /**
   * Keeps the R.id.tvEnAmeterHomeOut label (target.mTvEnAmeterHomeOut) for listener removal.
   */
  private View view7f09134d;

  /**
   * Keeps the R.id.tvEnAmeterGridOut label (target.mTvEnAmeterGridOut) for listener removal.
   */
  private View view7f09134c;

  /**
   * Keeps the R.id.vDeviceListTitleAll view, given to the holder uncast as
   * target.mVDeviceListTitleAll.
   */
  private View view7f091cb2;

  /**
   * Keeps the R.id.ivH1NoAddressNav view (target.mIvH1NoAddressNav) for unbind.
   */
  private View view7f090691;

  /**
   * Keeps the R.id.ivH1AddressNav view (target.mIvH1AddressNav) for unbind.
   */
  private View view7f09068e;

  /**
   * Keeps the R.id.ivInv1YIconCircle view (target.mIvInv1YIconCircle) for unbind.
   */
  private View view7f0906ba;

  /**
   * Keeps the R.id.vInv1YWarn view, given to the holder uncast as target.mVInv1YWarn.
   */
  private View view7f091cca;

  /**
   * Keeps the R.id.vInv1ChartType view, held on the holder as vInv1ChartType.
   */
  private View view7f091cc8;

  /**
   * Keeps the R.id.tv_wit_time text view, held on the holder as tvWitTime.
   */
  private View view7f091c61;

  /**
   * Keeps the R.id.iv_wit_pre view, held on the holder as ivWitPre.
   */
  private View view7f0909d1;

  /**
   * Keeps the R.id.iv_wit_next view, held on the holder as ivWitNext.
   */
  private View view7f0909d0;

  /**
   * Keeps the R.id.iv_sys_sph10k_detail view, held on the holder as ivSysSph10kDetail.
   */
  private View view7f090982;

  /**
   * Keeps the R.id.ll_panel_view LinearLayout, held on the holder under the different name
   * ll_component_view.
   */
  private View view7f090ce3;

  /**
   * Keeps the R.id.ll_panel_data LinearLayout, held on the holder as ll_component_data.
   */
  private View view7f090ce2;

  /**
   * Keeps the R.id.iv_todyele_tips view, held on the holder as ivTodyeleTips.
   */
  private View view7f0909a9;

  /**
   * The only reference to the R.id.vSysInvWarn view. The holder has no field for it, so without
   * this unbind could not detach its listener.
   */
  private View view7f091ce8;

  /**
   * The only reference to the R.id.ivDeviceListSearch view. It is bound solely so clicks on it
   * reach onViewClicked.
   */
  private View view7f090665;

  /**
   * The only reference to the R.id.ivInv1ChartFull2 view, which is wired for clicks but not
   * exposed on the holder.
   */
  private View view7f0906a8;

  /**
   * The only reference to the R.id.iv_wit_full view, which is wired for clicks but not exposed on
   * the holder.
   */
  private View view7f0909cf;

  /**
   * The only reference to the R.id.v_sys_sph10k_warn view, which is wired for clicks but not
   * exposed on the holder.
   */
  private View view7f091d91;

  /**
   * The only reference to the R.id.iv_scale view, which is wired for clicks but not exposed on the
   * holder.
   */
  private View view7f09092a;

  /**
   * Fills the holder from views found under source, which must be the inflated header root, and
   * wires every clickable control. If any id is missing or a view has the wrong class, Utils
   * throws IllegalStateException. The constructor then never returns, so no binder exists to
   * unbind, but holder fields assigned before the failure stay set. Because every lookup is
   * required, each id used below must exist somewhere under source at the same time.
   */
  public Fragment1V3$HeaderViewHolder_ViewBinding(final Fragment1V3.HeaderViewHolder target, View source) {
    // Stored first so unbind can later reach the holder. The listeners do not read this field;
    // they capture the final parameter directly.
    this.target = target;

    // findRequiredViewAsType calls source.findViewById and then casts to the given class. The
    // quoted text is never looked up; Utils only puts it into the exception message so a failure
    // names the holder field that needed the view.
    target.mLottSysMix = Utils.findRequiredViewAsType(source, R.id.lottSysMix, "field 'mLottSysMix'", LottieAnimationView.class);
    target.mLottInv1 = Utils.findRequiredViewAsType(source, R.id.lottInv1, "field 'mLottInv1'", LottieAnimationView.class);
    target.mLottSysAmter = Utils.findRequiredViewAsType(source, R.id.lottSysAmter, "field 'mLottSysAmter'", LottieAnimationView.class);
    // findRequiredView returns a plain View with no cast, so fields bound this way, such as
    // sysTitle and invChart, must be declared as View. Narrowing one would require switching to
    // the typed lookup.
    target.sysTitle = Utils.findRequiredView(source, R.id.sysTitle, "field 'sysTitle'");
    // Two separate ids are bound here: R.id.quick_setup as a plain View into quickSetup, and
    // R.id.qst_setup cast to QuickSetupView into setupView. Renaming either layout id breaks only
    // its own line.
    target.quickSetup = Utils.findRequiredView(source, R.id.quick_setup, "field 'quickSetup'");
    target.setupView = Utils.findRequiredViewAsType(source, R.id.qst_setup, "field 'setupView'", QuickSetupView.class);
    target.sysInv = Utils.findRequiredView(source, R.id.sysInv, "field 'sysInv'");
    target.sysInvYang = Utils.findRequiredView(source, R.id.sysInvYang, "field 'sysInvYang'");
    target.sysAmeter = Utils.findRequiredView(source, R.id.sysAmeter, "field 'sysAmeter'");
    target.invChart = Utils.findRequiredView(source, R.id.invChart, "field 'invChart'");
    target.sysStorage = Utils.findRequiredView(source, R.id.sysStorage, "field 'sysStorage'");
    target.energyStorage = Utils.findRequiredView(source, R.id.energyStorage, "field 'energyStorage'");
    target.storageOverview = Utils.findRequiredView(source, R.id.storageOverview, "field 'storageOverview'");
    // Ids and field names do not always follow the same spelling; ll_device_header fills
    // llDeviceHeader. Search by the R.id name, not the field, when matching to the layout.
    target.llDeviceHeader = Utils.findRequiredViewAsType(source, R.id.ll_device_header, "field 'llDeviceHeader'", LinearLayout.class);
    target.sysMix = Utils.findRequiredView(source, R.id.sysMix, "field 'sysMix'");
    target.energyMix = Utils.findRequiredView(source, R.id.energyMix, "field 'energyMix'");
    target.energyAmeter = Utils.findRequiredView(source, R.id.energyAmeter, "field 'energyAmeter'");
    target.energyStorage5k = Utils.findRequiredView(source, R.id.energyStorage5k, "field 'energyStorage5k'");
    target.panelChart = Utils.findRequiredView(source, R.id.panelChart, "field 'panelChart'");
    target.enTlxOverview = Utils.findRequiredView(source, R.id.enTlxOverview, "field 'enTlxOverview'");
    target.deviceListTitle = Utils.findRequiredView(source, R.id.deviceListTitle, "field 'deviceListTitle'");
    // A Guideline is a ConstraintLayout helper view. If the view under guideCenterV were of any
    // other class, castView would throw IllegalStateException here rather than fail later in use.
    target.mGuideCenterV = Utils.findRequiredViewAsType(source, R.id.guideCenterV, "field 'mGuideCenterV'", Guideline.class);
    // First click binding. The description names both the field and onViewClicked because the same
    // looked-up view serves both. Each clickable control below repeats this find, cast, store,
    // listen sequence.
    View view = Utils.findRequiredView(source, R.id.llH1NoAddress, "field 'mLlH1NoAddress' and method 'onViewClicked'");
    // castView reuses the view already found instead of searching again, so the holder field and
    // the listener are attached to the very same object.
    target.mLlH1NoAddress = Utils.castView(view, R.id.llH1NoAddress, "field 'mLlH1NoAddress'", LinearLayout.class);
    // Stashed in the binder so unbind can detach the listener. unbind nulls target.mLlH1NoAddress
    // first, so this field is the reference it uses for that step.
    view7f090adc = view;
    // ButterKnife's DebouncingOnClickListener shares one static flag across all its instances. A
    // click clears the flag and queues a main-thread task to set it again. For example, two taps
    // on ivInv1ChartPre and ivInv1ChartNext before that task runs produce only one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the hook DebouncingOnClickListener calls after its debounce check passes.
      // Overriding onClick instead would bypass the debounce.
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onViewClicked. The view passed
        // in is the only thing that tells the holder which control was tapped. The anonymous class
        // keeps a reference to target until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // Bound between the two address rows it belongs with. Lookup order only changes which missing
    // view is reported first, not what gets bound.
    target.mTvH1Address = Utils.findRequiredViewAsType(source, R.id.tvH1Address, "field 'mTvH1Address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llH1Address, "field 'mLlH1Address' and method 'onViewClicked'");
    target.mLlH1Address = Utils.castView(view, R.id.llH1Address, "field 'mLlH1Address'", LinearLayout.class);
    view7f090adb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LooperMarqueeView and the FrameLayout below are bound without listeners. Only the enclosing
    // rlMarquee layout reacts to clicks through this binder.
    target.mLooperMarquee = Utils.findRequiredViewAsType(source, R.id.looperMarquee, "field 'mLooperMarquee'", LooperMarqueeView.class);
    target.mFlCancleLooper = Utils.findRequiredViewAsType(source, R.id.flCancleLooper, "field 'mFlCancleLooper'", FrameLayout.class);
    // R.id.rlMarquee must really be a RelativeLayout, or castView throws. Wrapping it in or
    // replacing it with another layout class means changing mRlMarquee's type to match.
    view = Utils.findRequiredView(source, R.id.rlMarquee, "field 'mRlMarquee' and method 'onViewClicked'");
    target.mRlMarquee = Utils.castView(view, R.id.rlMarquee, "field 'mRlMarquee'", RelativeLayout.class);
    view7f090ffc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of header text and icon views for totals, creation time, weather and temperature. They
    // have no listeners, so taps on them reach no handler through this binder.
    target.mIvH1TotalPowerNote = Utils.findRequiredViewAsType(source, R.id.ivH1TotalPowerNote, "field 'mIvH1TotalPowerNote'", ImageView.class);
    target.mTvH1TotalPowerNote = Utils.findRequiredViewAsType(source, R.id.tvH1TotalPowerNote, "field 'mTvH1TotalPowerNote'", TextView.class);
    target.mIvH1CreateTimeNote = Utils.findRequiredViewAsType(source, R.id.ivH1CreateTimeNote, "field 'mIvH1CreateTimeNote'", ImageView.class);
    target.mTvH1CreateTimeNote = Utils.findRequiredViewAsType(source, R.id.tvH1CreateTimeNote, "field 'mTvH1CreateTimeNote'", TextView.class);
    target.mTvH1TotalPower = Utils.findRequiredViewAsType(source, R.id.tvH1TotalPower, "field 'mTvH1TotalPower'", TextView.class);
    target.mTvH1CreateTime = Utils.findRequiredViewAsType(source, R.id.tvH1CreateTime, "field 'mTvH1CreateTime'", TextView.class);
    // mVH1Container is cast to ImageView despite its container-like name. The id's actual view
    // class must be ImageView or a subclass.
    target.mVH1Container = Utils.findRequiredViewAsType(source, R.id.vH1Container, "field 'mVH1Container'", ImageView.class);
    target.mIvH1Weather = Utils.findRequiredViewAsType(source, R.id.ivH1Weather, "field 'mIvH1Weather'", ImageView.class);
    target.mTvH1Temp = Utils.findRequiredViewAsType(source, R.id.tvH1Temp, "field 'mTvH1Temp'", TextView.class);
    // Only the plant detail icon in this header row is clickable; the energy values bound next are
    // display-only.
    view = Utils.findRequiredView(source, R.id.ivH1PlantDetail, "field 'mIvH1PlantDetail' and method 'onViewClicked'");
    target.mIvH1PlantDetail = Utils.castView(view, R.id.ivH1PlantDetail, "field 'mIvH1PlantDetail'", ImageView.class);
    view7f090692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The today, month and total energy values and their notes come in text and icon pairs. Each
    // pair is bound separately, so a layout may not merge them into one view.
    target.mTvH1TodayEnergy = Utils.findRequiredViewAsType(source, R.id.tvH1TodayEnergy, "field 'mTvH1TodayEnergy'", TextView.class);
    target.mTvH1TodayEnergyNote1 = Utils.findRequiredViewAsType(source, R.id.tvH1TodayEnergyNote1, "field 'mTvH1TodayEnergyNote1'", TextView.class);
    target.mTvH1TodayEnergyNote2 = Utils.findRequiredViewAsType(source, R.id.tvH1TodayEnergyNote2, "field 'mTvH1TodayEnergyNote2'", TextView.class);
    target.mIvH1TodayEnergy = Utils.findRequiredViewAsType(source, R.id.ivH1TodayEnergy, "field 'mIvH1TodayEnergy'", ImageView.class);
    target.mTvH1MonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvH1MonthEnergy, "field 'mTvH1MonthEnergy'", TextView.class);
    target.mTvH1TotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvH1TotalEnergy, "field 'mTvH1TotalEnergy'", TextView.class);
    target.mIvH1MonthEnergyNote = Utils.findRequiredViewAsType(source, R.id.ivH1MonthEnergyNote, "field 'mIvH1MonthEnergyNote'", ImageView.class);
    target.mTvH1MonthEnergyNote = Utils.findRequiredViewAsType(source, R.id.tvH1MonthEnergyNote, "field 'mTvH1MonthEnergyNote'", TextView.class);
    target.mIvH1TotalEnergyNote = Utils.findRequiredViewAsType(source, R.id.ivH1TotalEnergyNote, "field 'mIvH1TotalEnergyNote'", ImageView.class);
    target.mTvH1TotalEnergyNote = Utils.findRequiredViewAsType(source, R.id.tvH1TotalEnergyNote, "field 'mTvH1TotalEnergyNote'", TextView.class);
    // The status text sits beside the clickable serial-number row bound next. It is display-only
    // here.
    target.mTvSysTitle1Status = Utils.findRequiredViewAsType(source, R.id.tvSysTitle1Status, "field 'mTvSysTitle1Status'", TextView.class);
    // mVSysTitle1Sn is a plain View field, so the found view is assigned directly with no castView
    // step, yet it still gets a listener.
    view = Utils.findRequiredView(source, R.id.vSysTitle1Sn, "field 'mVSysTitle1Sn' and method 'onViewClicked'");
    target.mVSysTitle1Sn = view;
    view7f091cea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon and text inside the serial-number row are bound separately. Taps on them reach
    // onViewClicked only if they bubble to the row's own listener.
    target.mIvSysTitle1Sn = Utils.findRequiredViewAsType(source, R.id.ivSysTitle1Sn, "field 'mIvSysTitle1Sn'", ImageView.class);
    target.mTvSysTitle1Sn = Utils.findRequiredViewAsType(source, R.id.tvSysTitle1Sn, "field 'mTvSysTitle1Sn'", TextView.class);
    // Two note labels frame the current power value. All three are plain TextViews without
    // listeners.
    target.mTvInv1NowPowerNote1 = Utils.findRequiredViewAsType(source, R.id.tvInv1NowPowerNote1, "field 'mTvInv1NowPowerNote1'", TextView.class);
    target.mTvInv1NowPowerNote2 = Utils.findRequiredViewAsType(source, R.id.tvInv1NowPowerNote2, "field 'mTvInv1NowPowerNote2'", TextView.class);
    target.mTvInv1NowPower = Utils.findRequiredViewAsType(source, R.id.tvInv1NowPower, "field 'mTvInv1NowPower'", TextView.class);
    // The circle icon is clickable, while the icon, solar and grid images bound right after are
    // not.
    view = Utils.findRequiredView(source, R.id.ivInv1IconCircle, "field 'mIvInv1IconCircle' and method 'onViewClicked'");
    target.mIvInv1IconCircle = Utils.castView(view, R.id.ivInv1IconCircle, "field 'mIvInv1IconCircle'", ImageView.class);
    view7f0906ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvInv1Icon = Utils.findRequiredViewAsType(source, R.id.ivInv1Icon, "field 'mIvInv1Icon'", ImageView.class);
    target.mIvInv1IconSolar = Utils.findRequiredViewAsType(source, R.id.ivInv1IconSolar, "field 'mIvInv1IconSolar'", ImageView.class);
    target.mIvInv1IconGrid = Utils.findRequiredViewAsType(source, R.id.ivInv1IconGrid, "field 'mIvInv1IconGrid'", ImageView.class);
    // Inverter chart section: a title, a full-view control, a four-way time-range RadioGroup, a
    // clickable time label with previous and next arrows, and both a line chart and a bar chart.
    target.mTvInv1ChartTitle = Utils.findRequiredViewAsType(source, R.id.tvInv1ChartTitle, "field 'mTvInv1ChartTitle'", TextView.class);
    // One of two full-view controls for this chart. The other, R.id.ivInv1ChartFull2, is bound
    // near the end with no holder field.
    view = Utils.findRequiredView(source, R.id.ivInv1ChartFull, "field 'mIvInv1ChartFull' and method 'onViewClicked'");
    target.mIvInv1ChartFull = Utils.castView(view, R.id.ivInv1ChartFull, "field 'mIvInv1ChartFull'", ImageView.class);
    view7f0906a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four RadioButtons and their RadioGroup get no check-change listener from this binder.
    // Only the views given DebouncingOnClickListeners below report interaction through it.
    target.mRbInv1ChartDay = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartDay, "field 'mRbInv1ChartDay'", RadioButton.class);
    target.mRbInv1ChartMonth = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartMonth, "field 'mRbInv1ChartMonth'", RadioButton.class);
    target.mRbInv1ChartYear = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartYear, "field 'mRbInv1ChartYear'", RadioButton.class);
    target.mRbInv1ChartTotal = Utils.findRequiredViewAsType(source, R.id.rbInv1ChartTotal, "field 'mRbInv1ChartTotal'", RadioButton.class);
    target.mRgInv1ChartTime = Utils.findRequiredViewAsType(source, R.id.rgInv1ChartTime, "field 'mRgInv1ChartTime'", RadioGroup.class);
    // mVInv1ChartTime is an untyped View next to the clickable time label. It is bound without a
    // listener.
    target.mVInv1ChartTime = Utils.findRequiredView(source, R.id.vInv1ChartTime, "field 'mVInv1ChartTime'");
    // The time label is clickable as well as displayed, so taps on it reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvInv1ChartTime, "field 'mTvInv1ChartTime' and method 'onViewClicked'");
    target.mTvInv1ChartTime = Utils.castView(view, R.id.tvInv1ChartTime, "field 'mTvInv1ChartTime'", TextView.class);
    view7f0913e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The previous and next arrows use the same listener pattern. Since both call one handler, the
    // handler must compare the passed view to tell direction.
    view = Utils.findRequiredView(source, R.id.ivInv1ChartPre, "field 'mIvInv1ChartPre' and method 'onViewClicked'");
    target.mIvInv1ChartPre = Utils.castView(view, R.id.ivInv1ChartPre, "field 'mIvInv1ChartPre'", ImageView.class);
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInv1ChartNext, "field 'mIvInv1ChartNext' and method 'onViewClicked'");
    target.mIvInv1ChartNext = Utils.castView(view, R.id.ivInv1ChartNext, "field 'mIvInv1ChartNext'", ImageView.class);
    view7f0906a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_inv_axis_left follows snake_case while its neighbours use camelCase ids. The field
    // tvInvAxisLeft maps to it.
    target.tvInvAxisLeft = Utils.findRequiredViewAsType(source, R.id.tv_inv_axis_left, "field 'tvInvAxisLeft'", TextView.class);
    // Line and bar charts are both bound for the same panel. Both must be present in the layout
    // even if only one is shown at a time.
    target.mLineCInv1Chart = Utils.findRequiredViewAsType(source, R.id.lineCInv1Chart, "field 'mLineCInv1Chart'", LineChart.class);
    target.mBarCInv1Chart = Utils.findRequiredViewAsType(source, R.id.barCInv1Chart, "field 'mBarCInv1Chart'", BarChart.class);
    // A plain View note marker paired with the TextView note after it.
    target.mVInv1ChartNote2 = Utils.findRequiredView(source, R.id.vInv1ChartNote2, "field 'mVInv1ChartNote2'");
    target.mTvInv1ChartNote1 = Utils.findRequiredViewAsType(source, R.id.tvInv1ChartNote1, "field 'mTvInv1ChartNote1'", TextView.class);
    // The custom AutoFitTextView class is cast exactly. A stock TextView under this id would make
    // castView throw, because TextView is its superclass, not a subclass.
    target.mAutoFitTextView5 = Utils.findRequiredViewAsType(source, R.id.autoFitTextView5, "field 'mAutoFitTextView5'", AutoFitTextView.class);
    // Power-flow diagram parts: numbered images mIv1–mIv6, line views mLine0–mLine10 bound as
    // plain Views, and AutoFitTextView value labels. None has a listener except frameNote.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTvPv1 = Utils.findRequiredViewAsType(source, R.id.tvPv1, "field 'mTvPv1'", AutoFitTextView.class);
    target.mLine0 = Utils.findRequiredView(source, R.id.line0, "field 'mLine0'");
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTvPv2 = Utils.findRequiredViewAsType(source, R.id.tvPv2, "field 'mTvPv2'", AutoFitTextView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine5 = Utils.findRequiredView(source, R.id.line5, "field 'mLine5'");
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mTvPacToGrid = Utils.findRequiredViewAsType(source, R.id.tvPacToGrid, "field 'mTvPacToGrid'", AutoFitTextView.class);
    target.mLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mTvPCharge = Utils.findRequiredViewAsType(source, R.id.tvPCharge, "field 'mTvPCharge'", AutoFitTextView.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    target.mTvBat = Utils.findRequiredViewAsType(source, R.id.tvBat, "field 'mTvBat'", AutoFitTextView.class);
    target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'mTvCapacity'", AutoFitTextView.class);
    target.mLine6 = Utils.findRequiredView(source, R.id.line6, "field 'mLine6'");
    target.mLine7 = Utils.findRequiredView(source, R.id.line7, "field 'mLine7'");
    target.mTvPacCharge = Utils.findRequiredViewAsType(source, R.id.tvPacCharge, "field 'mTvPacCharge'", AutoFitTextView.class);
    target.mLine8 = Utils.findRequiredView(source, R.id.line8, "field 'mLine8'");
    target.mLine9 = Utils.findRequiredView(source, R.id.line9, "field 'mLine9'");
    target.mLine10 = Utils.findRequiredView(source, R.id.line10, "field 'mLine10'");
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'mIv6'", ImageView.class);
    target.mTvUserLoad = Utils.findRequiredViewAsType(source, R.id.tvUserLoad, "field 'mTvUserLoad'", AutoFitTextView.class);
    // The FrameLayout note area is the single clickable element of the flow diagram above.
    view = Utils.findRequiredView(source, R.id.frameNote, "field 'mFrameNote' and method 'onViewClicked'");
    target.mFrameNote = Utils.castView(view, R.id.frameNote, "field 'mFrameNote'", FrameLayout.class);
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unit label and four id images close the diagram. They are display-only.
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'mTvUnit'", AutoFitTextView.class);
    target.mIvId1 = Utils.findRequiredViewAsType(source, R.id.ivId1, "field 'mIvId1'", ImageView.class);
    target.mIvId2 = Utils.findRequiredViewAsType(source, R.id.ivId2, "field 'mIvId2'", ImageView.class);
    target.mIvId3 = Utils.findRequiredViewAsType(source, R.id.ivId3, "field 'mIvId3'", ImageView.class);
    target.mIvId4 = Utils.findRequiredViewAsType(source, R.id.ivId4, "field 'mIvId4'", ImageView.class);
    // activity_storagy is bound as a RelativeLayout into mActivityStoragy. Keep the id and type in
    // step with the layout.
    target.mActivityStoragy = Utils.findRequiredViewAsType(source, R.id.activity_storagy, "field 'mActivityStoragy'", RelativeLayout.class);
    // The TabLayout is bound without any tab-selection listener from this binder.
    target.mTabHeaderEnStorage = Utils.findRequiredViewAsType(source, R.id.tabHeaderEnStorage, "field 'mTabHeaderEnStorage'", TabLayout.class);
    // Energy-storage chart section, repeating the inverter chart layout: full-view control, four
    // radio buttons, RadioGroup, time label, previous and next arrows, and bar and line charts.
    view = Utils.findRequiredView(source, R.id.ivEnStorageFull, "field 'mIvEnStorageFull' and method 'onViewClicked'");
    target.mIvEnStorageFull = Utils.castView(view, R.id.ivEnStorageFull, "field 'mIvEnStorageFull'", ImageView.class);
    view7f09067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbEnStorageDay = Utils.findRequiredViewAsType(source, R.id.rbEnStorageDay, "field 'mRbEnStorageDay'", RadioButton.class);
    target.mRbEnStorageMonth = Utils.findRequiredViewAsType(source, R.id.rbEnStorageMonth, "field 'mRbEnStorageMonth'", RadioButton.class);
    target.mRbEnStorageYear = Utils.findRequiredViewAsType(source, R.id.rbEnStorageYear, "field 'mRbEnStorageYear'", RadioButton.class);
    target.mRbEnStorageTotal = Utils.findRequiredViewAsType(source, R.id.rbEnStorageTotal, "field 'mRbEnStorageTotal'", RadioButton.class);
    target.mRgEnStorageTime = Utils.findRequiredViewAsType(source, R.id.rgEnStorageTime, "field 'mRgEnStorageTime'", RadioGroup.class);
    // Plain View beside the clickable time label, bound without a listener.
    target.mVEnStorageTime = Utils.findRequiredView(source, R.id.vEnStorageTime, "field 'mVEnStorageTime'");
    view = Utils.findRequiredView(source, R.id.tvEnStorageTime, "field 'mTvEnStorageTime' and method 'onViewClicked'");
    target.mTvEnStorageTime = Utils.castView(view, R.id.tvEnStorageTime, "field 'mTvEnStorageTime'", TextView.class);
    view7f09136c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnStoragePre, "field 'mIvEnStoragePre' and method 'onViewClicked'");
    target.mIvEnStoragePre = Utils.castView(view, R.id.ivEnStoragePre, "field 'mIvEnStoragePre'", ImageView.class);
    view7f090681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnStorageNext, "field 'mIvEnStorageNext' and method 'onViewClicked'");
    target.mIvEnStorageNext = Utils.castView(view, R.id.ivEnStorageNext, "field 'mIvEnStorageNext'", ImageView.class);
    view7f090680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the bar chart is looked up before the line chart, the reverse of the inverter section.
    // The order only affects which missing view an exception reports first.
    target.mBarCEnStorage = Utils.findRequiredViewAsType(source, R.id.barCEnStorage, "field 'mBarCEnStorage'", BarChart.class);
    target.mLineCEnStorage = Utils.findRequiredViewAsType(source, R.id.lineCEnStorage, "field 'mLineCEnStorage'", LineChart.class);
    // Five clickable AutoFitTextView labels follow for the storage chart (PvOut, StorageOut,
    // HomeOut, GridOut and BackGrid). Each gets its own binder field for unbind.
    view = Utils.findRequiredView(source, R.id.tvEnStoragePvOut, "field 'mTvEnStoragePvOut' and method 'onViewClicked'");
    target.mTvEnStoragePvOut = Utils.castView(view, R.id.tvEnStoragePvOut, "field 'mTvEnStoragePvOut'", AutoFitTextView.class);
    view7f09136a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnStorageStorageOut, "field 'mTvEnStorageStorageOut' and method 'onViewClicked'");
    target.mTvEnStorageStorageOut = Utils.castView(view, R.id.tvEnStorageStorageOut, "field 'mTvEnStorageStorageOut'", AutoFitTextView.class);
    view7f09136b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnStorageHomeOut, "field 'mTvEnStorageHomeOut' and method 'onViewClicked'");
    target.mTvEnStorageHomeOut = Utils.castView(view, R.id.tvEnStorageHomeOut, "field 'mTvEnStorageHomeOut'", AutoFitTextView.class);
    view7f091368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnStorageGridOut, "field 'mTvEnStorageGridOut' and method 'onViewClicked'");
    target.mTvEnStorageGridOut = Utils.castView(view, R.id.tvEnStorageGridOut, "field 'mTvEnStorageGridOut'", AutoFitTextView.class);
    view7f091367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnStorageBackGrid, "field 'mTvEnStorageBackGrid' and method 'onViewClicked'");
    target.mTvEnStorageBackGrid = Utils.castView(view, R.id.tvEnStorageBackGrid, "field 'mTvEnStorageBackGrid'", AutoFitTextView.class);
    view7f091366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVEnStorageBackGrid is an untyped View next to the BackGrid label. It gets no listener.
    target.mVEnStorageBackGrid = Utils.findRequiredView(source, R.id.vEnStorageBackGrid, "field 'mVEnStorageBackGrid'");
    // The storage legend row is cast to LinearLayout. The matching mix row at
    // R.id.llLineCNoteEnMix is bound as a plain View instead.
    target.mLlLineCNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.llLineCNoteEnStorage, "field 'mLlLineCNoteEnStorage'", LinearLayout.class);
    // The first chart container opens the summary block: totals, per-part values and percentages,
    // each shown as separate TextViews and ProgressBars.
    target.mClEnStorageChart1 = Utils.findRequiredViewAsType(source, R.id.clEnStorageChart1, "field 'mClEnStorageChart1'", ConstraintLayout.class);
    target.mTvEpvNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnStorage, "field 'mTvEpvNoteEnStorage'", TextView.class);
    target.mTvEpvEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpvEnStorage, "field 'mTvEpvEnStorage'", TextView.class);
    // Two ProgressBars are bound for the same value, a base bar and a Top bar. Both must exist
    // under those ids.
    target.mPBarEpvEnStorage = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnStorage, "field 'mPBarEpvEnStorage'", ProgressBar.class);
    target.mPBarEpvEnStorageTop = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnStorageTop, "field 'mPBarEpvEnStorageTop'", ProgressBar.class);
    target.mTvEpv1PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnStorage, "field 'mTvEpv1PerEnStorage'", TextView.class);
    target.mTvEpv1NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnStorage, "field 'mTvEpv1NoteEnStorage'", TextView.class);
    target.mTvEpv1EnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnStorage, "field 'mTvEpv1EnStorage'", TextView.class);
    target.mTvEpv2PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnStorage, "field 'mTvEpv2PerEnStorage'", TextView.class);
    target.mTvEpv2NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnStorage, "field 'mTvEpv2NoteEnStorage'", TextView.class);
    target.mTvEpv2EnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnStorage, "field 'mTvEpv2EnStorage'", TextView.class);
    target.mTvSelfNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnStorage, "field 'mTvSelfNoteEnStorage'", TextView.class);
    target.mTvSelfEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelfEnStorage, "field 'mTvSelfEnStorage'", TextView.class);
    // The self-use group mirrors the Epv group: a ProgressBar pair plus per-part percent, note and
    // value TextViews.
    target.mPBarSelfEnStorage = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnStorage, "field 'mPBarSelfEnStorage'", ProgressBar.class);
    target.mPBarSelfEnStorageTop = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnStorageTop, "field 'mPBarSelfEnStorageTop'", ProgressBar.class);
    target.mTvSelf1PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnStorage, "field 'mTvSelf1PerEnStorage'", TextView.class);
    target.mTvSelf1NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnStorage, "field 'mTvSelf1NoteEnStorage'", TextView.class);
    target.mTvSelf1EnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnStorage, "field 'mTvSelf1EnStorage'", TextView.class);
    target.mTvSelf2PerEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnStorage, "field 'mTvSelf2PerEnStorage'", TextView.class);
    target.mTvSelf2NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnStorage, "field 'mTvSelf2NoteEnStorage'", TextView.class);
    target.mTvSelf2EnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnStorage, "field 'mTvSelf2EnStorage'", TextView.class);
    // The second chart container holds a line chart and a bar chart with its note.
    target.mClEnStorageChart2 = Utils.findRequiredViewAsType(source, R.id.clEnStorageChart2, "field 'mClEnStorageChart2'", ConstraintLayout.class);
    target.mLineCSocEnStorage = Utils.findRequiredViewAsType(source, R.id.lineCSocEnStorage, "field 'mLineCSocEnStorage'", LineChart.class);
    target.mBarCBatEnStorage = Utils.findRequiredViewAsType(source, R.id.barCBatEnStorage, "field 'mBarCBatEnStorage'", BarChart.class);
    target.mTvBarCBatNoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvBarCBatNoteEnStorage, "field 'mTvBarCBatNoteEnStorage'", TextView.class);
    // System mix panel: a clickable detail icon, a clickable warning area and a clickable icon
    // circle. The rest of the panel is display-only.
    view = Utils.findRequiredView(source, R.id.ivSysMixDetail, "field 'mIvSysMixDetail' and method 'onViewClicked'");
    target.mIvSysMixDetail = Utils.castView(view, R.id.ivSysMixDetail, "field 'mIvSysMixDetail'", ImageView.class);
    view7f09074b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The warning area is a plain View, assigned directly and given a listener. The warning text
    // and icon bound after it are not clickable themselves.
    view = Utils.findRequiredView(source, R.id.vSysMixWarn, "field 'mVSysMixWarn' and method 'onViewClicked'");
    target.mVSysMixWarn = view;
    view7f091ce9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSysMixWarn = Utils.findRequiredViewAsType(source, R.id.tvSysMixWarn, "field 'mTvSysMixWarn'", TextView.class);
    target.mIvSysMixWarn = Utils.findRequiredViewAsType(source, R.id.ivSysMixWarn, "field 'mIvSysMixWarn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSysMixIconCircle, "field 'mIvSysMixIconCircle' and method 'onViewClicked'");
    target.mIvSysMixIconCircle = Utils.castView(view, R.id.ivSysMixIconCircle, "field 'mIvSysMixIconCircle'", ImageView.class);
    view7f09074f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSysMixIcon = Utils.findRequiredViewAsType(source, R.id.ivSysMixIcon, "field 'mIvSysMixIcon'", ImageView.class);
    // RoundProgressBar is a project view class, so the id must resolve to it or a subclass.
    target.mRpBarSysMixCircle = Utils.findRequiredViewAsType(source, R.id.rpBarSysMixCircle, "field 'mRpBarSysMixCircle'", RoundProgressBar.class);
    target.ivMixBat = Utils.findRequiredViewAsType(source, R.id.iv_mix_bat, "field 'ivMixBat'", ImageView.class);
    // Three auto-fit classes appear in this file: AutoFitTextView, AutoFitTextViewTwo and
    // AutofitTextViewThree, spelled with a lowercase f. castView checks the exact class given, so
    // mixing them up in the layout makes binding throw.
    target.mTvSysMixBat = Utils.findRequiredViewAsType(source, R.id.tvSysMixBat, "field 'mTvSysMixBat'", AutofitTextViewThree.class);
    target.mTvSysMixBatPower = Utils.findRequiredViewAsType(source, R.id.tvSysMixBatPower, "field 'mTvSysMixBatPower'", AutofitTextViewThree.class);
    target.mIvSysMixHome = Utils.findRequiredViewAsType(source, R.id.ivSysMixHome, "field 'mIvSysMixHome'", ImageView.class);
    target.mTvSysMixHome = Utils.findRequiredViewAsType(source, R.id.tvSysMixHome, "field 'mTvSysMixHome'", AutofitTextViewThree.class);
    target.mTvSysMixPV = Utils.findRequiredViewAsType(source, R.id.tvSysMixPV, "field 'mTvSysMixPV'", AutoFitTextViewTwo.class);
    // The PV power tip icon is clickable and bound with a snake_case id into ivPvPowerTip.
    view = Utils.findRequiredView(source, R.id.iv_pv_power_tip, "field 'ivPvPowerTip' and method 'onViewClicked'");
    target.ivPvPowerTip = Utils.castView(view, R.id.iv_pv_power_tip, "field 'ivPvPowerTip'", ImageView.class);
    view7f09090e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSysMixPV = Utils.findRequiredViewAsType(source, R.id.ivSysMixPV, "field 'mIvSysMixPV'", ImageView.class);
    target.mTvSysMixGrid = Utils.findRequiredViewAsType(source, R.id.tvSysMixGrid, "field 'mTvSysMixGrid'", AutoFitTextViewTwo.class);
    target.mIvSysMixGrid = Utils.findRequiredViewAsType(source, R.id.ivSysMixGrid, "field 'mIvSysMixGrid'", ImageView.class);
    // Mix chart section, laid out like the storage one: tabs, full-view control, time range
    // radios, time label and arrows.
    target.mTabHeaderEnMix = Utils.findRequiredViewAsType(source, R.id.tabHeaderEnMix, "field 'mTabHeaderEnMix'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivEnMixFull, "field 'mIvEnMixFull' and method 'onViewClicked'");
    target.mIvEnMixFull = Utils.castView(view, R.id.ivEnMixFull, "field 'mIvEnMixFull'", ImageView.class);
    view7f090679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbEnMixDay = Utils.findRequiredViewAsType(source, R.id.rbEnMixDay, "field 'mRbEnMixDay'", RadioButton.class);
    target.mRbEnMixMonth = Utils.findRequiredViewAsType(source, R.id.rbEnMixMonth, "field 'mRbEnMixMonth'", RadioButton.class);
    target.mRbEnMixYear = Utils.findRequiredViewAsType(source, R.id.rbEnMixYear, "field 'mRbEnMixYear'", RadioButton.class);
    target.mRbEnMixTotal = Utils.findRequiredViewAsType(source, R.id.rbEnMixTotal, "field 'mRbEnMixTotal'", RadioButton.class);
    target.mRgEnMixTime = Utils.findRequiredViewAsType(source, R.id.rgEnMixTime, "field 'mRgEnMixTime'", RadioGroup.class);
    // Plain View beside the clickable mix time label, bound without a listener.
    target.mVEnMixTime = Utils.findRequiredView(source, R.id.vEnMixTime, "field 'mVEnMixTime'");
    view = Utils.findRequiredView(source, R.id.tvEnMixTime, "field 'mTvEnMixTime' and method 'onViewClicked'");
    target.mTvEnMixTime = Utils.castView(view, R.id.tvEnMixTime, "field 'mTvEnMixTime'", TextView.class);
    view7f09135e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnMixPre, "field 'mIvEnMixPre' and method 'onViewClicked'");
    target.mIvEnMixPre = Utils.castView(view, R.id.ivEnMixPre, "field 'mIvEnMixPre'", ImageView.class);
    view7f09067b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnMixNext, "field 'mIvEnMixNext' and method 'onViewClicked'");
    target.mIvEnMixNext = Utils.castView(view, R.id.ivEnMixNext, "field 'mIvEnMixNext'", ImageView.class);
    view7f09067a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Line chart first, then bar chart, as in the inverter section.
    target.mLineCEnMix = Utils.findRequiredViewAsType(source, R.id.lineCEnMix, "field 'mLineCEnMix'", LineChart.class);
    target.mBarCEnMix = Utils.findRequiredViewAsType(source, R.id.barCEnMix, "field 'mBarCEnMix'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tvEnMixPvOut, "field 'mTvEnMixPvOut' and method 'onViewClicked'");
    target.mTvEnMixPvOut = Utils.castView(view, R.id.tvEnMixPvOut, "field 'mTvEnMixPvOut'", AutoFitTextView.class);
    view7f09135c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each plain note View here (view_EnMixStorageOut, vEnMixBDisChargeNote, view_EnMixHomeOut)
    // sits before its clickable label. Only the label gets a listener.
    target.view_EnMixStorageOut = Utils.findRequiredView(source, R.id.view_EnMixStorageOut, "field 'view_EnMixStorageOut'");
    view = Utils.findRequiredView(source, R.id.tvEnMixStorageOut, "field 'mTvEnMixStorageOut' and method 'onViewClicked'");
    target.mTvEnMixStorageOut = Utils.castView(view, R.id.tvEnMixStorageOut, "field 'mTvEnMixStorageOut'", AutoFitTextView.class);
    view7f09135d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The discharge label's field has no m prefix (tvEnMixBDisCharge). Both names must keep
    // matching the holder's declarations.
    target.vEnMixBDisChargeNote = Utils.findRequiredView(source, R.id.vEnMixBDisChargeNote, "field 'vEnMixBDisChargeNote'");
    view = Utils.findRequiredView(source, R.id.tvEnMixBDisCharge, "field 'tvEnMixBDisCharge' and method 'onViewClicked'");
    target.tvEnMixBDisCharge = Utils.castView(view, R.id.tvEnMixBDisCharge, "field 'tvEnMixBDisCharge'", AutoFitTextView.class);
    view7f091357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_EnMixHomeOut = Utils.findRequiredView(source, R.id.view_EnMixHomeOut, "field 'view_EnMixHomeOut'");
    view = Utils.findRequiredView(source, R.id.tvEnMixHomeOut, "field 'mTvEnMixHomeOut' and method 'onViewClicked'");
    target.mTvEnMixHomeOut = Utils.castView(view, R.id.tvEnMixHomeOut, "field 'mTvEnMixHomeOut'", AutoFitTextView.class);
    view7f09135b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid-out and battery labels close the first group of clickable mix legend labels.
    // Another, tvEnMixGrid, is bound later inside the 5k section.
    view = Utils.findRequiredView(source, R.id.tvEnMixGridOut, "field 'mTvEnMixGridOut' and method 'onViewClicked'");
    target.mTvEnMixGridOut = Utils.castView(view, R.id.tvEnMixGridOut, "field 'mTvEnMixGridOut'", AutoFitTextView.class);
    view7f09135a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnMixBat, "field 'mTvEnMixBat' and method 'onViewClicked'");
    target.mTvEnMixBat = Utils.castView(view, R.id.tvEnMixBat, "field 'mTvEnMixBat'", AutoFitTextView.class);
    view7f091358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVEnMixBatNote and mLlLineCNoteEnMix use findRequiredView, so their holder fields are plain
    // Views, not layout types.
    target.mVEnMixBatNote = Utils.findRequiredView(source, R.id.vEnMixBatNote, "field 'mVEnMixBatNote'");
    target.mLlLineCNoteEnMix = Utils.findRequiredView(source, R.id.llLineCNoteEnMix, "field 'mLlLineCNoteEnMix'");
    target.mClEnMixChart1 = Utils.findRequiredViewAsType(source, R.id.clEnMixChart1, "field 'mClEnMixChart1'", ConstraintLayout.class);
    // Mix summary block, like the storage one but with a single ProgressBar per group and no Top
    // bar.
    target.mTvEpvNoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnMix, "field 'mTvEpvNoteEnMix'", TextView.class);
    target.mTvEpvEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpvEnMix, "field 'mTvEpvEnMix'", TextView.class);
    target.mPBarEpvEnMix = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnMix, "field 'mPBarEpvEnMix'", ProgressBar.class);
    target.mTvEpv1PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnMix, "field 'mTvEpv1PerEnMix'", TextView.class);
    target.mTvEpv1NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnMix, "field 'mTvEpv1NoteEnMix'", TextView.class);
    target.mTvEpv1EnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnMix, "field 'mTvEpv1EnMix'", TextView.class);
    target.mTvEpv2PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnMix, "field 'mTvEpv2PerEnMix'", TextView.class);
    target.mTvEpv2NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnMix, "field 'mTvEpv2NoteEnMix'", TextView.class);
    target.mTvEpv2EnMix = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnMix, "field 'mTvEpv2EnMix'", TextView.class);
    target.mTvSelfNoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnMix, "field 'mTvSelfNoteEnMix'", TextView.class);
    target.mTvSelfEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelfEnMix, "field 'mTvSelfEnMix'", TextView.class);
    target.mPBarSelfEnMix = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnMix, "field 'mPBarSelfEnMix'", ProgressBar.class);
    target.mTvSelf1PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnMix, "field 'mTvSelf1PerEnMix'", TextView.class);
    target.mTvSelf1NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnMix, "field 'mTvSelf1NoteEnMix'", TextView.class);
    target.mTvSelf1EnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnMix, "field 'mTvSelf1EnMix'", TextView.class);
    target.mTvSelf2PerEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnMix, "field 'mTvSelf2PerEnMix'", TextView.class);
    target.mTvSelf2NoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnMix, "field 'mTvSelf2NoteEnMix'", TextView.class);
    target.mTvSelf2EnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnMix, "field 'mTvSelf2EnMix'", TextView.class);
    // mTvSelf3EnMix has no Per or Note companion in this block, unlike the 1 and 2 entries above
    // it.
    target.mTvSelf3EnMix = Utils.findRequiredViewAsType(source, R.id.tvSelf3EnMix, "field 'mTvSelf3EnMix'", TextView.class);
    // The second mix chart container, with its SoC line chart, battery bar chart and note.
    target.mClEnMixChart2 = Utils.findRequiredViewAsType(source, R.id.clEnMixChart2, "field 'mClEnMixChart2'", ConstraintLayout.class);
    target.mLineCSocEnMix = Utils.findRequiredViewAsType(source, R.id.lineCSocEnMix, "field 'mLineCSocEnMix'", LineChart.class);
    target.mBarCBatEnMix = Utils.findRequiredViewAsType(source, R.id.barCBatEnMix, "field 'mBarCBatEnMix'", BarChart.class);
    target.mTvBarCBatNoteEnMix = Utils.findRequiredViewAsType(source, R.id.tvBarCBatNoteEnMix, "field 'mTvBarCBatNoteEnMix'", TextView.class);
    // Panel chart card: a plain container View, a background image and two pairs of note and value
    // text views.
    target.mVContainerPanelChart = Utils.findRequiredView(source, R.id.vContainerPanelChart, "field 'mVContainerPanelChart'");
    target.mIvSunBgPanelChart = Utils.findRequiredViewAsType(source, R.id.ivSunBgPanelChart, "field 'mIvSunBgPanelChart'", ImageView.class);
    target.mTvPanelNumNotePanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelNumNotePanelChart, "field 'mTvPanelNumNotePanelChart'", TextView.class);
    target.mTvPanelNumPanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelNumPanelChart, "field 'mTvPanelNumPanelChart'", TextView.class);
    target.mTvPanelPowerNotePanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelPowerNotePanelChart, "field 'mTvPanelPowerNotePanelChart'", TextView.class);
    target.mTvPanelPowerPanelChart = Utils.findRequiredViewAsType(source, R.id.tvPanelPowerPanelChart, "field 'mTvPanelPowerPanelChart'", TextView.class);
    // Two Guidelines for the EnTlx overview, bound as Guideline just like mGuideCenterV.
    target.mGuide1EnTlx = Utils.findRequiredViewAsType(source, R.id.guide1EnTlx, "field 'mGuide1EnTlx'", Guideline.class);
    target.mGuide2EnTlx = Utils.findRequiredViewAsType(source, R.id.guide2EnTlx, "field 'mGuide2EnTlx'", Guideline.class);
    // The id and field spelling EnTlxOvervew is used throughout this group. Keep it exact when
    // editing either side.
    target.mIvToGridEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToGridEnTlxOvervew, "field 'mIvToGridEnTlxOvervew'", ImageView.class);
    target.mTvToGridNoteEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToGridNoteEnTlxOvervew, "field 'mTvToGridNoteEnTlxOvervew'", TextView.class);
    target.mTvToGridEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToGridEnTlxOvervew, "field 'mTvToGridEnTlxOvervew'", TextView.class);
    target.mTvDryStatusEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvDryStatusEnTlxOvervew, "field 'mTvDryStatusEnTlxOvervew'", TextView.class);
    // Three rows of icon, label and value for the EnTlx overview follow the same three-view
    // pattern.
    target.mIvToday1EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToday1EnTlxOvervew, "field 'mIvToday1EnTlxOvervew'", ImageView.class);
    target.mTvToday1EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday1EnTlxOvervew, "field 'mTvToday1EnTlxOvervew'", TextView.class);
    target.mTvToday1ValueEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday1ValueEnTlxOvervew, "field 'mTvToday1ValueEnTlxOvervew'", TextView.class);
    target.mIvToday2EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToday2EnTlxOvervew, "field 'mIvToday2EnTlxOvervew'", ImageView.class);
    target.mTvToday2EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday2EnTlxOvervew, "field 'mTvToday2EnTlxOvervew'", TextView.class);
    target.mTvToday2ValueEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday2ValueEnTlxOvervew, "field 'mTvToday2ValueEnTlxOvervew'", TextView.class);
    target.mIvToday3EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.ivToday3EnTlxOvervew, "field 'mIvToday3EnTlxOvervew'", ImageView.class);
    target.mTvToday3EnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday3EnTlxOvervew, "field 'mTvToday3EnTlxOvervew'", TextView.class);
    target.mTvToday3ValueEnTlxOvervew = Utils.findRequiredViewAsType(source, R.id.tvToday3ValueEnTlxOvervew, "field 'mTvToday3ValueEnTlxOvervew'", TextView.class);
    // The device list title is clickable. The search icon and the all-devices row for the same
    // list are wired separately, further down.
    view = Utils.findRequiredView(source, R.id.tvDeviceListTitle, "field 'mTvDeviceListTitle' and method 'onViewClicked'");
    target.mTvDeviceListTitle = Utils.castView(view, R.id.tvDeviceListTitle, "field 'mTvDeviceListTitle'", TextView.class);
    view7f09132a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mix battery view is bound here, far from the other mix fields. Lookup position has no
    // effect apart from the order of reported failures.
    target.mBvSysMixBat = Utils.findRequiredViewAsType(source, R.id.bvSysMixBat, "field 'mBvSysMixBat'", BatteryView.class);
    // Epv3 and Self3 note and value views for the storage summary, bound after the other storage
    // fields.
    target.mTvEpv3NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv3NoteEnStorage, "field 'mTvEpv3NoteEnStorage'", TextView.class);
    target.mTvEpv3EnStorage = Utils.findRequiredViewAsType(source, R.id.tvEpv3EnStorage, "field 'mTvEpv3EnStorage'", TextView.class);
    target.mTvSelf3NoteEnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf3NoteEnStorage, "field 'mTvSelf3NoteEnStorage'", TextView.class);
    target.mTvSelf3EnStorage = Utils.findRequiredViewAsType(source, R.id.tvSelf3EnStorage, "field 'mTvSelf3EnStorage'", TextView.class);
    // The 5k storage section, spelled Sotrage in ids and fields, repeats the tab, full-view, radio
    // and time-navigation layout of the other chart sections.
    target.mTabHeaderEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tabHeaderEnSotrage5k, "field 'mTabHeaderEnSotrage5k'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivEnSotrage5kFull, "field 'mIvEnSotrage5kFull' and method 'onViewClicked'");
    target.mIvEnSotrage5kFull = Utils.castView(view, R.id.ivEnSotrage5kFull, "field 'mIvEnSotrage5kFull'", ImageView.class);
    view7f09067c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbEnSotrage5kDay = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kDay, "field 'mRbEnSotrage5kDay'", RadioButton.class);
    target.mRbEnSotrage5kMonth = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kMonth, "field 'mRbEnSotrage5kMonth'", RadioButton.class);
    target.mRbEnSotrage5kYear = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kYear, "field 'mRbEnSotrage5kYear'", RadioButton.class);
    target.mRbEnSotrage5kTotal = Utils.findRequiredViewAsType(source, R.id.rbEnSotrage5kTotal, "field 'mRbEnSotrage5kTotal'", RadioButton.class);
    target.mRgEnSotrage5kTime = Utils.findRequiredViewAsType(source, R.id.rgEnSotrage5kTime, "field 'mRgEnSotrage5kTime'", RadioGroup.class);
    target.mVEnSotrage5kTime = Utils.findRequiredView(source, R.id.vEnSotrage5kTime, "field 'mVEnSotrage5kTime'");
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kTime, "field 'mTvEnSotrage5kTime' and method 'onViewClicked'");
    target.mTvEnSotrage5kTime = Utils.castView(view, R.id.tvEnSotrage5kTime, "field 'mTvEnSotrage5kTime'", TextView.class);
    view7f091365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnSotrage5kPre, "field 'mIvEnSotrage5kPre' and method 'onViewClicked'");
    target.mIvEnSotrage5kPre = Utils.castView(view, R.id.ivEnSotrage5kPre, "field 'mIvEnSotrage5kPre'", ImageView.class);
    view7f09067e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnSotrage5kNext, "field 'mIvEnSotrage5kNext' and method 'onViewClicked'");
    target.mIvEnSotrage5kNext = Utils.castView(view, R.id.ivEnSotrage5kNext, "field 'mIvEnSotrage5kNext'", ImageView.class);
    view7f09067d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This first 5k chart group binds only a line chart. The 5k bar chart bound later belongs to
    // the second container.
    target.mLineCEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.lineCEnSotrage5k, "field 'mLineCEnSotrage5k'", LineChart.class);
    // Four clickable 5k legend labels follow, each with its own binder field for unbind.
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kPvOut, "field 'mTvEnSotrage5kPvOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kPvOut = Utils.castView(view, R.id.tvEnSotrage5kPvOut, "field 'mTvEnSotrage5kPvOut'", AutoFitTextView.class);
    view7f091363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kStorageOut, "field 'mTvEnSotrage5kStorageOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kStorageOut = Utils.castView(view, R.id.tvEnSotrage5kStorageOut, "field 'mTvEnSotrage5kStorageOut'", AutoFitTextView.class);
    view7f091364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kHomeOut, "field 'mTvEnSotrage5kHomeOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kHomeOut = Utils.castView(view, R.id.tvEnSotrage5kHomeOut, "field 'mTvEnSotrage5kHomeOut'", AutoFitTextView.class);
    view7f091362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnSotrage5kGridOut, "field 'mTvEnSotrage5kGridOut' and method 'onViewClicked'");
    target.mTvEnSotrage5kGridOut = Utils.castView(view, R.id.tvEnSotrage5kGridOut, "field 'mTvEnSotrage5kGridOut'", AutoFitTextView.class);
    view7f091361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The 5k legend row is cast to ConstraintLayout, unlike the storage row (LinearLayout) and the
    // mix row (plain View). Each field's declared type has to match.
    target.mLlLineCNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.llLineCNoteEnSotrage5k, "field 'mLlLineCNoteEnSotrage5k'", ConstraintLayout.class);
    target.mClEnSotrage5kChart1 = Utils.findRequiredViewAsType(source, R.id.clEnSotrage5kChart1, "field 'mClEnSotrage5kChart1'", ConstraintLayout.class);
    // 5k summary block, shaped like the mix block with one ProgressBar per group.
    target.mTvEpvNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnSotrage5k, "field 'mTvEpvNoteEnSotrage5k'", TextView.class);
    target.mTvEpvEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpvEnSotrage5k, "field 'mTvEpvEnSotrage5k'", TextView.class);
    target.mPBarEpvEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnSotrage5k, "field 'mPBarEpvEnSotrage5k'", ProgressBar.class);
    target.mTvEpv1PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnSotrage5k, "field 'mTvEpv1PerEnSotrage5k'", TextView.class);
    target.mTvEpv1NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnSotrage5k, "field 'mTvEpv1NoteEnSotrage5k'", TextView.class);
    target.mTvEpv1EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnSotrage5k, "field 'mTvEpv1EnSotrage5k'", TextView.class);
    target.mTvEpv2PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnSotrage5k, "field 'mTvEpv2PerEnSotrage5k'", TextView.class);
    target.mTvEpv2NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnSotrage5k, "field 'mTvEpv2NoteEnSotrage5k'", TextView.class);
    target.mTvEpv2EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnSotrage5k, "field 'mTvEpv2EnSotrage5k'", TextView.class);
    target.mTvSelfNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnSotrage5k, "field 'mTvSelfNoteEnSotrage5k'", TextView.class);
    target.mTvSelfEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelfEnSotrage5k, "field 'mTvSelfEnSotrage5k'", TextView.class);
    target.mPBarSelfEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnSotrage5k, "field 'mPBarSelfEnSotrage5k'", ProgressBar.class);
    target.mTvSelf1PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnSotrage5k, "field 'mTvSelf1PerEnSotrage5k'", TextView.class);
    target.mTvSelf1NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnSotrage5k, "field 'mTvSelf1NoteEnSotrage5k'", TextView.class);
    target.mTvSelf1EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnSotrage5k, "field 'mTvSelf1EnSotrage5k'", TextView.class);
    target.mTvSelf2PerEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnSotrage5k, "field 'mTvSelf2PerEnSotrage5k'", TextView.class);
    target.mTvSelf2NoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnSotrage5k, "field 'mTvSelf2NoteEnSotrage5k'", TextView.class);
    target.mTvSelf2EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnSotrage5k, "field 'mTvSelf2EnSotrage5k'", TextView.class);
    // vEnMixGridNote and the clickable tvEnMixGrid belong to the mix legend but are bound here.
    // tvEnMixGrid is cast to plain TextView while the other legend labels are AutoFitTextView.
    target.vEnMixGridNote = Utils.findRequiredView(source, R.id.vEnMixGridNote, "field 'vEnMixGridNote'");
    view = Utils.findRequiredView(source, R.id.tvEnMixGrid, "field 'tvEnMixGrid' and method 'onViewClicked'");
    target.tvEnMixGrid = Utils.castView(view, R.id.tvEnMixGrid, "field 'tvEnMixGrid'", TextView.class);
    view7f091359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClEnSotrage5kChart2 = Utils.findRequiredViewAsType(source, R.id.clEnSotrage5kChart2, "field 'mClEnSotrage5kChart2'", ConstraintLayout.class);
    target.mLineCSocEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.lineCSocEnSotrage5k, "field 'mLineCSocEnSotrage5k'", LineChart.class);
    target.mBarCBatEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.barCBatEnSotrage5k, "field 'mBarCBatEnSotrage5k'", BarChart.class);
    target.mTvBarCBatNoteEnSotrage5k = Utils.findRequiredViewAsType(source, R.id.tvBarCBatNoteEnSotrage5k, "field 'mTvBarCBatNoteEnSotrage5k'", TextView.class);
    // The first ConstraintLayout Group bound. A Group is a helper that controls the visibility of
    // its referenced views together.
    target.mGroup1EnSotrage5k = Utils.findRequiredViewAsType(source, R.id.group1EnSotrage5k, "field 'mGroup1EnSotrage5k'", Group.class);
    // Image views named by a row digit and an index, followed by Group helpers with matching
    // names. All are display-only and must exist under source.
    target.mIvMixPoint11 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint11, "field 'mIvMixPoint11'", ImageView.class);
    target.mIvMixPoint12 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint12, "field 'mIvMixPoint12'", ImageView.class);
    target.mIvMixPoint13 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint13, "field 'mIvMixPoint13'", ImageView.class);
    target.mIvMixDown11 = Utils.findRequiredViewAsType(source, R.id.ivMixDown11, "field 'mIvMixDown11'", ImageView.class);
    target.mIvMixDown12 = Utils.findRequiredViewAsType(source, R.id.ivMixDown12, "field 'mIvMixDown12'", ImageView.class);
    target.mIvMixDown13 = Utils.findRequiredViewAsType(source, R.id.ivMixDown13, "field 'mIvMixDown13'", ImageView.class);
    target.mIvMixPoint21 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint21, "field 'mIvMixPoint21'", ImageView.class);
    target.mIvMixPoint22 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint22, "field 'mIvMixPoint22'", ImageView.class);
    target.mIvMixPoint23 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint23, "field 'mIvMixPoint23'", ImageView.class);
    target.mIvMixRight21 = Utils.findRequiredViewAsType(source, R.id.ivMixRight21, "field 'mIvMixRight21'", ImageView.class);
    target.mIvMixRight22 = Utils.findRequiredViewAsType(source, R.id.ivMixRight22, "field 'mIvMixRight22'", ImageView.class);
    target.mIvMixRight23 = Utils.findRequiredViewAsType(source, R.id.ivMixRight23, "field 'mIvMixRight23'", ImageView.class);
    target.mIvMixPoint31 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint31, "field 'mIvMixPoint31'", ImageView.class);
    target.mIvMixPoint32 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint32, "field 'mIvMixPoint32'", ImageView.class);
    target.mIvMixPoint33 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint33, "field 'mIvMixPoint33'", ImageView.class);
    // tv_pv_output_power is bound in the middle of the mix image run, and it is a TextView.
    target.tv_pv_output_power = Utils.findRequiredViewAsType(source, R.id.tv_pv_output_power, "field 'tv_pv_output_power'", TextView.class);
    target.mIvMixDown31 = Utils.findRequiredViewAsType(source, R.id.ivMixDown31, "field 'mIvMixDown31'", ImageView.class);
    target.mIvMixDown32 = Utils.findRequiredViewAsType(source, R.id.ivMixDown32, "field 'mIvMixDown32'", ImageView.class);
    target.mIvMixDown33 = Utils.findRequiredViewAsType(source, R.id.ivMixDown33, "field 'mIvMixDown33'", ImageView.class);
    target.mIvMixUp31 = Utils.findRequiredViewAsType(source, R.id.ivMixUp31, "field 'mIvMixUp31'", ImageView.class);
    target.mIvMixUp32 = Utils.findRequiredViewAsType(source, R.id.ivMixUp32, "field 'mIvMixUp32'", ImageView.class);
    target.mIvMixUp33 = Utils.findRequiredViewAsType(source, R.id.ivMixUp33, "field 'mIvMixUp33'", ImageView.class);
    target.mIvMixPoint41 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint41, "field 'mIvMixPoint41'", ImageView.class);
    target.mIvMixPoint42 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint42, "field 'mIvMixPoint42'", ImageView.class);
    target.mIvMixPoint43 = Utils.findRequiredViewAsType(source, R.id.ivMixPoint43, "field 'mIvMixPoint43'", ImageView.class);
    target.mIvMixLeft41 = Utils.findRequiredViewAsType(source, R.id.ivMixLeft41, "field 'mIvMixLeft41'", ImageView.class);
    target.mIvMixLeft42 = Utils.findRequiredViewAsType(source, R.id.ivMixLeft42, "field 'mIvMixLeft42'", ImageView.class);
    target.mIvMixLeft43 = Utils.findRequiredViewAsType(source, R.id.ivMixLeft43, "field 'mIvMixLeft43'", ImageView.class);
    target.mIvMixRight41 = Utils.findRequiredViewAsType(source, R.id.ivMixRight41, "field 'mIvMixRight41'", ImageView.class);
    target.mIvMixRight42 = Utils.findRequiredViewAsType(source, R.id.ivMixRight42, "field 'mIvMixRight42'", ImageView.class);
    target.mIvMixRight43 = Utils.findRequiredViewAsType(source, R.id.ivMixRight43, "field 'mIvMixRight43'", ImageView.class);
    // Ten Group helpers follow for the mix diagram (Point1–4, Down1, Right2, Up3, Down3, Left4,
    // Right4).
    target.mGroupPoint1 = Utils.findRequiredViewAsType(source, R.id.groupPoint1, "field 'mGroupPoint1'", Group.class);
    target.mGroupPoint2 = Utils.findRequiredViewAsType(source, R.id.groupPoint2, "field 'mGroupPoint2'", Group.class);
    target.mGroupPoint3 = Utils.findRequiredViewAsType(source, R.id.groupPoint3, "field 'mGroupPoint3'", Group.class);
    target.mGroupPoint4 = Utils.findRequiredViewAsType(source, R.id.groupPoint4, "field 'mGroupPoint4'", Group.class);
    target.mGroupDown1 = Utils.findRequiredViewAsType(source, R.id.groupDown1, "field 'mGroupDown1'", Group.class);
    target.mGroupRight2 = Utils.findRequiredViewAsType(source, R.id.groupRight2, "field 'mGroupRight2'", Group.class);
    target.mGroupUp3 = Utils.findRequiredViewAsType(source, R.id.groupUp3, "field 'mGroupUp3'", Group.class);
    target.mGroupDown3 = Utils.findRequiredViewAsType(source, R.id.groupDown3, "field 'mGroupDown3'", Group.class);
    target.mGroupLeft4 = Utils.findRequiredViewAsType(source, R.id.groupLeft4, "field 'mGroupLeft4'", Group.class);
    target.mGroupRight4 = Utils.findRequiredViewAsType(source, R.id.groupRight4, "field 'mGroupRight4'", Group.class);
    // DirectionAnimView is a project view class. The two inverter animation views must be that
    // class or a subclass.
    target.ivInvAnim1 = Utils.findRequiredViewAsType(source, R.id.iv_inv_anim1, "field 'ivInvAnim1'", DirectionAnimView.class);
    target.ivInvAnim2 = Utils.findRequiredViewAsType(source, R.id.iv_inv_anim2, "field 'ivInvAnim2'", DirectionAnimView.class);
    // Title frame and SoC device selector frame for the mix panel, both bound as FrameLayout.
    target.mFlTitleEnMix = Utils.findRequiredViewAsType(source, R.id.flTitleEnMix, "field 'mFlTitleEnMix'", FrameLayout.class);
    target.mFlSocDeviceSelector = Utils.findRequiredViewAsType(source, R.id.flSocDeviceSelector, "field 'mFlSocDeviceSelector'", FrameLayout.class);
    // A third mix line chart, mLineCSocChargeEnMix, separate from mLineCEnMix and mLineCSocEnMix.
    target.mLineCSocChargeEnMix = Utils.findRequiredViewAsType(source, R.id.lineCSocChargeEnMix, "field 'mLineCSocChargeEnMix'", LineChart.class);
    // The flux container is a plain View with two TextViews for real-time and flux power.
    target.mVContainerEnMixFlux = Utils.findRequiredView(source, R.id.vContainerEnMixFlux, "field 'mVContainerEnMixFlux'");
    target.mTvRealTimePowerEnMix = Utils.findRequiredViewAsType(source, R.id.tvRealTimePowerEnMix, "field 'mTvRealTimePowerEnMix'", TextView.class);
    target.mTvFluxPowerEnMix = Utils.findRequiredViewAsType(source, R.id.tvFluxPowerEnMix, "field 'mTvFluxPowerEnMix'", TextView.class);
    // Ameter system panel. Only its icon circle and warning area are clickable; the PV, home and
    // grid images and AutoFitTextViewTwo labels are display-only.
    view = Utils.findRequiredView(source, R.id.ivSysAmterIconCircle, "field 'mIvSysAmterIconCircle' and method 'onViewClicked'");
    target.mIvSysAmterIconCircle = Utils.castView(view, R.id.ivSysAmterIconCircle, "field 'mIvSysAmterIconCircle'", ImageView.class);
    view7f090747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSysAmterIcon = Utils.findRequiredViewAsType(source, R.id.ivSysAmterIcon, "field 'mIvSysAmterIcon'", ImageView.class);
    target.mTvSysAmterPV = Utils.findRequiredViewAsType(source, R.id.tvSysAmterPV, "field 'mTvSysAmterPV'", AutoFitTextViewTwo.class);
    target.mIvSysAmterPV = Utils.findRequiredViewAsType(source, R.id.ivSysAmterPV, "field 'mIvSysAmterPV'", ImageView.class);
    target.mIvSysAmterHome = Utils.findRequiredViewAsType(source, R.id.ivSysAmterHome, "field 'mIvSysAmterHome'", ImageView.class);
    target.mTvSysAmterHome = Utils.findRequiredViewAsType(source, R.id.tvSysAmterHome, "field 'mTvSysAmterHome'", AutoFitTextViewTwo.class);
    target.mIvSysAmterGrid = Utils.findRequiredViewAsType(source, R.id.ivSysAmterGrid, "field 'mIvSysAmterGrid'", ImageView.class);
    target.mTvSysAmterGrid = Utils.findRequiredViewAsType(source, R.id.tvSysAmterGrid, "field 'mTvSysAmterGrid'", AutoFitTextViewTwo.class);
    // The warning area is a plain View given a listener. The text and icon bound right after are
    // not clickable.
    view = Utils.findRequiredView(source, R.id.vSysAmterWarn, "field 'mVSysAmterWarn' and method 'onViewClicked'");
    target.mVSysAmterWarn = view;
    view7f091ce6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSysAmterWarn = Utils.findRequiredViewAsType(source, R.id.tvSysAmterWarn, "field 'mTvSysAmterWarn'", TextView.class);
    // mTvSysInvWarn is bound inside the ameter block. The clickable R.id.vSysInvWarn area is wired
    // near the end with no holder field.
    target.mTvSysInvWarn = Utils.findRequiredViewAsType(source, R.id.tvSysInvWarn, "field 'mTvSysInvWarn'", TextView.class);
    target.mIvSysAmterWarn = Utils.findRequiredViewAsType(source, R.id.ivSysAmterWarn, "field 'mIvSysAmterWarn'", ImageView.class);
    // Only Point1, Point2 and Point4 groups are bound for the ameter diagram, and its image rows
    // use the digits 1, 2 and 4.
    target.mGroupAmterPoint1 = Utils.findRequiredViewAsType(source, R.id.groupAmterPoint1, "field 'mGroupAmterPoint1'", Group.class);
    target.mGroupAmterPoint2 = Utils.findRequiredViewAsType(source, R.id.groupAmterPoint2, "field 'mGroupAmterPoint2'", Group.class);
    target.mGroupAmterPoint4 = Utils.findRequiredViewAsType(source, R.id.groupAmterPoint4, "field 'mGroupAmterPoint4'", Group.class);
    target.mGroupAmterDown1 = Utils.findRequiredViewAsType(source, R.id.groupAmterDown1, "field 'mGroupAmterDown1'", Group.class);
    target.mGroupAmterRight2 = Utils.findRequiredViewAsType(source, R.id.groupAmterRight2, "field 'mGroupAmterRight2'", Group.class);
    target.mGroupAmterLeft4 = Utils.findRequiredViewAsType(source, R.id.groupAmterLeft4, "field 'mGroupAmterLeft4'", Group.class);
    target.mGroupAmterRight4 = Utils.findRequiredViewAsType(source, R.id.groupAmterRight4, "field 'mGroupAmterRight4'", Group.class);
    // The ameter flux label uses AutoFitTextViewTwo, while the mix flux values use plain TextView.
    target.mTvSysAmterFlux = Utils.findRequiredViewAsType(source, R.id.tvSysAmterFlux, "field 'mTvSysAmterFlux'", AutoFitTextViewTwo.class);
    target.mIvAmeterPoint11 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint11, "field 'mIvAmeterPoint11'", ImageView.class);
    target.mIvAmeterPoint12 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint12, "field 'mIvAmeterPoint12'", ImageView.class);
    target.mIvAmeterPoint13 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint13, "field 'mIvAmeterPoint13'", ImageView.class);
    target.mIvAmeterDown11 = Utils.findRequiredViewAsType(source, R.id.ivAmeterDown11, "field 'mIvAmeterDown11'", ImageView.class);
    target.mIvAmeterDown12 = Utils.findRequiredViewAsType(source, R.id.ivAmeterDown12, "field 'mIvAmeterDown12'", ImageView.class);
    target.mIvAmeterDown13 = Utils.findRequiredViewAsType(source, R.id.ivAmeterDown13, "field 'mIvAmeterDown13'", ImageView.class);
    target.mIvAmeterPoint21 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint21, "field 'mIvAmeterPoint21'", ImageView.class);
    target.mIvAmeterPoint22 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint22, "field 'mIvAmeterPoint22'", ImageView.class);
    target.mIvAmeterPoint23 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint23, "field 'mIvAmeterPoint23'", ImageView.class);
    target.mIvAmeterRight21 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight21, "field 'mIvAmeterRight21'", ImageView.class);
    target.mIvAmeterRight22 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight22, "field 'mIvAmeterRight22'", ImageView.class);
    target.mIvAmeterRight23 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight23, "field 'mIvAmeterRight23'", ImageView.class);
    target.mIvAmeterPoint41 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint41, "field 'mIvAmeterPoint41'", ImageView.class);
    target.mIvAmeterPoint42 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint42, "field 'mIvAmeterPoint42'", ImageView.class);
    target.mIvAmeterPoint43 = Utils.findRequiredViewAsType(source, R.id.ivAmeterPoint43, "field 'mIvAmeterPoint43'", ImageView.class);
    target.mIvAmeterLeft41 = Utils.findRequiredViewAsType(source, R.id.ivAmeterLeft41, "field 'mIvAmeterLeft41'", ImageView.class);
    target.mIvAmeterLeft42 = Utils.findRequiredViewAsType(source, R.id.ivAmeterLeft42, "field 'mIvAmeterLeft42'", ImageView.class);
    target.mIvAmeterLeft43 = Utils.findRequiredViewAsType(source, R.id.ivAmeterLeft43, "field 'mIvAmeterLeft43'", ImageView.class);
    target.mIvAmeterRight41 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight41, "field 'mIvAmeterRight41'", ImageView.class);
    target.mIvAmeterRight42 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight42, "field 'mIvAmeterRight42'", ImageView.class);
    target.mIvAmeterRight43 = Utils.findRequiredViewAsType(source, R.id.ivAmeterRight43, "field 'mIvAmeterRight43'", ImageView.class);
    // The storage warning icon and text are display-only. Their LinearLayout parent, bound next,
    // carries the click listener.
    target.mIvSysStorageWarn = Utils.findRequiredViewAsType(source, R.id.ivSysStorageWarn, "field 'mIvSysStorageWarn'", ImageView.class);
    target.mTvSysStorageWarn = Utils.findRequiredViewAsType(source, R.id.tvSysStorageWarn, "field 'mTvSysStorageWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSysStorageWarn, "field 'mLlSysStorageWarn' and method 'onViewClicked'");
    target.mLlSysStorageWarn = Utils.castView(view, R.id.llSysStorageWarn, "field 'mLlSysStorageWarn'", LinearLayout.class);
    view7f090b25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ameter chart section: title, full-view control, title frame, four radios, time label and
    // arrows.
    target.mTvAmeterChartTitle = Utils.findRequiredViewAsType(source, R.id.tvAmeterChartTitle, "field 'mTvAmeterChartTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEnAmeterFull, "field 'mIvEnAmeterFull' and method 'onViewClicked'");
    target.mIvEnAmeterFull = Utils.castView(view, R.id.ivEnAmeterFull, "field 'mIvEnAmeterFull'", ImageView.class);
    view7f090676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlTitleEnAmeter = Utils.findRequiredViewAsType(source, R.id.flTitleEnAmeter, "field 'mFlTitleEnAmeter'", FrameLayout.class);
    target.mRbEnAmeterDay = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterDay, "field 'mRbEnAmeterDay'", RadioButton.class);
    target.mRbEnAmeterMonth = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterMonth, "field 'mRbEnAmeterMonth'", RadioButton.class);
    target.mRbEnAmeterYear = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterYear, "field 'mRbEnAmeterYear'", RadioButton.class);
    target.mRbEnAmeterTotal = Utils.findRequiredViewAsType(source, R.id.rbEnAmeterTotal, "field 'mRbEnAmeterTotal'", RadioButton.class);
    target.mRgEnAmeterTime = Utils.findRequiredViewAsType(source, R.id.rgEnAmeterTime, "field 'mRgEnAmeterTime'", RadioGroup.class);
    target.mVEnAmeterTime = Utils.findRequiredView(source, R.id.vEnAmeterTime, "field 'mVEnAmeterTime'");
    view = Utils.findRequiredView(source, R.id.tvEnAmeterTime, "field 'mTvEnAmeterTime' and method 'onViewClicked'");
    target.mTvEnAmeterTime = Utils.castView(view, R.id.tvEnAmeterTime, "field 'mTvEnAmeterTime'", TextView.class);
    view7f091350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnAmeterPre, "field 'mIvEnAmeterPre' and method 'onViewClicked'");
    target.mIvEnAmeterPre = Utils.castView(view, R.id.ivEnAmeterPre, "field 'mIvEnAmeterPre'", ImageView.class);
    view7f090678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnAmeterNext, "field 'mIvEnAmeterNext' and method 'onViewClicked'");
    target.mIvEnAmeterNext = Utils.castView(view, R.id.ivEnAmeterNext, "field 'mIvEnAmeterNext'", ImageView.class);
    view7f090677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ameter flux container with real-time and flux power text, then its line chart and bar chart.
    target.mVContainerEnAmeterFlux = Utils.findRequiredView(source, R.id.vContainerEnAmeterFlux, "field 'mVContainerEnAmeterFlux'");
    target.mTvRealTimePowerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvRealTimePowerEnAmeter, "field 'mTvRealTimePowerEnAmeter'", TextView.class);
    target.mTvFluxPowerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvFluxPowerEnAmeter, "field 'mTvFluxPowerEnAmeter'", TextView.class);
    target.mLineCEnAmeter = Utils.findRequiredViewAsType(source, R.id.lineCEnAmeter, "field 'mLineCEnAmeter'", LineChart.class);
    target.mBarCEnAmeter = Utils.findRequiredViewAsType(source, R.id.barCEnAmeter, "field 'mBarCEnAmeter'", BarChart.class);
    // Four clickable ameter legend labels follow, each with its own binder field.
    view = Utils.findRequiredView(source, R.id.tvEnAmeterPvOut, "field 'mTvEnAmeterPvOut' and method 'onViewClicked'");
    target.mTvEnAmeterPvOut = Utils.castView(view, R.id.tvEnAmeterPvOut, "field 'mTvEnAmeterPvOut'", AutoFitTextView.class);
    view7f09134e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnAmeterStorageOut, "field 'mTvEnAmeterStorageOut' and method 'onViewClicked'");
    target.mTvEnAmeterStorageOut = Utils.castView(view, R.id.tvEnAmeterStorageOut, "field 'mTvEnAmeterStorageOut'", AutoFitTextView.class);
    view7f09134f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnAmeterHomeOut, "field 'mTvEnAmeterHomeOut' and method 'onViewClicked'");
    target.mTvEnAmeterHomeOut = Utils.castView(view, R.id.tvEnAmeterHomeOut, "field 'mTvEnAmeterHomeOut'", AutoFitTextView.class);
    view7f09134d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnAmeterGridOut, "field 'mTvEnAmeterGridOut' and method 'onViewClicked'");
    target.mTvEnAmeterGridOut = Utils.castView(view, R.id.tvEnAmeterGridOut, "field 'mTvEnAmeterGridOut'", AutoFitTextView.class);
    view7f09134c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ameter summary ends with a second chart container; no charts are bound inside it here.
    target.mLlLineCNoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.llLineCNoteEnAmeter, "field 'mLlLineCNoteEnAmeter'", LinearLayout.class);
    target.mClEnAmeterChart1 = Utils.findRequiredViewAsType(source, R.id.clEnAmeterChart1, "field 'mClEnAmeterChart1'", ConstraintLayout.class);
    target.mTvEpvNoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpvNoteEnAmeter, "field 'mTvEpvNoteEnAmeter'", TextView.class);
    target.mTvEpvEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpvEnAmeter, "field 'mTvEpvEnAmeter'", TextView.class);
    target.mPBarEpvEnAmeter = Utils.findRequiredViewAsType(source, R.id.pBarEpvEnAmeter, "field 'mPBarEpvEnAmeter'", ProgressBar.class);
    target.mTvEpv1PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv1PerEnAmeter, "field 'mTvEpv1PerEnAmeter'", TextView.class);
    target.mTvEpv1NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv1NoteEnAmeter, "field 'mTvEpv1NoteEnAmeter'", TextView.class);
    target.mTvEpv1EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv1EnAmeter, "field 'mTvEpv1EnAmeter'", TextView.class);
    target.mTvEpv2PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv2PerEnAmeter, "field 'mTvEpv2PerEnAmeter'", TextView.class);
    target.mTvEpv2NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv2NoteEnAmeter, "field 'mTvEpv2NoteEnAmeter'", TextView.class);
    target.mTvEpv2EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvEpv2EnAmeter, "field 'mTvEpv2EnAmeter'", TextView.class);
    target.mTvSelfNoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelfNoteEnAmeter, "field 'mTvSelfNoteEnAmeter'", TextView.class);
    target.mTvSelfEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelfEnAmeter, "field 'mTvSelfEnAmeter'", TextView.class);
    target.mPBarSelfEnAmeter = Utils.findRequiredViewAsType(source, R.id.pBarSelfEnAmeter, "field 'mPBarSelfEnAmeter'", ProgressBar.class);
    target.mTvSelf1PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnAmeter, "field 'mTvSelf1PerEnAmeter'", TextView.class);
    target.mTvSelf1NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf1NoteEnAmeter, "field 'mTvSelf1NoteEnAmeter'", TextView.class);
    target.mTvSelf1EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnAmeter, "field 'mTvSelf1EnAmeter'", TextView.class);
    target.mTvSelf2PerEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnAmeter, "field 'mTvSelf2PerEnAmeter'", TextView.class);
    target.mTvSelf2NoteEnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf2NoteEnAmeter, "field 'mTvSelf2NoteEnAmeter'", TextView.class);
    target.mTvSelf2EnAmeter = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnAmeter, "field 'mTvSelf2EnAmeter'", TextView.class);
    target.mClEnAmeterChart2 = Utils.findRequiredViewAsType(source, R.id.clEnAmeterChart2, "field 'mClEnAmeterChart2'", ConstraintLayout.class);
    // The RecyclerView is only bound. Its adapter and layout manager are set elsewhere, not by
    // this binder.
    target.mRvStorageOverview = Utils.findRequiredViewAsType(source, R.id.rvStorageOverview, "field 'mRvStorageOverview'", RecyclerView.class);
    // The all-devices row is a plain clickable View. Its text and icon are bound as display-only
    // views.
    view = Utils.findRequiredView(source, R.id.vDeviceListTitleAll, "field 'mVDeviceListTitleAll' and method 'onViewClicked'");
    target.mVDeviceListTitleAll = view;
    view7f091cb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDeviceListTitleAll = Utils.findRequiredViewAsType(source, R.id.tvDeviceListTitleAll, "field 'mTvDeviceListTitleAll'", TextView.class);
    target.mIvDeviceListTitleAll = Utils.findRequiredViewAsType(source, R.id.ivDeviceListTitleAll, "field 'mIvDeviceListTitleAll'", ImageView.class);
    // The navigation icons for the no-address and address rows are clickable apart from the rows
    // themselves. Tapping the icon and tapping the row reach onViewClicked as two different views.
    view = Utils.findRequiredView(source, R.id.ivH1NoAddressNav, "field 'mIvH1NoAddressNav' and method 'onViewClicked'");
    target.mIvH1NoAddressNav = Utils.castView(view, R.id.ivH1NoAddressNav, "field 'mIvH1NoAddressNav'", ImageView.class);
    view7f090691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivH1AddressNav, "field 'mIvH1AddressNav' and method 'onViewClicked'");
    target.mIvH1AddressNav = Utils.castView(view, R.id.ivH1AddressNav, "field 'mIvH1AddressNav'", ImageView.class);
    view7f09068e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Inv1Y panel: a clickable icon circle and Lottie animation, then display-only images,
    // AutoFitTextViewTwo labels and plain line Views.
    view = Utils.findRequiredView(source, R.id.ivInv1YIconCircle, "field 'mIvInv1YIconCircle' and method 'onViewClicked'");
    target.mIvInv1YIconCircle = Utils.castView(view, R.id.ivInv1YIconCircle, "field 'mIvInv1YIconCircle'", ImageView.class);
    view7f0906ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLottInv1Y = Utils.findRequiredViewAsType(source, R.id.lottInv1Y, "field 'mLottInv1Y'", LottieAnimationView.class);
    target.mIvInv1YIcon = Utils.findRequiredViewAsType(source, R.id.ivInv1YIcon, "field 'mIvInv1YIcon'", ImageView.class);
    target.mTvInv1YTitleNote = Utils.findRequiredViewAsType(source, R.id.tvInv1YTitleNote, "field 'mTvInv1YTitleNote'", AutoFitTextViewTwo.class);
    target.mIvInv1YWaterPump = Utils.findRequiredViewAsType(source, R.id.ivInv1YWaterPump, "field 'mIvInv1YWaterPump'", ImageView.class);
    target.mTvInv1YWaterPumpNote = Utils.findRequiredViewAsType(source, R.id.tvInv1YWaterPumpNote, "field 'mTvInv1YWaterPumpNote'", AutoFitTextViewTwo.class);
    target.mIvInv1YWaterTank = Utils.findRequiredViewAsType(source, R.id.ivInv1YWaterTank, "field 'mIvInv1YWaterTank'", ImageView.class);
    target.mTvInv1YWaterTankNote = Utils.findRequiredViewAsType(source, R.id.tvInv1YWaterTankNote, "field 'mTvInv1YWaterTankNote'", AutoFitTextViewTwo.class);
    target.mIvInv1YSolar = Utils.findRequiredViewAsType(source, R.id.ivInv1YSolar, "field 'mIvInv1YSolar'", ImageView.class);
    target.mIvInv1YGrid = Utils.findRequiredViewAsType(source, R.id.ivInv1YGrid, "field 'mIvInv1YGrid'", ImageView.class);
    target.mTvInv1YGridNote = Utils.findRequiredViewAsType(source, R.id.tvInv1YGridNote, "field 'mTvInv1YGridNote'", AutoFitTextViewTwo.class);
    target.mTvInv1YGridSolar = Utils.findRequiredViewAsType(source, R.id.tvInv1YGridSolar, "field 'mTvInv1YGridSolar'", AutoFitTextViewTwo.class);
    target.mLine1Inv1Y = Utils.findRequiredView(source, R.id.line1Inv1Y, "field 'mLine1Inv1Y'");
    target.mLine2Inv1Y = Utils.findRequiredView(source, R.id.line2Inv1Y, "field 'mLine2Inv1Y'");
    target.mLine3Inv1Y = Utils.findRequiredView(source, R.id.line3Inv1Y, "field 'mLine3Inv1Y'");
    target.mLine4Inv1Y = Utils.findRequiredView(source, R.id.line4Inv1Y, "field 'mLine4Inv1Y'");
    target.mLine5Inv1Y = Utils.findRequiredView(source, R.id.line5Inv1Y, "field 'mLine5Inv1Y'");
    target.mTvLine1Inv1Y = Utils.findRequiredViewAsType(source, R.id.tvLine1Inv1Y, "field 'mTvLine1Inv1Y'", AutoFitTextViewTwo.class);
    target.mTvLine4Inv1Y = Utils.findRequiredViewAsType(source, R.id.tvLine4Inv1Y, "field 'mTvLine4Inv1Y'", AutoFitTextViewTwo.class);
    target.mTvLine5Inv1Y = Utils.findRequiredViewAsType(source, R.id.tvLine5Inv1Y, "field 'mTvLine5Inv1Y'", AutoFitTextViewTwo.class);
    target.mTvCircleInv1Y = Utils.findRequiredViewAsType(source, R.id.tvCircleInv1Y, "field 'mTvCircleInv1Y'", AutoFitTextViewTwo.class);
    // The Inv1Y warning area is a plain View with a listener. mTvInv1YWarn and mIvInv1YWarn inside
    // it are not clickable.
    view = Utils.findRequiredView(source, R.id.vInv1YWarn, "field 'mVInv1YWarn' and method 'onViewClicked'");
    target.mVInv1YWarn = view;
    view7f091cca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInv1YWarn = Utils.findRequiredViewAsType(source, R.id.tvInv1YWarn, "field 'mTvInv1YWarn'", AutoFitTextViewTwo.class);
    // tvSysSph10kWarn is bound in the Inv1Y block. The clickable R.id.v_sys_sph10k_warn area is
    // wired at the end without a holder field.
    target.tvSysSph10kWarn = Utils.findRequiredViewAsType(source, R.id.tv_sys_sph10k_warn, "field 'tvSysSph10kWarn'", TextView.class);
    target.mIvInv1YWarn = Utils.findRequiredViewAsType(source, R.id.ivInv1YWarn, "field 'mIvInv1YWarn'", ImageView.class);
    target.mVInv1YBG = Utils.findRequiredView(source, R.id.vInv1YBG, "field 'mVInv1YBG'");
    target.mIvInv1YId1 = Utils.findRequiredViewAsType(source, R.id.ivInv1YId1, "field 'mIvInv1YId1'", ImageView.class);
    target.mIvInv1YId2 = Utils.findRequiredViewAsType(source, R.id.ivInv1YId2, "field 'mIvInv1YId2'", ImageView.class);
    target.mIvInv1YId3 = Utils.findRequiredViewAsType(source, R.id.ivInv1YId3, "field 'mIvInv1YId3'", ImageView.class);
    target.mIvInv1YId4 = Utils.findRequiredViewAsType(source, R.id.ivInv1YId4, "field 'mIvInv1YId4'", ImageView.class);
    // Three TextViews with the Inv12 prefix complete the Inv1Y section.
    target.mTvLineInv12Hc = Utils.findRequiredViewAsType(source, R.id.tvLineInv12Hc, "field 'mTvLineInv12Hc'", TextView.class);
    target.mTvLineInv12Qc = Utils.findRequiredViewAsType(source, R.id.tvLineInv12Qc, "field 'mTvLineInv12Qc'", TextView.class);
    target.mTvLineInv12Qt = Utils.findRequiredViewAsType(source, R.id.tvLineInv12Qt, "field 'mTvLineInv12Qt'", TextView.class);
    // The chart type selector is a plain View with a listener. Its title text and pull icon are
    // display-only.
    view = Utils.findRequiredView(source, R.id.vInv1ChartType, "field 'vInv1ChartType' and method 'onViewClicked'");
    target.vInv1ChartType = view;
    view7f091cc8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDataTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_datatype_title, "field 'tvDataTypeTitle'", TextView.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    // TL3A system panel, bound as a plain View container. Its SoC, discharge and grid text,
    // battery progress and battery views, and DirectionAnimViews get no listeners.
    target.sysTl3a = Utils.findRequiredView(source, R.id.sys_tl3a, "field 'sysTl3a'");
    target.tvTl3aSoc = Utils.findRequiredViewAsType(source, R.id.tv_tl3a_soc, "field 'tvTl3aSoc'", TextView.class);
    target.tvTl3aDischarge = Utils.findRequiredViewAsType(source, R.id.tv_tl3a_discharge, "field 'tvTl3aDischarge'", TextView.class);
    target.tvTl3aGrid = Utils.findRequiredViewAsType(source, R.id.tv_tl3a_grid, "field 'tvTl3aGrid'", TextView.class);
    target.pbTl3aBat = Utils.findRequiredViewAsType(source, R.id.pb_tl3a_bat, "field 'pbTl3aBat'", RoundProgressBar.class);
    target.bvTl3aBat = Utils.findRequiredViewAsType(source, R.id.bv_tl3a_bat, "field 'bvTl3aBat'", BatteryView.class);
    target.ivTl3aGrid = Utils.findRequiredViewAsType(source, R.id.iv_tl3a_grid, "field 'ivTl3aGrid'", ImageView.class);
    target.divTl3aGridOther1 = Utils.findRequiredViewAsType(source, R.id.div_tl3a_grid_other1, "field 'divTl3aGridOther1'", DirectionAnimView.class);
    target.divTl3aGridOther2 = Utils.findRequiredViewAsType(source, R.id.div_tl3a_grid_other2, "field 'divTl3aGridOther2'", DirectionAnimView.class);
    // The id here is div_grid_other3_tl3a, while the field is divTl3aGridOther3; the word order
    // differs from the other two siblings.
    target.divTl3aGridOther3 = Utils.findRequiredViewAsType(source, R.id.div_grid_other3_tl3a, "field 'divTl3aGridOther3'", DirectionAnimView.class);
    target.divBatTl3a = Utils.findRequiredViewAsType(source, R.id.div_bat_tl3a, "field 'divBatTl3a'", DirectionAnimView.class);
    target.ivTl3a = Utils.findRequiredViewAsType(source, R.id.iv_tl3a, "field 'ivTl3a'", ImageView.class);
    target.tvPPVInvTl3a = Utils.findRequiredViewAsType(source, R.id.tv_ppv_inv_tl3a, "field 'tvPPVInvTl3a'", TextView.class);
    target.divTl3aLoad = Utils.findRequiredViewAsType(source, R.id.div_tl3a_load, "field 'divTl3aLoad'", DirectionAnimView.class);
    target.divLoadTl3a = Utils.findRequiredViewAsType(source, R.id.div_load_tl3a, "field 'divLoadTl3a'", DirectionAnimView.class);
    target.ivLoadTl3a = Utils.findRequiredViewAsType(source, R.id.iv_load_tl3a, "field 'ivLoadTl3a'", ImageView.class);
    target.tvLoadPowerTl3a = Utils.findRequiredViewAsType(source, R.id.tv_load_power_tl3a, "field 'tvLoadPowerTl3a'", TextView.class);
    // The energy_wit card: tab header, date RadioGroup, clickable time label and arrows, charts
    // and a summary block.
    target.energyWit = Utils.findRequiredView(source, R.id.energy_wit, "field 'energyWit'");
    target.tabHeadWit = Utils.findRequiredViewAsType(source, R.id.tab_head_wit, "field 'tabHeadWit'", TabLayout.class);
    // Only the RadioGroup is bound for this card. No individual RadioButtons are bound for it
    // here, unlike the other chart sections.
    target.rgWitDate = Utils.findRequiredViewAsType(source, R.id.rg_wit_date, "field 'rgWitDate'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_wit_time, "field 'tvWitTime' and method 'onViewClicked'");
    target.tvWitTime = Utils.castView(view, R.id.tv_wit_time, "field 'tvWitTime'", TextView.class);
    view7f091c61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wit_pre, "field 'ivWitPre' and method 'onViewClicked'");
    target.ivWitPre = Utils.castView(view, R.id.iv_wit_pre, "field 'ivWitPre'", ImageView.class);
    view7f0909d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wit_next, "field 'ivWitNext' and method 'onViewClicked'");
    target.ivWitNext = Utils.castView(view, R.id.iv_wit_next, "field 'ivWitNext'", ImageView.class);
    view7f0909d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Line and bar charts for the wit card; the full-view icon R.id.iv_wit_full is wired at the
    // end with no field.
    target.lineChartWit = Utils.findRequiredViewAsType(source, R.id.linechart_wit, "field 'lineChartWit'", LineChart.class);
    target.barChartWit = Utils.findRequiredViewAsType(source, R.id.barchart_wit, "field 'barChartWit'", BarChart.class);
    target.clWitChartOverView = Utils.findRequiredViewAsType(source, R.id.cl_wit_chart_overview, "field 'clWitChartOverView'", ConstraintLayout.class);
    // Overview values and ProgressBars for the wit card, including export and load figures.
    target.tvOverviewPpvWit = Utils.findRequiredViewAsType(source, R.id.tv_overview_ppv_wit, "field 'tvOverviewPpvWit'", TextView.class);
    target.pbPpvwit = Utils.findRequiredViewAsType(source, R.id.pb_ppv_wit, "field 'pbPpvwit'", ProgressBar.class);
    target.tvPpvOverviewWit = Utils.findRequiredViewAsType(source, R.id.tv_ppv_overview_wit, "field 'tvPpvOverviewWit'", TextView.class);
    target.tvSelfValue = Utils.findRequiredViewAsType(source, R.id.tv_self_value, "field 'tvSelfValue'", TextView.class);
    target.tvExportGridPerWit = Utils.findRequiredViewAsType(source, R.id.tv_export_grid_per_wit, "field 'tvExportGridPerWit'", TextView.class);
    target.tvExportGridWit = Utils.findRequiredViewAsType(source, R.id.tv_export_grid_wit, "field 'tvExportGridWit'", TextView.class);
    target.tvLoadValueWit = Utils.findRequiredViewAsType(source, R.id.tv_load_value_wit, "field 'tvLoadValueWit'", TextView.class);
    target.pbLoadWit = Utils.findRequiredViewAsType(source, R.id.pb_load_wit, "field 'pbLoadWit'", ProgressBar.class);
    target.tvSelf1EnWit = Utils.findRequiredViewAsType(source, R.id.tvSelf1EnWit, "field 'tvSelf1EnWit'", TextView.class);
    target.tvSelf1PerEnWit = Utils.findRequiredViewAsType(source, R.id.tvSelf1PerEnWit, "field 'tvSelf1PerEnWit'", TextView.class);
    // Wit summary fields and ids mix the endings Wit and Wix. Both names must keep matching
    // exactly.
    target.tvSelf2PerEnWix = Utils.findRequiredViewAsType(source, R.id.tvSelf2PerEnWix, "field 'tvSelf2PerEnWix'", TextView.class);
    target.tvSelf2EnWix = Utils.findRequiredViewAsType(source, R.id.tvSelf2EnWix, "field 'tvSelf2EnWix'", TextView.class);
    // The id is lineCSocEnWix but the field is lineCSocEnWit; the same split applies to the charge
    // chart on the next line.
    target.lineCSocEnWit = Utils.findRequiredViewAsType(source, R.id.lineCSocEnWix, "field 'lineCSocEnWit'", LineChart.class);
    target.lineCSocChargeEnWit = Utils.findRequiredViewAsType(source, R.id.lineCSocChargeEnWix, "field 'lineCSocChargeEnWit'", LineChart.class);
    target.tvBarCBatNoteEnWix = Utils.findRequiredViewAsType(source, R.id.tvBarCBatNoteEnWix, "field 'tvBarCBatNoteEnWix'", TextView.class);
    target.barCBatEnWit = Utils.findRequiredViewAsType(source, R.id.barCBatEnWit, "field 'barCBatEnWit'", BarChart.class);
    // v_placeholder2 is bound as a plain View with no listener.
    target.vPlaceholder2 = Utils.findRequiredView(source, R.id.v_placeholder2, "field 'vPlaceholder2'");
    // Second TL3A image, its animation, and the PV image and animation, bound apart from the main
    // TL3A block.
    target.ivTl3a2 = Utils.findRequiredViewAsType(source, R.id.iv_tl3a_2, "field 'ivTl3a2'", ImageView.class);
    target.divTl3a2 = Utils.findRequiredViewAsType(source, R.id.div_tl3a_2, "field 'divTl3a2'", DirectionAnimView.class);
    target.divTl3aPpv = Utils.findRequiredViewAsType(source, R.id.div_tl3a_ppv, "field 'divTl3aPpv'", DirectionAnimView.class);
    target.ivPpvTl3a = Utils.findRequiredViewAsType(source, R.id.iv_ppv_tl3a, "field 'ivPpvTl3a'", ImageView.class);
    // The id sys_sph10000 fills the field sysSph10k. The id spells the number out.
    target.sysSph10k = Utils.findRequiredView(source, R.id.sys_sph10000, "field 'sysSph10k'");
    // SPH10K panel: solar and grid power text, PV and grid images, a Lottie animation,
    // DirectionAnimViews, battery progress and battery views, and SoC and power text. Only the
    // detail icon below is clickable.
    target.tvSph10kSolarPower = Utils.findRequiredViewAsType(source, R.id.tv_sph10k_solar_power, "field 'tvSph10kSolarPower'", TextView.class);
    target.tvSph10kGridPower = Utils.findRequiredViewAsType(source, R.id.tv_sph10k_grid_power, "field 'tvSph10kGridPower'", TextView.class);
    target.ivSysSph10kPv = Utils.findRequiredViewAsType(source, R.id.iv_sys_sph10k_pv, "field 'ivSysSph10kPv'", ImageView.class);
    target.divPpvSph10k = Utils.findRequiredViewAsType(source, R.id.div_ppv_sph10k, "field 'divPpvSph10k'", DirectionAnimView.class);
    target.lottSysSph10k = Utils.findRequiredViewAsType(source, R.id.lott_sys_sph10k, "field 'lottSysSph10k'", LottieAnimationView.class);
    target.divGridSph10k = Utils.findRequiredViewAsType(source, R.id.div_grid_sph10k, "field 'divGridSph10k'", DirectionAnimView.class);
    target.ivSysSph10Grid = Utils.findRequiredViewAsType(source, R.id.iv_sys_sph10_grid, "field 'ivSysSph10Grid'", ImageView.class);
    target.divDynamoPower = Utils.findRequiredViewAsType(source, R.id.div_dynamo_power, "field 'divDynamoPower'", DirectionAnimView.class);
    target.divBatSph10k1 = Utils.findRequiredViewAsType(source, R.id.div_bat_sph10k_1, "field 'divBatSph10k1'", DirectionAnimView.class);
    target.divBatSph10k2 = Utils.findRequiredViewAsType(source, R.id.div_bat_sph10k_2, "field 'divBatSph10k2'", DirectionAnimView.class);
    target.pbSph10kBat = Utils.findRequiredViewAsType(source, R.id.pb_sph10k_bat, "field 'pbSph10kBat'", RoundProgressBar.class);
    target.bvSph10kBat = Utils.findRequiredViewAsType(source, R.id.bv_sph10k_bat, "field 'bvSph10kBat'", BatteryView.class);
    target.divloadSph10k1 = Utils.findRequiredViewAsType(source, R.id.div_load_sph10k_1, "field 'divloadSph10k1'", DirectionAnimView.class);
    target.divloadSph10k2 = Utils.findRequiredViewAsType(source, R.id.div_load_sph10k_2, "field 'divloadSph10k2'", DirectionAnimView.class);
    target.tvSph10kSoc = Utils.findRequiredViewAsType(source, R.id.tv_sph10k_soc, "field 'tvSph10kSoc'", TextView.class);
    target.tvSph10kBatPower = Utils.findRequiredViewAsType(source, R.id.tv_sph10k_bat_power, "field 'tvSph10kBatPower'", TextView.class);
    target.tvDynamo = Utils.findRequiredViewAsType(source, R.id.tv_dynamo, "field 'tvDynamo'", TextView.class);
    target.tvSph10kLoadPower = Utils.findRequiredViewAsType(source, R.id.tv_sph10k_load_power, "field 'tvSph10kLoadPower'", TextView.class);
    // The detail icon is the clickable control for the SPH10K panel; the circle image bound after
    // it is not.
    view = Utils.findRequiredView(source, R.id.iv_sys_sph10k_detail, "field 'ivSysSph10kDetail' and method 'onViewClicked'");
    target.ivSysSph10kDetail = Utils.castView(view, R.id.iv_sys_sph10k_detail, "field 'ivSysSph10kDetail'", ImageView.class);
    view7f090982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSysSph10kCircle = Utils.findRequiredViewAsType(source, R.id.iv_sys_sph10k_circle, "field 'ivSysSph10kCircle'", ImageView.class);
    // Four FlexboxLayouts and two LinearLayouts are bound next for chart legends and notes. None
    // has a listener.
    target.witLenged = Utils.findRequiredViewAsType(source, R.id.wit_lenged, "field 'witLenged'", FlexboxLayout.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_chart_lenged, "field 'flexboxLayout'", FlexboxLayout.class);
    target.llSoc = Utils.findRequiredViewAsType(source, R.id.ll_soc, "field 'llSoc'", LinearLayout.class);
    target.witSocLenged = Utils.findRequiredViewAsType(source, R.id.wit_soc_lenged, "field 'witSocLenged'", FlexboxLayout.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.witBatlenged = Utils.findRequiredViewAsType(source, R.id.wit_bat_lenged, "field 'witBatlenged'", FlexboxLayout.class);
    // sys_gro is cast to ConstraintLayout, whereas the other system panels bind their roots as
    // plain Views.
    target.sysGro = Utils.findRequiredViewAsType(source, R.id.sys_gro, "field 'sysGro'", ConstraintLayout.class);
    // Despite its fl prefix, R.id.fl_line_gro must be a RelativeLayout, because castView checks
    // the real class, not the id name.
    target.flLineGro = Utils.findRequiredViewAsType(source, R.id.fl_line_gro, "field 'flLineGro'", RelativeLayout.class);
    target.ivGroDir2 = Utils.findRequiredViewAsType(source, R.id.iv_gro_dir_2, "field 'ivGroDir2'", ImageView.class);
    target.ivGroDir3 = Utils.findRequiredViewAsType(source, R.id.iv_gro_dir_3, "field 'ivGroDir3'", ImageView.class);
    target.vSpace12 = Utils.findRequiredView(source, R.id.v_space12, "field 'vSpace12'");
    target.vSpace23 = Utils.findRequiredView(source, R.id.v_space23, "field 'vSpace23'");
    target.llGro1 = Utils.findRequiredViewAsType(source, R.id.ll_gro1, "field 'llGro1'", LinearLayout.class);
    // Three rows, numbered 1 to 3, follow the same shape: a LinearLayout, a DirectionAnimView, an
    // icon, a status TextView and an EnergyProgress.
    target.ivAnim1 = Utils.findRequiredViewAsType(source, R.id.iv_anim1, "field 'ivAnim1'", DirectionAnimView.class);
    target.ivGro1Icon = Utils.findRequiredViewAsType(source, R.id.iv_gro1_icon, "field 'ivGro1Icon'", ImageView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.energyProgress1 = Utils.findRequiredViewAsType(source, R.id.energy_progress1, "field 'energyProgress1'", EnergyProgress.class);
    target.llGro2 = Utils.findRequiredViewAsType(source, R.id.ll_gro2, "field 'llGro2'", LinearLayout.class);
    target.ivAnim2 = Utils.findRequiredViewAsType(source, R.id.iv_anim2, "field 'ivAnim2'", DirectionAnimView.class);
    target.ivGro2Icon = Utils.findRequiredViewAsType(source, R.id.iv_gro2_icon, "field 'ivGro2Icon'", ImageView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.energyProgress2 = Utils.findRequiredViewAsType(source, R.id.energy_progress2, "field 'energyProgress2'", EnergyProgress.class);
    target.llGro3 = Utils.findRequiredViewAsType(source, R.id.ll_gro3, "field 'llGro3'", LinearLayout.class);
    target.ivAnim3 = Utils.findRequiredViewAsType(source, R.id.iv_anim3, "field 'ivAnim3'", DirectionAnimView.class);
    target.ivGro3Icon = Utils.findRequiredViewAsType(source, R.id.iv_gro3_icon, "field 'ivGro3Icon'", ImageView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
    target.energyProgress3 = Utils.findRequiredViewAsType(source, R.id.energy_progress3, "field 'energyProgress3'", EnergyProgress.class);
    // The id panel_entrance fills neo_component_entrance. The two panel rows after it also use ids
    // (ll_panel_*) different from their fields (ll_component_*).
    target.neo_component_entrance = Utils.findRequiredViewAsType(source, R.id.panel_entrance, "field 'neo_component_entrance'", LinearLayout.class);
    // Both panel rows are clickable LinearLayouts. onViewClicked gets whichever row was tapped.
    view = Utils.findRequiredView(source, R.id.ll_panel_view, "field 'll_component_view' and method 'onViewClicked'");
    target.ll_component_view = Utils.castView(view, R.id.ll_panel_view, "field 'll_component_view'", LinearLayout.class);
    view7f090ce3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_panel_data, "field 'll_component_data' and method 'onViewClicked'");
    target.ll_component_data = Utils.castView(view, R.id.ll_panel_data, "field 'll_component_data'", LinearLayout.class);
    view7f090ce2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four grid and battery status TextViews for the TL3 variants; note tv_tl3_bat_status lacks
    // the a present in the grid id above it.
    target.tv_tl3a_grid_status = Utils.findRequiredViewAsType(source, R.id.tv_tl3a_grid_status, "field 'tv_tl3a_grid_status'", TextView.class);
    target.tv_tl3_bat_status = Utils.findRequiredViewAsType(source, R.id.tv_tl3_bat_status, "field 'tv_tl3_bat_status'", TextView.class);
    target.tv_tl3h_grid_status = Utils.findRequiredViewAsType(source, R.id.tv_tl3h_grid_status, "field 'tv_tl3h_grid_status'", TextView.class);
    target.tv_tl3h_bat_status = Utils.findRequiredViewAsType(source, R.id.tv_tl3h_bat_status, "field 'tv_tl3h_bat_status'", TextView.class);
    // fcv_fresh is cast to FragmentContainerView into fcvFreh. The binder only holds the reference
    // and adds no fragment.
    target.fcvFreh = Utils.findRequiredViewAsType(source, R.id.fcv_fresh, "field 'fcvFreh'", FragmentContainerView.class);
    // Last view that is both a holder field and a click target; the remaining bindings are
    // listener-only.
    view = Utils.findRequiredView(source, R.id.iv_todyele_tips, "field 'ivTodyeleTips' and method 'onViewClicked'");
    target.ivTodyeleTips = Utils.castView(view, R.id.iv_todyele_tips, "field 'ivTodyeleTips'", ImageView.class);
    view7f0909a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are found only to receive a listener. The description names just the
    // method, the holder gets no field, and the binder field is the sole reference unbind has.
    view = Utils.findRequiredView(source, R.id.vSysInvWarn, "method 'onViewClicked'");
    view7f091ce8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device list search icon is clickable without a holder field. The holder cannot reach it
    // except through onViewClicked's argument.
    view = Utils.findRequiredView(source, R.id.ivDeviceListSearch, "method 'onViewClicked'");
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second full-view control for the inverter chart, routed to the same onViewClicked as
    // mIvInv1ChartFull.
    view = Utils.findRequiredView(source, R.id.ivInv1ChartFull2, "method 'onViewClicked'");
    view7f0906a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wit card's full-view icon, wired without a holder field.
    view = Utils.findRequiredView(source, R.id.iv_wit_full, "method 'onViewClicked'");
    view7f0909cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SPH10K warning area, wired without a holder field. Its text view is held as
    // tvSysSph10kWarn.
    view = Utils.findRequiredView(source, R.id.v_sys_sph10k_warn, "method 'onViewClicked'");
    view7f091d91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_scale is the last listener-only view. unbind removes listeners in the same order the
    // constructor added them.
    view = Utils.findRequiredView(source, R.id.iv_scale, "method 'onViewClicked'");
    view7f09092a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

    /**
     * Reverses the constructor: nulls the holder's view fields, then detaches each listener and
     * drops the binder's references. A second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // A local copy is taken because this.target is nulled right away, yet the holder's fields
        // still need clearing below.
        Fragment1V3.HeaderViewHolder target = this.target;
        // this.target is null only after a previous unbind, since the constructor always sets it.
        // For example, a first call clears everything and a second one stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so if a later line throws, a retry still fails here
        // instead of clearing again.
        this.target = null;

        // Setting each holder field to null drops the holder's hold on the views. Code reading
        // these fields after unbind gets null.
        target.mLottSysMix = null;
        target.mLottInv1 = null;
        target.mLottSysAmter = null;
        target.sysTitle = null;
        target.quickSetup = null;
        target.setupView = null;
        target.sysInv = null;
        target.sysInvYang = null;
        target.sysAmeter = null;
        target.invChart = null;
        target.sysStorage = null;
        target.energyStorage = null;
        target.storageOverview = null;
        target.llDeviceHeader = null;
        target.sysMix = null;
        target.energyMix = null;
        target.energyAmeter = null;
        target.energyStorage5k = null;
        target.panelChart = null;
        target.enTlxOverview = null;
        target.deviceListTitle = null;
        target.mGuideCenterV = null;
        target.mLlH1NoAddress = null;
        target.mTvH1Address = null;
        target.mLlH1Address = null;
        target.mLooperMarquee = null;
        target.mFlCancleLooper = null;
        target.mRlMarquee = null;
        target.mIvH1TotalPowerNote = null;
        target.mTvH1TotalPowerNote = null;
        target.mIvH1CreateTimeNote = null;
        target.mTvH1CreateTimeNote = null;
        target.mTvH1TotalPower = null;
        target.mTvH1CreateTime = null;
        target.mVH1Container = null;
        target.mIvH1Weather = null;
        target.mTvH1Temp = null;
        target.mIvH1PlantDetail = null;
        target.mTvH1TodayEnergy = null;
        target.mTvH1TodayEnergyNote1 = null;
        target.mTvH1TodayEnergyNote2 = null;
        target.mIvH1TodayEnergy = null;
        target.mTvH1MonthEnergy = null;
        target.mTvH1TotalEnergy = null;
        target.mIvH1MonthEnergyNote = null;
        target.mTvH1MonthEnergyNote = null;
        target.mIvH1TotalEnergyNote = null;
        target.mTvH1TotalEnergyNote = null;
        target.mTvSysTitle1Status = null;
        // mVSysTitle1Sn is nulled here, but its listener is removed later through view7f091cea,
        // which still refers to the same view.
        target.mVSysTitle1Sn = null;
        target.mIvSysTitle1Sn = null;
        target.mTvSysTitle1Sn = null;
        target.mTvInv1NowPowerNote1 = null;
        target.mTvInv1NowPowerNote2 = null;
        target.mTvInv1NowPower = null;
        target.mIvInv1IconCircle = null;
        target.mIvInv1Icon = null;
        target.mIvInv1IconSolar = null;
        target.mIvInv1IconGrid = null;
        target.mTvInv1ChartTitle = null;
        target.mIvInv1ChartFull = null;
        target.mRbInv1ChartDay = null;
        target.mRbInv1ChartMonth = null;
        target.mRbInv1ChartYear = null;
        target.mRbInv1ChartTotal = null;
        target.mRgInv1ChartTime = null;
        target.mVInv1ChartTime = null;
        target.mTvInv1ChartTime = null;
        target.mIvInv1ChartPre = null;
        target.mIvInv1ChartNext = null;
        target.tvInvAxisLeft = null;
        target.mLineCInv1Chart = null;
        target.mBarCInv1Chart = null;
        target.mVInv1ChartNote2 = null;
        target.mTvInv1ChartNote1 = null;
        target.mAutoFitTextView5 = null;
        target.mIv1 = null;
        target.mTvPv1 = null;
        target.mLine0 = null;
        target.mLine1 = null;
        target.mTvPv2 = null;
        target.mIv2 = null;
        target.mLine2 = null;
        target.mLine5 = null;
        target.mIv3 = null;
        target.mLine3 = null;
        target.mIv4 = null;
        target.mTvPacToGrid = null;
        target.mLine4 = null;
        target.mTvPCharge = null;
        target.mIv5 = null;
        target.mTvBat = null;
        target.mTvCapacity = null;
        target.mLine6 = null;
        target.mLine7 = null;
        target.mTvPacCharge = null;
        target.mLine8 = null;
        target.mLine9 = null;
        target.mLine10 = null;
        target.mIv6 = null;
        target.mTvUserLoad = null;
        target.mFrameNote = null;
        target.mTvUnit = null;
        target.mIvId1 = null;
        target.mIvId2 = null;
        target.mIvId3 = null;
        target.mIvId4 = null;
        target.mActivityStoragy = null;
        target.mTabHeaderEnStorage = null;
        target.mIvEnStorageFull = null;
        target.mRbEnStorageDay = null;
        target.mRbEnStorageMonth = null;
        target.mRbEnStorageYear = null;
        target.mRbEnStorageTotal = null;
        target.mRgEnStorageTime = null;
        target.mVEnStorageTime = null;
        target.mTvEnStorageTime = null;
        target.mIvEnStoragePre = null;
        target.mIvEnStorageNext = null;
        target.mBarCEnStorage = null;
        target.mLineCEnStorage = null;
        target.mTvEnStoragePvOut = null;
        target.mTvEnStorageStorageOut = null;
        target.mTvEnStorageHomeOut = null;
        target.mTvEnStorageGridOut = null;
        target.mTvEnStorageBackGrid = null;
        target.mVEnStorageBackGrid = null;
        target.mLlLineCNoteEnStorage = null;
        target.mClEnStorageChart1 = null;
        target.mTvEpvNoteEnStorage = null;
        target.mTvEpvEnStorage = null;
        target.mPBarEpvEnStorage = null;
        target.mPBarEpvEnStorageTop = null;
        target.mTvEpv1PerEnStorage = null;
        target.mTvEpv1NoteEnStorage = null;
        target.mTvEpv1EnStorage = null;
        target.mTvEpv2PerEnStorage = null;
        target.mTvEpv2NoteEnStorage = null;
        target.mTvEpv2EnStorage = null;
        target.mTvSelfNoteEnStorage = null;
        target.mTvSelfEnStorage = null;
        target.mPBarSelfEnStorage = null;
        target.mPBarSelfEnStorageTop = null;
        target.mTvSelf1PerEnStorage = null;
        target.mTvSelf1NoteEnStorage = null;
        target.mTvSelf1EnStorage = null;
        target.mTvSelf2PerEnStorage = null;
        target.mTvSelf2NoteEnStorage = null;
        target.mTvSelf2EnStorage = null;
        target.mClEnStorageChart2 = null;
        target.mLineCSocEnStorage = null;
        target.mBarCBatEnStorage = null;
        target.mTvBarCBatNoteEnStorage = null;
        target.mIvSysMixDetail = null;
        // Plain-View warning fields like mVSysMixWarn are cleared the same way as cast fields; the
        // field type makes no difference to unbinding.
        target.mVSysMixWarn = null;
        target.mTvSysMixWarn = null;
        target.mIvSysMixWarn = null;
        target.mIvSysMixIconCircle = null;
        target.mIvSysMixIcon = null;
        target.mRpBarSysMixCircle = null;
        target.ivMixBat = null;
        target.mTvSysMixBat = null;
        target.mTvSysMixBatPower = null;
        target.mIvSysMixHome = null;
        target.mTvSysMixHome = null;
        target.mTvSysMixPV = null;
        target.ivPvPowerTip = null;
        target.mIvSysMixPV = null;
        target.mTvSysMixGrid = null;
        target.mIvSysMixGrid = null;
        target.mTabHeaderEnMix = null;
        target.mIvEnMixFull = null;
        target.mRbEnMixDay = null;
        target.mRbEnMixMonth = null;
        target.mRbEnMixYear = null;
        target.mRbEnMixTotal = null;
        target.mRgEnMixTime = null;
        target.mVEnMixTime = null;
        target.mTvEnMixTime = null;
        target.mIvEnMixPre = null;
        target.mIvEnMixNext = null;
        target.mLineCEnMix = null;
        target.mBarCEnMix = null;
        target.mTvEnMixPvOut = null;
        target.view_EnMixStorageOut = null;
        target.mTvEnMixStorageOut = null;
        target.vEnMixBDisChargeNote = null;
        target.tvEnMixBDisCharge = null;
        target.view_EnMixHomeOut = null;
        target.mTvEnMixHomeOut = null;
        target.mTvEnMixGridOut = null;
        target.mTvEnMixBat = null;
        target.mVEnMixBatNote = null;
        target.mLlLineCNoteEnMix = null;
        target.mClEnMixChart1 = null;
        target.mTvEpvNoteEnMix = null;
        target.mTvEpvEnMix = null;
        target.mPBarEpvEnMix = null;
        target.mTvEpv1PerEnMix = null;
        target.mTvEpv1NoteEnMix = null;
        target.mTvEpv1EnMix = null;
        target.mTvEpv2PerEnMix = null;
        target.mTvEpv2NoteEnMix = null;
        target.mTvEpv2EnMix = null;
        target.mTvSelfNoteEnMix = null;
        target.mTvSelfEnMix = null;
        target.mPBarSelfEnMix = null;
        target.mTvSelf1PerEnMix = null;
        target.mTvSelf1NoteEnMix = null;
        target.mTvSelf1EnMix = null;
        target.mTvSelf2PerEnMix = null;
        target.mTvSelf2NoteEnMix = null;
        target.mTvSelf2EnMix = null;
        target.mTvSelf3EnMix = null;
        target.mClEnMixChart2 = null;
        target.mLineCSocEnMix = null;
        target.mBarCBatEnMix = null;
        target.mTvBarCBatNoteEnMix = null;
        target.mVContainerPanelChart = null;
        target.mIvSunBgPanelChart = null;
        target.mTvPanelNumNotePanelChart = null;
        target.mTvPanelNumPanelChart = null;
        target.mTvPanelPowerNotePanelChart = null;
        target.mTvPanelPowerPanelChart = null;
        target.mGuide1EnTlx = null;
        target.mGuide2EnTlx = null;
        target.mIvToGridEnTlxOvervew = null;
        target.mTvToGridNoteEnTlxOvervew = null;
        target.mTvToGridEnTlxOvervew = null;
        target.mTvDryStatusEnTlxOvervew = null;
        target.mIvToday1EnTlxOvervew = null;
        target.mTvToday1EnTlxOvervew = null;
        target.mTvToday1ValueEnTlxOvervew = null;
        target.mIvToday2EnTlxOvervew = null;
        target.mTvToday2EnTlxOvervew = null;
        target.mTvToday2ValueEnTlxOvervew = null;
        target.mIvToday3EnTlxOvervew = null;
        target.mTvToday3EnTlxOvervew = null;
        target.mTvToday3ValueEnTlxOvervew = null;
        // Clearing the holder's fields stops the holder from reaching these views, but the views
        // still hold listeners that capture the holder until the block below runs.
        target.mTvDeviceListTitle = null;
        target.mBvSysMixBat = null;
        target.mTvEpv3NoteEnStorage = null;
        target.mTvEpv3EnStorage = null;
        target.mTvSelf3NoteEnStorage = null;
        target.mTvSelf3EnStorage = null;
        target.mTabHeaderEnSotrage5k = null;
        target.mIvEnSotrage5kFull = null;
        target.mRbEnSotrage5kDay = null;
        target.mRbEnSotrage5kMonth = null;
        target.mRbEnSotrage5kYear = null;
        target.mRbEnSotrage5kTotal = null;
        target.mRgEnSotrage5kTime = null;
        target.mVEnSotrage5kTime = null;
        target.mTvEnSotrage5kTime = null;
        target.mIvEnSotrage5kPre = null;
        target.mIvEnSotrage5kNext = null;
        target.mLineCEnSotrage5k = null;
        target.mTvEnSotrage5kPvOut = null;
        target.mTvEnSotrage5kStorageOut = null;
        target.mTvEnSotrage5kHomeOut = null;
        target.mTvEnSotrage5kGridOut = null;
        target.mLlLineCNoteEnSotrage5k = null;
        target.mClEnSotrage5kChart1 = null;
        target.mTvEpvNoteEnSotrage5k = null;
        target.mTvEpvEnSotrage5k = null;
        target.mPBarEpvEnSotrage5k = null;
        target.mTvEpv1PerEnSotrage5k = null;
        target.mTvEpv1NoteEnSotrage5k = null;
        target.mTvEpv1EnSotrage5k = null;
        target.mTvEpv2PerEnSotrage5k = null;
        target.mTvEpv2NoteEnSotrage5k = null;
        target.mTvEpv2EnSotrage5k = null;
        target.mTvSelfNoteEnSotrage5k = null;
        target.mTvSelfEnSotrage5k = null;
        target.mPBarSelfEnSotrage5k = null;
        target.mTvSelf1PerEnSotrage5k = null;
        target.mTvSelf1NoteEnSotrage5k = null;
        target.mTvSelf1EnSotrage5k = null;
        target.mTvSelf2PerEnSotrage5k = null;
        target.mTvSelf2NoteEnSotrage5k = null;
        target.mTvSelf2EnSotrage5k = null;
        target.vEnMixGridNote = null;
        target.tvEnMixGrid = null;
        target.mClEnSotrage5kChart2 = null;
        target.mLineCSocEnSotrage5k = null;
        target.mBarCBatEnSotrage5k = null;
        target.mTvBarCBatNoteEnSotrage5k = null;
        target.mGroup1EnSotrage5k = null;
        target.mIvMixPoint11 = null;
        target.mIvMixPoint12 = null;
        target.mIvMixPoint13 = null;
        target.mIvMixDown11 = null;
        target.mIvMixDown12 = null;
        target.mIvMixDown13 = null;
        target.mIvMixPoint21 = null;
        target.mIvMixPoint22 = null;
        target.mIvMixPoint23 = null;
        target.mIvMixRight21 = null;
        target.mIvMixRight22 = null;
        target.mIvMixRight23 = null;
        target.mIvMixPoint31 = null;
        target.mIvMixPoint32 = null;
        target.mIvMixPoint33 = null;
        target.tv_pv_output_power = null;
        target.mIvMixDown31 = null;
        target.mIvMixDown32 = null;
        target.mIvMixDown33 = null;
        target.mIvMixUp31 = null;
        target.mIvMixUp32 = null;
        target.mIvMixUp33 = null;
        target.mIvMixPoint41 = null;
        target.mIvMixPoint42 = null;
        target.mIvMixPoint43 = null;
        target.mIvMixLeft41 = null;
        target.mIvMixLeft42 = null;
        target.mIvMixLeft43 = null;
        target.mIvMixRight41 = null;
        target.mIvMixRight42 = null;
        target.mIvMixRight43 = null;
        target.mGroupPoint1 = null;
        target.mGroupPoint2 = null;
        target.mGroupPoint3 = null;
        target.mGroupPoint4 = null;
        target.mGroupDown1 = null;
        target.mGroupRight2 = null;
        target.mGroupUp3 = null;
        target.mGroupDown3 = null;
        target.mGroupLeft4 = null;
        target.mGroupRight4 = null;
        target.ivInvAnim1 = null;
        target.ivInvAnim2 = null;
        target.mFlTitleEnMix = null;
        target.mFlSocDeviceSelector = null;
        target.mLineCSocChargeEnMix = null;
        target.mVContainerEnMixFlux = null;
        target.mTvRealTimePowerEnMix = null;
        target.mTvFluxPowerEnMix = null;
        target.mIvSysAmterIconCircle = null;
        target.mIvSysAmterIcon = null;
        target.mTvSysAmterPV = null;
        target.mIvSysAmterPV = null;
        target.mIvSysAmterHome = null;
        target.mTvSysAmterHome = null;
        target.mIvSysAmterGrid = null;
        target.mTvSysAmterGrid = null;
        target.mVSysAmterWarn = null;
        target.mTvSysAmterWarn = null;
        target.mTvSysInvWarn = null;
        target.mIvSysAmterWarn = null;
        target.mGroupAmterPoint1 = null;
        target.mGroupAmterPoint2 = null;
        target.mGroupAmterPoint4 = null;
        target.mGroupAmterDown1 = null;
        target.mGroupAmterRight2 = null;
        target.mGroupAmterLeft4 = null;
        target.mGroupAmterRight4 = null;
        target.mTvSysAmterFlux = null;
        target.mIvAmeterPoint11 = null;
        target.mIvAmeterPoint12 = null;
        target.mIvAmeterPoint13 = null;
        target.mIvAmeterDown11 = null;
        target.mIvAmeterDown12 = null;
        target.mIvAmeterDown13 = null;
        target.mIvAmeterPoint21 = null;
        target.mIvAmeterPoint22 = null;
        target.mIvAmeterPoint23 = null;
        target.mIvAmeterRight21 = null;
        target.mIvAmeterRight22 = null;
        target.mIvAmeterRight23 = null;
        target.mIvAmeterPoint41 = null;
        target.mIvAmeterPoint42 = null;
        target.mIvAmeterPoint43 = null;
        target.mIvAmeterLeft41 = null;
        target.mIvAmeterLeft42 = null;
        target.mIvAmeterLeft43 = null;
        target.mIvAmeterRight41 = null;
        target.mIvAmeterRight42 = null;
        target.mIvAmeterRight43 = null;
        target.mIvSysStorageWarn = null;
        target.mTvSysStorageWarn = null;
        target.mLlSysStorageWarn = null;
        target.mTvAmeterChartTitle = null;
        target.mIvEnAmeterFull = null;
        target.mFlTitleEnAmeter = null;
        target.mRbEnAmeterDay = null;
        target.mRbEnAmeterMonth = null;
        target.mRbEnAmeterYear = null;
        target.mRbEnAmeterTotal = null;
        target.mRgEnAmeterTime = null;
        target.mVEnAmeterTime = null;
        target.mTvEnAmeterTime = null;
        target.mIvEnAmeterPre = null;
        target.mIvEnAmeterNext = null;
        target.mVContainerEnAmeterFlux = null;
        target.mTvRealTimePowerEnAmeter = null;
        target.mTvFluxPowerEnAmeter = null;
        target.mLineCEnAmeter = null;
        target.mBarCEnAmeter = null;
        target.mTvEnAmeterPvOut = null;
        target.mTvEnAmeterStorageOut = null;
        target.mTvEnAmeterHomeOut = null;
        target.mTvEnAmeterGridOut = null;
        target.mLlLineCNoteEnAmeter = null;
        target.mClEnAmeterChart1 = null;
        target.mTvEpvNoteEnAmeter = null;
        target.mTvEpvEnAmeter = null;
        target.mPBarEpvEnAmeter = null;
        target.mTvEpv1PerEnAmeter = null;
        target.mTvEpv1NoteEnAmeter = null;
        target.mTvEpv1EnAmeter = null;
        target.mTvEpv2PerEnAmeter = null;
        target.mTvEpv2NoteEnAmeter = null;
        target.mTvEpv2EnAmeter = null;
        target.mTvSelfNoteEnAmeter = null;
        target.mTvSelfEnAmeter = null;
        target.mPBarSelfEnAmeter = null;
        target.mTvSelf1PerEnAmeter = null;
        target.mTvSelf1NoteEnAmeter = null;
        target.mTvSelf1EnAmeter = null;
        target.mTvSelf2PerEnAmeter = null;
        target.mTvSelf2NoteEnAmeter = null;
        target.mTvSelf2EnAmeter = null;
        target.mClEnAmeterChart2 = null;
        // The RecyclerView field is cleared, but its adapter and contents are not touched by this
        // method.
        target.mRvStorageOverview = null;
        target.mVDeviceListTitleAll = null;
        target.mTvDeviceListTitleAll = null;
        target.mIvDeviceListTitleAll = null;
        target.mIvH1NoAddressNav = null;
        target.mIvH1AddressNav = null;
        target.mIvInv1YIconCircle = null;
        target.mLottInv1Y = null;
        target.mIvInv1YIcon = null;
        target.mTvInv1YTitleNote = null;
        target.mIvInv1YWaterPump = null;
        target.mTvInv1YWaterPumpNote = null;
        target.mIvInv1YWaterTank = null;
        target.mTvInv1YWaterTankNote = null;
        target.mIvInv1YSolar = null;
        target.mIvInv1YGrid = null;
        target.mTvInv1YGridNote = null;
        target.mTvInv1YGridSolar = null;
        target.mLine1Inv1Y = null;
        target.mLine2Inv1Y = null;
        target.mLine3Inv1Y = null;
        target.mLine4Inv1Y = null;
        target.mLine5Inv1Y = null;
        target.mTvLine1Inv1Y = null;
        target.mTvLine4Inv1Y = null;
        target.mTvLine5Inv1Y = null;
        target.mTvCircleInv1Y = null;
        target.mVInv1YWarn = null;
        target.mTvInv1YWarn = null;
        target.tvSysSph10kWarn = null;
        target.mIvInv1YWarn = null;
        target.mVInv1YBG = null;
        target.mIvInv1YId1 = null;
        target.mIvInv1YId2 = null;
        target.mIvInv1YId3 = null;
        target.mIvInv1YId4 = null;
        target.mTvLineInv12Hc = null;
        target.mTvLineInv12Qc = null;
        target.mTvLineInv12Qt = null;
        target.vInv1ChartType = null;
        target.tvDataTypeTitle = null;
        target.ivPull = null;
        target.sysTl3a = null;
        target.tvTl3aSoc = null;
        target.tvTl3aDischarge = null;
        target.tvTl3aGrid = null;
        target.pbTl3aBat = null;
        target.bvTl3aBat = null;
        target.ivTl3aGrid = null;
        target.divTl3aGridOther1 = null;
        target.divTl3aGridOther2 = null;
        target.divTl3aGridOther3 = null;
        target.divBatTl3a = null;
        target.ivTl3a = null;
        target.tvPPVInvTl3a = null;
        target.divTl3aLoad = null;
        target.divLoadTl3a = null;
        target.ivLoadTl3a = null;
        target.tvLoadPowerTl3a = null;
        target.energyWit = null;
        target.tabHeadWit = null;
        target.rgWitDate = null;
        target.tvWitTime = null;
        target.ivWitPre = null;
        target.ivWitNext = null;
        target.lineChartWit = null;
        target.barChartWit = null;
        target.clWitChartOverView = null;
        target.tvOverviewPpvWit = null;
        target.pbPpvwit = null;
        target.tvPpvOverviewWit = null;
        target.tvSelfValue = null;
        target.tvExportGridPerWit = null;
        target.tvExportGridWit = null;
        target.tvLoadValueWit = null;
        target.pbLoadWit = null;
        target.tvSelf1EnWit = null;
        target.tvSelf1PerEnWit = null;
        target.tvSelf2PerEnWix = null;
        target.tvSelf2EnWix = null;
        target.lineCSocEnWit = null;
        target.lineCSocChargeEnWit = null;
        target.tvBarCBatNoteEnWix = null;
        target.barCBatEnWit = null;
        target.vPlaceholder2 = null;
        target.ivTl3a2 = null;
        target.divTl3a2 = null;
        target.divTl3aPpv = null;
        target.ivPpvTl3a = null;
        target.sysSph10k = null;
        target.tvSph10kSolarPower = null;
        target.tvSph10kGridPower = null;
        target.ivSysSph10kPv = null;
        target.divPpvSph10k = null;
        target.lottSysSph10k = null;
        target.divGridSph10k = null;
        target.ivSysSph10Grid = null;
        target.divDynamoPower = null;
        target.divBatSph10k1 = null;
        target.divBatSph10k2 = null;
        target.pbSph10kBat = null;
        target.bvSph10kBat = null;
        target.divloadSph10k1 = null;
        target.divloadSph10k2 = null;
        target.tvSph10kSoc = null;
        target.tvSph10kBatPower = null;
        target.tvDynamo = null;
        target.tvSph10kLoadPower = null;
        target.ivSysSph10kDetail = null;
        target.ivSysSph10kCircle = null;
        target.witLenged = null;
        target.flexboxLayout = null;
        target.llSoc = null;
        target.witSocLenged = null;
        target.llNote = null;
        target.witBatlenged = null;
        target.sysGro = null;
        target.flLineGro = null;
        target.ivGroDir2 = null;
        target.ivGroDir3 = null;
        target.vSpace12 = null;
        target.vSpace23 = null;
        target.llGro1 = null;
        target.ivAnim1 = null;
        target.ivGro1Icon = null;
        target.tvStatus1 = null;
        target.energyProgress1 = null;
        target.llGro2 = null;
        target.ivAnim2 = null;
        target.ivGro2Icon = null;
        target.tvStatus2 = null;
        target.energyProgress2 = null;
        target.llGro3 = null;
        target.ivAnim3 = null;
        target.ivGro3Icon = null;
        target.tvStatus3 = null;
        target.energyProgress3 = null;
        target.neo_component_entrance = null;
        target.ll_component_view = null;
        target.ll_component_data = null;
        target.tv_tl3a_grid_status = null;
        target.tv_tl3_bat_status = null;
        target.tv_tl3h_grid_status = null;
        target.tv_tl3h_bat_status = null;
        target.fcvFreh = null;
        // Last holder field. The six listener-only views have no holder field, so they appear only
        // in the listener block that follows.
        target.ivTodyeleTips = null;

        // Each listener captures the holder. Setting it to null breaks the view's path back to the
        // holder, and the debounced handler can no longer fire for this view.
        view7f090adc.setOnClickListener(null);
        // Nulling the binder's field after detaching lets the binder itself stop pinning the view.
        view7f090adc = null;
        view7f090adb.setOnClickListener(null);
        view7f090adb = null;
        view7f090ffc.setOnClickListener(null);
        view7f090ffc = null;
        view7f090692.setOnClickListener(null);
        view7f090692 = null;
        // The serial-number row was bound uncast but is detached the same way as the cast views.
        view7f091cea.setOnClickListener(null);
        view7f091cea = null;
        view7f0906ac.setOnClickListener(null);
        view7f0906ac = null;
        view7f0906a7.setOnClickListener(null);
        view7f0906a7 = null;
        view7f0913e8.setOnClickListener(null);
        view7f0913e8 = null;
        view7f0906aa.setOnClickListener(null);
        view7f0906aa = null;
        view7f0906a9.setOnClickListener(null);
        view7f0906a9 = null;
        view7f0904fa.setOnClickListener(null);
        view7f0904fa = null;
        view7f09067f.setOnClickListener(null);
        view7f09067f = null;
        view7f09136c.setOnClickListener(null);
        view7f09136c = null;
        view7f090681.setOnClickListener(null);
        view7f090681 = null;
        view7f090680.setOnClickListener(null);
        view7f090680 = null;
        view7f09136a.setOnClickListener(null);
        view7f09136a = null;
        view7f09136b.setOnClickListener(null);
        view7f09136b = null;
        view7f091368.setOnClickListener(null);
        view7f091368 = null;
        view7f091367.setOnClickListener(null);
        view7f091367 = null;
        view7f091366.setOnClickListener(null);
        view7f091366 = null;
        view7f09074b.setOnClickListener(null);
        view7f09074b = null;
        view7f091ce9.setOnClickListener(null);
        view7f091ce9 = null;
        view7f09074f.setOnClickListener(null);
        view7f09074f = null;
        view7f09090e.setOnClickListener(null);
        view7f09090e = null;
        // Mix section listeners are removed in constructor order: full-view, time label, arrows,
        // then legend labels.
        view7f090679.setOnClickListener(null);
        view7f090679 = null;
        view7f09135e.setOnClickListener(null);
        view7f09135e = null;
        view7f09067b.setOnClickListener(null);
        view7f09067b = null;
        view7f09067a.setOnClickListener(null);
        view7f09067a = null;
        view7f09135c.setOnClickListener(null);
        view7f09135c = null;
        view7f09135d.setOnClickListener(null);
        view7f09135d = null;
        view7f091357.setOnClickListener(null);
        view7f091357 = null;
        view7f09135b.setOnClickListener(null);
        view7f09135b = null;
        view7f09135a.setOnClickListener(null);
        view7f09135a = null;
        view7f091358.setOnClickListener(null);
        view7f091358 = null;
        // The device list title listener, wired between the mix and 5k sections, is removed at the
        // same point in the sequence.
        view7f09132a.setOnClickListener(null);
        view7f09132a = null;
        view7f09067c.setOnClickListener(null);
        view7f09067c = null;
        view7f091365.setOnClickListener(null);
        view7f091365 = null;
        view7f09067e.setOnClickListener(null);
        view7f09067e = null;
        view7f09067d.setOnClickListener(null);
        view7f09067d = null;
        view7f091363.setOnClickListener(null);
        view7f091363 = null;
        view7f091364.setOnClickListener(null);
        view7f091364 = null;
        view7f091362.setOnClickListener(null);
        view7f091362 = null;
        view7f091361.setOnClickListener(null);
        view7f091361 = null;
        view7f091359.setOnClickListener(null);
        view7f091359 = null;
        // Ameter panel listeners follow: icon circle, warning area, storage warning row, then the
        // ameter chart controls.
        view7f090747.setOnClickListener(null);
        view7f090747 = null;
        view7f091ce6.setOnClickListener(null);
        view7f091ce6 = null;
        view7f090b25.setOnClickListener(null);
        view7f090b25 = null;
        view7f090676.setOnClickListener(null);
        view7f090676 = null;
        view7f091350.setOnClickListener(null);
        view7f091350 = null;
        view7f090678.setOnClickListener(null);
        view7f090678 = null;
        view7f090677.setOnClickListener(null);
        view7f090677 = null;
        view7f09134e.setOnClickListener(null);
        view7f09134e = null;
        view7f09134f.setOnClickListener(null);
        view7f09134f = null;
        view7f09134d.setOnClickListener(null);
        view7f09134d = null;
        view7f09134c.setOnClickListener(null);
        view7f09134c = null;
        view7f091cb2.setOnClickListener(null);
        view7f091cb2 = null;
        view7f090691.setOnClickListener(null);
        view7f090691 = null;
        view7f09068e.setOnClickListener(null);
        view7f09068e = null;
        // Inv1Y circle and warning, the chart type selector, and the wit time controls are
        // detached next.
        view7f0906ba.setOnClickListener(null);
        view7f0906ba = null;
        view7f091cca.setOnClickListener(null);
        view7f091cca = null;
        view7f091cc8.setOnClickListener(null);
        view7f091cc8 = null;
        view7f091c61.setOnClickListener(null);
        view7f091c61 = null;
        view7f0909d1.setOnClickListener(null);
        view7f0909d1 = null;
        view7f0909d0.setOnClickListener(null);
        view7f0909d0 = null;
        view7f090982.setOnClickListener(null);
        view7f090982 = null;
        view7f090ce3.setOnClickListener(null);
        view7f090ce3 = null;
        view7f090ce2.setOnClickListener(null);
        view7f090ce2 = null;
        view7f0909a9.setOnClickListener(null);
        view7f0909a9 = null;
        // From here the views have no holder field. These binder fields are their only references,
        // so this is where their listeners are removed.
        view7f091ce8.setOnClickListener(null);
        view7f091ce8 = null;
        view7f090665.setOnClickListener(null);
        view7f090665 = null;
        view7f0906a8.setOnClickListener(null);
        view7f0906a8 = null;
        view7f0909cf.setOnClickListener(null);
        view7f0909cf = null;
        view7f091d91.setOnClickListener(null);
        view7f091d91 = null;
        // Last reference dropped. After this the binder holds no views and no holder.
        view7f09092a.setOnClickListener(null);
        view7f09092a = null;
    }
}
