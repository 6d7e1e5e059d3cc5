/*
 * Binds item_energy_proportion, a LinearLayout holding nineteen views. The Epv group has a total
 * TextView, two numbered TextViews, two numbered Per TextViews and a ProgressBar. The Self group
 * has the same six plus tvSelf3EnMix. Six Note TextViews follow the two groups. bind resolves all
 * nineteen in a fixed order and throws a NullPointerException naming the first one absent, so a
 * returned binding has no null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for item_energy_proportion.
 */
public final class ItemEnergyProportionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEpvEnMix;

  @NonNull
  public final TextView tvEpv1EnMix;

  @NonNull
  public final TextView tvEpv2EnMix;

  @NonNull
  public final TextView tvEpv1PerEnMix;

  @NonNull
  public final TextView tvEpv2PerEnMix;

  /**
   * One of only two ProgressBars. If the layout has a different view type under pBarEpvEnMix, bind
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ProgressBar pBarEpvEnMix;

  @NonNull
  public final TextView tvSelfEnMix;

  @NonNull
  public final TextView tvSelf1EnMix;

  @NonNull
  public final TextView tvSelf2EnMix;

  @NonNull
  public final TextView tvSelf1PerEnMix;

  @NonNull
  public final TextView tvSelf2PerEnMix;

  /**
   * The Self group's ProgressBar. It is looked up after the five Self TextViews, so a missing Self
   * TextView is reported before any problem with this view.
   */
  @NonNull
  public final ProgressBar pBarSelfEnMix;

  /**
   * The only numbered Self view with no Epv counterpart and no Per or Note partner. It is looked
   * up right after pBarSelfEnMix.
   */
  @NonNull
  public final TextView tvSelf3EnMix;

  /**
   * The six Note views come after both value groups in lookup order, so a missing Note view is
   * only reported once every value view has been found.
   */
  @NonNull
  public final TextView tvEpvNoteEnMix;

  @NonNull
  public final TextView tvEpv1NoteEnMix;

  @NonNull
  public final TextView tvEpv2NoteEnMix;

  @NonNull
  public final TextView tvSelfNoteEnMix;

  @NonNull
  public final TextView tvSelf1NoteEnMix;

  @NonNull
  public final TextView tvSelf2NoteEnMix;

  /**
   * Parameters arrive positionally, in the same order bind looks them up. Seventeen of them are
   * TextViews, so moving one argument would still compile but bind a field to the wrong view; any
   * reordering must change this signature and the call in bind together.
   */
  private ItemEnergyProportionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEpvEnMix, @NonNull TextView tvEpv1EnMix, @NonNull TextView tvEpv2EnMix, @NonNull TextView tvEpv1PerEnMix, @NonNull TextView tvEpv2PerEnMix, @NonNull ProgressBar pBarEpvEnMix, @NonNull TextView tvSelfEnMix, @NonNull TextView tvSelf1EnMix, @NonNull TextView tvSelf2EnMix, @NonNull TextView tvSelf1PerEnMix, @NonNull TextView tvSelf2PerEnMix, @NonNull ProgressBar pBarSelfEnMix, @NonNull TextView tvSelf3EnMix, @NonNull TextView tvEpvNoteEnMix, @NonNull TextView tvEpv1NoteEnMix, @NonNull TextView tvEpv2NoteEnMix, @NonNull TextView tvSelfNoteEnMix, @NonNull TextView tvSelf1NoteEnMix, @NonNull TextView tvSelf2NoteEnMix) {
    this.rootView = rootView;
    this.tvEpvEnMix = tvEpvEnMix;
    this.tvEpv1EnMix = tvEpv1EnMix;
    this.tvEpv2EnMix = tvEpv2EnMix;
    this.tvEpv1PerEnMix = tvEpv1PerEnMix;
    this.tvEpv2PerEnMix = tvEpv2PerEnMix;
    this.pBarEpvEnMix = pBarEpvEnMix;
    this.tvSelfEnMix = tvSelfEnMix;
    this.tvSelf1EnMix = tvSelf1EnMix;
    this.tvSelf2EnMix = tvSelf2EnMix;
    this.tvSelf1PerEnMix = tvSelf1PerEnMix;
    this.tvSelf2PerEnMix = tvSelf2PerEnMix;
    this.pBarSelfEnMix = pBarSelfEnMix;
    this.tvSelf3EnMix = tvSelf3EnMix;
    this.tvEpvNoteEnMix = tvEpvNoteEnMix;
    this.tvEpv1NoteEnMix = tvEpv1NoteEnMix;
    this.tvEpv2NoteEnMix = tvEpv2NoteEnMix;
    this.tvSelfNoteEnMix = tvSelfNoteEnMix;
    this.tvSelf1NoteEnMix = tvSelf1NoteEnMix;
    this.tvSelf2NoteEnMix = tvSelf2NoteEnMix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnergyProportionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnergyProportionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The manual addView below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_energy_proportion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnergyProportionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and read only after a break, so the message names the
    // first view missing in this order. For example, if tvEpv2EnMix (third lookup) and
    // pBarSelfEnMix (twelfth) are both absent, only tvEpv2EnMix is reported.
    missingId: {
      id = R.id.tvEpvEnMix;
      TextView tvEpvEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpvEnMix == null) {
        break missingId;
      }
      id = R.id.tvEpv1EnMix;
      TextView tvEpv1EnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpv1EnMix == null) {
        break missingId;
      }
      id = R.id.tvEpv2EnMix;
      TextView tvEpv2EnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpv2EnMix == null) {
        break missingId;
      }
      id = R.id.tvEpv1PerEnMix;
      TextView tvEpv1PerEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpv1PerEnMix == null) {
        break missingId;
      }
      id = R.id.tvEpv2PerEnMix;
      TextView tvEpv2PerEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpv2PerEnMix == null) {
        break missingId;
      }
      // Each lookup's view type is fixed by the variable it is assigned to, so a layout view here
      // that is not a ProgressBar fails with ClassCastException.
      id = R.id.pBarEpvEnMix;
      ProgressBar pBarEpvEnMix = ViewBindings.findChildViewById(rootView, id);
      if (pBarEpvEnMix == null) {
        break missingId;
      }
      id = R.id.tvSelfEnMix;
      TextView tvSelfEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfEnMix == null) {
        break missingId;
      }
      id = R.id.tvSelf1EnMix;
      TextView tvSelf1EnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1EnMix == null) {
        break missingId;
      }
      id = R.id.tvSelf2EnMix;
      TextView tvSelf2EnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2EnMix == null) {
        break missingId;
      }
      id = R.id.tvSelf1PerEnMix;
      TextView tvSelf1PerEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1PerEnMix == null) {
        break missingId;
      }
      id = R.id.tvSelf2PerEnMix;
      TextView tvSelf2PerEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2PerEnMix == null) {
        break missingId;
      }
      id = R.id.pBarSelfEnMix;
      ProgressBar pBarSelfEnMix = ViewBindings.findChildViewById(rootView, id);
      if (pBarSelfEnMix == null) {
        break missingId;
      }
      // Checked after both ProgressBars. A layout lacking tvSelf3EnMix therefore fails here only
      // when every earlier lookup has succeeded.
      id = R.id.tvSelf3EnMix;
      TextView tvSelf3EnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf3EnMix == null) {
        break missingId;
      }
      // Start of the Note lookups, which run from the Epv Notes through tvSelf2NoteEnMix as the
      // final, nineteenth check.
      id = R.id.tvEpvNoteEnMix;
      TextView tvEpvNoteEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpvNoteEnMix == null) {
        break missingId;
      }
      id = R.id.tvEpv1NoteEnMix;
      TextView tvEpv1NoteEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpv1NoteEnMix == null) {
        break missingId;
      }
      id = R.id.tvEpv2NoteEnMix;
      TextView tvEpv2NoteEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvEpv2NoteEnMix == null) {
        break missingId;
      }
      id = R.id.tvSelfNoteEnMix;
      TextView tvSelfNoteEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfNoteEnMix == null) {
        break missingId;
      }
      id = R.id.tvSelf1NoteEnMix;
      TextView tvSelf1NoteEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf1NoteEnMix == null) {
        break missingId;
      }
      id = R.id.tvSelf2NoteEnMix;
      TextView tvSelf2NoteEnMix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf2NoteEnMix == null) {
        break missingId;
      }
      // Reached only when all nineteen lookups succeeded. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ItemEnergyProportionBinding((LinearLayout) rootView, tvEpvEnMix, tvEpv1EnMix, tvEpv2EnMix, tvEpv1PerEnMix, tvEpv2PerEnMix, pBarEpvEnMix, tvSelfEnMix, tvSelf1EnMix, tvSelf2EnMix, tvSelf1PerEnMix, tvSelf2PerEnMix, pBarSelfEnMix, tvSelf3EnMix, tvEpvNoteEnMix, tvEpv1NoteEnMix, tvEpv2NoteEnMix, tvSelfNoteEnMix, tvSelf1NoteEnMix, tvSelf2NoteEnMix);
    }
    // Converts the failing id into its resource name so the exception states which of the nineteen
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
