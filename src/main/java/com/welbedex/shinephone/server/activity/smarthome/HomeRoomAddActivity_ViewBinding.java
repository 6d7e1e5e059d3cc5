/*
 * Connects HomeRoomAddActivity's view fields and click handling to its layout. The constructor
 * looks up each view by id under a source view, stores it in the activity's field, and gives the
 * seven clickable views a listener that forwards to onViewClicked. Those seven views are also kept
 * here so that unbind can remove their listeners. unbind clears every field and can succeed only
 * once.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class HomeRoomAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private HomeRoomAddActivity target;

  /**
   * Held only so unbind can detach the click listeners; these are the same objects as the matching
   * target fields.
   */
  private View ivLeftView;
  private View tvRightView;
  private View ivRoomImgSelectView;
  private View ivRoomImg1View;
  private View ivRoomImg2View;
  private View ivRoomImg3View;
  private View tvDefautedView;

  public HomeRoomAddActivity_ViewBinding(HomeRoomAddActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set;
    // HomeRoomAddActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HomeRoomAddActivity_ViewBinding(final HomeRoomAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // Clickable views are looked up as a plain View first and then cast, so that the uncast view
    // can keep the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding
    // them; every clickable view here forwards to the same onViewClicked, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.guideLeft15 = Utils.findRequiredViewAsType(source, R.id.guideLeft15, "field 'guideLeft15'", Guideline.class);
    target.guideRight15 = Utils.findRequiredViewAsType(source, R.id.guideRight15, "field 'guideRight15'", Guideline.class);
    target.barRoom = Utils.findRequiredViewAsType(source, R.id.barRoom, "field 'barRoom'", Barrier.class);
    // Plain View fields need no cast, so findRequiredView alone is enough.
    target.viewName = Utils.findRequiredView(source, R.id.viewName, "field 'viewName'");
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
    target.viewSelect = Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    target.tvNoteSelect = Utils.findRequiredViewAsType(source, R.id.tvNoteSelect, "field 'tvNoteSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRoomImgSelect, "field 'ivRoomImgSelect' and method 'onViewClicked'");
    target.ivRoomImgSelect = Utils.castView(view, R.id.ivRoomImgSelect, "field 'ivRoomImgSelect'", ImageView.class);
    ivRoomImgSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewImg2 = Utils.findRequiredView(source, R.id.viewImg2, "field 'viewImg2'");
    target.tvNote1 = Utils.findRequiredViewAsType(source, R.id.tvNote1, "field 'tvNote1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRoomImg1, "field 'ivRoomImg1' and method 'onViewClicked'");
    target.ivRoomImg1 = Utils.castView(view, R.id.ivRoomImg1, "field 'ivRoomImg1'", ImageView.class);
    ivRoomImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewImg3 = Utils.findRequiredView(source, R.id.viewImg3, "field 'viewImg3'");
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tvNote2, "field 'tvNote2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRoomImg2, "field 'ivRoomImg2' and method 'onViewClicked'");
    target.ivRoomImg2 = Utils.castView(view, R.id.ivRoomImg2, "field 'ivRoomImg2'", ImageView.class);
    ivRoomImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewImg4 = Utils.findRequiredView(source, R.id.viewImg4, "field 'viewImg4'");
    target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tvNote3, "field 'tvNote3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRoomImg3, "field 'ivRoomImg3' and method 'onViewClicked'");
    target.ivRoomImg3 = Utils.castView(view, R.id.ivRoomImg3, "field 'ivRoomImg3'", ImageView.class);
    ivRoomImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tv_defauted maps to the field tvDefauted.
    view = Utils.findRequiredView(source, R.id.tv_defauted, "field 'tvDefauted' and method 'onViewClicked'");
    target.tvDefauted = Utils.castView(view, R.id.tv_defauted, "field 'tvDefauted'", TextView.class);
    tvDefautedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRoomAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.guideLeft15 = null;
    target.guideRight15 = null;
    target.barRoom = null;
    target.viewName = null;
    target.tvNameTitle = null;
    target.etNameValue = null;
    target.viewSelect = null;
    target.tvNoteSelect = null;
    target.ivRoomImgSelect = null;
    target.viewImg2 = null;
    target.tvNote1 = null;
    target.ivRoomImg1 = null;
    target.viewImg3 = null;
    target.tvNote2 = null;
    target.ivRoomImg2 = null;
    target.viewImg4 = null;
    target.tvNote3 = null;
    target.ivRoomImg3 = null;
    target.tvDefauted = null;

    // Listeners are removed before the views are dropped so that no view keeps a reference back to
    // the target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivRoomImgSelectView.setOnClickListener(null);
    ivRoomImgSelectView = null;
    ivRoomImg1View.setOnClickListener(null);
    ivRoomImg1View = null;
    ivRoomImg2View.setOnClickListener(null);
    ivRoomImg2View = null;
    ivRoomImg3View.setOnClickListener(null);
    ivRoomImg3View = null;
    tvDefautedView.setOnClickListener(null);
    tvDefautedView = null;
  }
}
