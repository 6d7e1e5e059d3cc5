/*
 * Keeps one device-specific system view inside a LinearLayout container and swaps it as the
 * selected device type changes. replaceView first checks whether the view already showing matches
 * the requested type and is still attached to the container. If so, it feeds in the new device and
 * refreshes in place. Otherwise it destroys the current view, empties the container, and builds
 * the matching view through its getInstance factory before attaching it with onCreateView. The
 * container is held weakly, and every method that needs it returns or skips quietly once it has
 * been collected.
 */
package com.welbedex.shinephone.server.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.welbedex.shinephone.server.activity.spf6000.Spf6000SysView;
import com.welbedex.shinephone.server.activity.storagees2.StorageEs2SysView;
import com.welbedex.shinephone.server.activity.wit.wit10k.Wit10kSysView;
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aSysView;
import com.welbedex.shinephone.server.activity.wit.wit_h.WitTl3hSysView;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.home.multiwit.MultiWitSysView;
import com.welbedex.shinephone.server.fragment.home.sph.SphSysView;
import com.welbedex.shinephone.server.fragment.home.tlx.TlxSysView;
import com.welbedex.shinephone.server.fragment.home.tlx.TlxUsSysView;
import com.welbedex.shinephone.server.fragment.home.xhct.XhctSysView;

import java.lang.ref.WeakReference;

/**
 * 系统视图管理类，用于管理不同类型的系统视图的创建、替换和清理
 */
public class SysViewManager {
    // 设备类型常量
    public static final String TYPE_SPH10K = "SPH10K";
    public static final String TYPE_TLX = "TLX";
    public static final String TYPE_TLX_US = "TLX_US";
    public static final String TYPE_SPF6000 = "SPF6000";
    public static final String STORAGE_ES2 = "STORAGE_ES2";
    public static final String WIT_TL3A = "WIT_TL3A";
    public static final String WIT_TL3H = "WIT_TL3H";
    public static final String WIT_10K = "WIT_10K";
    public static final String MULTI_WIT = "MULTI_WIT";
    public static final String XH_CT = "XH_CT";

    /**
     * Each new system view is created with this context and the shared header holder.
     */
    private Context context;
    /**
     * Weak so the manager does not keep the container alive; once it is gone, replaceView does
     * nothing at all.
     */
    private WeakReference<LinearLayout> containerRef;
    /**
     * Null before the first replace, after a clear, and after a request for a type this class does
     * not handle.
     */
    private ISysView currentView;
    private Fragment1V3.HeaderViewHolder holder;

    public SysViewManager(Context context, LinearLayout container, Fragment1V3.HeaderViewHolder holder) {
        this.context = context;
        this.containerRef = new WeakReference<>(container);
        this.holder = holder;
    }

    /**
     * 根据设备类型替换或创建对应的系统视图
     *
     * @param deviceType 设备类型
     * @param bean       设备信息
     * @param plantId    电站ID
     */
    public void replaceView(String deviceType, ShineDeviceBean bean, String plantId) {
        // Without a container there is nowhere to attach a view, so neither reuse nor rebuild is
        // attempted and currentView is left as it was.
        LinearLayout container = containerRef.get();
        if (container == null) {
            return;
        }

        // 检查当前视图类型是否匹配且已附加到容器
        if (TYPE_SPH10K.equals(deviceType)) {
            // Reuse needs two conditions in each branch: the right class and a view still parented
            // to this container. For example, a TlxSysView asked for "SPH10K" fails the instanceof
            // test and falls through to the rebuild below.
            if (currentView instanceof SphSysView && isCurrentViewAttached(container)) {
                ((SphSysView) currentView).resetInfo(bean, plantId);
                ((SphSysView) currentView).refreshData();
                return;
            }
        } else if (TYPE_TLX.equals(deviceType)) {
            if (currentView instanceof TlxSysView && isCurrentViewAttached(container)) {
                ((TlxSysView) currentView).resetInfo(bean, plantId);
                ((TlxSysView) currentView).refreshData();
                return;
            }
        } else if (TYPE_TLX_US.equals(deviceType)) {
            if (currentView instanceof TlxUsSysView && isCurrentViewAttached(container)) {
                ((TlxUsSysView) currentView).resetInfo(bean, plantId);
                ((TlxUsSysView) currentView).refreshData();
                return;
            }
        } else if (TYPE_SPF6000.equals(deviceType)) {
            if (currentView instanceof Spf6000SysView && isCurrentViewAttached(container)) {
                ((Spf6000SysView) currentView).resetInfo(bean, plantId);
                ((Spf6000SysView) currentView).refreshData();
                return;
            }
        } else if (STORAGE_ES2.equals(deviceType)) {
            if (currentView instanceof StorageEs2SysView && isCurrentViewAttached(container)) {
                ((StorageEs2SysView) currentView).resetInfo(bean, plantId);
                ((StorageEs2SysView) currentView).refreshData();
                return;
            }
        } else if (WIT_TL3A.equals(deviceType)) {
            if (currentView instanceof WitTl3aSysView && isCurrentViewAttached(container)) {
                ((WitTl3aSysView) currentView).resetInfo(bean, plantId);
                ((WitTl3aSysView) currentView).refreshData();
                return;
            }
        } else if (WIT_TL3H.equals(deviceType)) {
            if (currentView instanceof WitTl3hSysView && isCurrentViewAttached(container)) {
                ((WitTl3hSysView) currentView).resetInfo(bean, plantId);
                ((WitTl3hSysView) currentView).refreshData();
                return;
            }
        } else if (WIT_10K.equals(deviceType)) {
            if (currentView instanceof Wit10kSysView && isCurrentViewAttached(container)) {
                ((Wit10kSysView) currentView).resetInfo(bean, plantId);
                ((Wit10kSysView) currentView).refreshData();
                return;
            }
        } else if (MULTI_WIT.equals(deviceType)) {
            if (currentView instanceof MultiWitSysView && isCurrentViewAttached(container)) {
                ((MultiWitSysView) currentView).resetInfo(bean, plantId);
                ((MultiWitSysView) currentView).refreshData();
                return;
            }
        } else if (XH_CT.equals(deviceType)) {
            if (currentView instanceof XhctSysView && isCurrentViewAttached(container)) {
                ((XhctSysView) currentView).resetInfo(bean, plantId);
                ((XhctSysView) currentView).refreshData();
                return;
            }
        }

        // 清理当前视图
        removeCurrentView();

        // 根据设备类型创建新视图
        if (TYPE_SPH10K.equals(deviceType)) {
            // A deviceType matching none of the ten constants still passes through the removal
            // above, leaving currentView null and the container empty.
            currentView = SphSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (TYPE_TLX.equals(deviceType)) {
            currentView = TlxSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (TYPE_TLX_US.equals(deviceType)) {
            currentView = TlxUsSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (TYPE_SPF6000.equals(deviceType)) {
            currentView = Spf6000SysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (STORAGE_ES2.equals(deviceType)) {
            currentView = StorageEs2SysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (WIT_TL3A.equals(deviceType)) {
            currentView = WitTl3aSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (WIT_TL3H.equals(deviceType)) {
            currentView = WitTl3hSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (WIT_10K.equals(deviceType)) {
            currentView = Wit10kSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (MULTI_WIT.equals(deviceType)) {
            currentView = MultiWitSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        } else if (XH_CT.equals(deviceType)) {
            currentView = XhctSysView.getInstance(context, bean, plantId, holder);
            currentView.onCreateView(container);
        }
    }

    /**
     * 清理当前视图（公共方法）
     */
    public void clearCurrentView() {
        removeCurrentView();
    }

    /**
     * 检查当前视图是否已附加到容器
     *
     * @param container 容器
     * @return 如果当前视图已附加到容器，返回true；否则返回false
     */
    private boolean isCurrentViewAttached(LinearLayout container) {
        // A view that is not yet created, or a container that is gone, counts as not attached,
        // which forces a rebuild.
        if (currentView == null || container == null) {
            return false;
        }
        try {
            View view = currentView.getView();
            if (view != null) {
                // Only the container itself counts as the parent; a view nested deeper, or moved
                // to another parent, is treated as detached.
                return view.getParent() == container;
            }
        } catch (Exception e) {
            // 如果获取视图失败，返回false
            return false;
        }
        return false;
    }

    /**
     * 移除当前视图并清理容器
     */
    private void removeCurrentView() {
        if (currentView != null) {
            // The view's own teardown runs before the container is emptied, so it still has its
            // layout when onDestroyView is called.
            currentView.onDestroyView();
            currentView = null;
        }
        LinearLayout container = containerRef.get();
        if (container != null) {
            // Removes every child, not just the current view's, so anything else placed in the
            // container is also dropped.
            container.removeAllViews();
        }
    }

    /**
     * 清理所有资源
     */
    public void cleanup() {
        removeCurrentView();
        // After this, containerRef.get() returns null and later replaceView calls return at once.
        containerRef.clear();
    }

    /**
     * 获取当前视图
     *
     * @return 当前视图实例，如果未创建则返回null
     */
    public ISysView getCurrentView() {
        // Returns the live instance and not a copy, so callers see later replacements only by
        // calling again.
        return currentView;
    }
}
