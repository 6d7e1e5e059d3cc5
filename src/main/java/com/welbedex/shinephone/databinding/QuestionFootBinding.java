/*
 * Binds the question_foot layout, whose only required child is the tv_question_close TextView.
 * inflate builds the layout detached or attached, then bind looks up that one id and wraps it with
 * the LinearLayout root.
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

import com.welbedex.shinephone.R;

public final class QuestionFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionClose;

  private QuestionFootBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestionClose) {
    this.rootView = rootView;
    this.tvQuestionClose = tvQuestionClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view the layout's root, so the cast in bind
    // applies to it. A true attachToParent then needs parent to be non-null.
    View root = inflater.inflate(R.layout.question_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_question_close;
      TextView tvQuestionClose = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionClose == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new QuestionFootBinding((LinearLayout) rootView, tvQuestionClose);
    }
    // With only one lookup, id here is always R.id.tv_question_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
