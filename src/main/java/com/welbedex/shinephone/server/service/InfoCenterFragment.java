/*
 * Builds the resource-center list: a set of entries, some added only for certain language settings
 * or user types, is shown in a RecyclerView, and tapping an entry opens the matching screen.
 * initData fills itemList, the inner Adapter reads it by position, and each ViewHolder stores its
 * Item as the row view's tag so the shared click listener can switch on Item.id. The products
 * entry first asks the server for a web address and then opens it in a web page screen, while the
 * other entries start their activity directly.
 */
package com.welbedex.shinephone.server.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MaintenanceActivity;
import com.welbedex.shinephone.server.activity.ManualActivity;
import com.welbedex.shinephone.server.activity.v2.Html5Activity;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.video.VideoCenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资料中心
 */
public class InfoCenterFragment extends Fragment {

    private RecyclerView rv_list;

    /**
     * Entries in display order, rebuilt each time onCreateView runs.
     */
    private List<Item> itemList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_center, container, false);
        // initData runs before initView because the Adapter attached there reads itemList as soon
        // as it is set on the RecyclerView.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        itemList = new ArrayList<>();
        itemList.add(new Item(ID.KNOWLEDGE_MANUAL, getString(R.string.InfoCenterAct_install), R.drawable.ic_knowledge_manual));
        itemList.add(new Item(ID.VIDEO_SYSTEM, getString(R.string.InfoCenterAct_video), R.drawable.ic_video_system));
        itemList.add(new Item(ID.MORE_PRODUCT, getString(R.string.fragment3_product), R.drawable.ic_more_product));
        // The maintenance entry is added only when MyUtils.getLanguageNew1 returns 0.
        if (MyUtils.getLanguageNew1(getContext()) == 0) {
            itemList.add(new Item(ID.ADD_SERVICE, getString(R.string.fragment3_maintenance), R.drawable.ic_add_service));
        }
        // The warranty entry needs a user bean flagged as a China user; when Cons.userBean is null
        // the entry is left out.
        if (Cons.userBean != null && Cons.userBean.isChinaUser()) {
            itemList.add(new Item(ID.WARRANTY_INQUIRY, getString(R.string.warranty_inquiry), R.drawable.ic_warranty_inquiry));
        }
    }

    private void initView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        rv_list.setAdapter(new Adapter());
    }

    /**
     * Static holder, so it keeps no fragment reference and works only from its own row view and
     * that view's context.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;

        private TextView tv_content;

        private static ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_info_center, parent, false);
            return new ViewHolder(view);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_content = itemView.findViewById(R.id.tv_content);
            // One listener per holder. It reads the Item from the tag that bindData sets, so a
            // recycled row acts on the entry it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Item item = (Item) v.getTag();
                    switch (item.id) {
                        case ID.KNOWLEDGE_MANUAL:
                            ManualActivity.start(v.getContext());
                            break;
                        case ID.MORE_PRODUCT:
                            // The cast expects the row's context to be an Activity, which
                            // getMoreProducts takes for its dialog and for starting the web
                            // screen.
                            getMoreProducts((Activity) v.getContext());
                            break;
                        case ID.VIDEO_SYSTEM:
                            VideoCenterActivity.start(v.getContext());
                            break;
                        case ID.WARRANTY_INQUIRY:
                            WarrantyInquiryActivity.start(v.getContext());
                            break;
                        case ID.ADD_SERVICE:
                            MaintenanceActivity.start(v.getContext());
                            break;
                    }
                }
            });
        }

        public void bindData(Item item) {
            iv_icon.setImageResource(item.iconResId);
            tv_content.setText(item.content);

            // The click listener reads this tag back, so it must be set on every bind.
            itemView.setTag(item);
        }

        /**
         * Shows a progress dialog and requests the products page address with the current language
         * code. On result 1 it opens obj in Html5Activity, titled with the products string. Any
         * other result shows the server's msg in a dialog, and a parse error is only printed.
         */
        private void getMoreProducts(final Activity activity) {
            Mydialog.Show(activity);
            GetUtil.getParams(Urlsutil.getProductParamUrlV2(), new PostUtil.postListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject js = new JSONObject(json);
                        if (js.optInt("result") == 1) {
                            // optString returns an empty string when obj is absent, and that value
                            // is still passed on as the URL.
                            String urlLink = js.optString("obj");
                            HtmlJumpBean htmlJumpBean = new HtmlJumpBean();
                            htmlJumpBean.setTitle(activity.getString(R.string.fragment3_product));
                            htmlJumpBean.setUrl(urlLink);
                            htmlJumpBean.setFlag(true);
                            Html5Activity.jumpAction(activity, htmlJumpBean);

                        } else {
                            String msg = js.optString("msg");
                            Mydialog.Show(activity, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void Params(Map<String, String> map) {
                    // Params is where the request fields are added; language is the only field
                    // sent here.
                    map.put("language", String.valueOf(MyUtils.getLanguageNew1(activity)));
                }

                @Override
                public void LoginError(String json) {

                }
            });

        }

    }

    /**
     * Set once in the constructor: id picks the click action, content is the row label and
     * iconResId is the drawable.
     */
    private static class Item {
        int id;
        String content;
        int iconResId;

        public Item(int id, String content, int iconResId) {
            this.id = id;
            this.content = content;
            this.iconResId = iconResId;
        }
    }

    /**
     * Inner (non-static) so it can read the fragment's itemList directly; both the item count and
     * binding follow that list by position.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(itemList.get(position));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    /**
     * Used only as a holder of int constants for Item.id and the click switch; the values only
     * need to be distinct.
     */
    private @interface ID {
        /**
         * 知识库
         */
        int KNOWLEDGE_MANUAL = 0;
        /**
         * 视频中心
         */
        int VIDEO_SYSTEM = 1;
        /**
         * 更多产品
         */
        int MORE_PRODUCT = 2;
        /**
         * 维护服务
         */
        int ADD_SERVICE = 3;
        /**
         * 质保查询
         */
        int WARRANTY_INQUIRY = 4;
    }

}
