/*
 * Captures parts of the screen as bitmaps, writes them as PNG files under the app's private files
 * directory, can register them in the device gallery, and can open a share panel for them.
 * Requests start in share or sharePermissions, which show a confirm dialog whose two buttons
 * decide whether the image also goes to the gallery; the load code picks a whole-window,
 * long-content or single-view capture. Each capture path builds the target file, renders and saves
 * the bitmap, then calls insertAlbum and sharePic in that order. Long RecyclerView captures run
 * across posted runnables and hand their bitmap to a RecycleViewRecCallback, so any follow-up work
 * must live in that callback.
 */
package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.adapter.ScreenShootBaseAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Has no fields, so calls share no state except the screenshot folder, which each share path
 * rebuilds from the application's files directory.
 */
public class ShareUtil {
    /**
     * Forwards to the full sharePermissions overload with a null header view, adapter and extra
     * view.
     */
    public static void sharePermissions(final int load, final FragmentActivity act, final String fileName, final String title, final View shootView, final UMShareListener listener, final boolean isShare){
        sharePermissions(load, act, fileName, title, null, shootView, null, listener, null, isShare);
    }

    /**
     * Passes every argument unchanged to share, so both names lead to the same dialog.
     */
    public static void sharePermissions(final int load, final FragmentActivity act, final String fileName, final String title, final View headerVeiw, final View shootView, final ScreenShootBaseAdapter baseAdapter, final UMShareListener listener, final View view, final boolean isShare){
        share(load, act, fileName, title, headerVeiw, shootView, baseAdapter, listener, view, isShare);
    }

    /**
     * Like the short sharePermissions, sets the header view, adapter and extra view to null before
     * the full share runs.
     */
    public static void share(int load, final FragmentActivity act, final String fileName, final String title, final View shootView, final UMShareListener listener, final boolean isShare) {
        share(load, act, fileName, title, null, shootView, null, listener, null, isShare);
    }

    /**
     * Shows a two-button dialog and leaves all capture work to the button handlers, so nothing is
     * rendered until the user chooses. The negative button captures and optionally shares without
     * touching the gallery. The positive one does the same and also inserts the file into the
     * gallery. load 1 captures the whole window, load 2 a long picture of shootView, and any other
     * value a single view.
     */
    public static void share(int load, final FragmentActivity act, final String fileName, final String title, final View headerVeiw, final View shootView, final ScreenShootBaseAdapter baseAdapter, final UMShareListener listener, final View view, final boolean isShare) {
        new CircleDialog.Builder().setTitle(act.getString(R.string.温馨提示))
                .setText(act.getString(R.string.m截图保存到相册))
                .setNegative(act.getString(R.string.all_no),v1 -> {
                    if(load == 1){
                        shareImage(act, fileName, title, listener, false, isShare);
                    }else if(load == 2){
                        // headerVeiw and baseAdapter only matter when shootView is a RecyclerView;
                        // a NestedScrollView path ignores them.
                        shareLongPicture(act, fileName, title,headerVeiw, shootView, baseAdapter, listener, false, isShare);
                    }else{
                        // The argument order swaps roles here: view is the view actually rendered,
                        // while shootView is passed as rootView and only supplies the width used
                        // to measure it.
                        shareImageByView(act, fileName, title, listener, false, view, shootView, isShare);
                    }
                }).setPositive(act.getString(R.string.all_ok),v1 -> {
                    if(load == 1){
                        shareImage(act, fileName, title, listener, true, isShare);
                    }else if(load == 2){
                        shareLongPicture(act, fileName, title, headerVeiw, shootView, baseAdapter, listener, true, isShare);
                    }else{
                        shareImageByView(act, fileName, title, listener, true, view, shootView, isShare);
                    }
                })
                .show(act.getSupportFragmentManager());
    }

    /**
     * Sums the heights of the scroll view's direct children to get the full content height, caps
     * it at 12000 pixels, and renders the scroll view into a bitmap of that height at the view's
     * current width. For example, children of 800 and 15000 pixels give 15800, which is cut to
     * 12000, so content below that is lost. The budget passed to ImageUtil.qualityCompress1 is
     * one-eighth of the maximum heap in kilobytes: a 256 MB heap gives 262144 KB and a budget of
     * 32768.
     */
    public static Bitmap getScrollViewBitmap(Activity activity, NestedScrollView scrollView, File picfile) {
        int h = 0;
        Bitmap bitmap ;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //处理长度过长的界面截图
        if (h > 12000) {
            h = 12000;
        }

        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(),
                h, Bitmap.Config.ARGB_8888);
        //防止内存溢出
        bitmap = ImageUtil.qualityCompress1(bitmap, (int) (Runtime.getRuntime().maxMemory() / 1024) / 8);
        // A new ARGB_8888 bitmap starts fully transparent, so the white1 fill gives the PNG an
        // opaque background wherever the view draws nothing.
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(activity, R.color.white1));
        scrollView.draw(canvas);
        // The file is written before returning, which lets shareLongPicture call insertAlbum right
        // after this call.
        savePic(bitmap, picfile);
        return bitmap;
    }

    /**
     * Renders every adapter position off screen instead of reading the visible rows, so items
     * scrolled out of view are included. Each position gets a freshly created and bound holder, is
     * measured and laid out, and its drawing cache is kept in an LruCache keyed by the position as
     * a string. The cached strips are then stacked top to bottom in one bitmap as tall as their
     * summed heights, painted over the list's background colour, and saved to picfile.
     */
    public static Bitmap getRecyclerviewBitmap(RecyclerView recyclerview, File picfile) {

        RecyclerView.Adapter adapter = recyclerview.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();

            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            // Without a sizeOf override the LruCache limit counts entries, so this cache holds up
            // to maxMemory/8 item bitmaps rather than that many kilobytes.
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Each position gets a new holder created through the adapter rather than taken
                // from the list, so the rows currently on screen are not rebound or moved.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerview, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Exact width with unspecified height lets each item report its full natural
                // height at the list's width, however far its content wraps.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerview.getWidth(),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                // Laying out at the origin gives the item real bounds; without it the drawing
                // cache would have no size to capture.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                // The running sum becomes the height of the combined bitmap; three items of 200,
                // 350 and 200 pixels give 750.
                height += holder.itemView.getMeasuredHeight();
            }

            bigBitmap = Bitmap
                    .createBitmap(recyclerview.getMeasuredWidth(), height,
                            Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = recyclerview.getBackground();
            // Only a plain colour background is copied; any other drawable leaves the combined
            // bitmap transparent behind the items.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            int top = 0;
            // top advances by each strip's own height, so with heights 200, 350 and 200 the items
            // start at 0, 200 and 550.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, top, paint);
                top += bitmap.getHeight();
                // The strip is the discarded holder's drawing cache, so it is recycled as soon as
                // it has been copied into the big canvas.
                bitmap.recycle();
            }
        }
        savePic(bigBitmap, picfile);
        return bigBitmap;
    }
    /**
     * Builds the same stacked image as getRecyclerviewBitmap, but through ScreenShootBaseAdapter,
     * binding rows with startConvert and leaving the on-screen list scrolled to its top. A null
     * adapter returns null without writing a file. An adapter with no items falls back to
     * takeScreenShot of the whole window, which saves to picfile itself.
     */
    public static Bitmap getFragmentBitmap(Activity activity, View headerView, RecyclerView recyclerview,
                                            final ScreenShootBaseAdapter adapter, File picfile) {
        int outH = recyclerview.getMeasuredHeight();
        if (adapter != null) {
            int size = adapter.getItemCount();
            if(size > 0) {
                int height = 0;
                Paint paint = new Paint();

                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                int cacheSize = maxMemory / 8;
                LruCache<String, Bitmap> bitmaCache = new LruCache<String, Bitmap>(cacheSize);
                for (int i = 0; i < size; i++) {
                    BaseViewHolder holder = adapter.onCreateViewHolder(recyclerview, adapter.getItemViewType(i));
                    // 头部、底部等特殊布局不绑定数据
                    if (adapter.getItemViewType(i) != 273 && adapter.getItemViewType(i) != 819 && adapter.getItemViewType(i) != 546) {
                        adapter.startConvert(holder, adapter.getData().get(i-adapter.getHeaderLayoutCount()));
                    }
                    holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerview.getWidth(),
                                    View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                            holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    if (drawingCache != null) {
                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                    height += holder.itemView.getMeasuredHeight();

                }
                // Scrolls the real list up by one visible height at a time until it cannot move
                // further, leaving it at its top once the method returns.
                while (recyclerview.canScrollVertically(-1))
                    recyclerview.scrollBy(0, -outH);

                Bitmap bigBitmap = Bitmap
                        .createBitmap(recyclerview.getMeasuredWidth(), height,
                                Bitmap.Config.ARGB_8888);
                Canvas bigCanvas = new Canvas(bigBitmap);
                Drawable lBackground = recyclerview.getBackground();
                if (lBackground instanceof ColorDrawable) {
                    ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                    int lColor = lColorDrawable.getColor();
                    bigCanvas.drawColor(lColor);
                }

                int top = 0;
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                    // A position has no strip when its drawing cache came back null or the cache
                    // dropped the entry. It is skipped, and the next strip is drawn directly below
                    // the last one drawn.
                    if (bitmap != null) {
                        bigCanvas.drawBitmap(bitmap, 0f, top, paint);
                        top += bitmap.getHeight();
                        bitmap.recycle();
                    }
                }
                savePic(bigBitmap, picfile);
                return bigBitmap;
            }else{
                return takeScreenShot(activity, picfile);
            }
        } else {
            return null;
        }
    }

    /**
     * 截屏RecycleView
     *
     * @param activity 当前Activity
     * @param picfile  图片存放路径
     * @param callBack 监听接口
     */
    public static void screenShotRecycleView(final Activity activity, View headerView, final RecyclerView recyclerview, final ScreenShootBaseAdapter adapter, final File picfile, final RecycleViewRecCallback callBack) {
        // Unlike getFragmentBitmap, the off-screen holders here only measure the total height; the
        // pixels come from drawing the real list one visible page at a time while scrolling it
        // down from the top. With more than one page the work continues in runnables posted to the
        // list, so the callback runs after this method has returned. With one page, or with no
        // adapter or items, it runs before the method returns. The bitmap goes to the callback but
        // is not written to picfile, except in the window-screenshot fallback.
        try {
            // Without an adapter or items the whole window is captured instead, and takeScreenShot
            // also writes picfile before the callback runs.
            if (adapter == null || adapter.getItemCount() <= 0) {
                Bitmap bitmap = takeScreenShot(activity, picfile);

                if (callBack != null) {
                    callBack.onRecFinished(bitmap);
                }
                return;
            }
            //RecyclerView可视化的高度
            final int oneScreenHeight = recyclerview.getMeasuredHeight();
            final Paint paint = new Paint();
            final int headNum = adapter.getHeaderLayoutCount();
            final int footerNum = adapter.getFooterLayoutCount();

            // Counts headers, data rows and footers. With one header, five rows and one footer,
            // viewNum is 7: positions 1 to 5 are bound to data indexes 0 to 4, while positions 0
            // and 6 stay unbound.
            final int viewNum = adapter.getData().size() + headNum + footerNum;

            int height = 0;
            for (int i = 0; i < viewNum; i++) {
                BaseViewHolder holder = adapter.onCreateViewHolder(recyclerview, adapter.getItemViewType(i));
                if (i >= headNum && i < viewNum - footerNum) {
                    adapter.startConvert(holder, adapter.getData().get(i-headNum));
                }
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerview.getWidth(),View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                // Only the summed height is used from these holders; it becomes allH below, which
                // decides how many pages are captured.
                height += holder.itemView.getMeasuredHeight();

            }
            if (height > 12000) {//将高度设置到限定高度,防止大图导致内存溢出
                height = 12000;
            }
            // Paging starts from the first row, so the list is rewound one visible height per step
            // before anything is drawn.
            while (recyclerview.canScrollVertically(-1)) {
                recyclerview.scrollBy(0, -oneScreenHeight);
            }
            final Bitmap bigBitmap = Bitmap.createBitmap(recyclerview.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            final Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = recyclerview.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            final int allH = height;
            // curTop is a one-element array so the posted Runnable can advance it between runs; it
            // holds the y offset in bigBitmap where the next page goes. canvas is reused by
            // pointing it at each new page bitmap.
            final int[] curTop = {0};
            final Canvas canvas = new Canvas();
            if (allH > oneScreenHeight) {
                // Each run draws at most one page, then reposts itself after 10 ms, so the next
                // draw happens in a later message after the scroll call. Trace with a 1000-pixel
                // list and allH 2500: run one draws at 0 and scrolls 1000. Run two draws at 1000
                // and does not scroll, because 3000 exceeds 2500. Run three takes the else branch,
                // scrolls 500 and copies the bottom 500 rows of the visible page to offset 2000.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((curTop[0] + oneScreenHeight) <= allH) {//判断是否越界
                            Bitmap bitmap = Bitmap.createBitmap(recyclerview.getWidth(), oneScreenHeight, Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(bitmap);
                            recyclerview.draw(canvas);
                            bigCanvas.drawBitmap(bitmap, 0f,  curTop[0], paint);
                            curTop[0] += oneScreenHeight;
                            if (curTop[0] + oneScreenHeight <= allH) {//计算好的高度可以移动一个ScreenHeight,移动不然scrollby无效
                                recyclerview.scrollBy(0, oneScreenHeight);
                            }
                            try {
                                bitmap.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            recyclerview.postDelayed(this, 10);
                        } else {
                            //截取剩余不足一屏的部分
                            int h = allH - curTop[0];
                            recyclerview.scrollBy(0, h);
                            int y = oneScreenHeight - (allH - curTop[0]);
                            // In this branch curTop plus oneScreenHeight exceeds allH, so y is
                            // always positive. h is zero when allH is an exact multiple of the
                            // page height, such as 2000 for a 1000-pixel list, and then nothing
                            // more is drawn.
                            if (y > 0) {
                                if (h > 0) {
                                    Bitmap bitmap = Bitmap.createBitmap(recyclerview.getWidth(), recyclerview.getHeight(), Bitmap.Config.ARGB_8888);
                                    canvas.setBitmap(bitmap);
                                    recyclerview.draw(canvas);
                                    Bitmap bit = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), h, null, false);
                                    bigCanvas.drawBitmap(bit, 0, curTop[0], paint);
                                    try {
                                        bit.recycle();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Delivering the result without reposting ends the loop; the callback
                            // then owns bigBitmap.
                            if (callBack != null) {
                                callBack.onRecFinished(bigBitmap);
                            }

                        }

                    }
                }, 10);
            } else {//没有超过一屏
                // The delivered bitmap is the size of the list itself, not of allH, and is
                // produced before this method returns.
                Bitmap bitmap = Bitmap.createBitmap(recyclerview.getWidth(), recyclerview.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                recyclerview.draw(canvas);
                if (callBack != null) {
                    callBack.onRecFinished(bitmap);
                }
            }
        } catch (OutOfMemoryError error) {
            // Only allocation failures in the synchronous part land here, and the callback is then
            // never called. Errors inside the posted Runnable happen after this method has
            // returned and fall outside this catch.
            T.make(R.string.m262保存图片失败, activity);
            error.printStackTrace();
        }
    }

    /**
     * 截屏 并保存
     *
     * @param activity 活动
     * @param picfile  文件路径
     * @return bitmap
     */
    public static Bitmap takeScreenShot(Activity activity, File picfile) {
        // 获取屏幕
        View decorview = activity.getWindow().getDecorView();

        // The decor view's drawing cache is enabled only for this capture and destroyed at the
        // end, so no full-window bitmap stays attached to the window.
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        //获取bitmap
        Bitmap screenshot_temp = decorview.getDrawingCache();

        //获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // The copy is cropped from the top-left corner to the display size reported by the window
        // manager.
        Bitmap bitmap = Bitmap.createBitmap(screenshot_temp, 0, 0, width, height);
        //防止内存溢出
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        bitmap = ImageUtil.qualityCompress1(bitmap, cacheSize);
        // After the white fill the decor view is drawn again on top, so the final pixels come from
        // this draw rather than from the cached copy.
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(activity, R.color.white1));
        decorview.draw(canvas);
        decorview.setDrawingCacheEnabled(false);
        decorview.destroyDrawingCache();
        savePic(bitmap, picfile);
        return bitmap;
    }

    /**
     * View转化为Bitmap
     *
     * @param context   Context
     * @param shootView 需要转化的View
     * @param rootView  父布局
     * @return Bitmap
     */
    public static Bitmap convertViewToBitmap(Context context, View shootView, View rootView) {
        //创建并且绘制新的bitmap

        if (shootView == null) return null;
        // Returns null when shootView is null. Otherwise it re-measures the view to an exact
        // width, taken from rootView when given and from its own width otherwise, and to its
        // current exact height, then lays it out at its current position. For example, a
        // 1000-pixel-wide view inside a 1080-pixel rootView is measured at 1080. The cache is
        // built before this re-layout; the view is then drawn afresh over a white fill, and the
        // cache is released before returning. Nothing is saved here.
        shootView.setDrawingCacheEnabled(true);
        shootView.buildDrawingCache();
        if (rootView == null) {
            shootView.measure(View.MeasureSpec.makeMeasureSpec(shootView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(shootView.getHeight(), View.MeasureSpec.EXACTLY));
        } else {
            shootView.measure(View.MeasureSpec.makeMeasureSpec(rootView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(shootView.getHeight(), View.MeasureSpec.EXACTLY));
        }
        shootView.layout((int) shootView.getX(), (int) shootView.getY(),
                (int) shootView.getX() + shootView.getMeasuredWidth(), (int) shootView.getY() + shootView.getMeasuredHeight());


        Bitmap bitmap = Bitmap.createBitmap(shootView.getDrawingCache(), 0, 0,
                shootView.getMeasuredWidth(), shootView.getMeasuredHeight());

        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.white1));
        shootView.draw(canvas);
        shootView.setDrawingCacheEnabled(false);
        shootView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 拼接两个图片
     *
     * @param pic1 放在上面
     * @param pic2 放在下面
     * @param act  Context
     * @return bitmap
     */
    public static Bitmap combineBitmapsIntoOnlyOne(Bitmap pic1, Bitmap pic2, Activity act) {

        //获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = pic1.getHeight() + pic2.getHeight();
        int bottom = pic1.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //防止内存溢出
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        bitmap = ImageUtil.qualityCompress1(bitmap, cacheSize);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(act, R.color.white1));
        //合并上下图片
        canvas.drawBitmap(pic1, 0, 0, null);
        canvas.drawBitmap(pic2, 0, bottom, null);
        return bitmap;
    }


    /*
     * 把图片以PNG格式写入文件
     */
    public static void savePic(Bitmap b, File file) {
        // Overwrites the file with lossless PNG, for which the quality value 100 has no effect;
        // try-with-resources closes the stream even when compress fails. Errors are only printed,
        // so callers carry on, and insertAlbum may then find no file.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a whole-window screenshot named picName into a screenshot folder under an app-name
     * folder in the files directory, then optionally adds it to the gallery and opens the share
     * panel. Any older file of the same name is deleted first. When not sharing, the bitmap can be
     * recycled right away, because insertAlbum reads the saved file, not the bitmap.
     */
    public static void shareImage(Activity act, String picName, String shareText, UMShareListener listener, boolean isSave, boolean isShare) {
        final String folderPath;
        folderPath = ShineApplication.getInstance().getFilesDir().getPath();
        //创建文件
        File picfile = new File(folderPath, act.getString(R.string.app_name) + "/screenshot");
        // mkdirs creates both the app-name folder and the screenshot folder in one call when
        // either is missing.
        if (!picfile.exists()) {
            picfile.mkdirs();
        }
        File pictureFile = new File(picfile, picName);
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
        Bitmap bitmap = takeScreenShot(act, pictureFile);
        if (isSave) {
            insertAlbum(act, picName, pictureFile);
        }
        if (isShare) {
            sharePic(act, shareText, listener, bitmap);
        } else {
            bitmap.recycle();
        }
    }

    /**
     * Handles the folder and file like shareImage but renders a single view. convertViewToBitmap
     * writes no file, so savePic is called here before the gallery step.
     */
    public static void shareImageByView(Activity act, String picName, String shareText, UMShareListener listener, boolean isSaveToAlbum, View shootView, View rootView, boolean isShare) {
        final String folderPath;
        folderPath = ShineApplication.getInstance().getFilesDir().getPath();
        //创建文件
        File picfile = new File(folderPath, act.getString(R.string.app_name) + "/screenshot");
        if (!picfile.exists()) {
            picfile.mkdirs();
        }
        File pictureFile = new File(picfile, picName);
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
        Bitmap bitmap = convertViewToBitmap(act, shootView, rootView);
        savePic(bitmap, pictureFile);
        if (isSaveToAlbum) {
            insertAlbum(act, picName, pictureFile);
        }
        if (isShare) {
            sharePic(act, shareText, listener, bitmap);
        }
    }


    /**
     * Runs the gallery work on a new thread so the caller returns at once.
     * MediaStore.Images.Media.insertImage adds the saved file to the gallery and returns the new
     * content URI as a string, or null on failure, in which case the thread just ends. The URI is
     * then queried for its DATA column to get the stored path, and a media-scanner broadcast for
     * that path asks the gallery to refresh.
     */
    private static void insertAlbum(Activity act, String picName, File pictureFile) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String url = MediaStore.Images.Media
                            .insertImage(act.getContentResolver(), pictureFile.getAbsolutePath(), picName, null);
                    if (url == null) {
                        return;
                    }
                    // 最后通知图库更新
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = act.getContentResolver().query(Uri.parse(url), proj, null, null, null);
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    actualimagecursor.close();
                    if (img_path == null) {
                        return;
                    }
                    File file = new File(img_path);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    act.sendBroadcast(intent);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 截图长图
     *
     * @param picName       名称
     * @param scrollview    需要截取的滚动布局
     * @param isSaveToAlbum 是否保存到相册
     * @param isShare       是否分享
     * @param listener      监听
     */
    public static void shareLongPicture(Activity act, String picName, String shareText, View headView, View scrollview, ScreenShootBaseAdapter baseAdapter, UMShareListener listener, boolean isSaveToAlbum, boolean isShare) {
        final String folderPath;
        folderPath = ShineApplication.getInstance().getFilesDir().getPath();
        //创建文件
        File picfile = new File(folderPath, act.getString(R.string.app_name) + "/screenshot");
        if (!picfile.exists()) {
            picfile.mkdirs();
        }
        File pictureFile = new File(picfile, picName);
        if (pictureFile.exists()) {
            pictureFile.delete();
        }

        if (scrollview instanceof NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) scrollview;
            Bitmap b = ShareUtil.getScrollViewBitmap(act, nestedScrollView, pictureFile);
            if (isSaveToAlbum) {
                insertAlbum(act, picName, pictureFile);
            }

            if (isShare) {
                sharePic(act, shareText, listener, b);
            } else {
                b.recycle();
            }
        } else if (scrollview instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollview;

            // The callback saves the bitmap itself because the paged capture does not write
            // picfile. In the window-screenshot fallback this overwrites the file just written
            // with the same image.
            screenShotRecycleView(act, headView, recyclerView, baseAdapter, pictureFile, bitmap ->{
                savePic(bitmap, pictureFile);
                if (isSaveToAlbum) {
                    insertAlbum(act, picName, pictureFile);
                }

                if (isShare) {
                    sharePic(act, shareText, listener, bitmap);
                } else {
                    bitmap.recycle();
                }
            });
        }
    }

    /**
     * The bitmap backs both the shared image and its thumbnail, so it must stay unrecycled until
     * the share finishes; callers recycle it only when not sharing. The panel offers three share
     * targets, carries title as text, and reports results through listener.
     */
    private static void sharePic(Activity act, String title, UMShareListener listener, Bitmap bitmap) {
        UMImage image = new UMImage(act, bitmap);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.setThumb(new UMImage(act, bitmap));//缩略图
        new ShareAction(act).withText(title)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open();
    }

    /**
     * 是否有SD卡
     *
     * @return 状态
     */
    public static Boolean existsSdcard() {
        // Only a writable mounted state counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    /**
     * Returns true only when the configured locale's language contains "zh" and its country is
     * "cn", both compared in lower case. zh_CN gives true, while zh_TW and en_CN give false.
     */
    public static boolean isShare(Context context) {
        //这里就是分别判断语言和国家地区
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.toLowerCase().contains("zh")) {
            //判断国家
            String country = locale.getCountry();
            if (country.toLowerCase().equals("cn")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * Receives the finished capture from screenShotRecycleView, either before that method returns
     * or later from a Runnable posted to the list. The receiver owns the bitmap and decides when
     * to recycle it.
     */
    public interface RecycleViewRecCallback {
        void onRecFinished(Bitmap bitmap);
    }
}
