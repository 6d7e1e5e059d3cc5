/*
 * Wraps the fragment_sunterra_service_entrance layout, whose FrameLayout root holds one required
 * ImageView found by id. Both inflate overloads end in bind, which returns a binding only when
 * that view exists and otherwise throws with its resource name.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentSunterraServiceEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSunterraServiceEntrance;

  private FragmentSunterraServiceEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSunterraServiceEntrance) {
    this.rootView = rootView;
    this.ivSunterraServiceEntrance = ivSunterraServiceEntrance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSunterraServiceEntranceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSunterraServiceEntranceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the FrameLayout itself and a given parent only
    // shapes its layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_sunterra_service_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSunterraServiceEntranceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_sunterra_service_entrance;
      ImageView ivSunterraServiceEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivSunterraServiceEntrance == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout root has another
      // type, even after the ImageView was found.
      return new FragmentSunterraServiceEntranceBinding((FrameLayout) rootView,
          ivSunterraServiceEntrance);
    }
    // With a single lookup, id can only hold iv_sunterra_service_entrance here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
