/*
 * Wraps the views of the tab_wilanx2pro_server layout in one object that has a typed field for
 * each view, with a LinearLayout as the root. Either inflate overload creates the layout and
 * passes the root to bind. bind looks up seventeen required children by ID in a fixed order and
 * hands them, together with the root, to the private constructor. If any child is absent, bind
 * throws a NullPointerException naming that child's resource, so a returned instance never has an
 * unset field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * final, so the view references never change after binding.
 */
public final class TabWilanx2proServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView etServerDomain;

  @NonNull
  public final AppCompatTextView etServerPort;

  /**
   * bind binds this container like any other child and only checks that it exists; nothing here
   * places a fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentAugridfragment;

  @NonNull
  public final ImageView ivAuPortNext;

  @NonNull
  public final ImageView ivAuServerNext;

  @NonNull
  public final ImageView ivServerDomainNext;

  @NonNull
  public final ImageView ivServerPortNext;

  @NonNull
  public final LinearLayout llAuHost;

  @NonNull
  public final LinearLayout llAuPort;

  @NonNull
  public final LinearLayout llAuServerHost;

  @NonNull
  public final LinearLayout llServerHost;

  /**
   * This field is not looked up by ID: bind assigns it the root view, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llUrlSetting;

  @NonNull
  public final AppCompatTextView tvAuServerHost;

  @NonNull
  public final AppCompatTextView tvAuServerHostTitle;

  @NonNull
  public final AppCompatTextView tvAuServerPort;

  @NonNull
  public final AppCompatTextView tvAuServerPortTitle;

  @NonNull
  public final AppCompatTextView tvServerDomain;

  @NonNull
  public final AppCompatTextView tvServerPort;

  /**
   * Stores each argument as given and checks nothing; the root arrives twice, as rootView and as
   * llUrlSetting.
   */
  private TabWilanx2proServerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView etServerDomain, @NonNull AppCompatTextView etServerPort,
      @NonNull FragmentContainerView fragmentAugridfragment, @NonNull ImageView ivAuPortNext,
      @NonNull ImageView ivAuServerNext, @NonNull ImageView ivServerDomainNext,
      @NonNull ImageView ivServerPortNext, @NonNull LinearLayout llAuHost,
      @NonNull LinearLayout llAuPort, @NonNull LinearLayout llAuServerHost,
      @NonNull LinearLayout llServerHost, @NonNull LinearLayout llUrlSetting,
      @NonNull AppCompatTextView tvAuServerHost, @NonNull AppCompatTextView tvAuServerHostTitle,
      @NonNull AppCompatTextView tvAuServerPort, @NonNull AppCompatTextView tvAuServerPortTitle,
      @NonNull AppCompatTextView tvServerDomain, @NonNull AppCompatTextView tvServerPort) {
    this.rootView = rootView;
    this.etServerDomain = etServerDomain;
    this.etServerPort = etServerPort;
    this.fragmentAugridfragment = fragmentAugridfragment;
    this.ivAuPortNext = ivAuPortNext;
    this.ivAuServerNext = ivAuServerNext;
    this.ivServerDomainNext = ivServerDomainNext;
    this.ivServerPortNext = ivServerPortNext;
    this.llAuHost = llAuHost;
    this.llAuPort = llAuPort;
    this.llAuServerHost = llAuServerHost;
    this.llServerHost = llServerHost;
    this.llUrlSetting = llUrlSetting;
    this.tvAuServerHost = tvAuServerHost;
    this.tvAuServerHostTitle = tvAuServerHostTitle;
    this.tvAuServerPort = tvAuServerPort;
    this.tvAuServerPortTitle = tvAuServerPortTitle;
    this.tvServerDomain = tvServerDomain;
    this.tvServerPort = tvServerPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabWilanx2proServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root stands alone until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static TabWilanx2proServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag always false, so the inflater returns the layout's own root
    // for bind rather than the parent. parent still lets the inflater build LayoutParams that fit
    // it, and addView does any attaching afterwards.
    View root = inflater.inflate(R.layout.tab_wilanx2pro_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view holding this layout, including one inflated outside this class, and fails
   * fast instead of leaving a field null.
   */
  @NonNull
  public static TabWilanx2proServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so when a lookup breaks out of the block id still holds the
    // missing view's ID. The lookups run top to bottom and stop at the first absence: with both
    // ll_au_port and tv_server_port absent, the error names ll_au_port.
    missingId: {
      id = R.id.et_server_domain;
      AppCompatTextView etServerDomain = ViewBindings.findChildViewById(rootView, id);
      if (etServerDomain == null) {
        break missingId;
      }

      id = R.id.et_server_port;
      AppCompatTextView etServerPort = ViewBindings.findChildViewById(rootView, id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.fragment_augridfragment;
      FragmentContainerView fragmentAugridfragment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAugridfragment == null) {
        break missingId;
      }

      id = R.id.iv_au_port_next;
      ImageView ivAuPortNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAuPortNext == null) {
        break missingId;
      }

      id = R.id.iv_au_server_next;
      ImageView ivAuServerNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAuServerNext == null) {
        break missingId;
      }

      id = R.id.iv_server_domain_next;
      ImageView ivServerDomainNext = ViewBindings.findChildViewById(rootView, id);
      if (ivServerDomainNext == null) {
        break missingId;
      }

      id = R.id.iv_server_port_next;
      ImageView ivServerPortNext = ViewBindings.findChildViewById(rootView, id);
      if (ivServerPortNext == null) {
        break missingId;
      }

      id = R.id.ll_au_host;
      LinearLayout llAuHost = ViewBindings.findChildViewById(rootView, id);
      if (llAuHost == null) {
        break missingId;
      }

      id = R.id.ll_au_port;
      LinearLayout llAuPort = ViewBindings.findChildViewById(rootView, id);
      if (llAuPort == null) {
        break missingId;
      }

      id = R.id.ll_au_server_host;
      LinearLayout llAuServerHost = ViewBindings.findChildViewById(rootView, id);
      if (llAuServerHost == null) {
        break missingId;
      }

      id = R.id.ll_server_host;
      LinearLayout llServerHost = ViewBindings.findChildViewById(rootView, id);
      if (llServerHost == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById searches only below the
      // root; a root of another type throws ClassCastException here, before the later lookups run.
      LinearLayout llUrlSetting = (LinearLayout) rootView;

      id = R.id.tv_au_server_host;
      AppCompatTextView tvAuServerHost = ViewBindings.findChildViewById(rootView, id);
      if (tvAuServerHost == null) {
        break missingId;
      }

      id = R.id.tv_au_server_host_title;
      AppCompatTextView tvAuServerHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuServerHostTitle == null) {
        break missingId;
      }

      id = R.id.tv_au_server_port;
      AppCompatTextView tvAuServerPort = ViewBindings.findChildViewById(rootView, id);
      if (tvAuServerPort == null) {
        break missingId;
      }

      id = R.id.tv_au_server_port_title;
      AppCompatTextView tvAuServerPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuServerPortTitle == null) {
        break missingId;
      }

      id = R.id.tv_server_domain;
      AppCompatTextView tvServerDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvServerDomain == null) {
        break missingId;
      }

      id = R.id.tv_server_port;
      AppCompatTextView tvServerPort = ViewBindings.findChildViewById(rootView, id);
      if (tvServerPort == null) {
        break missingId;
      }

      // Only reachable when all seventeen lookups succeeded, so every argument is non-null.
      return new TabWilanx2proServerBinding((LinearLayout) rootView, etServerDomain, etServerPort,
          fragmentAugridfragment, ivAuPortNext, ivAuServerNext, ivServerDomainNext,
          ivServerPortNext, llAuHost, llAuPort, llAuServerHost, llServerHost, llUrlSetting,
          tvAuServerHost, tvAuServerHostTitle, tvAuServerPort, tvAuServerPortTitle, tvServerDomain,
          tvServerPort);
    }
    // Converts the numeric ID to its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
