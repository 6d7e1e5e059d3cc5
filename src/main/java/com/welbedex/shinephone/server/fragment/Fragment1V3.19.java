package com.welbedex.shinephone.server.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.listener.OnAnimationEndLinster;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.v2.BatteryView;
import com.umeng.socialize.UMShareListener;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, UMShareListener, BaseQuickAdapter.OnItemClickListener {
    private int minPos = -1;
    private List<ShineDeviceBean> mDeviceList;
    private int scolarType;
    private String storage5kJson;
    public boolean mIsLost = false;

    /**
     * Only the first color is used by the value texts in this holder.
     */
    private String[] mMixColors = new String[]{"#666666", "#ae8a13", "#aaaaaa", "#00a99b"};

    /**
     * Holds the header views for the storage system diagram and fills them from the system-status
     * endpoints.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        /*===============储能机===============*/
        @BindView(R.id.rpBarSysMixCircle)
        public RoundProgressBar mRpBarSysMixCircle;
        @BindView(R.id.tvSysMixBat)
        public AutofitTextViewThree mTvSysMixBat;
        @BindView(R.id.bvSysMixBat)
        public BatteryView mBvSysMixBat;
        @BindView(R.id.tvSysMixBatPower)
        public AutofitTextViewThree mTvSysMixBatPower;
        @BindView(R.id.tvSysMixGrid)
        public AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.tvSysMixPV)
        public AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.ivId1)
        ImageView mIvId1;
        @BindView(R.id.ivId2)
        ImageView mIvId2;
        @BindView(R.id.ivId3)
        ImageView mIvId3;
        @BindView(R.id.ivId4)
        ImageView mIvId4;
        @BindView(R.id.line0)
        View mLine0;
        @BindView(R.id.line2)
        View mLine2;
        @BindView(R.id.line3)
        View mLine3;
        @BindView(R.id.line4)
        View mLine4;
        @BindView(R.id.line5)
        View mLine5;
        @BindView(R.id.line6)
        View mLine6;
        @BindView(R.id.line7)
        View mLine7;
        @BindView(R.id.line8)
        View mLine8;
        @BindView(R.id.line9)
        View mLine9;
        @BindView(R.id.line10)
        View mLine10;
        @BindView(R.id.tvSysMixHome)
        public AutofitTextViewThree mTvSysMixHome;
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        public TextView mTvSysTitle1Status;

        private StorageStatusBean storage5kBean;
        private boolean isAnimation;

        private void getStorage5kSysStatus() {
            // minPos of -1 means no device is selected, so the alias title is left unchanged. The
            // request is still sent.
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(new Urlsutil().postStorageSystemStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    // The plant id and serial are read when the request is built, so they must be
                    // set before this call.
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    // The raw response is kept before parsing, so it is stored even if parsing
                    // fails partway.
                    storage5kJson = json;
                    // The 5k endpoint always parses with device type 3, which selects the
                    // positive-means-discharge convention.
                    parseSpf5kSysStatus(json, 3);
                }

                @Override
                public void LoginError(String msg) {
                }
            });
        }

        /**
         * 解析参数
         */
        private void parseSpf5kSysStatus(String json, int deviceType) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Only a "result" of "1" updates the views. Any other value leaves the previous
                // display as it was. A missing key throws and ends in the catch below.
                boolean isSuc = jsonObject.get("result").toString().equals("1");
                if (isSuc) {
                    // This resets the flow graphics before the new values drive them. The final
                    // yes/no state is set at the end from mIsLost.
                    animMixNo();
                    String jsonObj = jsonObject.get("obj").toString();
                    Gson gson = new Gson();
                    storage5kBean = gson.fromJson(jsonObj, StorageStatusBean.class);
                    //电池电量
                    mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], MyUtils.getIntString(storage5kBean.getCapacity()), "%")));
                    //电池电量进度
                    float batPower = Float.parseFloat(storage5kBean.getCapacity());
                    mBvSysMixBat.setProgress(batPower);
                    // The ring takes an integer, so the capacity is rounded, e.g. 56.6 becomes 57.
                    // The battery view keeps the float.
                    mRpBarSysMixCircle.setProgress(Math.round(batPower));
                    //电池充电、放电功率

                    String batPowerText = storage5kBean.getBatPower();
                    float batPowerValue = Float.parseFloat(batPowerText);
                    //正数为充电功率
                    if (deviceType == 21) {
                        if (batPowerValue > 0) {
                            animMixCharge();
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], String.valueOf(Math.abs(batPowerValue)), "W")));
                        }
                        //负数为放电功率
                        else {
                            if (batPowerValue < 0) {
                                animMixDisCharge();
                            }
                            //为0表示无放电功率
                            else {
                                animMixNoCharge();
                            }
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], "" + batPowerText, "W")));
                        }
                    } else {
                        // Type 3 convention: a positive battery power means discharging, and a
                        // negative or zero value shows as charge power. Both charge labels show
                        // the absolute value, so -800 reads as 800 W.
                        if (batPowerValue > 0) {
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], "" + batPowerText, "W")));
                            animMixDisCharge();
                        } else {
                            if (batPowerValue < 0) {
                                animMixCharge();
                            } else {
                                animMixNoCharge();
                            }
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], String.valueOf(Math.abs(batPowerValue)), "W")));
                        }
                    }
                    //电表功率(电网取电或馈电)
                    String gridPowerText = storage5kBean.getGridPower();
                    String gridPowerStr;
                    float gridPowerValue = Float.parseFloat(gridPowerText);
                    Math.abs(gridPowerValue);
                    //为scolar时,电网电源
                    if (scolarType == 5) {
                        gridPowerStr = getString(R.string.m263电网取电);
                    } else {
                        //取电功率
                        if (gridPowerValue > 0) {
                            gridPowerStr = getString(R.string.m261取电功率);
                        }
                        //0或者为负馈电
                        else {
                            gridPowerStr = getString(R.string.m262馈电功率);
                        }
                    }

                    //电网连接电源或者电网
                    if (gridPowerValue > 0) {
                        animMixGridToPac();
                    } else if (gridPowerValue == 0) {
                        animMixNoGrid();
                    } else {
                        animMixPacToGrid();
                    }
                    //负载功率
                    String loadPowerText = storage5kBean.getLoadPower();
                    if (Float.parseFloat(loadPowerText) > 0) {
                        animMixUserLoad();
                    } else {
                        animMixNoLoad();
                    }
                    //光伏功率
                    String ppvText = storage5kBean.getPanelPower();
                    //有光伏功率
                    if (Float.parseFloat(ppvText) > 0) {
                        animMixPpv();
                    }
                    //无光伏功率
                    else {
                        animMixNoPpv();
                    }

                    mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], "" + MyUtils.getIntString(ppvText), "W")));
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(gridPowerStr, mMixColors[0], MyUtils.getIntString(gridPowerText), "W")));
                    mTvSysMixHome.setText(String.format("%s:%sW/%sVA", getString(R.string.m211用电功率), MyUtils.getIntString(!TextUtils.isEmpty(loadPowerText) ? loadPowerText : ""), MyUtils.getIntString(storage5kBean.getApparentPower())));
                    // A lost device keeps the freshly parsed values on screen but shows the lost
                    // status and the "no" graphics in place of the device status.
                    if (mIsLost) {
                        mTvSysTitle1Status.setText(R.string.all_Lost);
                        animMixNo();
                    } else {
                        animMixYes();
                        MyUtils.setStorageSpf5kStatus(storage5kBean.getStatus(), mTvSysTitle1Status);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void getStorageSacolarSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(new Urlsutil().postSacolarStorageStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    storage5kJson = json;
                    // The Sacolar endpoint parses with device type 21, which selects the
                    // positive-means-charge convention.
                    parseSpf5kSysStatus(json, 21);

                }

                @Override
                public void LoginError(String msg) {
                }
            });
        }

        private void startStorageAnim(StorageStatusBean bean) {
            // This must be set before the loops start, because startStorageAnim0 and
            // startStorageAnim1 return at once while it is false. They also check it on every
            // restart, so it is the only way to stop them.
            isAnimation = true;
            // There is no catch here, so a null or non-numeric pacToGrid or pacToUser throws out
            // of this method before any loop starts.
            double pacToGrid = Double.valueOf(bean.getPacToGrid());
            if (pacToGrid > 0) {
                startStorageAnim0();
            } else {
                startStorageAnim1();
            }
            double pacToUser = Double.valueOf(bean.getPacToUser());
            // Branch order matters. With pacToUser above zero, status "2" runs both the user-flow
            // and charge loops, and any other status except "1" runs only the user-flow loop. With
            // no user flow, only the battery status decides.
            if (pacToUser > 0 && "1".equals(bean.getStatus())) { //放电
                startStorageAnim2();
            } else if (pacToUser > 0 && "2".equals(bean.getStatus())) {//充电
                startStorageAnim3();
                startStorageAnim4();
            } else if (pacToUser > 0) {
                startStorageAnim3();
            } else if ("2".equals(bean.getStatus())) {//充电
                startStorageAnim4();
            } else if ("1".equals(bean.getStatus())) {//放电
                startStorageAnim5();
            }
            // A lost device still starts the loops above, and then the four icons are cleared.
            if (mIsLost) {
                MixUtil.clearAllAnim(mIvId1, mIvId2, mIvId3, mIvId4);
            }
        }

        private void startStorageAnim5() {
            // Single-segment loop on mLine4 that restarts each time it ends. Its direction
            // arguments are the reverse of startStorageAnim4.
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1, () -> startStorageAnim5());
        }

        private void startStorageAnim4() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, -1, () -> startStorageAnim4());
        }

        private void startStorageAnim2() {//放电
            // Discharge loop: mLine3, then mLine8. After mLine8, a one-shot segment on mIvId4 over
            // mLine9 starts alongside the chain mLine7, mLine6, mLine5 and mLine4, and the loop
            // restarts when mLine4 ends.
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine3, -1, 0, -1, 1000, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine8, 0, 1, 0, 1000, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine9, 0, 1, 0, 1000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {

                                }
                            });
                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine7, -1, 0, 4000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {
                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine6, 0, -1, 1000, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine5, -1, 0, 1000, new OnAnimationEndLinster() {
                                                @Override
                                                public void endAnimation() {
                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {
                                                            startStorageAnim2();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }

        private void startStorageAnim3() {
            // User-flow loop on mIvId4: mLine3, then mLine10, then it restarts.
            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine3, -1, 0, -1, 1000, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId4, mLine10, 0, 1, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            startStorageAnim3();
                        }
                    });
                }
            });
        }

        private void startStorageAnim0() {//向电网传送
            if (!isAnimation)
                return;
            // Grid-export loop: mLine0, mLine2 and mLine3, then the mLine10 segment, and then it
            // repeats while isAnimation stays true.
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1, 1000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {
                                    // mIvId2 runs this segment once, alongside mIvId1 moving on to
                                    // mLine10. Only mIvId1's segment restarts the loop.
                                    MyControl.startStorageAnimation(getActivity(), mIvId2, mLine3, 1, 0, -1, 1000, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {

                                        }
                                    });
                                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            startStorageAnim0();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }

        private void startStorageAnim1() {//向用户传送
            if (!isAnimation)
                return;
            // User-supply loop: the same path as startStorageAnim0, but without the extra mIvId2
            // segment.
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1, 1000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {
                                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            startStorageAnim1();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
