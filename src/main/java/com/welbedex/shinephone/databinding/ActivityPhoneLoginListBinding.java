/*
 * Binds the activity_phone_login_list layout: a Button, a LinearLayout, a RecyclerView and a
 * header held as a nested HeaderViewTitleBinding. inflate builds the tree and passes its root to
 * bind. bind returns an instance only when all four ids are found and throws NullPointerException
 * at the first one missing.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityPhoneLoginListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * Holds the binding built from the view under R.id.title, not the raw view.
   */
  @NonNull
  public final HeaderViewTitleBinding title;

  private ActivityPhoneLoginListBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull LinearLayout llUsers, @NonNull RecyclerView rvUsers,
      @NonNull HeaderViewTitleBinding title) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.llUsers = llUsers;
    this.rvUsers = rvUsers;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent, if given, only shapes its LayoutParams, and a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_phone_login_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Four lookups in order: btnLogin, ll_users, rv_users, title. The first one not found ends
      // the block with id still set to it.
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ll_users;
      LinearLayout llUsers = ViewBindings.findChildViewById(rootView, id);
      if (llUsers == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The header is bound last, after all other views are known to exist.
      HeaderViewTitleBinding binding_title = HeaderViewTitleBinding.bind(title);

      // The cast requires the view passed to bind to be a LinearLayout.
      return new ActivityPhoneLoginListBinding((LinearLayout) rootView, btnLogin, llUsers, rvUsers,
          binding_title);
    }
    // For example, if rv_users is absent, btnLogin and ll_users were found and the message names
    // rv_users.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
