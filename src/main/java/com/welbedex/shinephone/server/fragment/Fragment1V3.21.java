package com.welbedex.shinephone.server.fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public HeaderViewHolder mHolder;


    /**
     * Holds the header views bound through ButterKnife and switches the mix and ameter power-flow
     * arrows between moving, dotted and hidden states.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.ivMixPoint31)
        ImageView mIvMixPoint31;
        @BindView(R.id.ivMixPoint32)
        ImageView mIvMixPoint32;
        @BindView(R.id.ivMixPoint33)
        ImageView mIvMixPoint33;
        @BindView(R.id.ivMixUp31)
        ImageView mIvMixUp31;
        @BindView(R.id.ivMixUp32)
        ImageView mIvMixUp32;
        @BindView(R.id.ivMixUp33)
        ImageView mIvMixUp33;
        @BindView(R.id.ivMixDown33)
        ImageView mIvMixDown33;
        @BindView(R.id.ivMixDown32)
        ImageView mIvMixDown32;
        @BindView(R.id.ivMixDown31)
        ImageView mIvMixDown31;
        @BindView(R.id.ivMixLeft43)
        ImageView mIvMixLeft43;
        @BindView(R.id.ivMixLeft42)
        ImageView mIvMixLeft42;
        @BindView(R.id.ivMixLeft41)
        ImageView mIvMixLeft41;
        @BindView(R.id.ivMixDown13)
        ImageView mIvMixDown13;
        @BindView(R.id.ivMixDown12)
        ImageView mIvMixDown12;
        @BindView(R.id.ivMixDown11)
        ImageView mIvMixDown11;
        @BindView(R.id.ivMixRight21)
        ImageView mIvMixRight21;
        @BindView(R.id.ivMixRight22)
        ImageView mIvMixRight22;
        @BindView(R.id.ivMixRight23)
        ImageView mIvMixRight23;
        @BindView(R.id.ivMixRight41)
        ImageView mIvMixRight41;
        @BindView(R.id.ivMixRight42)
        ImageView mIvMixRight42;
        @BindView(R.id.ivMixRight43)
        ImageView mIvMixRight43;
        @BindView(R.id.ivAmeterLeft43)
        ImageView mIvAmeterLeft43;
        @BindView(R.id.ivAmeterLeft42)
        ImageView mIvAmeterLeft42;
        @BindView(R.id.ivAmeterLeft41)
        ImageView mIvAmeterLeft41;
        @BindView(R.id.ivAmeterDown13)
        ImageView mIvAmeterDown13;
        @BindView(R.id.ivAmeterDown12)
        ImageView mIvAmeterDown12;
        @BindView(R.id.ivAmeterDown11)
        ImageView mIvAmeterDown11;
        @BindView(R.id.ivAmeterRight21)
        ImageView mIvAmeterRight21;
        @BindView(R.id.ivAmeterRight22)
        ImageView mIvAmeterRight22;
        @BindView(R.id.ivAmeterRight23)
        ImageView mIvAmeterRight23;
        @BindView(R.id.ivAmeterRight41)
        ImageView mIvAmeterRight41;
        @BindView(R.id.ivAmeterRight42)
        ImageView mIvAmeterRight42;
        @BindView(R.id.ivAmeterRight43)
        ImageView mIvAmeterRight43;

        @BindView(R.id.groupPoint1)
        Group mGroupPoint1;
        @BindView(R.id.groupPoint2)
        Group mGroupPoint2;
        @BindView(R.id.groupPoint4)
        Group mGroupPoint4;
        @BindView(R.id.groupLeft4)
        Group mGroupLeft4;
        @BindView(R.id.groupDown1)
        Group mGroupDown1;
        @BindView(R.id.groupRight2)
        Group mGroupRight2;
        @BindView(R.id.groupRight4)
        Group mGroupRight4;
        @BindView(R.id.groupAmterPoint1)
        Group mGroupAmterPoint1;
        @BindView(R.id.groupAmterPoint2)
        Group mGroupAmterPoint2;
        @BindView(R.id.groupAmterPoint4)
        Group mGroupAmterPoint4;
        @BindView(R.id.groupAmterLeft4)
        Group mGroupAmterLeft4;
        @BindView(R.id.groupAmterDown1)
        Group mGroupAmterDown1;
        @BindView(R.id.groupAmterRight2)
        Group mGroupAmterRight2;
        @BindView(R.id.groupAmterRight4)
        Group mGroupAmterRight4;

        @BindView(R.id.ivSysMixPV)
        ImageView mIvSysMixPV;
        @BindView(R.id.ivSysMixIconCircle)
        public ImageView mIvSysMixIconCircle;
        @BindView(R.id.ivSysAmterGrid)
        public ImageView mIvSysAmterGrid;

        @BindView(R.id.lottSysMix)
        public LottieAnimationView mLottSysMix;

        @BindView(R.id.lottSysAmter)
        LottieAnimationView mLottSysAmter;

        private int textClickColor;//按下的颜色
        private int textNormalColor;//默认的颜色
        private Animation mAnimAlpah1;
        private Animation mAnimAlpah2;
        private Animation mAnimAlpah3;
        private int mNowDeviceType;


        //-----------------------下面四个动画是通用管理--------------------------------------
        //混合 充电
        public void animMixCharge() {
            // The opposite arrows and the dots become INVISIBLE, which keeps their layout space,
            // before the left arrows are shown.
            MyUtils.hideAllView(View.INVISIBLE, mGroupRight4, mGroupPoint4);
            MyUtils.showAllView(mGroupLeft4);
            // Each arrow of the three gets its own alpha animation; keep the same
            // view-to-animation order as the other flows so they match.
            mIvMixLeft43.startAnimation(mAnimAlpah1);
            mIvMixLeft42.startAnimation(mAnimAlpah2);
            mIvMixLeft41.startAnimation(mAnimAlpah3);
        }

        //混合 放电
        public void animMixDisCharge() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupPoint4);
            MyUtils.showAllView(mGroupRight4);
            mIvMixRight41.startAnimation(mAnimAlpah1);
            mIvMixRight42.startAnimation(mAnimAlpah2);
            mIvMixRight43.startAnimation(mAnimAlpah3);
        }

        //混合 无充电
        public void animMixNoCharge() {
            // Running arrow animations are stopped only here and in the other no-flow methods; the
            // direction methods only hide the opposite arrows.
            MyUtils.clearAnim(mIvMixRight41, mIvMixRight42, mIvMixRight43, mIvMixLeft43, mIvMixLeft42, mIvMixLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupRight4);
            MyUtils.showAllView(mGroupPoint4);
        }


        //混合 PPV
        public void animMixPpv() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupPoint1);
            MyUtils.showAllView(mGroupDown1);

            mIvMixDown11.startAnimation(mAnimAlpah1);
            mIvMixDown12.startAnimation(mAnimAlpah2);
            mIvMixDown13.startAnimation(mAnimAlpah3);

            // Reads the view through the outer mHolder, so mHolder must already refer to the bound
            // holder; animMixNoPpv never sets this icon back.
            setImage(R.drawable.plant_solar, mHolder.mIvSysMixPV);
        }

        //电表 PPV
        private void animAmterPpv() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint1);
            MyUtils.showAllView(mGroupAmterDown1);

            mIvAmeterDown11.startAnimation(mAnimAlpah1);
            mIvAmeterDown12.startAnimation(mAnimAlpah2);
            mIvAmeterDown13.startAnimation(mAnimAlpah3);
        }


        //电表 无PPV
        private void animAmterNoPpv() {
            MyUtils.clearAnim(mIvAmeterDown11, mIvAmeterDown12, mIvAmeterDown13);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterDown1);
            MyUtils.showAllView(mGroupAmterPoint1);
        }

        //混合 无PPV
        public void animMixNoPpv() {
            MyUtils.clearAnim(mIvMixDown11, mIvMixDown12, mIvMixDown13);
            // GONE takes the arrows out of layout, unlike the INVISIBLE used for the ameter
            // counterpart, so views constrained to this group can shift.
            MyUtils.hideAllView(View.GONE, mGroupDown1);
            MyUtils.showAllView(mGroupPoint1);
        }

        //混合 有负载
        public void animMixUserLoad() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupPoint2);
            MyUtils.showAllView(mGroupRight2);
            mIvMixRight21.startAnimation(mAnimAlpah1);
            mIvMixRight22.startAnimation(mAnimAlpah2);
            mIvMixRight23.startAnimation(mAnimAlpah3);
        }


        //混合 无负载
        public void animMixNoLoad() {
            MyUtils.clearAnim(mIvMixRight21, mIvMixRight22, mIvMixRight23);
            // GONE again, so the layout around the load arrows can change when they are hidden.
            MyUtils.hideAllView(View.GONE, mGroupRight2);
            MyUtils.showAllView(mGroupPoint2);
        }

        //电表 有负载
        private void animAmeterUserLoad() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint2);
            MyUtils.showAllView(mGroupAmterRight2);
            mIvAmeterRight21.startAnimation(mAnimAlpah1);
            mIvAmeterRight22.startAnimation(mAnimAlpah2);
            mIvAmeterRight23.startAnimation(mAnimAlpah3);
        }

        //电表 无负载
        private void animAmeterNoLoad() {
            MyUtils.clearAnim(mIvAmeterRight21, mIvAmeterRight22, mIvAmeterRight23);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight2);
            MyUtils.showAllView(mGroupAmterPoint2);
        }

        //混合 PAC 输出
        public void animMixPacToGrid() {
            // This works on single views rather than groups, because the up, down and dot views of
            // this row are switched one by one.
            MyUtils.hideAllView(View.INVISIBLE, mIvMixUp33, mIvMixUp32, mIvMixUp31,
                    mIvMixPoint31, mIvMixPoint32, mIvMixPoint33);
            MyUtils.showAllView(mIvMixDown31, mIvMixDown32, mIvMixDown33);
            mIvMixDown31.startAnimation(mAnimAlpah1);
            mIvMixDown32.startAnimation(mAnimAlpah2);
            mIvMixDown33.startAnimation(mAnimAlpah3);
        }

        //混合 Grid 输出
        public void animMixGridToPac() {
            MyUtils.hideAllView(View.INVISIBLE, mIvMixDown31, mIvMixDown32, mIvMixDown33,
                    mIvMixPoint31, mIvMixPoint32, mIvMixPoint33);
            MyUtils.showAllView(mIvMixUp33, mIvMixUp32, mIvMixUp31);
            mIvMixUp33.startAnimation(mAnimAlpah1);
            mIvMixUp32.startAnimation(mAnimAlpah2);
            mIvMixUp31.startAnimation(mAnimAlpah3);
        }


        //混合 无Grid
        public void animMixNoGrid() {
            MyUtils.clearAnim(mIvMixUp33, mIvMixUp32, mIvMixUp31, mIvMixDown31, mIvMixDown32,
                    mIvMixDown33);
            // The six grid arrows are set to GONE, not INVISIBLE, and only the three dots keep
            // their place.
            MyUtils.hideAllView(View.GONE, mIvMixDown31, mIvMixDown32, mIvMixDown33,
                    mIvMixUp33, mIvMixUp32, mIvMixUp31);
            MyUtils.showAllView(mIvMixPoint31, mIvMixPoint32, mIvMixPoint33);
        }


        //电表 PAC 输出
        private void animAmeterPacToGrid() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight4, mGroupAmterPoint4);
            MyUtils.showAllView(mGroupAmterLeft4);
            mIvAmeterLeft43.startAnimation(mAnimAlpah1);
            mIvAmeterLeft42.startAnimation(mAnimAlpah2);
            mIvAmeterLeft41.startAnimation(mAnimAlpah3);

            // Same as above: mHolder must be set, and animAmeterNoGrid leaves this icon as it is.
            setImage(R.drawable.plant_grid, mHolder.mIvSysAmterGrid);
        }

        //电表 Grid 输出
        private void animAmeterGridToPac() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint4, mGroupAmterLeft4);
            MyUtils.showAllView(mGroupAmterRight4);
            mIvAmeterRight41.startAnimation(mAnimAlpah1);
            mIvAmeterRight42.startAnimation(mAnimAlpah2);
            mIvAmeterRight43.startAnimation(mAnimAlpah3);
        }

        //电表 无Grid
        private void animAmeterNoGrid() {
            MyUtils.clearAnim(mIvAmeterRight41, mIvAmeterRight42, mIvAmeterRight43,
                    mIvAmeterLeft43, mIvAmeterLeft42, mIvAmeterLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterLeft4, mGroupAmterRight4);
            MyUtils.showAllView(mGroupAmterPoint4);
        }


        //--------------------------------------下面是通用动画---------------------------

        //混合 无
        private void animMixNo() {
            // Full reset: pause and hide the Lottie view, show the idle icon, then put all four
            // mix flows into their no-flow state.
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);

            animMixNoCharge();
            animMixNoPpv();
            animMixNoGrid();
            animMixNoLoad();

        }

        //混合 异常
        private void animMixError() {
            // Unlike animMixNo, the error state only stops the Lottie and swaps the icon; the
            // arrows keep whatever state they had.
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_error, mHolder.mIvSysMixIconCircle);
        }

        //混合 正常
        private void animMixYes() {
            // The view is shown first and then resumed, so playback continues from where
            // pauseAnimation stopped it.
            MyUtils.showAllView(mHolder.mLottSysMix);
            mHolder.mLottSysMix.resumeAnimation();
            setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);
        }

        //电表 无
        private void animAmeterNo() {
            // The ameter reset stops the Lottie and all three ameter flows but changes no icon.
            mHolder.mLottSysAmter.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysAmter);

            animAmeterNoGrid();
            animAmterNoPpv();
            animAmeterNoLoad();
        }

        //电表 正常
        private void animaAmeterYes() {
            MyUtils.showAllView(mHolder.mLottSysAmter);
            mHolder.mLottSysAmter.resumeAnimation();
        }

        //----------------------------------------------------图表相关---------------------------

        List<ArrayList<Entry>> dataList;
        List<ArrayList<Entry>> newDataList5;//拆分mix储能数据曲线X,


        /**
         * 替换数据
         * @param index
         */
        private void replaceDataSet(LineChart lineChart,List<ArrayList<Entry>> list,int index) {
            try {
                // For device types 4 and 7 the passed list is replaced by newDataList5 and the
                // index is remapped: 2 goes to 3, 3 goes to 4, 4 goes to 2, and all other indexes
                // stay. For example, index 4 on type 7 puts newDataList5.get(2) into data set 2.
                if (mNowDeviceType == 4 || mNowDeviceType == 7) {
                    list = newDataList5;
                    if (index == 2 || index == 3) {//只替换
                        index = index + 1;
                    }else if(index == 4){
                        index = 2;
                    }
                }

                LineData data = lineChart.getData();
                // A chart with no data yet is left untouched.
                if (data != null) {
                    LineDataSet set = (LineDataSet) data.getDataSetByIndex(index);
                    // If the list has no entry at the remapped index, the set keeps its old
                    // values, but the chart is still refreshed below.
                    if (list.size()> index){
                        set.setValues(list.get(index));
                    }
                    // LineData recomputes its bounds first, then the chart recalculates, and
                    // invalidate() triggers the redraw.
                    data.notifyDataChanged();
                    lineChart.notifyDataSetChanged();
                    lineChart.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 清空数据
         * @param index
         */
        private void clearDataSetByIndex(LineChart lineChart,int index) {
            try {
                // This is the same remap as in replaceDataSet, so clearing and replacing with the
                // same caller index always hit the same data set.
                if (mNowDeviceType == 4 || mNowDeviceType == 7) {
                    if (index == 2 || index == 3) {//只替换
                        index = index + 1;
                    }else if(index == 4){
                        index = 2;
                    }
                }

                LineData data = lineChart.getData();
                if (data != null) {
                    LineDataSet set = (LineDataSet) data.getDataSetByIndex(index);
                    // The set is emptied, not removed, so the positions of the other sets, which
                    // the remap depends on, stay the same.
                    set.setValues(new ArrayList<>());
                    lineChart.notifyDataSetChanged();
                    lineChart.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }




        public void setTextGrayBack(View view) {
            // The view must be a TextView, or the cast throws a ClassCastException.
            TextView textView = (TextView) view;
            textView.setTextColor(textClickColor);
        }

        public void setTextWhiteBack(View view) {
            TextView textView = (TextView) view;
            textView.setTextColor(textNormalColor);
        }

        public void showAllText() {
            // Every flag that is false is set to true and its label gets the normal color; labels
            // whose flag is already true are left alone, so after this call all flags are true.
            if (!isAmeterShow1) {
                isAmeterShow1 = true;
                setTextWhiteBack(mTvEnAmeterPvOut);
            }

            if (!isAmeterShow2) {
                isAmeterShow2 = true;
                setTextWhiteBack(mTvEnAmeterStorageOut);
            }
            if (!isAmeterShow3) {
                isAmeterShow3 = true;
                setTextWhiteBack(mTvEnAmeterHomeOut);
            }

            if (!isAmeterShow4) {
                isAmeterShow4 = true;
                setTextWhiteBack(mTvEnAmeterGridOut);
            }
            //-----------------------------混合-------------------
            if (!isMixShow1) {
                isMixShow1 = true;
                setTextWhiteBack(mTvEnMixPvOut);
            }

            if (!isMixShow2) {
                isMixShow2 = true;
                setTextWhiteBack(mTvEnMixStorageOut);
            }

            if (!isMixShow3) {
                isMixShow3 = true;
                setTextWhiteBack(mTvEnMixHomeOut);
            }

            if (!isMixShow4) {
                isMixShow4 = true;
                setTextWhiteBack(mTvEnMixGridOut);
            }

            if (!isMixShow5) {
                isMixShow5 = true;
                setTextWhiteBack(mTvEnMixBat);
            }
            //--------------------------------------储能1-3K------------------------
            if (!isStorageShow1) {
                isStorageShow1 = true;
                setTextWhiteBack(mTvEnStoragePvOut);
            }

            if (!isStorageShow2) {
                isStorageShow2 = true;
                setTextWhiteBack(mTvEnStorageStorageOut);
            }

            if (!isStorageShow3) {
                isStorageShow3 = true;
                setTextWhiteBack(mTvEnStorageHomeOut);
            }

            if (!isStorageShow4) {
                isStorageShow4 = true;
                setTextWhiteBack(mTvEnStorageGridOut);
            }
            if (!isStorageShow5) {
                isStorageShow5 = true;
                setTextWhiteBack(mTvEnStorageBackGrid);
            }
            //--------------------------------------储能5K------------------------


            if (!isStorage5kShow1) {
                isStorage5kShow1 = true;
                setTextWhiteBack(mTvEnSotrage5kPvOut);
            }

            if (!isStorage5kShow2) {
                isStorage5kShow2 = true;
                setTextWhiteBack(mTvEnSotrage5kStorageOut);
            }

            if (!isStorage5kShow3) {
                isStorage5kShow3 = true;
                setTextWhiteBack(mTvEnSotrage5kHomeOut);
            }

            if (!isStorage5kShow4) {
                isStorage5kShow4 = true;
                setTextWhiteBack(mTvEnSotrage5kGridOut);
            }


        }


    }


}
