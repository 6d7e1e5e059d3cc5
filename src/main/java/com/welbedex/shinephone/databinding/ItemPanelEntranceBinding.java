/*
 * Wraps a root view as the binding for this item, looking up no children; getRoot comes from
 * RootOnlyBinding.
 */
package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of item_panel_entrance. */
public final class ItemPanelEntranceBinding extends RootOnlyBinding {
  private ItemPanelEntranceBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemPanelEntranceBinding bind(@NonNull View rootView) {
    // Each call returns a new wrapper around the same view.
    return new ItemPanelEntranceBinding(rootView);
  }
}
