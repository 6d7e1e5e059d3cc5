/*
 * Lists either OSS users (type 0) or the plants of one user on one server (type 1), picked by the
 * "type" intent extra, and returns the row the user confirms to the calling screen through
 * setResult. Every onResume posts a request whose result is parsed with Gson into the full list
 * field. Each item then gets an upper-case pinyin key, and the list is sorted by that key.
 * Re-setting the search box text then fires the TextWatcher, which copies matching items into the
 * adapter, so the field keeps the full list while the adapter shows the filtered one. initIntent
 * has to run before the header and RecyclerView setup because both branch on type.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.adapter.ossv3.OssPlantAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssUserAdapter;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssUserBean;
import com.welbedex.shinephone.oss.ossactivity.v2.OssAddUserActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssAddPlantActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PinYinUtil;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.MyLetterView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description：获取用户或者电站列表
 */
public class OssGetUserOrPlantActivity extends BaseActivity {

    @BindView(R.id.editText1)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.letters)
    MyLetterView myLetterView;

    private LinearLayoutManager mLayoutManager;
    private OssUserAdapter userAdapter;

    /**
     * Full, sorted user list from the last successful load; the adapter only ever receives
     * filtered copies of it. It stays null when type is 1.
     */
    private List<OssUserBean.Pager.User> users;
    private OssPlantAdapter plantAdapter;
    /**
     * Full, sorted plant list from the last successful load, used only when type is 1, and null
     * otherwise.
     */
    private List<OssPlantBean.Plant> plants;


    /**
     * 0 shows users and 1 shows plants; any other value builds no adapter, and the search box and
     * letter bar do nothing.
     */
    private int type = 0;
    /**
     * Read from the intent only for plant mode; it defaults to -1 when the extra is absent. It is
     * forwarded both to the list request and to the add-plant screen.
     */
    private int serverId;
    private String userName;

    /**
     * initIntent runs first so that type, userName and serverId are set before initHeaderView and
     * initRecyclerView read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_get_user_or_plant);
        ButterKnife.bind(this);
        initIntent();
        initHeaderView();
        initRecyclerView();
        setListener();
    }

    /**
     * Loading here rather than in onCreate also reloads the list after returning from the add-user
     * or add-plant screen, so a newly added entry appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Filters by a case-insensitive substring match against the full list. For example,
            // typing "ab" keeps the account "MyAbc", because "myabc".indexOf("ab") is 2. An empty
            // box matches every item, since indexOf("") returns 0. If the full list is still null,
            // the adapter is left as it was.
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString().toLowerCase();
                System.out.println(s1);
                if (type == 0) {
                    List<OssUserBean.Pager.User> users = new ArrayList<>();
                    if (OssGetUserOrPlantActivity.this.users != null) {
                        for (int i = 0; i < OssGetUserOrPlantActivity.this.users.size(); i++) {
                            if (OssGetUserOrPlantActivity.this.users.get(i).getAccountName().toLowerCase().indexOf(s1) != -1) {
                                users.add(OssGetUserOrPlantActivity.this.users.get(i));
                            }
                        }
                        // replaceData puts the filtered copy in the adapter, so the field list is
                        // never narrowed and later searches always start from all items.
                        userAdapter.replaceData(users);
                    }
                } else if (type == 1) {
                    List<OssPlantBean.Plant> plants = new ArrayList<>();
                    if (OssGetUserOrPlantActivity.this.plants != null) {
                        for (int i = 0; i < OssGetUserOrPlantActivity.this.plants.size(); i++) {
                            if (OssGetUserOrPlantActivity.this.plants.get(i).getPlantName().toLowerCase().indexOf(s1) != -1) {
                                plants.add(OssGetUserOrPlantActivity.this.plants.get(i));
                            }
                        }
                        plantAdapter.replaceData(plants);
                    }
                }
            }
        });

        // Touching a letter on the side bar scrolls to the first row the adapter reports for that
        // letter's section. Nothing happens while the active list is empty.
        myLetterView.setOnTouchLetterListener(new MyLetterView.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String letter) {
                char c = letter.charAt(0);
                if (type == 0) {
                    if (userAdapter == null || users.size() == 0)
                        return;
                    // The adapter's section position is shifted by one before scrolling.
                    int position = userAdapter.getPositionForSection(c) + 1;
                    mRecyclerView.scrollToPosition(position);
                } else if (type == 1) {
                    if (plantAdapter == null || plants.size() == 0)
                        return;

                    mRecyclerView.scrollToPosition(plantAdapter.getPositionForSection(c) + 1);
                }
            }

            @Override
            public void onRelaseLetter() {
            }
        });
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String s;
        // The title is chosen once at creation; any non-zero type gets the plant-list title.
        if (type == 0) {
            s = getString(R.string.用户列表);
        } else {
            s = getString(R.string.电站列表);
        }
        setHeaderTitle(headerView, s);

        // The add button opens the user-creation screen in user mode. In plant mode it passes the
        // current serverId and userName, so the new plant is created for the user whose plants are
        // listed here.
        setHeaderTvTitle(headerView, getString(R.string.DataloggersAct_add), v -> {
            switch (type) {
                default:
                    break;
                case 0:
                    jumpTo(OssAddUserActivity.class, false);
                    break;
                case 1:
                    Intent intent = new Intent(OssGetUserOrPlantActivity.this, OssAddPlantActivity.class);
                    intent.putExtra("serverId", serverId);
                    intent.putExtra("userName", userName);
                    jumpTo(intent, false);
                    break;
            }
        });
    }

    /**
     * userName and serverId are read only in plant mode; in user mode they keep their defaults
     * (null and 0).
     */
    private void initIntent() {
        type = getIntent().getIntExtra("type",0);
        if (type == 1){
            userName = getIntent().getStringExtra("userName");
            serverId = getIntent().getIntExtra("serverId",-1);
        }
    }

    /**
     * The same endpoint serves both modes, and the "kind" parameter decides which list it returns.
     * A progress dialog is shown before posting, and the response is routed by type to the
     * matching parser.
     */
    private void refresh() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssGetUserList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                //0用户 普通用户  1电站
                map.put("kind", String.valueOf(type));
                // Plants are requested for one user on one server, so both values go along only in
                // plant mode.
                if (type == 1) {
                    //用户名称
                    map.put("userName", userName);
                    map.put("serverId", String.valueOf(serverId));
                }
            }

            @Override
            public void success(String result) {
                if (type == 0) {
                    freshUserList(result);
                } else if (type == 1) {
                    freshPlantList(result);
                }
            }

            // A login error is ignored here, and the current list stays on screen.
            @Override
            public void LoginError(String errorMsg) {
            }
        });

    }

    /**
     * Expects JSON with an integer "result". When it is 1, the "obj" object is mapped to
     * OssUserBean, flattened across its pagers, keyed by pinyin and sorted. Any other result shows
     * the server's "msg" in a toast. Any exception, including a missing key, is caught and
     * printed, and the displayed list is left unchanged.
     */
    private void freshUserList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int i = jsonObject.getInt("result");
            if (i == 1) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                String s = String.valueOf(obj);
                Gson gson = new Gson();
                OssUserBean ossListBean = gson.fromJson(s, OssUserBean.class);
                if (ossListBean != null) {
                    users.clear();
                    // The field is replaced by a new list, which is also the one the next filter
                    // pass reads.
                    users = getAllUser(ossListBean);
                    for (int j = 0; j < users.size(); j++) {
                        OssUserBean.Pager.User user = users.get(j);
                        String name = user.getAccountName();
                        // Names are keyed by their upper-case pinyin, and the first character of
                        // that key becomes the section letter for the letter bar. For example, a
                        // name whose pinyin is "beijing" gets the key "BEIJING" and the letter
                        // 'B'. An empty pinyin makes charAt(0) throw, and the catch below ends the
                        // update.
                        String pinYin = PinYinUtil.getPinYin(name);
                        pinYin = pinYin.toUpperCase();
                        user.setPyName(pinYin);
                        user.setSortLetter(pinYin.charAt(0));
                    }

                    // String.compareTo orders by UTF-16 code units, so "BEIJING" sorts before
                    // "SHANGHAI", and a key that starts with a digit sorts ahead of any letter.
                    Collections.sort(users, new Comparator<OssUserBean.Pager.User>() {
                        @Override
                        public int compare(OssUserBean.Pager.User lhs, OssUserBean.Pager.User rhs) {
                            return lhs.getPyName().compareTo(rhs.getPyName());
                        }
                    });


                    // Setting the search text again reruns the filter on the reloaded list.
                    etSearch.setText(etSearch.getText().toString());
                    // Puts the cursor back at the end, because setText moves it to the start.
                    etSearch.setSelection(etSearch.length());

                }
            } else {
                OssUtils.showOssToast(mContext, jsonObject.getString("msg"), i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors freshUserList for plants, except that plants arrive as one flat list under getDatas
     * instead of being grouped by server.
     */
    private void freshPlantList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int i = jsonObject.getInt("result");
            if (i == 1) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                String s = String.valueOf(obj);
                Gson gson = new Gson();
                OssPlantBean ossPlantBean = gson.fromJson(s, OssPlantBean.class);
                if (ossPlantBean != null) {
                    plants.clear();
                    // The parsed plant list becomes the new full list, and it is keyed and sorted
                    // in place below.
                    plants = ossPlantBean.getDatas();

                    for (int j = 0; j < plants.size(); j++) {
                        OssPlantBean.Plant plant = plants.get(j);
                        String name = plant.getPlantName();
                        String pinYin = PinYinUtil.getPinYin(name);
                        pinYin = pinYin.toUpperCase();
                        plant.setPyName(pinYin);
                        plant.setSortLetter(pinYin.charAt(0));
                    }

                    Collections.sort(plants, new Comparator<OssPlantBean.Plant>() {
                        @Override
                        public int compare(OssPlantBean.Plant lhs, OssPlantBean.Plant rhs) {
                            return lhs.getPyName().compareTo(rhs.getPyName());
                        }
                    });

                    etSearch.setText(etSearch.getText().toString());
                    etSearch.setSelection(etSearch.length());
                }
            } else {
                // A non-success result code is passed along with the server message, so the toast
                // helper can react to the specific code.
                OssUtils.showOssToast(mContext, jsonObject.getString("msg"), i);
            }

        } catch (Exception e) {
            Mydialog.Dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Builds only the adapter that matches type. Each adapter gets an empty view for when it has
     * no rows, plus a click handler that asks for confirmation before returning the row to the
     * caller.
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        if (type == 0) {
            users = new ArrayList<>();
            // The adapter starts with this empty list. Later loads replace the field with a new
            // list and hand filtered copies to the adapter through replaceData.
            userAdapter = new OssUserAdapter(users);
            mRecyclerView.setAdapter(userAdapter);
            userAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());

            userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem reads the adapter's current, possibly filtered data, so the position
                    // maps to the row that was tapped even while a search is active.
                    final OssUserBean.Pager.User user = userAdapter.getItem(position);
                    final String username = user.getAccountName();
                    final String serverId = user.getServerId();
                    new CircleDialog.Builder()
                            .setWidth(0.7f)
                            .setTitle(getString(R.string.温馨提示))
                            .setText(getString(R.string.选择该用户) + "？")
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("username", username);
                                    intent.putExtra("serverId", serverId);
                                    // Result code 103 carries "username" and a String "serverId".
                                    // The serverId comes from the pager the user was listed under
                                    // (see getAllUser).
                                    setResult(103, intent);
                                    finish();
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                }
            });
        } else if (type == 1) {
            plants = new ArrayList<>();
            plantAdapter = new OssPlantAdapter(plants);
            mRecyclerView.setAdapter(plantAdapter);
            plantAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());

            plantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final OssPlantBean.Plant plant = plantAdapter.getItem(position);
                    final String pId = plant.getpId();
                    final String pName = plant.getPlantName();
                    new CircleDialog.Builder()
                            .setWidth(0.7f)
                            .setTitle(getString(R.string.温馨提示))
                            .setText(getString(R.string.选择该电站) + "？")
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("pId", pId);
                                    intent.putExtra("plantName", pName);
                                    // Result code 104 carries the plant's "pId" and "plantName"
                                    // back to the caller.
                                    setResult(104, intent);
                                    finish();
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                }
            });
        }
    }


    /**
     * Merges the users of every pager into one list and stamps each user with its pager's
     * serverId, since a user record alone does not hold it here. For example, pager A with two
     * users and pager B with one user yield three users: the first two tagged A and the last
     * tagged B. A null bean returns null, and null pagers or null data lists add nothing.
     */
    public List<OssUserBean.Pager.User> getAllUser(OssUserBean ossListBean) {
        if (ossListBean == null)
            return null;
        List<OssUserBean.Pager> pagers = ossListBean.getPagers();
        List<OssUserBean.Pager.User> all = new ArrayList<>();
        if (pagers != null) {
            for (OssUserBean.Pager pager : pagers) {
                String serverId = pager.getServerId();
                List<OssUserBean.Pager.User> datas = pager.getDatas();
                if (datas != null) {
                    for (OssUserBean.Pager.User user : datas) {
                        // Tagging happens before addAll, so the returned list holds the same
                        // objects, already carrying the serverId that the click handler later
                        // returns.
                        user.setServerId(serverId);
                    }
                    all.addAll(datas);
                }
            }
        }
        return all;
    }

}
