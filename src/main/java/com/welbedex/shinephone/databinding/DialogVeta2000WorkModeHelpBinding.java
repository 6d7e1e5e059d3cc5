/*
 * Inflates the dialog_veta2000_work_mode_help layout, or wraps a copy that already exists, and
 * exposes its root LinearLayout and eight views as final fields; one of those views is a
 * ViewPager2. The root appears both through getRoot and as llBackground, because bind assigns it
 * to that field directly. bind looks up the other seven children by id and constructs the binding
 * only when every one is found. Otherwise it throws with the missing id's name.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welbedex.shinephone.R;

public final class DialogVeta2000WorkModeHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not to a nested view.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvSetUpNow;

  @NonNull
  public final TextView tvSwipeToView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the pager view is bound; this code sets no adapter or pages on it.
   */
  @NonNull
  public final ViewPager2 vpContent;

  private DialogVeta2000WorkModeHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llBottomButton,
      @NonNull LinearLayout llPoints, @NonNull TextView tvIKnow, @NonNull TextView tvSetUpNow,
      @NonNull TextView tvSwipeToView, @NonNull TextView tvTitle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.llBottomButton = llBottomButton;
    this.llPoints = llPoints;
    this.tvIKnow = tvIKnow;
    this.tvSetUpNow = tvSetUpNow;
    this.tvSwipeToView = tvSwipeToView;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVeta2000WorkModeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVeta2000WorkModeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_veta2000_work_mode_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVeta2000WorkModeHelpBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Casting the root up front means a root that is not a LinearLayout throws
      // ClassCastException before any child lookup runs.
      LinearLayout llBackground = (LinearLayout) rootView;

      // The first absent id in this sequence is the one named, for example ll_bottom_button before
      // vp_content.
      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_set_up_now;
      TextView tvSetUpNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUpNow == null) {
        break missingId;
      }

      id = R.id.tv_swipe_to_view;
      TextView tvSwipeToView = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeToView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new DialogVeta2000WorkModeHelpBinding((LinearLayout) rootView, llBackground,
          llBottomButton, llPoints, tvIKnow, tvSetUpNow, tvSwipeToView, tvTitle, vpContent);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
