/*
 * Exposes the views of dialog_noah_list: a title, a close icon, a bind prompt, an empty-state
 * container, a list and a button. bind only calls the private constructor, which fills each field
 * with plain findViewById and does not check the results. An absent id therefore gives the field
 * whatever findViewById returns, null when nothing matches, instead of raising the missing-view
 * exception used by the labelled-block bindings.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.welbedex.shinephone.R;

/**
 * Views of dialog_noah_list: the balcony batteries a Shelly meter can be bound to.
 */
public final class DialogNoahListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBindNoah;

  /**
   * The empty-state container is held separately from recyclerView; callers choose which of the
   * two to show.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnAuth;

  /**
   * All fields are resolved once here, and View.findViewById also matches the root itself, not
   * only its children.
   */
  private DialogNoahListBinding(@NonNull View rootView) {
    // The cast throws ClassCastException before any lookup if the root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    tvTitle = rootView.findViewById(R.id.tv_title);
    ivClose = rootView.findViewById(R.id.iv_close);
    tvBindNoah = rootView.findViewById(R.id.tv_bind_noah);
    llEmpty = rootView.findViewById(R.id.ll_empty);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    btnAuth = rootView.findViewById(R.id.btn_auth);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoahListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoahListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_noah_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoahListBinding bind(@NonNull View rootView) {
    // Nothing is validated here, so a binding is returned even if some of the six ids are absent
    // from the tree.
    return new DialogNoahListBinding(rootView);
  }
}
