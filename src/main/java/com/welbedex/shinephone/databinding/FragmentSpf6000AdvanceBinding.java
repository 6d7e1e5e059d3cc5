/*
 * Binds fragment_spf6000_advance, exposing a SwipeRefreshLayout, two LinearLayouts, an EditText
 * and a Button under a LinearLayout root as typed fields. inflate creates the tree and passes it
 * to bind, which looks up the five children in declaration order. Only when all are found is the
 * holder built; otherwise a NullPointerException names the first missing id. Unlike
 * FragmentSpf6000GridBinding, srlPull here is a child found under the root rather than the root
 * itself.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for fragment_spf6000_advance.
 */
public final class FragmentSpf6000AdvanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srlPull;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llSecretKey;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final Button btnOk;

  private FragmentSpf6000AdvanceBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlPull, @NonNull LinearLayout llGrid, @NonNull LinearLayout llSecretKey, @NonNull EditText etKey, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.srlPull = srlPull;
    this.llGrid = llGrid;
    this.llSecretKey = llSecretKey;
    this.etKey = etKey;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpf6000AdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpf6000AdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only provides layout params. attachToParent is
    // honoured by the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_spf6000_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpf6000AdvanceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the throw names the one that failed. With srl_pull,
    // ll_grid and ll_secret_key found but et_key missing, the message names et_key and btn_ok is
    // not searched.
    missingId: {
      id = R.id.srl_pull;
      SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
      if (srlPull == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_secret_key;
      LinearLayout llSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (llSecretKey == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. ViewBindings.findChildViewById searches only
      // beneath rootView, so none of these fields can be the root.
      return new FragmentSpf6000AdvanceBinding((LinearLayout) rootView, srlPull, llGrid, llSecretKey, etKey, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
