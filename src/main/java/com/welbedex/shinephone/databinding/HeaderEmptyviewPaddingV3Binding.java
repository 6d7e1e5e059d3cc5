package com.welbedex.shinephone.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of header_emptyview_padding_v3 (an empty LinearLayout that pads the plant home). */
public final class HeaderEmptyviewPaddingV3Binding extends RootOnlyBinding {
  private HeaderEmptyviewPaddingV3Binding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static HeaderEmptyviewPaddingV3Binding bind(@NonNull View rootView) {
    return new HeaderEmptyviewPaddingV3Binding(rootView);
  }
}
