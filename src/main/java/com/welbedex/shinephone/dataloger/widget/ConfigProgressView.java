/*
 * Shows the two later stages of datalogger configuration: reaching the router (stage 2) and then
 * the server (stage 3), plus a status text. Each stage appears as an animated progress GIF, a
 * result icon or a connecting line. setState takes one of the constants declared here and calls a
 * private method that sets the visibility of all six stage views, so each state fully redraws the
 * stages. The status text is left alone in the two final states. The GIFs are loaded once in
 * initViews and afterwards only shown or hidden.
 */
package com.welbedex.shinephone.dataloger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welbedex.shinephone.R;

public class ConfigProgressView extends LinearLayout {
    /**
     * Codes 1 to 3 have no case in setState. Those, and any other unlisted value, leave the
     * display as it was, because the switch has no default.
     */
    public static final int INIT = 0;
    public static final int DATALOG_TO_ROUTER_ING = 4;//配置传输给路由器
    public static final int DATALOG_TO_ROUTER_ERROR = 5;//配置传输给路由器异常
    public static final int DATALOGER_TO_SERVER_ING = 6;//连接服务器
    public static final int DATALOGER_TO_SERVER_ERROR = 7;//连接服务器异常
    public static final int DATALOGER_CONFIG_SUCCESS = 8;//配置成功
    public static final int DATALOGER_All_ERROR = 9;//配置失败

    /**
     * For each stage, the progress container holds the GIF, the datalog container holds the ok or
     * fail icon, and the line image is shown only while that stage has not started.
     */
    private ImageView ivProgress2;
    private LinearLayout llProgress2;
    private LinearLayout llDatalog2;
    private ImageView vDatalog2;
    private ImageView ivLine2;
    private ImageView ivProgress3;
    private LinearLayout llProgress3;
    private LinearLayout llDatalog3;
    private ImageView vDatalog3;
    private ImageView ivLine3;
    private TextView tvProgress;

    public ConfigProgressView(Context context) {
        this(context, null);
    }

    /**
     * Passes defStyleAttr 0, so inflation from XML uses no default style attribute.
     */
    public ConfigProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        // With a non-null root, inflate attaches the layout to this view and returns this, so the
        // lookups below search this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.config_datalog_progress, this);
        llProgress2 = view.findViewById(R.id.ll_progress_2);
        ivProgress2 = view.findViewById(R.id.iv_progress2);
        llDatalog2 = view.findViewById(R.id.ll_datalog_2);
        vDatalog2 = view.findViewById(R.id.v_datalog_2);
        ivLine2 = view.findViewById(R.id.v_line_2);
        llProgress3 = view.findViewById(R.id.ll_progress_3);
        ivProgress3 = view.findViewById(R.id.iv_progress3);
        llDatalog3 = view.findViewById(R.id.ll_datalog_3);
        vDatalog3 = view.findViewById(R.id.v_datalog_3);
        ivLine3 = view.findViewById(R.id.v_line_3);
        tvProgress = view.findViewById(R.id.tv_progress);

        // Glide.with(this) ties the loads to this view. Both progress images get the same GIF
        // here, and later states only toggle their containers.
        Glide.with(this).asGif().load(R.drawable.configing).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivProgress2);
        Glide.with(this).asGif().load(R.drawable.configing).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivProgress3);

        // Starting in INIT hides every progress and result container, so nothing but the lines
        // shows before the first setState.
        setState(INIT);
    }

    public void setState(int progressState) {
        switch (progressState) {
            case INIT:
                stateInit();
                break;
            case DATALOG_TO_ROUTER_ING:
                statedToRouter();
                break;
            case DATALOG_TO_ROUTER_ERROR:
                statedToRouterError();
                break;
            case DATALOGER_TO_SERVER_ING:
                stateToSever();
                break;
            case DATALOGER_TO_SERVER_ERROR:
                stateToSeverError();
                break;
            case DATALOGER_CONFIG_SUCCESS:
                stateConfigSuccess();
                break;
            case DATALOGER_All_ERROR:
                stateConfigAllError();
                break;
        }
    }

    private void stateInit() {
        ivLine2.setVisibility(VISIBLE);
        ivLine3.setVisibility(VISIBLE);
        llProgress2.setVisibility(GONE);
        llProgress3.setVisibility(GONE);
        llDatalog2.setVisibility(GONE);
        llDatalog3.setVisibility(GONE);
        tvProgress.setText("");
    }

    /**
     * Router stage running: its line is swapped for the GIF, while stage 3 still shows its line.
     */
    private void statedToRouter() {
        ivLine2.setVisibility(GONE);
        ivLine3.setVisibility(VISIBLE);
        llProgress2.setVisibility(VISIBLE);
        llProgress3.setVisibility(GONE);
        llDatalog2.setVisibility(GONE);
        llDatalog3.setVisibility(GONE);
        tvProgress.setText(getContext().getString(R.string.connetting_router));
    }

    /**
     * Router failed: stage 2 shows the fail icon, and stage 3 stays at its untouched line.
     */
    private void statedToRouterError() {
        ivLine2.setVisibility(GONE);
        ivLine3.setVisibility(VISIBLE);
        llProgress2.setVisibility(GONE);
        llProgress3.setVisibility(GONE);
        llDatalog2.setVisibility(VISIBLE);
        llDatalog3.setVisibility(GONE);
        vDatalog2.setImageResource(R.drawable.config_fail);
        tvProgress.setText(getContext().getString(R.string.connetfail_router));
    }

    /**
     * The server stage running means the router stage finished, so stage 2 is marked ok while
     * stage 3 shows the GIF.
     */
    private void stateToSever() {
        ivLine2.setVisibility(GONE);
        ivLine3.setVisibility(GONE);
        llProgress2.setVisibility(GONE);
        llProgress3.setVisibility(VISIBLE);
        llDatalog2.setVisibility(VISIBLE);
        llDatalog3.setVisibility(GONE);
        vDatalog2.setImageResource(R.drawable.config_ok);
        tvProgress.setText(getContext().getString(R.string.connetting_server));
    }

    /**
     * Server failed: stage 2 keeps its ok icon, and stage 3 gets the fail icon.
     */
    private void stateToSeverError() {
        ivLine2.setVisibility(GONE);
        ivLine3.setVisibility(GONE);
        llProgress2.setVisibility(GONE);
        llProgress3.setVisibility(GONE);
        llDatalog2.setVisibility(VISIBLE);
        llDatalog3.setVisibility(VISIBLE);
        vDatalog2.setImageResource(R.drawable.config_ok);
        vDatalog3.setImageResource(R.drawable.config_fail);
        tvProgress.setText(getContext().getString(R.string.connetfail_server));
    }

    /**
     * tvProgress is not changed here, so it keeps the text of the previous state, for example the
     * connecting-server message.
     */
    private void stateConfigSuccess() {
        ivLine2.setVisibility(GONE);
        ivLine3.setVisibility(GONE);
        llProgress2.setVisibility(GONE);
        llProgress3.setVisibility(GONE);
        llDatalog2.setVisibility(VISIBLE);
        llDatalog3.setVisibility(VISIBLE);
        vDatalog2.setImageResource(R.drawable.config_ok);
        vDatalog3.setImageResource(R.drawable.config_ok);
    }


    /**
     * Marks both stages failed, even if stage 2 had been shown ok. As in stateConfigSuccess,
     * tvProgress keeps its previous text.
     */
    private void stateConfigAllError() {
        ivLine2.setVisibility(GONE);
        ivLine3.setVisibility(GONE);
        llProgress2.setVisibility(GONE);
        llProgress3.setVisibility(GONE);
        llDatalog2.setVisibility(VISIBLE);
        llDatalog3.setVisibility(VISIBLE);
        vDatalog2.setImageResource(R.drawable.config_fail);
        vDatalog3.setImageResource(R.drawable.config_fail);
    }
}
