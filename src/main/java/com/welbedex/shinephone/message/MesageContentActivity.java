/*
 * Shows one message's title and body as HTML. The message comes either as JSON passed in the
 * launching intent or is fetched through MessageViewModel using an only-code. When an only-code is
 * present, a progress dialog is shown and the result arrives through LiveData, which dismisses the
 * dialog and renders on success. Both paths end in showUi, which parses the JSON and picks the
 * Chinese or English fields by the current language.
 */
package com.welbedex.shinephone.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.message.viewmodel.MessageViewModel;
import com.welbedex.shinephone.server.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.Mydialog;

public class MesageContentActivity extends BaseActivity {


    private static final String KEY_ONLY_CODE = "key_only_code";

    /**
     * Launches the page in fetch mode; callers that already hold the message instead put its JSON
     * under "message_detail" and leave the only-code out.
     */
    public static void start(Context context, String onlyCode) {
        Intent intent = new Intent(context, MesageContentActivity.class);
        intent.putExtra(KEY_ONLY_CODE, onlyCode);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private MessageViewModel messageViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jweekly_message);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.commondata_title);

        // Must run before the fetch below, because messageViewModel is created here and would
        // otherwise be null.
        initViewModel();

        String onlyCode = getIntent().getStringExtra(KEY_ONLY_CODE);
        if (TextUtils.isEmpty(onlyCode)) {
            //说明跳转过来的数据不是从http 网络请求拿到的消息数据
            String beanJson = getIntent().getStringExtra("message_detail");
            showUi(beanJson);
        } else {
            Mydialog.Show(this);
            messageViewModel.fetchMessageContent(onlyCode);
        }
    }

    private void initViewModel() {
        messageViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(MessageViewModel.class);
        // Only a null second value counts as success; otherwise the dialog is still dismissed but
        // nothing is rendered.
        messageViewModel.getMessageDetailLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                Mydialog.Dismiss();
                if (stringStringPair.second == null) {
                    //说明成功 直接能展示 stringStringPair.first的json 数据
                    String beanJson = stringStringPair.first;
                    showUi(beanJson);
                }
            }
        });
    }


    /**
     * An empty or null JSON string renders nothing. Language 0 selects the CN title and content;
     * every other value falls back to the EN fields.
     */
    private void showUi(String beanJson) {
        if (!TextUtils.isEmpty(beanJson)) {
            MessageDetailbean messageDetailbean = new Gson().fromJson(beanJson, MessageDetailbean.class);
            int language = getLanguage();
            if (language == 0) {
                //中文
                MessageHtmlUtil.bindHtmlToTextView(this, tvMessageTitle, messageDetailbean.getTitleCN());
                MessageHtmlUtil.bindHtmlToTextView(this, tvContent, messageDetailbean.getContentCN());
            } else {
                //非中文英文
                MessageHtmlUtil.bindHtmlToTextView(this, tvMessageTitle, messageDetailbean.getTitleEN());
                MessageHtmlUtil.bindHtmlToTextView(this, tvContent, messageDetailbean.getContentEN());
            }
        }
    }
}
