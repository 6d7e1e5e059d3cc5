/*
 * Binds RoomFragment's annotated view fields from the inflated layout and wires both image clicks
 * to onViewClicked, then clears them on unbind. The constructor needs the layout to already
 * contain every bound id, and unbind may run only once.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View ivRoomImgView;
  private View ivRoomImgEditView;

  public RoomFragment_ViewBinding(final RoomFragment target, View source) {
    this.target = target;

    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    // The room image is looked up once and serves both as the ivRoomImg field and as a click
    // source. A missing id throws instead of leaving the field null.
    View view = Utils.findRequiredView(source, R.id.iv_room_img, "field 'ivRoomImg' and method 'onViewClicked'");
    target.ivRoomImg = Utils.castView(view, R.id.iv_room_img, "field 'ivRoomImg'", ImageView.class);
    ivRoomImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // detail activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvRoomDeviceNum, "field 'tvRoomDeviceNum'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    target.tvRoomHum = Utils.findRequiredViewAsType(source, R.id.tvRoomHum, "field 'tvRoomHum'", TextView.class);
    target.tvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tvRoomTemp, "field 'tvRoomTemp'", TextView.class);
    target.rvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rvRoomDevice, "field 'rvRoomDevice'", RecyclerView.class);
    // The edit icon has no field in the fragment; it is looked up only to attach the same click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_room_img_edit, "method 'onViewClicked'");
    ivRoomImgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoom = null;
    target.ivRoomImg = null;
    target.tvRoomDeviceNum = null;
    target.tvOnline = null;
    target.tvRoomHum = null;
    target.tvRoomTemp = null;
    target.rvRoomDevice = null;

    ivRoomImgView.setOnClickListener(null);
    ivRoomImgView = null;
    ivRoomImgEditView.setOnClickListener(null);
    ivRoomImgEditView = null;
  }
}
