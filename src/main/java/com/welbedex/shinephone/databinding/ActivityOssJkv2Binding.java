/*
 * Binds the activity_oss_jkv2 layout to typed, non-null fields so callers can reach its views
 * without their own findViewById calls. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or hand an already inflated hierarchy straight to bind.
 * bind resolves every ID in one fixed order and returns an instance only when all of them are
 * found; otherwise it throws a NullPointerException naming the first missing resource. The
 * layout's root must be a DrawerLayout, and each field keeps the same view for the life of the
 * instance.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;

/**
 * Holds final references into one inflated hierarchy; there are no setters, so a new instance is
 * needed whenever the layout is inflated again. The only way to get an instance is through bind,
 * because the constructor is private.
 */
public final class ActivityOssJkv2Binding implements ViewBinding {
  /**
   * The hierarchy's root, exposed through getRoot. bind stores the same object here and in
   * drawerLayout, so the two fields always point at one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is identical to the value
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to the views it references in the
   * layout, so the four group fields are the handles for showing or hiding whole sections at once.
   */
  @NonNull
  public final Group groupCharge;

  @NonNull
  public final Group groupDevice;

  @NonNull
  public final Group groupPlant;

  @NonNull
  public final Group groupUser;

  /**
   * Unlike the other fields this holds a nested binding rather than a view, built by calling
   * HeaderViewV3IvleftsizeBinding.bind on the view found under R.id.headerView.
   */
  @NonNull
  public final HeaderViewV3IvleftsizeBinding headerView;

  @NonNull
  public final ImageView ivChargeTitleMore;

  @NonNull
  public final ImageView ivDeviceTitleMore;

  @NonNull
  public final ImageView ivGif1;

  @NonNull
  public final ImageView ivNewsPoint;

  @NonNull
  public final ImageView ivOrderTitleMore;

  @NonNull
  public final ImageView ivPlantTitleMore;

  @NonNull
  public final ImageView ivRenewal;

  @NonNull
  public final ImageView ivUserTitleMore;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout llChargeOffNum;

  @NonNull
  public final LinearLayout llChargeOnNum;

  @NonNull
  public final LinearLayout llChargeStatus;

  @NonNull
  public final LinearLayout llChargeWarnNum;

  @NonNull
  public final LinearLayout llDeviceStatus;

  @NonNull
  public final LinearLayout llDeviveOffNum;

  @NonNull
  public final LinearLayout llDeviveOnNum;

  @NonNull
  public final LinearLayout llDeviveWarnNum;

  @NonNull
  public final LinearLayout llEnergy;

  @NonNull
  public final LinearLayout llNewMsg;

  @NonNull
  public final LinearLayout llNoteContainer;

  @NonNull
  public final LinearLayout llPlantErrorNum;

  @NonNull
  public final LinearLayout llPlantOffNum;

  @NonNull
  public final LinearLayout llPlantOnNum;

  @NonNull
  public final LinearLayout llPlantStatus;

  @NonNull
  public final LinearLayout llTrafficRenewal;

  @NonNull
  public final LinearLayout llWarn;

  @NonNull
  public final NavigationView navigationview;

  @NonNull
  public final ImageView ossMoreShowImage;

  @NonNull
  public final RecyclerView recycleViewGD;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAllPower;

  /**
   * Each field type must match the class of the view declared under its ID, because the looked-up
   * view is assigned straight to a variable of this type in bind.
   */
  @NonNull
  public final AutoFitTextViewTwo tvChargeNum;

  @NonNull
  public final AutoFitTextViewTwo tvChargeOffNum;

  @NonNull
  public final AutoFitTextViewTwo tvChargeOnNum;

  @NonNull
  public final TextView tvChargeTitleNote;

  @NonNull
  public final AutoFitTextViewTwo tvChargeWarnNum;

  @NonNull
  public final AutoFitTextViewTwo tvDeviceNum;

  @NonNull
  public final TextView tvDeviceTitleNote;

  @NonNull
  public final AutoFitTextViewTwo tvDeviveOffNum;

  @NonNull
  public final AutoFitTextViewTwo tvDeviveOnNum;

  @NonNull
  public final AutoFitTextViewTwo tvDeviveWarnNum;

  @NonNull
  public final TextView tvHideTips;

  @NonNull
  public final AutoFitTextViewTwo tvMonthMoney;

  @NonNull
  public final TextView tvNewContent;

  @NonNull
  public final TextView tvNewNote;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final AutoFitTextViewTwo tvOrderNum;

  @NonNull
  public final TextView tvOrderTitleNote;

  @NonNull
  public final AutoFitTextViewTwo tvPlantErrorNum;

  @NonNull
  public final AutoFitTextViewTwo tvPlantNum;

  @NonNull
  public final AutoFitTextViewTwo tvPlantOffNum;

  @NonNull
  public final AutoFitTextViewTwo tvPlantOnNum;

  @NonNull
  public final TextView tvPlantTitleNote;

  @NonNull
  public final TextView tvRenewal;

  /**
   * Three different text view classes from com.welbedex.shinephone.view are used across these
   * fields; changing a view's class in the layout means changing the matching field, constructor
   * parameter and local variable in bind together.
   */
  @NonNull
  public final AutoFitTextView tvTodayEle;

  @NonNull
  public final AutofitTextViewThree tvTotalEle;

  @NonNull
  public final AutofitTextViewThree tvTotleMoney;

  @NonNull
  public final AutoFitTextViewTwo tvUserNum;

  @NonNull
  public final TextView tvUserTitleNote;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final AutoFitTextViewTwo tvWarnNum;

  @NonNull
  public final View vChargeTitle;

  @NonNull
  public final View vDeviceTitle;

  @NonNull
  public final View vOrderTitle;

  @NonNull
  public final View vPlantTitle;

  @NonNull
  public final View vUserLine;

  @NonNull
  public final View vUserTitle;

  /**
   * Receives every view already resolved and non-null; it only stores them, so all checking
   * happens in bind before this is reached.
   */
  private ActivityOssJkv2Binding(@NonNull DrawerLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fab, @NonNull Group groupCharge, @NonNull Group groupDevice,
      @NonNull Group groupPlant, @NonNull Group groupUser,
      @NonNull HeaderViewV3IvleftsizeBinding headerView, @NonNull ImageView ivChargeTitleMore,
      @NonNull ImageView ivDeviceTitleMore, @NonNull ImageView ivGif1,
      @NonNull ImageView ivNewsPoint, @NonNull ImageView ivOrderTitleMore,
      @NonNull ImageView ivPlantTitleMore, @NonNull ImageView ivRenewal,
      @NonNull ImageView ivUserTitleMore, @NonNull ImageView ivWarn,
      @NonNull LinearLayout llChargeOffNum, @NonNull LinearLayout llChargeOnNum,
      @NonNull LinearLayout llChargeStatus, @NonNull LinearLayout llChargeWarnNum,
      @NonNull LinearLayout llDeviceStatus, @NonNull LinearLayout llDeviveOffNum,
      @NonNull LinearLayout llDeviveOnNum, @NonNull LinearLayout llDeviveWarnNum,
      @NonNull LinearLayout llEnergy, @NonNull LinearLayout llNewMsg,
      @NonNull LinearLayout llNoteContainer, @NonNull LinearLayout llPlantErrorNum,
      @NonNull LinearLayout llPlantOffNum, @NonNull LinearLayout llPlantOnNum,
      @NonNull LinearLayout llPlantStatus, @NonNull LinearLayout llTrafficRenewal,
      @NonNull LinearLayout llWarn, @NonNull NavigationView navigationview,
      @NonNull ImageView ossMoreShowImage, @NonNull RecyclerView recycleViewGD,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAllPower, @NonNull AutoFitTextViewTwo tvChargeNum,
      @NonNull AutoFitTextViewTwo tvChargeOffNum, @NonNull AutoFitTextViewTwo tvChargeOnNum,
      @NonNull TextView tvChargeTitleNote, @NonNull AutoFitTextViewTwo tvChargeWarnNum,
      @NonNull AutoFitTextViewTwo tvDeviceNum, @NonNull TextView tvDeviceTitleNote,
      @NonNull AutoFitTextViewTwo tvDeviveOffNum, @NonNull AutoFitTextViewTwo tvDeviveOnNum,
      @NonNull AutoFitTextViewTwo tvDeviveWarnNum, @NonNull TextView tvHideTips,
      @NonNull AutoFitTextViewTwo tvMonthMoney, @NonNull TextView tvNewContent,
      @NonNull TextView tvNewNote, @NonNull TextView tvNewUser, @NonNull AutoFitTextViewTwo tvOrderNum,
      @NonNull TextView tvOrderTitleNote, @NonNull AutoFitTextViewTwo tvPlantErrorNum,
      @NonNull AutoFitTextViewTwo tvPlantNum, @NonNull AutoFitTextViewTwo tvPlantOffNum,
      @NonNull AutoFitTextViewTwo tvPlantOnNum, @NonNull TextView tvPlantTitleNote,
      @NonNull TextView tvRenewal, @NonNull AutoFitTextView tvTodayEle,
      @NonNull AutofitTextViewThree tvTotalEle, @NonNull AutofitTextViewThree tvTotleMoney,
      @NonNull AutoFitTextViewTwo tvUserNum, @NonNull TextView tvUserTitleNote,
      @NonNull TextView tvWarn, @NonNull AutoFitTextViewTwo tvWarnNum, @NonNull View vChargeTitle,
      @NonNull View vDeviceTitle, @NonNull View vOrderTitle, @NonNull View vPlantTitle,
      @NonNull View vUserLine, @NonNull View vUserTitle) {
    // Plain field assignments with no dependencies between them; their order here does not matter,
    // unlike the lookup order in bind.
    this.rootView = rootView;
    this.animationView = animationView;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.groupCharge = groupCharge;
    this.groupDevice = groupDevice;
    this.groupPlant = groupPlant;
    this.groupUser = groupUser;
    this.headerView = headerView;
    this.ivChargeTitleMore = ivChargeTitleMore;
    this.ivDeviceTitleMore = ivDeviceTitleMore;
    this.ivGif1 = ivGif1;
    this.ivNewsPoint = ivNewsPoint;
    this.ivOrderTitleMore = ivOrderTitleMore;
    this.ivPlantTitleMore = ivPlantTitleMore;
    this.ivRenewal = ivRenewal;
    this.ivUserTitleMore = ivUserTitleMore;
    this.ivWarn = ivWarn;
    this.llChargeOffNum = llChargeOffNum;
    this.llChargeOnNum = llChargeOnNum;
    this.llChargeStatus = llChargeStatus;
    this.llChargeWarnNum = llChargeWarnNum;
    this.llDeviceStatus = llDeviceStatus;
    this.llDeviveOffNum = llDeviveOffNum;
    this.llDeviveOnNum = llDeviveOnNum;
    this.llDeviveWarnNum = llDeviveWarnNum;
    this.llEnergy = llEnergy;
    this.llNewMsg = llNewMsg;
    this.llNoteContainer = llNoteContainer;
    this.llPlantErrorNum = llPlantErrorNum;
    this.llPlantOffNum = llPlantOffNum;
    this.llPlantOnNum = llPlantOnNum;
    this.llPlantStatus = llPlantStatus;
    this.llTrafficRenewal = llTrafficRenewal;
    this.llWarn = llWarn;
    this.navigationview = navigationview;
    this.ossMoreShowImage = ossMoreShowImage;
    this.recycleViewGD = recycleViewGD;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvAllPower = tvAllPower;
    this.tvChargeNum = tvChargeNum;
    this.tvChargeOffNum = tvChargeOffNum;
    this.tvChargeOnNum = tvChargeOnNum;
    this.tvChargeTitleNote = tvChargeTitleNote;
    this.tvChargeWarnNum = tvChargeWarnNum;
    this.tvDeviceNum = tvDeviceNum;
    this.tvDeviceTitleNote = tvDeviceTitleNote;
    this.tvDeviveOffNum = tvDeviveOffNum;
    this.tvDeviveOnNum = tvDeviveOnNum;
    this.tvDeviveWarnNum = tvDeviveWarnNum;
    this.tvHideTips = tvHideTips;
    this.tvMonthMoney = tvMonthMoney;
    this.tvNewContent = tvNewContent;
    this.tvNewNote = tvNewNote;
    this.tvNewUser = tvNewUser;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTitleNote = tvOrderTitleNote;
    this.tvPlantErrorNum = tvPlantErrorNum;
    this.tvPlantNum = tvPlantNum;
    this.tvPlantOffNum = tvPlantOffNum;
    this.tvPlantOnNum = tvPlantOnNum;
    this.tvPlantTitleNote = tvPlantTitleNote;
    this.tvRenewal = tvRenewal;
    this.tvTodayEle = tvTodayEle;
    this.tvTotalEle = tvTotalEle;
    this.tvTotleMoney = tvTotleMoney;
    this.tvUserNum = tvUserNum;
    this.tvUserTitleNote = tvUserTitleNote;
    this.tvWarn = tvWarn;
    this.tvWarnNum = tvWarnNum;
    this.vChargeTitle = vChargeTitle;
    this.vDeviceTitle = vDeviceTitle;
    this.vOrderTitle = vOrderTitle;
    this.vPlantTitle = vPlantTitle;
    this.vUserLine = vUserLine;
    this.vUserTitle = vUserTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to DrawerLayout, which is safe because
   * bind refuses any root that cannot be cast to it.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no LayoutParams from a parent and is not attached
   * anywhere; the caller is expected to place getRoot() itself.
   */
  @NonNull
  public static ActivityOssJkv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added with
   * parent.addView and a null parent would throw there.
   */
  @NonNull
  public static ActivityOssJkv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with attachToRoot set it would return the parent
    // instead of the layout's own root, and bind needs that root to cast to DrawerLayout. Passing
    // parent still lets the inflater build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_oss_jkv2, parent, false);
    // addView(View) keeps the LayoutParams the root already received from the inflater, so
    // attaching here gives the same sizing as inflating with attachToRoot set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment has already happened at this point, so if bind throws for a missing view the root
    // stays added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy came from this layout, not just one from inflate. Fails with
   * ClassCastException if the root is not a DrawerLayout, or with NullPointerException if any
   * required ID has no view below the root.
   */
  @NonNull
  public static ActivityOssJkv2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its ID, which is then reported in the exception.
    int id;
    // Every exit from this labeled block other than the return inside it is a break, so reaching
    // the code after the block always means a lookup failed and id holds that lookup's resource
    // ID.
    missingId: {
      // The search looks among the views below rootView; a null result means no view in that
      // subtree carries this ID.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root cast happens only after animation_view is found, so a layout with a
      // non-DrawerLayout root and no animation_view reports the missing ID rather than a
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.groupCharge;
      Group groupCharge = ViewBindings.findChildViewById(rootView, id);
      if (groupCharge == null) {
        break missingId;
      }

      id = R.id.groupDevice;
      Group groupDevice = ViewBindings.findChildViewById(rootView, id);
      if (groupDevice == null) {
        break missingId;
      }

      id = R.id.groupPlant;
      Group groupPlant = ViewBindings.findChildViewById(rootView, id);
      if (groupPlant == null) {
        break missingId;
      }

      id = R.id.groupUser;
      Group groupUser = ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding is kept; the view itself is
      // reached through that binding.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested binding is built here, in the middle of the sequence, so anything
      // HeaderViewV3IvleftsizeBinding.bind throws surfaces before the IDs after this point are
      // checked.
      HeaderViewV3IvleftsizeBinding binding_headerView = HeaderViewV3IvleftsizeBinding.bind(headerView);

      id = R.id.ivChargeTitleMore;
      ImageView ivChargeTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeTitleMore == null) {
        break missingId;
      }

      id = R.id.ivDeviceTitleMore;
      ImageView ivDeviceTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTitleMore == null) {
        break missingId;
      }

      id = R.id.ivGif1;
      ImageView ivGif1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGif1 == null) {
        break missingId;
      }

      id = R.id.ivNewsPoint;
      ImageView ivNewsPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsPoint == null) {
        break missingId;
      }

      id = R.id.ivOrderTitleMore;
      ImageView ivOrderTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTitleMore == null) {
        break missingId;
      }

      id = R.id.ivPlantTitleMore;
      ImageView ivPlantTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlantTitleMore == null) {
        break missingId;
      }

      // The lookup ID and the field name are spelled differently: this uses R.id.iv_renewal while
      // the field is ivRenewal, so renaming the ID in the layout means editing this line, not the
      // field.
      id = R.id.iv_renewal;
      ImageView ivRenewal = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewal == null) {
        break missingId;
      }

      id = R.id.ivUserTitleMore;
      ImageView ivUserTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTitleMore == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.llChargeOffNum;
      LinearLayout llChargeOffNum = ViewBindings.findChildViewById(rootView, id);
      if (llChargeOffNum == null) {
        break missingId;
      }

      id = R.id.llChargeOnNum;
      LinearLayout llChargeOnNum = ViewBindings.findChildViewById(rootView, id);
      if (llChargeOnNum == null) {
        break missingId;
      }

      id = R.id.llChargeStatus;
      LinearLayout llChargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (llChargeStatus == null) {
        break missingId;
      }

      id = R.id.llChargeWarnNum;
      LinearLayout llChargeWarnNum = ViewBindings.findChildViewById(rootView, id);
      if (llChargeWarnNum == null) {
        break missingId;
      }

      id = R.id.llDeviceStatus;
      LinearLayout llDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceStatus == null) {
        break missingId;
      }

      id = R.id.llDeviveOffNum;
      LinearLayout llDeviveOffNum = ViewBindings.findChildViewById(rootView, id);
      if (llDeviveOffNum == null) {
        break missingId;
      }

      id = R.id.llDeviveOnNum;
      LinearLayout llDeviveOnNum = ViewBindings.findChildViewById(rootView, id);
      if (llDeviveOnNum == null) {
        break missingId;
      }

      id = R.id.llDeviveWarnNum;
      LinearLayout llDeviveWarnNum = ViewBindings.findChildViewById(rootView, id);
      if (llDeviveWarnNum == null) {
        break missingId;
      }

      id = R.id.llEnergy;
      LinearLayout llEnergy = ViewBindings.findChildViewById(rootView, id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.llNewMsg;
      LinearLayout llNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (llNewMsg == null) {
        break missingId;
      }

      id = R.id.llNoteContainer;
      LinearLayout llNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNoteContainer == null) {
        break missingId;
      }

      id = R.id.llPlantErrorNum;
      LinearLayout llPlantErrorNum = ViewBindings.findChildViewById(rootView, id);
      if (llPlantErrorNum == null) {
        break missingId;
      }

      id = R.id.llPlantOffNum;
      LinearLayout llPlantOffNum = ViewBindings.findChildViewById(rootView, id);
      if (llPlantOffNum == null) {
        break missingId;
      }

      id = R.id.llPlantOnNum;
      LinearLayout llPlantOnNum = ViewBindings.findChildViewById(rootView, id);
      if (llPlantOnNum == null) {
        break missingId;
      }

      id = R.id.llPlantStatus;
      LinearLayout llPlantStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPlantStatus == null) {
        break missingId;
      }

      // Same split between names: the ID is ll_traffic_renewal and the field llTrafficRenewal; the
      // following ll_warn lookup also fills llWarn.
      id = R.id.ll_traffic_renewal;
      LinearLayout llTrafficRenewal = ViewBindings.findChildViewById(rootView, id);
      if (llTrafficRenewal == null) {
        break missingId;
      }

      id = R.id.ll_warn;
      LinearLayout llWarn = ViewBindings.findChildViewById(rootView, id);
      if (llWarn == null) {
        break missingId;
      }

      id = R.id.navigationview;
      NavigationView navigationview = ViewBindings.findChildViewById(rootView, id);
      if (navigationview == null) {
        break missingId;
      }

      // The ID oss_moreShow_image mixes underscores and capitals, while the field flattens it to
      // ossMoreShowImage; an error message would print the ID form.
      id = R.id.oss_moreShow_image;
      ImageView ossMoreShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ossMoreShowImage == null) {
        break missingId;
      }

      id = R.id.recycleViewGD;
      RecyclerView recycleViewGD = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewGD == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The ID is swipe_refresh while the field is swipeRefresh; the scrollView and recycleViewGD
      // lookups just above use their field names unchanged as IDs.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvAllPower;
      TextView tvAllPower = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPower == null) {
        break missingId;
      }

      id = R.id.tvChargeNum;
      AutoFitTextViewTwo tvChargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = R.id.tvChargeOffNum;
      AutoFitTextViewTwo tvChargeOffNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOffNum == null) {
        break missingId;
      }

      id = R.id.tvChargeOnNum;
      AutoFitTextViewTwo tvChargeOnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOnNum == null) {
        break missingId;
      }

      id = R.id.tvChargeTitleNote;
      TextView tvChargeTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTitleNote == null) {
        break missingId;
      }

      id = R.id.tvChargeWarnNum;
      AutoFitTextViewTwo tvChargeWarnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeWarnNum == null) {
        break missingId;
      }

      id = R.id.tvDeviceNum;
      AutoFitTextViewTwo tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitleNote;
      TextView tvDeviceTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitleNote == null) {
        break missingId;
      }

      id = R.id.tvDeviveOffNum;
      AutoFitTextViewTwo tvDeviveOffNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviveOffNum == null) {
        break missingId;
      }

      id = R.id.tvDeviveOnNum;
      AutoFitTextViewTwo tvDeviveOnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviveOnNum == null) {
        break missingId;
      }

      id = R.id.tvDeviveWarnNum;
      AutoFitTextViewTwo tvDeviveWarnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviveWarnNum == null) {
        break missingId;
      }

      // Looked up as tv_hide_tips and stored as tvHideTips; a missing view here is reported under
      // the underscored name.
      id = R.id.tv_hide_tips;
      TextView tvHideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTips == null) {
        break missingId;
      }

      id = R.id.tvMonthMoney;
      AutoFitTextViewTwo tvMonthMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthMoney == null) {
        break missingId;
      }

      id = R.id.tvNewContent;
      TextView tvNewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewContent == null) {
        break missingId;
      }

      id = R.id.tvNewNote;
      TextView tvNewNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNote == null) {
        break missingId;
      }

      id = R.id.tvNewUser;
      TextView tvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      AutoFitTextViewTwo tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvOrderTitleNote;
      TextView tvOrderTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitleNote == null) {
        break missingId;
      }

      id = R.id.tvPlantErrorNum;
      AutoFitTextViewTwo tvPlantErrorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantErrorNum == null) {
        break missingId;
      }

      id = R.id.tvPlantNum;
      AutoFitTextViewTwo tvPlantNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantNum == null) {
        break missingId;
      }

      id = R.id.tvPlantOffNum;
      AutoFitTextViewTwo tvPlantOffNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantOffNum == null) {
        break missingId;
      }

      id = R.id.tvPlantOnNum;
      AutoFitTextViewTwo tvPlantOnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantOnNum == null) {
        break missingId;
      }

      id = R.id.tvPlantTitleNote;
      TextView tvPlantTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantTitleNote == null) {
        break missingId;
      }

      // tv_renewal fills tvRenewal, whereas the image beside it uses iv_renewal; the two IDs
      // differ only in their prefix.
      id = R.id.tv_renewal;
      TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      // Assigned straight to an AutoFitTextView, so the view under tvTodayEle has to be that
      // class, while tvTotalEle and tvTotleMoney below are AutofitTextViewThree.
      id = R.id.tvTodayEle;
      AutoFitTextView tvTodayEle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEle == null) {
        break missingId;
      }

      id = R.id.tvTotalEle;
      AutofitTextViewThree tvTotalEle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEle == null) {
        break missingId;
      }

      id = R.id.tvTotleMoney;
      AutofitTextViewThree tvTotleMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotleMoney == null) {
        break missingId;
      }

      id = R.id.tvUserNum;
      AutoFitTextViewTwo tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      id = R.id.tvUserTitleNote;
      TextView tvUserTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitleNote == null) {
        break missingId;
      }

      id = R.id.tvWarn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.tvWarnNum;
      AutoFitTextViewTwo tvWarnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnNum == null) {
        break missingId;
      }

      id = R.id.vChargeTitle;
      View vChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vChargeTitle == null) {
        break missingId;
      }

      id = R.id.vDeviceTitle;
      View vDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceTitle == null) {
        break missingId;
      }

      id = R.id.vOrderTitle;
      View vOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (vOrderTitle == null) {
        break missingId;
      }

      id = R.id.vPlantTitle;
      View vPlantTitle = ViewBindings.findChildViewById(rootView, id);
      if (vPlantTitle == null) {
        break missingId;
      }

      id = R.id.vUserLine;
      View vUserLine = ViewBindings.findChildViewById(rootView, id);
      if (vUserLine == null) {
        break missingId;
      }

      // The last required lookup: once it succeeds, every local passed to the constructor is known
      // to be non-null.
      id = R.id.vUserTitle;
      View vUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (vUserTitle == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout again here for the private rootView field; it is the same
      // object already held in drawerLayout, so the two fields cannot diverge.
      return new ActivityOssJkv2Binding((DrawerLayout) rootView, animationView, drawerLayout, fab,
          groupCharge, groupDevice, groupPlant, groupUser, binding_headerView, ivChargeTitleMore,
          ivDeviceTitleMore, ivGif1, ivNewsPoint, ivOrderTitleMore, ivPlantTitleMore, ivRenewal,
          ivUserTitleMore, ivWarn, llChargeOffNum, llChargeOnNum, llChargeStatus, llChargeWarnNum,
          llDeviceStatus, llDeviveOffNum, llDeviveOnNum, llDeviveWarnNum, llEnergy, llNewMsg,
          llNoteContainer, llPlantErrorNum, llPlantOffNum, llPlantOnNum, llPlantStatus,
          llTrafficRenewal, llWarn, navigationview, ossMoreShowImage, recycleViewGD, scrollView,
          swipeRefresh, tvAllPower, tvChargeNum, tvChargeOffNum, tvChargeOnNum, tvChargeTitleNote,
          tvChargeWarnNum, tvDeviceNum, tvDeviceTitleNote, tvDeviveOffNum, tvDeviveOnNum,
          tvDeviveWarnNum, tvHideTips, tvMonthMoney, tvNewContent, tvNewNote, tvNewUser,
          tvOrderNum, tvOrderTitleNote, tvPlantErrorNum, tvPlantNum, tvPlantOffNum, tvPlantOnNum,
          tvPlantTitleNote, tvRenewal, tvTodayEle, tvTotalEle, tvTotleMoney, tvUserNum,
          tvUserTitleNote, tvWarn, tvWarnNum, vChargeTitle, vDeviceTitle, vOrderTitle, vPlantTitle,
          vUserLine, vUserTitle);
    }
    // Example: if animation_view through ivDeviceTitleMore are all present but ivGif1 is absent,
    // the block breaks at the ivGif1 check and id still holds R.id.ivGif1, so this resolves that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like id/ivGif1. Only the first missing view in lookup order is reported, even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
