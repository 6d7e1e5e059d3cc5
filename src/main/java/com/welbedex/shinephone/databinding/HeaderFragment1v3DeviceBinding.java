/*
 * Wraps an inflated device-header layout whose root is a LinearLayout. It gives typed, non-null
 * access to the layout's included sections, three fragment containers and one inner LinearLayout.
 * Callers either inflate the layout through one of the inflate methods or hand an existing root to
 * bind, and both paths end in bind. bind looks up each required ID beneath the root in a fixed
 * order, wraps each included layout in its own binding class and passes everything to the private
 * constructor. If any required view is absent, bind throws rather than returning a partial
 * binding, so every public field of a returned instance is set.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class HeaderFragment1v3DeviceBinding implements ViewBinding {
  /**
   * The root passed to bind, held with the LinearLayout type it was cast to; only getRoot exposes
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields whose type is another binding class wrap an included sub-layout. bind finds the
   * included view by its ID and builds that binding from it, so callers reach the sub-layout's
   * views through the nested object rather than through this class.
   */
  @NonNull
  public final ItemFragment1v3DevicelistTitleBinding deviceListTitle;

  @NonNull
  public final ItemFragment1v3EntlxOverviewBinding enTlxOverview;

  @NonNull
  public final ItemFragment1v3EnergyAmeterBinding energyAmeter;

  @NonNull
  public final ItemFragment1v3EnergyMixBinding energyMix;

  @NonNull
  public final ItemFragment1v3EnergyStorageBinding energyStorage;

  @NonNull
  public final ItemFragment1v3EnergyStorage5kBinding energyStorage5k;

  @NonNull
  public final ItemFragment1v3EnergyWitBinding energyWit;

  /**
   * The three FragmentContainerView fields are kept as plain views with no nested binding; only
   * the containers themselves are guaranteed here, and nothing in this class looks at what they
   * host.
   */
  @NonNull
  public final FragmentContainerView fragmentModmidtl3xhSync;

  @NonNull
  public final FragmentContainerView fragmentPvSync;

  @NonNull
  public final FragmentContainerView fragmentStorageSync;

  @NonNull
  public final ItemFragment1v3InvChartBinding invChart;

  /**
   * A LinearLayout found beneath the root by its own ID; it is a different object from rootView.
   */
  @NonNull
  public final LinearLayout llDeviceHeader;

  @NonNull
  public final ItemFragment1v3PanelChartBinding panelChart;

  @NonNull
  public final ItemPanelEntranceBinding panelEntrance;

  @NonNull
  public final ItemDeviceSetupBinding quickSetup;

  @NonNull
  public final ItemFragment1v3StorageOverviewBinding storageOverview;

  @NonNull
  public final ItemFragment1v3SysAmeterBinding sysAmeter;

  @NonNull
  public final ItemFragment1v3SysInvBinding sysInv;

  @NonNull
  public final ItemFragment1v3InvYangSysBinding sysInvYang;

  @NonNull
  public final ItemFragment1v3SysMixBinding sysMix;

  @NonNull
  public final ItemFragment1v3SysSph10000Binding sysSph10000;

  @NonNull
  public final ItemFragment1v3SysStorageBinding sysStorage;

  @NonNull
  public final ItemFragment1v3SysTitleBinding sysTitle;

  @NonNull
  public final ItemFragment1v3WitTl3aBinding sysTl3a;

  @NonNull
  public final ItemFragment1v3HeaderBinding totalHeader;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them, relying on bind having already rejected any null lookup.
   */
  private HeaderFragment1v3DeviceBinding(@NonNull LinearLayout rootView,
                                         @NonNull ItemFragment1v3DevicelistTitleBinding deviceListTitle,
                                         @NonNull ItemFragment1v3EntlxOverviewBinding enTlxOverview,
                                         @NonNull ItemFragment1v3EnergyAmeterBinding energyAmeter,
                                         @NonNull ItemFragment1v3EnergyMixBinding energyMix,
                                         @NonNull ItemFragment1v3EnergyStorageBinding energyStorage,
                                         @NonNull ItemFragment1v3EnergyStorage5kBinding energyStorage5k,
                                         @NonNull ItemFragment1v3EnergyWitBinding energyWit,
                                         @NonNull FragmentContainerView fragmentModmidtl3xhSync,
                                         @NonNull FragmentContainerView fragmentPvSync,
                                         @NonNull FragmentContainerView fragmentStorageSync,
                                         @NonNull ItemFragment1v3InvChartBinding invChart,
                                         @NonNull LinearLayout llDeviceHeader,
                                         @NonNull ItemFragment1v3PanelChartBinding panelChart,
                                         @NonNull ItemPanelEntranceBinding panelEntrance,
                                         @NonNull ItemDeviceSetupBinding quickSetup,
                                         @NonNull ItemFragment1v3StorageOverviewBinding storageOverview,
                                         @NonNull ItemFragment1v3SysAmeterBinding sysAmeter,
                                         @NonNull ItemFragment1v3SysInvBinding sysInv,
                                         @NonNull ItemFragment1v3InvYangSysBinding sysInvYang,
                                         @NonNull ItemFragment1v3SysMixBinding sysMix,
                                         @NonNull ItemFragment1v3SysSph10000Binding sysSph10000,
                                         @NonNull ItemFragment1v3SysStorageBinding sysStorage,
                                         @NonNull ItemFragment1v3SysTitleBinding sysTitle,
                                         @NonNull ItemFragment1v3WitTl3aBinding sysTl3a,
                                         @NonNull ItemFragment1v3HeaderBinding totalHeader) {
    this.rootView = rootView;
    this.deviceListTitle = deviceListTitle;
    this.enTlxOverview = enTlxOverview;
    this.energyAmeter = energyAmeter;
    this.energyMix = energyMix;
    this.energyStorage = energyStorage;
    this.energyStorage5k = energyStorage5k;
    this.energyWit = energyWit;
    this.fragmentModmidtl3xhSync = fragmentModmidtl3xhSync;
    this.fragmentPvSync = fragmentPvSync;
    this.fragmentStorageSync = fragmentStorageSync;
    this.invChart = invChart;
    this.llDeviceHeader = llDeviceHeader;
    this.panelChart = panelChart;
    this.panelEntrance = panelEntrance;
    this.quickSetup = quickSetup;
    this.storageOverview = storageOverview;
    this.sysAmeter = sysAmeter;
    this.sysInv = sysInv;
    this.sysInvYang = sysInvYang;
    this.sysMix = sysMix;
    this.sysSph10000 = sysSph10000;
    this.sysStorage = sysStorage;
    this.sysTitle = sysTitle;
    this.sysTl3a = sysTl3a;
    this.totalHeader = totalHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, for the caller to place in a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static HeaderFragment1v3DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not built for
    // any container; callers who need that should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragment1v3DeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit it. Attachment is
    // deferred to the next step, which keeps the returned root the inflated layout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.header_fragment1v3_device, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it
    // directly.
    if (attachToParent) {
      // Appends the root as the last child of parent, using the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups run in field order, from deviceListTitle to totalHeader, and stop at the first ID not
   * found, so only that one is reported. For example, if energyAmeter and sysMix were both absent,
   * the exception would name energyAmeter, the third lookup, and sysMix would never be searched.
   */
  @NonNull
  public static HeaderFragment1v3DeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any break leaves this block and skips its return, so the code after the block runs only when
    // a required view is missing, with id still holding that view's ID.
    missingId: {
      id = R.id.deviceListTitle;
      // ViewBindings.findChildViewById searches the views beneath rootView for the ID and returns
      // null when none matches; the check below turns that null into a break.
      View deviceListTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceListTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before later IDs are checked, so
      // whatever that bind does happens even if a later lookup then fails.
      ItemFragment1v3DevicelistTitleBinding deviceListTitleBinding = ItemFragment1v3DevicelistTitleBinding.bind(deviceListTitle);

      id = R.id.enTlxOverview;
      View enTlxOverview = ViewBindings.findChildViewById(rootView, id);
      if (enTlxOverview == null) {
        break missingId;
      }
      ItemFragment1v3EntlxOverviewBinding enTlxOverviewBinding = ItemFragment1v3EntlxOverviewBinding.bind(enTlxOverview);

      id = R.id.energyAmeter;
      View energyAmeter = ViewBindings.findChildViewById(rootView, id);
      if (energyAmeter == null) {
        break missingId;
      }
      ItemFragment1v3EnergyAmeterBinding energyAmeterBinding = ItemFragment1v3EnergyAmeterBinding.bind(energyAmeter);

      id = R.id.energyMix;
      View energyMix = ViewBindings.findChildViewById(rootView, id);
      if (energyMix == null) {
        break missingId;
      }
      ItemFragment1v3EnergyMixBinding energyMixBinding = ItemFragment1v3EnergyMixBinding.bind(energyMix);

      id = R.id.energyStorage;
      View energyStorage = ViewBindings.findChildViewById(rootView, id);
      if (energyStorage == null) {
        break missingId;
      }
      ItemFragment1v3EnergyStorageBinding energyStorageBinding = ItemFragment1v3EnergyStorageBinding.bind(energyStorage);

      id = R.id.energyStorage5k;
      View energyStorage5k = ViewBindings.findChildViewById(rootView, id);
      if (energyStorage5k == null) {
        break missingId;
      }
      ItemFragment1v3EnergyStorage5kBinding energyStorage5kBinding = ItemFragment1v3EnergyStorage5kBinding.bind(energyStorage5k);

      // From here on several layout IDs use underscores while the Java names are camel case. Each
      // R.id reference ties a field to its layout ID, so renaming an ID in the layout means
      // changing the matching reference here too.
      id = R.id.energy_wit;
      View energyWit = ViewBindings.findChildViewById(rootView, id);
      if (energyWit == null) {
        break missingId;
      }
      ItemFragment1v3EnergyWitBinding energyWitBinding = ItemFragment1v3EnergyWitBinding.bind(energyWit);

      id = R.id.fragment_modmidtl3xh_sync;
      // findChildViewById returns a generic type, so the cast to FragmentContainerView happens at
      // this assignment. A view with this ID of another type would fail here with
      // ClassCastException rather than with the missing-ID error.
      FragmentContainerView fragmentModmidtl3xhSync = ViewBindings.findChildViewById(rootView, id);
      if (fragmentModmidtl3xhSync == null) {
        break missingId;
      }

      id = R.id.fragment_pv_sync;
      FragmentContainerView fragmentPvSync = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPvSync == null) {
        break missingId;
      }

      id = R.id.fragment_storage_sync;
      FragmentContainerView fragmentStorageSync = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorageSync == null) {
        break missingId;
      }

      id = R.id.invChart;
      View invChart = ViewBindings.findChildViewById(rootView, id);
      if (invChart == null) {
        break missingId;
      }
      ItemFragment1v3InvChartBinding invChartBinding = ItemFragment1v3InvChartBinding.bind(invChart);

      id = R.id.ll_device_header;
      // Like the fragment containers, this view is kept directly, with no nested binding.
      LinearLayout llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }

      id = R.id.panelChart;
      View panelChart = ViewBindings.findChildViewById(rootView, id);
      if (panelChart == null) {
        break missingId;
      }
      ItemFragment1v3PanelChartBinding panelChartBinding = ItemFragment1v3PanelChartBinding.bind(panelChart);

      id = R.id.panel_entrance;
      View panelEntrance = ViewBindings.findChildViewById(rootView, id);
      if (panelEntrance == null) {
        break missingId;
      }
      ItemPanelEntranceBinding panelEntranceBinding = ItemPanelEntranceBinding.bind(panelEntrance);

      id = R.id.quick_setup;
      View quickSetup = ViewBindings.findChildViewById(rootView, id);
      if (quickSetup == null) {
        break missingId;
      }
      ItemDeviceSetupBinding quickSetupBinding = ItemDeviceSetupBinding.bind(quickSetup);

      id = R.id.storageOverview;
      View storageOverview = ViewBindings.findChildViewById(rootView, id);
      if (storageOverview == null) {
        break missingId;
      }
      ItemFragment1v3StorageOverviewBinding storageOverviewBinding = ItemFragment1v3StorageOverviewBinding.bind(storageOverview);

      id = R.id.sysAmeter;
      View sysAmeter = ViewBindings.findChildViewById(rootView, id);
      if (sysAmeter == null) {
        break missingId;
      }
      ItemFragment1v3SysAmeterBinding sysAmeterBinding = ItemFragment1v3SysAmeterBinding.bind(sysAmeter);

      id = R.id.sysInv;
      View sysInv = ViewBindings.findChildViewById(rootView, id);
      if (sysInv == null) {
        break missingId;
      }
      ItemFragment1v3SysInvBinding sysInvBinding = ItemFragment1v3SysInvBinding.bind(sysInv);

      id = R.id.sysInvYang;
      View sysInvYang = ViewBindings.findChildViewById(rootView, id);
      if (sysInvYang == null) {
        break missingId;
      }
      ItemFragment1v3InvYangSysBinding sysInvYangBinding = ItemFragment1v3InvYangSysBinding.bind(sysInvYang);

      id = R.id.sysMix;
      View sysMix = ViewBindings.findChildViewById(rootView, id);
      if (sysMix == null) {
        break missingId;
      }
      ItemFragment1v3SysMixBinding sysMixBinding = ItemFragment1v3SysMixBinding.bind(sysMix);

      id = R.id.sys_sph10000;
      View sysSph10000 = ViewBindings.findChildViewById(rootView, id);
      if (sysSph10000 == null) {
        break missingId;
      }
      ItemFragment1v3SysSph10000Binding sysSph10000Binding = ItemFragment1v3SysSph10000Binding.bind(sysSph10000);

      id = R.id.sysStorage;
      View sysStorage = ViewBindings.findChildViewById(rootView, id);
      if (sysStorage == null) {
        break missingId;
      }
      ItemFragment1v3SysStorageBinding sysStorageBinding = ItemFragment1v3SysStorageBinding.bind(sysStorage);

      id = R.id.sysTitle;
      View sysTitle = ViewBindings.findChildViewById(rootView, id);
      if (sysTitle == null) {
        break missingId;
      }
      ItemFragment1v3SysTitleBinding sysTitleBinding = ItemFragment1v3SysTitleBinding.bind(sysTitle);

      id = R.id.sys_tl3a;
      View sysTl3a = ViewBindings.findChildViewById(rootView, id);
      if (sysTl3a == null) {
        break missingId;
      }
      ItemFragment1v3WitTl3aBinding sysTl3aBinding = ItemFragment1v3WitTl3aBinding.bind(sysTl3a);

      id = R.id.totalHeader;
      View totalHeader = ViewBindings.findChildViewById(rootView, id);
      if (totalHeader == null) {
        break missingId;
      }
      ItemFragment1v3HeaderBinding totalHeaderBinding = ItemFragment1v3HeaderBinding.bind(totalHeader);

      // The root is cast to LinearLayout only here, after every lookup has succeeded. A root of
      // another type therefore passes all ID checks and then fails with ClassCastException.
      return new HeaderFragment1v3DeviceBinding((LinearLayout) rootView, deviceListTitleBinding,
          enTlxOverviewBinding, energyAmeterBinding, energyMixBinding, energyStorageBinding,
          energyStorage5kBinding, energyWitBinding, fragmentModmidtl3xhSync, fragmentPvSync,
          fragmentStorageSync, invChartBinding, llDeviceHeader, panelChartBinding, panelEntranceBinding,
          quickSetupBinding, storageOverviewBinding, sysAmeterBinding, sysInvBinding, sysInvYangBinding,
          sysMixBinding, sysSph10000Binding, sysStorageBinding, sysTitleBinding, sysTl3aBinding,
          totalHeaderBinding);
    }
    // id still holds the ID that failed, and getResourceName turns it into its full name, of the
    // form package:id/entryName, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partially bound
    // header; the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
