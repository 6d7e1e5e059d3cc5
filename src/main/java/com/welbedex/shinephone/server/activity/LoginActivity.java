/*
 * Runs the account login screen: it restores saved credentials, keeps a merged login history that
 * it filters into a dropdown as the user types, and ties login to a chosen country whose server
 * URL is applied before any request. Every login path (account, phone, demo, SHARE_MEDIA.QQ and
 * SHARE_MEDIA.WEIXIN) first requires the agreement checkbox, or a privacy dialog whose agree
 * button ticks it and resumes the action. Account login goes through OssLoginUtils.userLogin, and
 * its failure codes become dialogs or an inline lock message. The fields country, serverUrl and
 * loginEnable are shared by the country picker, the login button and the success callbacks, which
 * store country and URL for the next launch. The screen also holds a language popup, a demo guest
 * login over a fetched server list, and hidden multi-tap debug switches.
 */
package com.welbedex.shinephone.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.constants.Agreement;
import com.welbedex.shinephone.dialog.PrivacyDialog;
import com.welbedex.shinephone.fcm.FcmUtil;
import com.welbedex.shinephone.login.CountryUrLBean;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.OssLoginUtils;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.login.ServerNotifyUtils;
import com.welbedex.shinephone.login.phonelogin.PhoneLoginActivity;
import com.welbedex.shinephone.server.activity.v2.Html5Activity;
import com.welbedex.shinephone.server.activity.v2.QXBindActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.adapter.v2.LoginHistoryAdapter;
import com.welbedex.shinephone.server.balcony.upgrade.DeviceLocalUpgradeActivity;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.server.internet_callback.LoginSelectCountryCallback;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AESUtils;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.CountryUtils;
import com.welbedex.shinephone.util.LanUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PinYinUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements OnEditorActionListener so the password field's keyboard action can start a login
 * directly.
 */
public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener {


    /**
     * Looked up by id in initView instead of bound, and starts hidden; phoneLoginEnable shows it
     * only for a China country selection.
     */
    private LinearLayout llPhoneLogin;
    @BindView(R.id.flDown)
    FrameLayout mFlDown;
    @BindView(R.id.recyclerViewHis)
    RecyclerView mRecyclerViewHis;
    @BindView(R.id.clAll)
    ConstraintLayout mRlAll;
    @BindView(R.id.rlLogin)
    RelativeLayout mRlLogin;
    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.btnLogin)
    Button mBtnLogin;
    @BindView(R.id.tvGuest)
    AutoFitTextView mTvGuest;
    @BindView(R.id.tvRegister)
    AutoFitTextView mTvRegister;
    @BindView(R.id.flEye)
    FrameLayout mFlEye;
    @BindView(R.id.flHideEye)
    FrameLayout mFlHideEye;
    @BindView(R.id.tvDemo)
    AutoFitTextView mTvDemo;
    @BindView(R.id.llDemo)
    LinearLayout mLlDemo;
    @BindView(R.id.rlToolCN)
    LinearLayout mRlToolCN;
    @BindView(R.id.rlToolEN)
    LinearLayout mRlToolEN;
    @BindView(R.id.llWXLogin)
    LinearLayout mLlWXLogin;
    @BindView(R.id.llQQLogin)
    LinearLayout mLlQQLogin;
    @BindView(R.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.tvResetPwd)
    AutoFitTextView mTvResetPwd;
    @BindView(R.id.llWifiConfig)
    LinearLayout mLlWifiConfig;
    @BindView(R.id.llLoginEn)
    LinearLayout mLlLoginEn;
    @BindView(R.id.llDebug)
    LinearLayout mLlDebug;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ivPwd)
    ImageView mIvPwd;
    @BindView(R.id.linePwd)
    View mLinePwd;
    @BindView(R.id.linePwdGray)
    View mLinePwdGray;
    @BindView(R.id.ivUserName)
    ImageView mIvUserName;
    @BindView(R.id.lineUser)
    View mLineUser;
    @BindView(R.id.lineUserGray)
    View mLineUserGray;
    @BindView(R.id.llLogin)
    ConstraintLayout mLlLogin;
    @BindView(R.id.ivDown)
    ImageView mIvDown;
    @BindView(R.id.textSelectCountry)
    TextView textSelectCountry;
    /**
     * Adapter for the history dropdown; its item clicks fill the two input fields.
     */
    private LoginHistoryAdapter mAdapter;
    /**
     * Backing list given to the adapter at creation; clearAdapterData empties it in place to hide
     * the dropdown.
     */
    private List<LoginHistoryBean> mList;
    private CommonPopupWindow wifiWindow;
    @BindView(R.id.tv_change_lan)
    TextView tvChangeLan;
    @BindView(R.id.tv_lock_tips)
    TextView tvLockTips;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_auto)
    CheckBox cbAuto;
    /**
     * Selected country name and its server URL, filled from the country list, the picker dialog or
     * an activity result; both are saved to preferences only after a successful login.
     */
    private String serverUrl, country;
    /**
     * Time of the last accepted country-picker tap, used to drop taps that come less than 500 ms
     * apart.
     */
    private long lastTime = 0;
    /**
     * Full merged login history from SQLite and Realm; refreshRecyclerView filters it and the
     * dropdown button shows all of it.
     */
    private List<LoginHistoryBean> newListAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_v3);
        ButterKnife.bind(this);
        // initView runs first, so loginEnable is false and the saved country lookup has begun
        // before the fields are filled.
        initView();
        saveHisUser();
        // Must run before initListener, which attaches its click listener to mAdapter and would
        // find it null otherwise.
        initRecyclerView();
        // Loads the history cache without showing the dropdown; the list only appears on focus,
        // typing or the down button.
        refreshUser(false);
        initListener();
        initStatusBar();
        saveVersion();
        initAgreement();
        // Entering the login screen unbinds push messages from the server and marks the app logged
        // out.
        FcmUtil.unbindToServer();
        Cons.isLogin = false;
    }


    private void initAgreement() {
        // Reset on every creation, so each login path shows the privacy dialog until the user
        // ticks the box or agrees.
        cbAgreement.setChecked(false);

        String updateTextStr;
        String fen1;
        String fen2;
        // Language code 10 takes one formatted resource that already holds both link texts; every
        // other language builds the sentence from "read_agree" plus two %s slots.
        if (getLanguage() == 10) {
            fen1 = getString(R.string.login_agreement_link);
            fen2 = getString(R.string.login_privacy_link);
            updateTextStr = getString(R.string.login_read_agree_format, fen1, fen2);
        } else {
            updateTextStr = getString(R.string.read_agree) + " %s %s";
            fen1 = getString(R.string.shinephone_agreement);
            fen2 = getString(R.string.shinephone_pricy);
            //中文添加书名号
            if (getLanguage() == 0 || getLanguage() == 19 || getLanguage() == 14) {
                fen1 = "《" + fen1 + "》";
                fen2 = "《" + fen2 + "》";
            }
            updateTextStr = String.format(updateTextStr, fen1, fen2);
        }
        // The two link texts are passed apart from the sentence so updateTextStyle can find and
        // style them inside it.
        SpannableStringBuilder spannableStringBuilder = Agreement.updateTextStyle(this, updateTextStr, fen1, fen2);
        // Without LinkMovementMethod, clickable spans in a TextView do not respond to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableStringBuilder);
        // A transparent highlight color stops the link text from flashing a colored background
        // when tapped.
        tvAgreement.setHighlightColor(ContextCompat.getColor(this, R.color.none_color));
    }


    private void saveVersion() {
        AppUtils.saveVersion();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.none_color)
                .init();
    }

    private void initRecyclerView() {
        mRecyclerViewHis.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new LoginHistoryAdapter(mList);
        mRecyclerViewHis.setAdapter(mAdapter);
    }

    private void initListener() {
        //监听回车键
        mEtPwd.setOnEditorActionListener(this);
        // Picking a history entry fills both fields, moves focus to the password with the cursor
        // at its end, then hides the dropdown.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LoginHistoryBean bean = mAdapter.getItem(position);
            if (bean != null) {
                mEtUserName.setText(bean.getUsername());
                mEtPwd.setText(bean.getPwd());
                mEtPwd.setFocusable(true);
                mEtPwd.setFocusableInTouchMode(true);
                mEtPwd.requestFocus();
                Editable text = mEtPwd.getText();
                Selection.setSelection(text, text.length());
            }
            // Runs even when the bean is null, so any click closes the list.
            clearAdapterData();
        });
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters the dropdown on every edit, including text set by code such as the
                // history click above.
                refreshRecyclerView(s.toString());
            }
        });
        // Focus swaps the colored and gray underline views; gaining focus opens the filtered list
        // and losing it closes it.
        mEtUserName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                MyUtils.showAllView(mLineUser);
                MyUtils.hideAllView(View.INVISIBLE, mLineUserGray);
                refreshRecyclerView(String.valueOf(mEtUserName.getText()));
            } else {
                MyUtils.showAllView(mLineUserGray);
                MyUtils.hideAllView(View.INVISIBLE, mLineUser);
                clearAdapterData();
            }
        });
        mEtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                MyUtils.showAllView(mLinePwd);
                MyUtils.hideAllView(View.INVISIBLE, mLinePwdGray);
            } else {
                MyUtils.showAllView(mLinePwdGray);
                MyUtils.hideAllView(View.INVISIBLE, mLinePwd);
            }
        });
        // Any touch on the root layout closes the dropdown; returning false leaves the touch
        // unconsumed so child views still get it.
        mRlAll.setOnTouchListener((v, event) -> {
            clearAdapterData();
            return false;
        });

        // Preference fallback, used only when the username is still empty by the time the
        // listeners are set up.
        if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
            String aesUserName = SharedPreferencesUnit.getInstance(this).getDefNull("aes_username");
            String aesPwd = SharedPreferencesUnit.getInstance(this).getDefNull("aes_pwd");

            String userName;
            String pwd;
            // Encrypted keys take precedence; the plain "username"/"password" keys are read only
            // when no encrypted username is stored.
            if (TextUtils.isEmpty(aesUserName)) {
                userName = SharedPreferencesUnit.getInstance(this).getDefNull("username");
                pwd = SharedPreferencesUnit.getInstance(this).getDefNull("password");
            } else {
                // The stored strings are assigned before decrypting so that, if decryptByAES
                // throws, the fields get the raw stored text rather than nothing.
                userName = aesUserName;
                pwd = aesPwd;
                try {
                    userName = AESUtils.decryptByAES(aesUserName);
                    pwd = AESUtils.decryptByAES(aesPwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each field is filled independently, so a saved username with no password still fills
            // the username.
            if (!TextUtils.isEmpty(userName)) {
                mEtUserName.setText(userName);
            }
            if (!TextUtils.isEmpty(pwd)) {
                mEtPwd.setText(pwd);
            }

        }
    }

    /**
     * Clearing the shared list and notifying the adapter empties the dropdown; setRvHeigh then
     * shrinks the view to fit.
     */
    public void clearAdapterData() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        setRvHeigh();
    }

    /**
     * Builds a new list every call: an empty or blank filter shows all history, otherwise a
     * username matches on a case-insensitive substring or, failing that, through singleContainer.
     */
    private void refreshRecyclerView(String searchMsg) {
        List<LoginHistoryBean> filterList = new ArrayList<>();
        String filterText = searchMsg.trim();
        if (TextUtils.isEmpty(filterText)) {
            filterList.addAll(newListAll);
        } else {
            String filterText2 = filterText.toLowerCase();
            int allSize = newListAll.size();
            for (int i = 0; i < allSize; i++) {
                LoginHistoryBean bean = newListAll.get(i);
                String username = bean.getUsername();
                if (!TextUtils.isEmpty(username)) {
                    String username_pinyin = username.toLowerCase();
                    // A substring hit adds the bean and skips the slower character-by-character
                    // check.
                    if (username_pinyin.contains(filterText2)) {
                        filterList.add(bean);
                        continue;
                    }
                    singleContainer(filterList, filterText2, bean, username_pinyin);
                }
            }
        }
        mAdapter.replaceData(filterList);
        setRvHeigh();
    }

    // Adds the bean when the characters of filterText appear in order in the username; otherwise retries with its pinyin
    private void singleContainer(List<LoginHistoryBean> filterList, String filterText, LoginHistoryBean bean, String username_pinyin) {
        // Each filter character must be found after the previous match. Example: filter "an"
        // against "admin": "a" is found at 0 and leaves "dmin", "n" is found at 3 and leaves "",
        // the loop ends and the bean is added.
        int len = filterText.length();
        for (int index = 0; index < len; index++) {
            int andPosition = index + 1;
            String word = filterText.substring(index, andPosition);
            if (username_pinyin.contains(word)) {
                int containPosition = username_pinyin.indexOf(word) + 1;
                // When the match is the last character, there is nothing left to search, so the
                // remainder becomes empty and any further filter characters fail.
                if (containPosition < username_pinyin.length()) {
                    String temp = username_pinyin.substring(containPosition);
                    username_pinyin = temp;
                } else {
                    username_pinyin = "";
                }
            } else {
                // On the first missing character the match restarts from the first filter
                // character against the string PinYinUtil.isPinYin returns for the current
                // remainder, not the full username; a "-1" result means no retry.
                String pinyin = PinYinUtil.isPinYin(username_pinyin);
                if (!"-1".equals(pinyin)) {
                    singleContainer(filterList, filterText, bean, pinyin);
                }
                // Returns either way, so a bean is added at most once per call here, either by the
                // recursive call or not at all.
                return;
            }
        }
        filterList.add(bean);
    }

    /**
     * isClick true shows the whole history in the dropdown once loading finishes; false only
     * refreshes newListAll.
     */
    public void refreshUser(boolean isClick) {
        getLoginHisOld(isClick);
    }

    private void getLoginHisOld(boolean isClick) {
        // Writes the flag 1 under "login_his_reaml" on each history load.
        SharedPreferencesUnit.getInstance(this).putInt("login_his_reaml", 1);
        Map<String, String> all = SqliteUtil.inquiryloginAll();
        if (all != null && all.size() > 0) {
            // The list is cleared only when SQLite returned rows; with no rows, earlier entries
            // stay and the Realm pass below adds to them.
            if (newListAll == null) {
                newListAll = new ArrayList<>();
            } else {
                newListAll.clear();
            }

            Iterator<Map.Entry<String, String>> iterator = all.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String user = next.getKey();
                String pwd = next.getValue();
                LoginHistoryBean bean = new LoginHistoryBean();
                bean.setUsername(user);
                bean.setPwd(pwd);
                // Entries with an empty password are left out of the history.
                if (!TextUtils.isEmpty(pwd)) {
                    newListAll.add(bean);
                }
            }
        }
        // Realm entries are added only if the bean's equals finds no match already in the list and
        // they carry a password, so accounts in both stores appear once.
        RealmUtils.queryAllLoginHistoryBean(allBean -> {
            if (allBean != null) {
                int size = allBean.size();
                for (int i = 0; i < size; i++) {
                    LoginHistoryBean item = allBean.get(i);
                    if (!newListAll.contains(item) && !TextUtils.isEmpty(item.getPwd())) {
                        newListAll.add(item);
                    }
                }
            }

            // The dropdown is filled inside the callback, after the Realm merge, so it shows the
            // complete list.
            if (isClick) {
                mAdapter.replaceData(newListAll);
                setRvHeigh();
            }
        });

    }

    private void setRvHeigh() {
        // Posted with a 50 ms delay so the RecyclerView has laid out its new items before its
        // scroll range is measured.
        mRecyclerViewHis.postDelayed(() -> {
            //设置RecyclerView的高度 ,getResources().getDimensionPixelSize(R.dimen.xa400)最高px值
            int computeVerticalScrollRange = mRecyclerViewHis.computeVerticalScrollRange();
            int maxHei = getResources().getDimensionPixelSize(R.dimen.xa400);
            ViewGroup.LayoutParams layoutParams = mRecyclerViewHis.getLayoutParams();
            // Caps the list at the xa400 dimension. Example: if items need 900 px and xa400 is 400
            // px, the height becomes 400 and the list scrolls; at 300 px it wraps its content.
            if (computeVerticalScrollRange > maxHei) {
                layoutParams.height = maxHei;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mRecyclerViewHis.setLayoutParams(layoutParams);
        }, 50);
    }

    @Override
    protected void onResume() {
        // Each return to this screen resets the auto-login flag and type to 0, clears the stored
        // plant and the OSS-to-server flag, and reloads history so newly saved accounts appear.
        SharedPreferencesUnit.getInstance(mContext).put("max_need_pwd", "max_need_pwd_true");
        SharedPreferencesUnit.getInstance(this).putInt(Constant.AUTO_LOGIN, 0);
        SharedPreferencesUnit.getInstance(this).putInt(Constant.AUTO_LOGIN_TYPE, 0);
        SqliteUtil.plant("");
        Cons.plant = null;
        refreshUser(false);
        Constant.isOss2Server = false;
        super.onResume();
        // Runs after super.onResume so the base activity's resume work has completed first.
        hideSoftInputClickOut();
        // Reapplied on resume so the language label matches any language switched on another
        // screen.
        getlan();
        // Leaving local upgrade mode when the login screen is shown again.
        LocalUpgradeManager.getInstance().setLocalUpgrade(false);
    }

    private void saveHisUser() {
        // Uses only the first row returned, filling both fields and putting each cursor at its
        // end.
        SqliteUtil.inquirylogin(loginListBeans -> {
            if (loginListBeans != null && loginListBeans.size() > 0) {
                String user = loginListBeans.get(0).getUsername();
                String pwd = loginListBeans.get(0).getPwd();
                mEtUserName.setText(user);
                mEtPwd.setText(pwd);
                mEtUserName.setSelection(user.length());
                mEtPwd.setSelection(pwd.length());
            }
        });
    }

    private void initView() {
        llPhoneLogin = findViewById(R.id.llPhoneLogin);
        // Phone login stays hidden until phoneLoginEnable sees a China country.
        llPhoneLogin.setVisibility(View.GONE);
        // Overrides the field's initial true, so a login tap before the country list arrives only
        // retries getUrlByCountry.
        loginEnable = false;
        mTvDemo.setText(String.format("%s >>", getString(R.string.m526体验馆)));
        // Language code 0 shows the CN toolbar and guest link; any other code shows the EN toolbar
        // and keeps the guest link's space with INVISIBLE.
        if (getLanguage() == 0) {
            MyUtils.showAllView(mRlToolCN, mTvGuest);
            MyUtils.hideAllView(View.GONE, mRlToolEN);
        } else {
            MyUtils.showAllView(mRlToolEN);
            MyUtils.hideAllView(View.INVISIBLE, mTvGuest);
            MyUtils.hideAllView(View.GONE, mRlToolCN);
        }
        // Preference "1" stores the password eye state; "1" means visible. Calling the click
        // handler with the hide-eye view shows the password and rewrites "1", so the saved state
        // is reapplied.
        String show = SharedPreferencesUnit.getInstance(this).get("1");
        if ("1".equals(show)) {
            onViewClicked(mFlHideEye);
        } else {
            onViewClicked(mFlEye);
        }

        getUrlByCountry();
        // The auto-login checkbox restores its last state; btnLogin reads it to choose the first
        // argument of userLogin.
        boolean isClikc = SharedPreferencesUnit.getInstance(this).getBooleanDefault("autologin_key");
        cbAuto.setChecked(isClikc);
        // A second username watcher, apart from the filter one, that clears any lock or error text
        // as soon as the user edits the name.
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLockTips.setText("");
            }
        });
    }


    private void getUrlByCountry() {
        // "0" in the "country" preference is treated as no saved country; in that case nothing is
        // fetched and loginEnable stays false.
        if (!SharedPreferencesUnit.getInstance(mContext).get("country").equals("0")) {
            country = SharedPreferencesUnit.getInstance(mContext).get("country");
            // Shows or hides phone login right away from the saved name, before the list arrives.
            phoneLoginEnable();
            textSelectCountry.setText(SharedPreferencesUnit.getInstance(mContext).get("country"));
            CountryUtils.getCountryList(this, list -> {
                String serverNameInOss = textSelectCountry.getText().toString();
                if (!TextUtils.isEmpty(serverNameInOss)) {
                    int position = 0;
                    // Searches the full list without breaking, so the last case-insensitive name
                    // match wins; with no match the position stays 0 and the first entry's country
                    // and URL are used.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).country.equalsIgnoreCase(serverNameInOss)) {
                            position = j;
                        }
                    }
                    CountryUrLBean urlBean = list.get(position);
                    country = urlBean.country;
                    serverUrl = urlBean.url;
                    // When OSS debug is on, the debug host is kept instead of the country URL.
                    if (!ShineApplication.getInstance().ossDebug) {
                        Cons.setOssRealUrl(serverUrl);
                    }
                    SharedPreferencesUnit.getInstance(this).putBoolean("LOGIN_COUNTRY", true);
                }
                // Set even when the label is empty, so the next login tap calls btnLogin instead
                // of repeating this lookup.
                loginEnable = true;
                phoneLoginEnable();
            });
        }
    }

    private void phoneLoginEnable() {
        // Accepts the name 中国 exactly or china in any case; a null country hides the row.
        if ("中国".equals(country) || "china".equalsIgnoreCase(country)) {
            llPhoneLogin.setVisibility(View.VISIBLE);
        } else {
            llPhoneLogin.setVisibility(View.GONE);
        }
    }


    private void getlan() {
        Map<String, String> lans = AppUtils.getLans(this);
        // Keys and values are copied from the same map, so index i in both lists refers to the
        // same language.
        List<String> lanKey = new ArrayList<>(lans.keySet());
        List<String> lanValue = new ArrayList<>(lans.values());
        // A saved key absent from the map gives -1, which falls back to the first language.
        int position = lanKey.indexOf(SharedPreferencesUnit.getInstance(this).get("Languge"));
        position = position == -1 ? 0 : position;
        tvChangeLan.setText(lanValue.get(position));

    }

    @OnClick({R.id.flDown, R.id.flEye, R.id.flHideEye, R.id.btnLogin, R.id.llDemo, R.id.llDeviceUpgrade,
            R.id.ivFacebook, R.id.ivTwitter, R.id.ivLinked, R.id.llWXLogin, R.id.v_debug, R.id.llDebug,
            R.id.ivIcon, R.id.llQQLogin, R.id.tvRegister, R.id.tvResetPwd, R.id.llWifiConfig,
            R.id.llCancel, R.id.tv_select_country, R.id.textSelectCountry, R.id.tv_change_lan, R.id.llPhoneLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // While loginEnable is false the tap reloads the country list instead of logging in.
            case R.id.btnLogin:
                if (loginEnable) {
                    btnLogin();
                } else {
                    getUrlByCountry();
                }
                break;
            case R.id.flDown:
                // The down arrow shows the full, unfiltered history.
                refreshUser(true);
                break;
            case R.id.flEye:
                MyUtils.hideAllView(View.INVISIBLE, mFlEye);
                MyUtils.showAllView(mFlHideEye);
                SharedPreferencesUnit.getInstance(this).put("1", "0");
                // Changing the input type moves the cursor, so the selection is put back at the
                // end of the password.
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable text = mEtPwd.getText();
                Selection.setSelection(text, text.length());
                break;
            case R.id.flHideEye:
                MyUtils.hideAllView(View.INVISIBLE, mFlHideEye);
                MyUtils.showAllView(mFlEye);
                SharedPreferencesUnit.getInstance(this).put("1", "1");
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable text1 = mEtPwd.getText();
                Selection.setSelection(text1, text1.length());
                break;
            case R.id.llPhoneLogin:
                // Phone login, demo, and the two social logins share one pattern: run the action
                // if the box is ticked, else show the privacy dialog, whose agree button ticks the
                // box and runs the same action, while disagree does nothing.
                if (cbAgreement.isChecked()) {
                    PhoneLoginActivity.startActivity(this);
                } else {
                    Agreement.showLoginPrivacy(this, new PrivacyDialog.OnPrivacyClickLiseners() {
                        @Override
                        public void onAgreeLisener() {
                            cbAgreement.setChecked(true);
                            PhoneLoginActivity.startActivity(LoginActivity.this);
                        }

                        @Override
                        public void onDisAgreeLisener() {
                        }
                    });
                }
                break;
            case R.id.llDemo:
                if (cbAgreement.isChecked()) {
                    loginDemo(view);
                } else {
                    Agreement.showLoginPrivacy(this, new PrivacyDialog.OnPrivacyClickLiseners() {
                        @Override
                        public void onAgreeLisener() {
                            cbAgreement.setChecked(true);
                            loginDemo(view);
                        }

                        @Override
                        public void onDisAgreeLisener() {
                        }
                    });
                }
                break;

            // Each social-page icon first asks for confirmation through thirdUrl before opening
            // its page inside Html5Activity.
            case R.id.ivFacebook:
                thirdUrl(new HtmlJumpBean(
                                "Facebook",
                                "https://www.facebook.com/example-company/",
                                false),
                        getString(R.string.jump_facebook_account));
                break;
            case R.id.ivLinked:
                thirdUrl(new HtmlJumpBean(
                                "Linkedin",
                                "https://www.linkedin.com/company/example-company/",
                                false),
                        getString(R.string.jump_instagram_account));
                break;
            case R.id.ivTwitter:
                thirdUrl(new HtmlJumpBean(
                                "Twitter",
                                "https://twitter.com/search?q=example_company",
                                false),
                        getString(R.string.jump_twitter_account));
                break;
            case R.id.llWXLogin:
                if (cbAgreement.isChecked()) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    Agreement.showLoginPrivacy(this, new PrivacyDialog.OnPrivacyClickLiseners() {
                        @Override
                        public void onAgreeLisener() {
                            cbAgreement.setChecked(true);
                            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        }

                        @Override
                        public void onDisAgreeLisener() {
                        }
                    });
                }
                break;
            case R.id.llQQLogin:
                if (cbAgreement.isChecked()) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    Agreement.showLoginPrivacy(this, new PrivacyDialog.OnPrivacyClickLiseners() {
                        @Override
                        public void onAgreeLisener() {
                            cbAgreement.setChecked(true);
                            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);

                        }

                        @Override
                        public void onDisAgreeLisener() {
                        }
                    });
                }
                break;

            case R.id.llDebug:
                // The same call onActivityResult makes when request 107 comes back cancelled.
                AppUtils.extracted(this, false);
                break;
            case R.id.ivIcon:
                debug2();
                break;
            case R.id.v_debug:
                debug1();
                break;
            case R.id.tvResetPwd:
                ResetPassWordActivity.startActivity(this);
                break;
            case R.id.llWifiConfig:
                // Opens the datalogger scan in a config-only flow with fixed arguments and no
                // account context.
                DatalogStep1ScanActivity.start(this, 8, "datalog_config_scan",
                        "", "", false, 2,
                        "", 0,
                        "config_onliy", "100", "",
                        false);
                break;
            case R.id.llDeviceUpgrade:
                // Local device upgrade needs a country; without one it shows a prompt and stops.
                if (TextUtils.isEmpty(country)) {
                    toast(R.string.please_select_country_region);
                    break;
                }
                DeviceLocalUpgradeActivity.start(this);
                break;
            case R.id.textSelectCountry:
            case R.id.tv_select_country:
                // Drops a tap that comes within 500 ms of the last accepted one. Example: taps at
                // 1000 and 1300 ms: the second is ignored and lastTime stays 1000.
                if (System.currentTimeMillis() - lastTime < 500) {
                    return;
                } else {
                    lastTime = System.currentTimeMillis();
                }

                Mydialog.Show(this, "");
                CountryUtils.getCountryList(LoginActivity.this, new LoginSelectCountryCallback() {
                    @Override
                    public void selectedCountry(List<CountryUrLBean> list) {
                        String serverNameInOss = textSelectCountry.getText().toString();
                        // Preselects the entry matching the current label, again keeping the last
                        // match, or 0 when the label is empty or unmatched.
                        int posi_inner = 0;
                        if (!TextUtils.isEmpty(serverNameInOss)) {
                            int position_inner = 0;
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).country.equalsIgnoreCase(serverNameInOss)) {
                                    position_inner = j;
                                }
                            }
                            posi_inner = position_inner;
                        }

                        CircleDialogUtils.showCountryDialog(LoginActivity.this, posi_inner, list, getSupportFragmentManager(), position -> {
                            CountryUrLBean urlBean = list.get(position);
                            textSelectCountry.setText(urlBean.country);
                            loginEnable = true;
                            country = urlBean.country;
                            serverUrl = urlBean.url;
                            // A manual pick always applies the country URL and clears every server
                            // and OSS debug override, unlike the restore in getUrlByCountry.
                            Cons.setOssRealUrl(serverUrl);
                            AppHostUtil.clearServerDebugUrL();
                            AppHostUtil.clearOssDebugUrL();
                            ShineApplication.getInstance().APP_DEBUG = false;
                            ShineApplication.getInstance().ossDebug = false;
                            ShineApplication.getInstance().serverDebug = false;
                            phoneLoginEnable();
                        });


                    }
                });
                break;
            case R.id.tv_change_lan:
                showPop(tvChangeLan);
                break;
            case R.id.tvRegister:
                jumpTo(RegisterV2Activity.class, false);
                break;
            case R.id.llCancel:
                // Clears both fields; the username watchers then refilter the list and clear the
                // lock tip.
                mEtUserName.setText("");
                mEtPwd.setText("");
                break;
        }
    }

    /**
     * Shows a confirmation dialog with content as its message; only the positive button opens the
     * page, the negative one just closes.
     */
    private void thirdUrl(HtmlJumpBean htmlBean, String content) {
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setText(content)
                .setNegative(getString(R.string.all_no), null)
                .setPositive(getString(R.string.all_ok), v -> {
                    Html5Activity.jumpAction(LoginActivity.this, htmlBean);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Starts true at construction, but initView sets it to false before any tap can reach
     * btnLogin.
     */
    private boolean loginEnable = true;

    /**
     * Checks run in order: username, password, country, agreement. Each failure shows its message
     * and returns before any request is sent.
     */
    public void btnLogin() {
        String userName;
        String password;
        tvLockTips.setText("");
        // Both values are trimmed, so a username of only spaces counts as empty.
        userName = String.valueOf(mEtUserName.getText()).trim();
        if (TextUtils.isEmpty(userName)) {
            new CircleDialog.Builder()
                    .setWidth(0.8f)
                    .setTitle(getString(R.string.reminder))
                    .setText(getString(R.string.请输入用户名))
                    .setPositive(getString(R.string.all_ok), null)
                    .show(getSupportFragmentManager());
            return;
        }
        password = String.valueOf(mEtPwd.getText()).trim();
        if (TextUtils.isEmpty(password)) {
            new CircleDialog.Builder()
                    .setWidth(0.8f)
                    .setTitle(getString(R.string.reminder))
                    .setText(getString(R.string.请输入密码))
                    .setPositive(getString(R.string.all_ok), null)
                    .show(getSupportFragmentManager());
            return;
        }

        // Blocks login only when no country is saved and none was chosen in this session.
        if (SharedPreferencesUnit.getInstance(mContext).get("country").equals("0") && country == null) {
            toast(R.string.country_inputcountry);
            return;
        }

        if (!cbAgreement.isChecked()) {
            Agreement.showLoginPrivacy(this, new PrivacyDialog.OnPrivacyClickLiseners() {
                @Override
                public void onAgreeLisener() {
                    cbAgreement.setChecked(true);
                    // After agreeing, btnLogin runs again from the start, so the field and country
                    // checks are applied again to the current text.
                    btnLogin();
                }

                @Override
                public void onDisAgreeLisener() {
                }
            });
            return;
        }

        if (country != null) {
            // Passes the selected country to the login helper through its static field before the
            // request.
            OssLoginUtils.country = country;
        }

        // Sends 0 as the first argument when auto-login is ticked and 200 otherwise; the final
        // argument is always "1".
        OssLoginUtils.userLogin(cbAuto.isChecked() ? 0 : 200, this, userName, password,
                new LoginListener() {

                    @Override
                    public void ossloginSuccess() {
                        // Both success callbacks store country and serverUrl so getUrlByCountry
                        // can restore them next launch.
                        loginEnable = true;
                        if (country != null) {
                            SharedPreferencesUnit.getInstance(mContext).put("country", country);
                        }
                        if (serverUrl != null) {
                            SharedPreferencesUnit.getInstance(mContext).put("serverUrl", serverUrl);
                        }
                    }

                    @Override
                    public void ossLoginFail(String code, String msg) {
                        loginEnable = true;
                        // For code "8", msg holds a count parsed as a number. Example: msg "3"
                        // formats the tips string with 3 and 5 - 3 = 2; msg "5" shows the lock
                        // dialog; other counts show the generic error inline.
                        if ("8".equals(code)) {
                            if (Integer.parseInt(msg) == 3 || Integer.parseInt(msg) == 4) {
                                new CircleDialog.Builder()
                                        .setCancelable(false)
                                        .setWidth(0.7f)
                                        .setTitle(getString(R.string.温馨提示))
                                        .setText(String.format(mContext.getString(R.string.login_failures_tips), msg, String.valueOf(5 - Integer.parseInt(msg))))
                                        .setPositive(getString(R.string.all_ok), null)
                                        .show(getSupportFragmentManager());
                            } else if (Integer.parseInt(msg) == 5) {
                                new CircleDialog.Builder()
                                        .setCancelable(false)
                                        .setWidth(0.7f)
                                        .setTitle(getString(R.string.温馨提示))
                                        .setText(mContext.getString(R.string.login_failures_lock))
                                        .setPositive(getString(R.string.all_ok), null)
                                        .show(getSupportFragmentManager());
                            } else {
                                tvLockTips.setText(getString(R.string.all_login_error));
                            }

                        } else if ("3".equals(code)) {
                            tvLockTips.setText(getString(R.string.all_login_error));
                        } else if ("5".equals(code)) {
                            tvLockTips.setText(getString(R.string.all_login_error));
                        } else if ("7".equals(code)) {
                            tvLockTips.setText(msg);
                        } else if ("-1".equals(code)) {
                            // Code "-1" fetches a server notice instead of showing an error.
                            ServerNotifyUtils.getNotice(LoginActivity.this);
                        }
                    }

                    @Override
                    public void serverLoginSuccess() {
                        loginEnable = true;
                        if (country != null) {
                            SharedPreferencesUnit.getInstance(mContext).put("country", country);
                        }
                        if (serverUrl != null) {
                            SharedPreferencesUnit.getInstance(mContext).put("serverUrl", serverUrl);
                        }
                    }

                    @Override
                    public void serverLoginFail(String code, String msg) {
                        loginEnable = true;
                        // Same count handling as the OSS path but for code "502" and by string
                        // compare; other counts show msg itself inline.
                        if ("502".equals(code)) {
                            if ("3".equals(msg) || "4".equals(msg)) {
                                new CircleDialog.Builder()
                                        .setCancelable(false)
                                        .setWidth(0.7f)
                                        .setTitle(getString(R.string.温馨提示))
                                        .setText(String.format(getString(R.string.login_failures_tips), msg, String.valueOf(5 - Integer.parseInt(msg))))
                                        .setPositive(getString(R.string.all_ok), null)
                                        .show(getSupportFragmentManager());
                            } else if ("5".equals(msg)) {
                                new CircleDialog.Builder()
                                        .setCancelable(false)
                                        .setWidth(0.7f)
                                        .setTitle(getString(R.string.温馨提示))
                                        .setText(getString(R.string.login_failures_lock))
                                        .setPositive(getString(R.string.all_ok), null)
                                        .show(getSupportFragmentManager());
                            } else {
                                tvLockTips.setText(msg);
                            }

                        } else if ("507".equals(code)) {
                            tvLockTips.setText(msg);
                        } else if ("-1".equals(code)) {
                            ServerNotifyUtils.getNotice(LoginActivity.this);
                        } else {
                            // Any server failure code not handled above shows its message as a
                            // toast.
                            toast(msg);
                        }
                    }


                }, String.valueOf(1));
    }

    /**
     * Shared by debug1 and debug2, so taps on either view add to the same count and window.
     */
    private long debugTime = 0;
    private int debugClickNum = 0;

    // Five quick taps within two seconds each turn on the debug flag
    private void debug1() {
        // The first tap, or one more than 2000 ms after the last, only restarts the count at 0;
        // each later tap within 2000 ms adds one, so reaching 5 takes six taps in total.
        if (System.currentTimeMillis() - debugTime > 2000) {
            debugClickNum = 0;
            debugTime = 0;
        } else {
            debugClickNum++;
        }
        debugTime = System.currentTimeMillis();
        if (debugClickNum >= 5) {
            debugClickNum = 0;
            debugTime = 0;
            // Only sets the flag; debug2 reads it before opening the debug host dialog.
            ShineApplication.getInstance().APP_DEBUG = true;
        }
    }

    // Five quick taps open the debug host dialog once the debug flag is on
    private void debug2() {
        if (System.currentTimeMillis() - debugTime > 2000) {
            debugClickNum = 0;
            debugTime = 0;
        } else {
            debugClickNum++;
        }
        debugTime = System.currentTimeMillis();
        if (debugClickNum >= 5) {
            debugClickNum = 0;
            debugTime = 0;
            // Clears the flag before opening the dialog, so the debug1 sequence must be repeated
            // to open it again.
            if (ShineApplication.getInstance().APP_DEBUG) {
                ShineApplication.getInstance().APP_DEBUG = false;
                AppHostUtil.showDebugDialog(this);
            }
        }
    }

    /**
     * 免登录体验
     */
    private void loginDemo(final View view) {
        // Disables the tapped view so repeated taps cannot start several requests; success and
        // error both enable it again.
        view.setEnabled(false);
        Mydialog.Show(this);
        // Stores a time 500000 ms (about 8.3 minutes) ahead of now before the list request; the
        // same value is stored again when a server is picked.
        SqliteUtil.time("" + (System.currentTimeMillis() + 500000));
        String url = new Urlsutil().getServerUrlList + "&language=" + getLanguage();
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String object) {
                view.setEnabled(true);
                Mydialog.Dismiss();
                // The response is turned into a map whose keys become the dialog's labels and
                // whose values, collected in the same loop, are the server URLs, so a position
                // indexes both lists.
                Map stringStringMap = AppUtils.toHashMap(object);
                Set<Object> objects = stringStringMap.keySet();
                int size = stringStringMap.size();
                String[] str = new String[size];
                List<String> type = new ArrayList<>();
                List<String> url = new ArrayList<>();
                for (Object str1 : objects) {
                    String valueStr = str1.toString();
                    type.add(valueStr);
                    url.add(stringStringMap.get(valueStr).toString());
                }
                for (int i = 0; i < size; i++) {
                    str[i] = type.get(i).toString();
                }
                List<String> list = Arrays.asList(str);
                CircleDialogUtils.showCommentItemDialog(LoginActivity.this, "", list, Gravity.BOTTOM,
                        getString(R.string.all_no), new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Inside this callback, view is the tapped dialog row, which
                                // shadows the demo view passed to loginDemo.
                                Cons.isflag = true;
                                String url1 = url.get(position).toString();
                                SqliteUtil.time("" + (System.currentTimeMillis() + 500000));
                                view.setEnabled(false);

                                // Logs in to the chosen server URL with fixed guest credentials;
                                // only serverLoginSuccess acts, enabling the row again and setting
                                // auto-login to 0.
                                ServerLoginUtils.serverLogin(0, LoginActivity.this, url1, "guest", "123456",
                                        new LoginListener() {
                                            @Override
                                            public void ossloginSuccess() {

                                            }

                                            @Override
                                            public void ossLoginFail(String code, String msg) {

                                            }

                                            @Override
                                            public void serverLoginSuccess() {
                                                if (!view.isEnabled()) {
                                                    view.setEnabled(true);
                                                }
                                                SharedPreferencesUnit.getInstance(LoginActivity.this).putInt(Constant.AUTO_LOGIN, 0);

                                            }

                                            @Override
                                            public void serverLoginFail(String code, String msg) {

                                            }
                                        });

                                // Returning true tells the dialog the click was handled.
                                return true;
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });


            }

            @Override
            public void error(String msg) {
                Mydialog.Dismiss();
                view.setEnabled(true);
            }
        });
    }

    private void showPop(View view) {
        // The popup width comes from the xa310 dimension and its height wraps the language list.
        int width = getResources().getDimensionPixelSize(R.dimen.xa310);


        wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, width,
                ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {

                Map<String, String> lans = AppUtils.getLans(LoginActivity.this);
                List<String> lanValue = new ArrayList<>(lans.values());
                List<String> lanKey = new ArrayList<>(lans.keySet());

                RecyclerView recyclerview = getContentView().findViewById(R.id.recyclerview);
                recyclerview.setLayoutManager(new LinearLayoutManager(LoginActivity.this, RecyclerView.VERTICAL, false));
                ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, lanValue);
                recyclerview.setAdapter(adapter);
                // Positions line up in lanValue and lanKey because both come from the same map;
                // the label changes first, then LanUtils switches to the chosen key with the
                // "login" source, and the popup closes.
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    tvChangeLan.setText(lanValue.get(position));
                    LanUtils.switchLanguage(lanKey.get(position), LoginActivity.this, "login");
                    wifiWindow.getPopupWindow().dismiss();
                });
            }

            @Override
            protected void initEvent() {

            }

        };
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Drops the popup under the language label with a 30 px vertical offset.
        wifiWindow.showAsDropDown(view, 0, 30);
    }

    /**
     * Receives the share SDK's platform info after a SHARE_MEDIA.QQ or SHARE_MEDIA.WEIXIN
     * authorization and turns it into an account login.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Resets the base URL to url_host before looking up which server owns this uid.
            SqliteUtil.url(Urlsutil.url_host);
            Urlsutil.setUrl_Full(Urlsutil.url_host);
            // The first lookup uses a 6 s timeout with refresh true, which allows one retry.
            getUidUrl(platform, data, 6 * 1000, true);
        }

        private void getUidUrl(SHARE_MEDIA platform, Map<String, String> data, int timeOut, boolean refresh) {
            Mydialog.Show(mContext);
            PostUtil.postTimeOut(new Urlsutil().postUrlByuidAndType, timeOut, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("uid", data.get("uid"));
                    int type = 0;//0不传，1QQ，2微信，
                    if (platform == SHARE_MEDIA.QQ) {
                        type = 1;
                    }
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        type = 2;
                    }
                    params.put("type", String.valueOf(type));
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A result of 1 means obj holds the server URL for this uid, which becomes
                        // the base URL before loginReal; any other result sends the user to the
                        // bind screen.
                        if (jsonObject.getInt("result") == 1) {
                            String uidUrl = jsonObject.getString("obj");
                            SqliteUtil.url(uidUrl);
                            Urlsutil.setUrl_Full(uidUrl);
                            loginReal(platform, data);
                        } else {
                            QXBindActivity.actionStart(LoginActivity.this, platform, data);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors, including a missing result or obj, end with the
                        // server-address toast.
                        toast(R.string.m80获取服务器地址不成功);
                    }

                }

                @Override
                public void LoginError(String ex) {
                    // The first failure retries once against url_cn_host with a 10 s timeout and
                    // refresh false, so a second failure shows the toast instead of looping.
                    if (refresh) {
                        SqliteUtil.url(Urlsutil.url_cn_host);
                        Urlsutil.setUrl_Full(Urlsutil.url_cn_host);
                        getUidUrl(platform, data, 10 * 1000, false);
                    } else {
                        toast(R.string.m80获取服务器地址不成功);
                    }

                }
            });
        }

        // Posts uid, platform type and language to the third-party login endpoint on the base URL
        // chosen by getUidUrl.
        private void loginReal(SHARE_MEDIA platform, Map<String, String> data) {
            Mydialog.Show(LoginActivity.this);
            String url = new Urlsutil().postQXLogin;
            PostUtil.post(url, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("uid", data.get("uid"));
                    int type = 0;//0不传，1QQ，2微信，
                    if (platform == SHARE_MEDIA.QQ) {
                        type = 1;
                    }
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        type = 2;
                    }
                    params.put("type", String.valueOf(type));
                    params.put("language", String.valueOf(getLanguage()));
                }

                @Override
                public void success(String json) {
                    try {
                        // The reply must hold a "back" object; its success flag picks between
                        // parsing the login and the bind-or-error branch.
                        JSONObject jsonObject = new JSONObject(json).getJSONObject("back");
                        boolean success = jsonObject.optBoolean("success");
                        // The platform is recorded before branching, so it is set even when login
                        // fails.
                        Constant.platform = platform;
                        if (success) {
                            JSONObject user = jsonObject.getJSONObject("user");
                            String username = user.opt("accountName").toString();
                            String pwd = user.opt("password").toString();
                            // Hands the full reply to serverLoginParse with the account name, an
                            // empty password and mode 4; its callbacks do nothing here.
                            ServerLoginUtils.serverLoginParse(json, username, "", LoginActivity.this,
                                    new LoginListener() {
                                        @Override
                                        public void ossloginSuccess() {

                                        }

                                        @Override
                                        public void ossLoginFail(String code, String msg) {

                                        }

                                        @Override
                                        public void serverLoginSuccess() {
                                        }

                                        @Override
                                        public void serverLoginFail(String code, String msg) {

                                        }
                                    }, 4, null
                            );
                        } else {
                            String msg = jsonObject.getString("msg");
                            // A "502" msg means the uid has no linked account, so the bind screen
                            // opens; any other msg shows the no-server toast.
                            if ("502".equals(msg)) {
                                QXBindActivity.actionStart(LoginActivity.this, platform, data);
                            } else {
                                toast(R.string.datalogcheck_check_no_server);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String ex) {
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            toast(R.string.all_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            toast(R.string.all_no);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the share SDK can finish its authorization flow whatever the request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 110 returns a country name and server URL, applied just as a picker
                // selection is, without clearing the debug overrides.
                case 110:
                    String countryName = data.getStringExtra("country");
                    textSelectCountry.setText(countryName);
                    country = data.getStringExtra("country");
                    serverUrl = data.getStringExtra("serverUrl");
                    Cons.setOssRealUrl(serverUrl);
                    phoneLoginEnable();
                    break;
                default:
                    break;
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // Request 107 coming back cancelled reruns AppUtils.extracted, as the debug row
                // does.
                case 107:
                    AppUtils.extracted(this, false);
                    break;
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The password keyboard's Next action starts a login.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            btnLogin();
        }
        // Returns true for every action, so the keyboard never moves focus on from the password
        // field.
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the login screen exits the whole app, clearing the debug flag first; the key is
        // still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Cons.isExit = true;
            ShineApplication.getInstance().APP_DEBUG = false;
            ShineApplication.getInstance().exit(this);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }


}
