/*
 * Reads and edits the network, server and charging settings of one charging pile over a socket
 * session, and shows them as rows in a RecyclerView. On creation it loads the pile from the
 * intent. It then connects, or reuses an already connected socket, and sends a 0xA0 handshake
 * framed with the common key. An accepted reply starts the read chain 0x02 → 0x04 → 0x05. The
 * decoded fields of each reply fill the raw byte fields and the display bean initPileSetBean.
 * Edits change those byte fields and set isEdit flags, and saving sends the flagged
 * 0x12/0x13/0x14/0x15 writes one after another, each reply triggering the next, until the last one
 * reports its status and the screen closes. All socket events reach this class through mHandler on
 * the main thread.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.smarthome.WifiSetAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles row taps from the settings adapter, the toolbar save item and the adapter's check
 * callback. The check callback does nothing on this screen.
 */
public class ChargeAdvancedActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, WifiSetAdapter.OnChildCheckLiseners {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    /**
     * Set true when mHandler receives what 1 and false on what 6. refresh uses it to choose
     * between redoing the handshake and re-reading the settings.
     */
    private boolean isConnected = false;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Sent as the device type byte in every frame. It starts at 0x10 for the handshake and is
     * replaced by the device type returned in an accepted 0xA0 reply.
     */
    private byte devType = 0x10;
    /**
     * Stays 0 until sendCmdConnect sets it to 1. parseData decodes reply payloads only while it is
     * 1, and every frame built here passes it to combinationByte.
     */
    private byte encryption;
    /**
     * A key generated for this screen and sent to the pile inside the handshake. Every later
     * request frame uses it, and so does decoding of every reply other than 0xA0.
     */
    private byte[] newKey;
    /**
     * The shared common key. It frames the handshake and decodes the 0xA0 reply, because the pile
     * does not know newKey until the handshake is through.
     */
    private byte[] oldKey;
    private String ip;
    private int port = 8888;
    /**
     * Each of the byte fields below holds one raw, fixed-width setting field. A read reply or a
     * local edit fills it, and the set methods send it back in the order the pile expects.
     */
    private byte[] ipByte;
    private byte[] netModeByte;
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] dnsByte;
    private byte[] urlByte;
    private byte[] macByte;
    private byte[] modeByte;
    private byte[] maxCurrentByte;
    private byte[] rateByte;
    private byte[] versionByte;
    private byte[] idByte;
    private byte[] cardByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] pingByte;
    private byte[] intervalByte;
    private byte[] tempByte;
    private byte[] powerByte;
    private byte[] timeByte;
    private byte[] powerdistributionByte;
    private byte[] wiringByte;
    private byte[] ammeterByte;
    private byte[] bltNameByte;
    private byte[] bltPwdByte;
    private byte[] ssidByte;
    private byte[] wifiKeyByte;
    private byte[] name4GByte;
    private byte[] pwd4GByte;
    private byte[] apn4GByte;
    /**
     * Holds the display string for each setting, keyed through setBean by sfield. refreshRv reads
     * it whenever the rows are rebuilt.
     */
    private WifiParseBean initPileSetBean;
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * keys and keySfields are parallel arrays of equal length: row label and setting id. An empty
     * sfield would mark a title-only row.
     */
    private String[] keys;
    private String[] keySfields;
    private WifiSetAdapter mAdapter;
    private String pile;
    private String devId;
    /**
     * Decoded from the config word of the no-config bean. It stays null when there is no such
     * bean, and then no typed password can verify.
     */
    private String password;
    private boolean isModyfi = false;
    private int networkMode;
    private String[] netWorkArray;
    /**
     * Set by a correct password. After that, host edits skip the prompt and setResource stops
     * adding the unlock footer.
     */
    private boolean isVerified = false;
    /**
     * Ids of settings whose rows are built with authority false. It is replaced by an empty list
     * when the constant holds none, so contains() is safe to call.
     */
    private List<String> noConfigKeys;
    private byte[] unLockTypeByte;
    private byte[] solarByte;
    private byte[] solarCurrentByte;
    private byte[] chargingEnableByte;
    private byte[] ammeterTypeByte;
    private View footerView;
    public String[] netModeArray;
    public String[] wiringArray;
    public String[] ammterTypeArray;
    public String[] modeArray;
    /**
     * Edit flags, one per write stage. save and the write acknowledgements in parseData read them
     * to decide which frames still need sending. Nothing here clears them.
     */
    private boolean isEditInfo = false;
    private boolean isEditInterNet = false;
    private boolean isEditWifi = false;
    private boolean isEditUrl = false;
    private boolean isEditCharging = false;
    /**
     * Index into netModeArray: 0 is STATIC and 1 is DHCP. It decides which rows setResource builds
     * and whether ip, mask and gateway are editable.
     */
    private int netModeIndex;
    /**
     * Index into wiringArray. A value of 1 adds the meter type row in setResource.
     */
    private int wiringIndex;
    /**
     * The allow byte of the 0xA0 reply as an int. A value of 10 or more switches setWifi to
     * command 0x33.
     */
    private int proversion;
    /**
     * The payload lengths of the reads are stored here. They are reused as the declared lengths of
     * the matching writes, and as feature gates deciding which fields exist.
     */
    private int wifiLength;
    private int chargingLength;
    private int internetLength;
    private int urlLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.高级设置);

        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);

        // The order matters. The keys must exist before the handshake sends newKey. initIntent
        // supplies ip and devId for the connection. initResource builds keys, keySfields and
        // noConfigKeys, which initRecyclerView needs.
        createNewKey();
        initIntent();
        initResource();
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        srlPull.setOnRefreshListener(this::refresh);
        // The adapter and footer must exist before connecting, because replies call refreshRv,
        // which uses mAdapter and footerView.
        initRecyclerView();
        connectSendMsg();

    }

    @Override
    protected void onDestroy() {
        // Drops the delayed handshake posted for what 5 and any queued socket messages, so none of
        // them runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void connectSendMsg() {
        // The progress dialog stays open until parseData dismisses it on the 0xA0 reply.
        Mydialog.Show(this);
        connectServer();
    }

    private void connectServer() {
        // Reuses the socket singleton. If it is already connected, the handler is switched so
        // replies come here and the handshake is sent at once. Otherwise connect is called, and
        // the handshake is sent after mHandler receives what 5.
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil != null) {
            if (socket != null && socket.isConnected()) {
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            } else {
                mClientUtil.connect(mHandler, ip, port);
            }
        }
    }

    private void sendCmdConnect() {
        // Switched on before the first frame, so the handshake and all later frames and replies
        // are treated as encrypted.
        encryption = 0x01;
        List<byte[]> datas = new ArrayList<>();

        // A 14-character timestamp. Locale.US keeps the digits ASCII.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        datas.add(timeStamp.getBytes());

        // The pile id is right-aligned in a 20-byte field with leading zero bytes. For example,
        // "ABC123" fills bytes 14–19 and bytes 0–13 stay zero. An id longer than 20 bytes gives a
        // negative offset, and arraycopy throws.
        byte[] pileIdByte = new byte[20];
        byte[] pileIdByteTemp = devId.getBytes();
        System.arraycopy(pileIdByteTemp, 0, pileIdByte, 20 - pileIdByteTemp.length, pileIdByteTemp.length);
        datas.add(pileIdByte);

        datas.add(newKey);

        // The handshake is framed with oldKey because the pile learns newKey from this very frame.
        // The declared length 0x26 is 38, and the timestamp and id already take 34 of it.
        byte[] sendByte = ChargeCommentUtil.combinationByte((byte) 0xA0, oldKey, devType, encryption, 0x26, datas);
        mClientUtil.sendMsg(sendByte);
    }


    private void initRecyclerView() {
        // initResource has already filled list with the same rows. Without the clear, every row
        // would appear twice.
        list.clear();
        for (int i = 0; i < keySfields.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            bean.setIndex(i);
            if ("".equals(keySfields[i])) {
                bean.setTitle(keys[i]);
                bean.setType(0);
            } else {
                bean.setType(1);
                bean.setKey(keys[i]);
                bean.setValue("");
            }
            bean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        mAdapter = new WifiSetAdapter(list, this);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Expands any grouped entries so all rows are visible, then routes taps to onItemClick.
        mAdapter.expandAll();
        mAdapter.setOnItemClickListener(this);

        // The footer is inflated but not attached here. setResource adds it only in DHCP mode
        // while the password is unverified.
        footerView = LayoutInflater.from(this).inflate(R.layout.foot_network_setting, recyclerView, false);

    }

    /**
     * Without a connection, the handshake is redone first. Otherwise the settings are read again,
     * starting with command 0x02.
     */
    private void refresh() {
        if (!isConnected) {
            connectSendMsg();
            return;
        }
        getDeviceInfo((byte) 0x02);
    }

    private void createNewKey() {
        // oldKey is the shared key known to the pile, and newKey is a fresh key for this session.
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        // Needs the chargepile extra. Gson returns null for a null string, and then getChargeId
        // throws.
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    private void initResource() {

        // At this point netModeIndex and wiringIndex are still 0, so the static-mode row set
        // without host or meter type is chosen. mAdapter is still null, so the footer is left
        // alone.
        setResource(netModeIndex);

        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            String configWord = SmartHomeConstant.getNoConfigBean().getConfigWord();
            password = SmartHomeUtil.getDescodePassword(configWord);
        }
        if (noConfigKeys == null) {
            noConfigKeys = new ArrayList<>();
        }

        // Builds the same rows as initRecyclerView, and gives initPileSetBean an empty bean for
        // setBean to fill.
        initPileSetBean = new WifiParseBean();
        for (int i = 0; i < keySfields.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            bean.setIndex(i);
            if ("".equals(keySfields[i])) {
                bean.setTitle(keys[i]);
                bean.setType(0);
            } else {
                bean.setType(1);
                bean.setKey(keys[i]);
                bean.setValue("");
            }
            bean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        // netModeArray is indexed by the mode digit of the 0x02 reply. modeArray is indexed by the
        // charger mode digit minus one. The wiring and meter-type pickers send their indices as
        // ASCII digits.
        netModeArray = new String[]{"STATIC", "DHCP"};
        netWorkArray = new String[]{"WiFi",getString(R.string.cable)};
        wiringArray = new String[]{"CT2000", getString(R.string.m电表), "CT3000"};
        ammterTypeArray = new String[]{getString(R.string.acrel), getString(R.string.eastron), "Acrel DDS1352", "Acrel DTSD1352(Three)","Eastron SDM230", "Eastron SDM630(Three)" ,"Eastron SDM120 MID", "Eastron SDM72D MID(Three)", "Din-Rail DTSU666 MID(Three)"};
        modeArray = new String[]{getString(R.string.m217扫码刷卡), getString(R.string.m218仅刷卡充电), getString(R.string.m219插枪充电)};
    }

    /**
     * Chooses the row set. DHCP (1) adds the host row, and wiringIndex 1 adds the meter type row.
     * For example, DHCP with wiring 1 gives 8 rows, while static with wiring 0 gives 6.
     */
    private void setResource(int netMode) {
        if (netMode == 1) {
            if (wiringIndex == 1) {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP), getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.服务器地址), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式) , getString(R.string.ameter_type)};
                keySfields = new String[]{"G_NetworkMode", "ip", "gateway", "mask", "host", "dns", "G_ExternalSamplingCurWring", "G_PowerMeterType"};
            } else {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP), getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.服务器地址), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式)};
                keySfields = new String[]{"G_NetworkMode", "ip", "gateway", "mask", "host", "dns", "G_ExternalSamplingCurWring"};
            }
            // The footer count check keeps the footer from being added twice across refreshRv
            // calls. Tapping it asks for the password with pos 2, which only unlocks and edits
            // nothing.
            if (mAdapter != null && mAdapter.getFooterLayoutCount() == 0 && !isVerified) {
                footerView.findViewById(R.id.cl_unlock).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInputPassword(2, new WifiSetBean());
                    }
                });
                mAdapter.addFooterView(footerView);
            }
        } else {
            if (wiringIndex == 1) {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP), getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式),getString(R.string.ameter_type)};
                keySfields = new String[]{"G_NetworkMode", "ip", "gateway", "mask", "dns", "G_ExternalSamplingCurWring", "G_PowerMeterType"};
            } else {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP), getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式)};
                keySfields = new String[]{"G_NetworkMode", "ip", "gateway", "mask", "dns", "G_ExternalSamplingCurWring"};
            }
            // Leaving DHCP mode removes the unlock footer, because the host row it guards is gone.
            if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
                mAdapter.removeFooterView(footerView);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only entries of item type 1 react to taps. The host row needs the password first, and a
        // correct password in that dialog carries on to the edit.
        MultiItemEntity entity = mAdapter.getData().get(position);
        if (entity != null && entity.getItemType() == 1) {
            WifiSetBean bean = (WifiSetBean) mAdapter.getData().get(position);
            if ("host".equals(bean.getSfield())) {
                if (!isVerified) {
                    showInputPassword(1, bean);
                    return;
                }
            }
            setCommonParams(bean);
        }
    }

    /**
     * pos 1 goes on to edit bean after a successful check. pos 2 comes from the footer and only
     * unlocks, so its bean is just a placeholder.
     */
    private void showInputPassword(int pos, WifiSetBean bean) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (currentCount, maxCount) -> "")
                .configInput(params -> {
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(ChargeAdvancedActivity.this, R.color.title_bg_oss);
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // A null password matches no input, so verification cannot succeed without
                        // the config bean.
                        if (password != null && password.equals(text)) {
                            // Once verified, the footer is removed and setResource will not add it
                            // again.
                            isVerified = true;
                            if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
                                mAdapter.removeFooterView(footerView);
                            }
                            if (pos == 1) {
                                setCommonParams(bean);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), view -> {

                })
                .show(getSupportFragmentManager());
    }

    private void setCommonParams(WifiSetBean bean) {
        // The network mode, wiring and meter type rows open pickers, and every other row opens a
        // text dialog with its current value. Wiring needs a 0x05 payload longer than 26 bytes and
        // meter type one longer than 42. Before any 0x05 reply, chargingLength is 0, so both show
        // the unsupported toast.
        String key = bean.getSfield();
        String value = String.valueOf(bean.getValue());
        switch (key) {
            case "G_NetworkMode":
                setNetMode();
                break;
            case "G_ExternalSamplingCurWring":
                if (chargingLength > 26) {
                    setWiring();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_PowerMeterType":
                if (chargingLength > 42) {
                    setAmmterType();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            default:
                inputEdit(key, value);
                break;
        }
    }


    private void getDeviceInfo(byte cmd) {
        // A read request carries one content byte, ASCII '1', with a declared length of 1, and is
        // framed with newKey. It is used for the 0x02, 0x04 and 0x05 reads.
        byte[] tempIdByte = new byte[1];
        byte[] tempId = "1".getBytes();
        System.arraycopy(tempId, 0, tempIdByte, 0, tempId.length);
        List<byte[]> arrContent = new ArrayList<>();
        arrContent.add(tempIdByte);
        byte[] byte_devid = ChargeCommentUtil.combinationByte(cmd, newKey, devType, encryption, 0x01, arrContent);
        mClientUtil.sendMsg(byte_devid);
    }

    private void parseData(byte[] srcbyte) {
        // A frame is rejected with a toast if the checksum check fails or the frame is shorter
        // than the 6-byte header.
        boolean checkDataByte = ChargeCommentUtil.checkData(srcbyte);
        if(!checkDataByte){
            toast(R.string.m367读取数据失败);
            return;
        }
        if (srcbyte == null || srcbyte.length < 6) {
            toast(R.string.m367读取数据失败);
            return;
        }
        // Byte 5 is the payload length, the payload starts at offset 6, and byte 4 is the reply
        // type. For example, a 20-byte frame with byte 5 set to 10 yields bytes 6–15, while a
        // length of 15 exceeds the 14 available bytes and is rejected.
        int len = SmartHomeUtil.byte2Int(new byte[]{srcbyte[5]});
        if (len < 0 || len > srcbyte.length - 6) {
            toast(R.string.m367读取数据失败);
            return;
        }
        byte[] needParseData = new byte[len];
        System.arraycopy(srcbyte, 6, needParseData, 0, len);
        byte type = srcbyte[4];
        // Before the handshake, encryption is still 0, so payloads are used undecoded. The 0xA0
        // reply is decoded with oldKey, matching the key its request was framed with.
        if (encryption == 0x01) {
            if (type == (byte) 0xA0) {
                needParseData = SmartHomeUtil.decodeKey(needParseData, oldKey);
            } else {
                needParseData = SmartHomeUtil.decodeKey(needParseData, newKey);
            }
        }
        if (type == (byte) 0xA0) {
            //连接充电桩
            Mydialog.Dismiss();
            ChargeApResponBean dataBean = ChargeCommentUtil.parserWifiRespon_A0(srcbyte, needParseData);
            byte allow = dataBean.getAllow();
            // The allow byte doubles as the protocol version. Zero means refused, and any other
            // value accepts the session and starts the read chain.
            proversion = SmartHomeUtil.byte2Int(new byte[]{allow});
            if (allow == (byte) 0) {
                isAllowed = false;
                T.make(getString(R.string.mwifi连接失败_ios), this);
            } else {
                devType = dataBean.getDevType();
                isAllowed = true;
                T.make(getString(R.string.m169连接成功), this);
                getDeviceInfo((byte) 0x02);
            }
        } else if (type == 0x02) {
            //查询网络信息
            internetLength = len;
            // A cached bean from setInternt for this pile takes priority over the parsed reply, so
            // after a network write the rows show the values that were sent. internetLength still
            // comes from this reply.
            ChargeApResponBean dataBean = ChargeCommentUtil.chargeSaveRespon02 != null && Arrays.equals(ChargeCommentUtil.chargeSaveRespon02.getDevId(), devId.getBytes()) ? ChargeCommentUtil.chargeSaveRespon02 : ChargeCommentUtil.parserWifiRespon_Msg02(needParseData);
            if (dataBean != null) {
                netModeByte = dataBean.getNetworkMode();
                // A mode digit that cannot be parsed, or a negative one, falls back to 0, which is
                // STATIC.
                String netMode = SmartHomeUtil.ByteToString(netModeByte);
                int modeInt;
                try {
                    modeInt = Integer.parseInt(netMode);
                } catch (NumberFormatException e) {
                    modeInt = 0;
                }
                if (modeInt < 0) {
                    modeInt = 0;
                }
                // refreshRv uses this index to pick the row set and the editability of ip, mask
                // and gateway.
                netModeIndex = modeInt;
                setBean("G_NetworkMode", netModeArray[netModeIndex]);

                ipByte = dataBean.getIp();
                String ip = SmartHomeUtil.ByteToString(ipByte);
                setBean("ip", ip);

                gatewayByte = dataBean.getGateway();
                String gateway = SmartHomeUtil.ByteToString(gatewayByte);
                setBean("gateway", gateway);

                maskByte = dataBean.getMask();
                String mask = SmartHomeUtil.ByteToString(maskByte);
                setBean("mask", mask);

                macByte = dataBean.getMac();
                String mac = SmartHomeUtil.ByteToString(macByte);
                // No row in the current sets shows mac, but macByte is still needed by setInternt.
                setBean("mac", mac);

                dnsByte = dataBean.getDns();
                String dns = SmartHomeUtil.ByteToString(dnsByte);
                setBean("dns", dns);

                // The rows are rebuilt before the next read, so network values appear before the
                // server settings arrive.
                refreshRv();

                getDeviceInfo((byte) 0x04);

            }
        } else if (type == 0x04) {
            //查询服务连接信息
            urlLength = len;
            // Server settings. urlLength is kept as the declared length of the 0x14 write.
            ChargeApResponBean dataBean = ChargeCommentUtil.parserWifiRespon_Msg04(needParseData);
            urlByte = dataBean.getHost();
            String url = SmartHomeUtil.ByteToString(urlByte);
            setBean("host", url);

            hskeyByte = dataBean.getgAuthentication();
            String hskey = SmartHomeUtil.ByteToString(hskeyByte);
            setBean("G_Authentication", hskey);

            heatByte = dataBean.getgHearbeatInterval();
            String heat = SmartHomeUtil.ByteToString(heatByte);
            setBean("G_HearbeatInterval", heat);

            pingByte = dataBean.getgWebSocketPingInterval();
            String ping = SmartHomeUtil.ByteToString(pingByte);
            setBean("G_WebSocketPingInterval", ping);

            intervalByte = dataBean.getgMeterValueInterval();
            String interval = SmartHomeUtil.ByteToString(intervalByte);
            setBean("G_MeterValueInterval", interval);
            refreshRv();
            // The last read of the chain is the charging settings.
            getDeviceInfo((byte) 0x05);
        } else if (type == 0x05) {
            //查询充电设置信息
            chargingLength = len;
            ChargeApResponBean dataBean = ChargeCommentUtil.parserWifiRespon_Msg05(needParseData);
            modeByte = dataBean.getgChargerMode();
            String mode = SmartHomeUtil.ByteToString(modeByte);
            int modeInt;
            try {
                modeInt = Integer.parseInt(mode);
            } catch (NumberFormatException e) {
                modeInt = 0;
            }
            // The charger mode digit is 1-based. "1" shows modeArray[0], and an unparseable value
            // or one of 0 or less is treated as 1.
            if (modeInt <= 0) {
                modeInt = 1;
            }
            setBean("G_ChargerMode", modeArray[modeInt - 1]);

            rateByte = dataBean.getRate();
            String rate = SmartHomeUtil.ByteToString(rateByte);
            setBean("rate", rate);

            maxCurrentByte = dataBean.getgMaxCurrent();
            String maxCurrent = SmartHomeUtil.ByteToString(maxCurrentByte);
            setBean("G_MaxCurrent", maxCurrent);

            tempByte = dataBean.getgMaxTemperature();
            String temp = SmartHomeUtil.ByteToString(tempByte);
            setBean("G_MaxTemperature", temp);

            powerByte = dataBean.getgExternalLimitPower();
            String power = SmartHomeUtil.ByteToString(powerByte);
            setBean("G_ExternalLimitPower", power);

            // The auto charge time has no row. Its bytes are kept only for the 0x15 write.
            timeByte = dataBean.getgAutoChargeTime();

            wiringByte = dataBean.getgExternalSamplingCurWring();
            String wiring = SmartHomeUtil.ByteToString(wiringByte);
            int wiringIntTemp;
            try{
                wiringIntTemp = Integer.parseInt(wiring);
            }catch (NumberFormatException e){
                wiringIntTemp = 0;
            }
            // The wiring digit becomes wiringIndex. For example, "1" shows the second label and
            // adds the meter type row on refresh, while "7" is past the array and shows as "7".
            wiringIndex = wiringIntTemp;
            setBean("G_ExternalSamplingCurWring", wiringIntTemp < wiringArray.length ? wiringArray[wiringIntTemp] : wiringIntTemp + "");

            ammeterByte = dataBean.getgPowerMeterAddr();
            String ammeter = SmartHomeUtil.ByteToString(ammeterByte);
            setBean("G_PowerMeterAddr", ammeter);

            ammeterTypeByte = dataBean.getgPowerMeterType();
            String ammeterType = SmartHomeUtil.ByteToString(ammeterTypeByte);
            int ammeterTypeInt;
            try{
                ammeterTypeInt = Integer.parseInt(ammeterType);
            }catch (NumberFormatException e){
                ammeterTypeInt = 0;
            }
            // Same fallback as wiring: an index past ammterTypeArray is shown as the plain number.
            setBean("G_PowerMeterType", ammeterTypeInt < ammterTypeArray.length ? ammterTypeArray[ammeterTypeInt] : ammeterTypeInt + "");

            // These fields have no rows. They are held only so setCharging can send them back
            // unchanged.
            unLockTypeByte = dataBean.getUnlockConnectorOnEVSideDisconnect();

            chargingEnableByte = dataBean.getgPeakValleyEnable();
            powerdistributionByte = dataBean.getgExternalLimitPowerEnable();

            solarByte = dataBean.getgSolarMode();
            solarCurrentByte = dataBean.getSolarPowerLimit();

            // End of the read chain, so no further request is sent.
            refreshRv();
        } else if (type == 0x11) {
            // A write acknowledgement. The next flagged stage is sent in the fixed order internet,
            // wifi, url, charging. With no stage left, the status byte decides the toast and the
            // screen closes.
            if (isEditInterNet) {
                setInternt();
            } else if (isEditWifi) {
                setWifi();
            } else if (isEditUrl) {
                setUrl();
            } else if (isEditCharging) {
                setCharging();
            } else {
                if (needParseData[0] == 0x01) {
                    T.make(getString(R.string.m243设置成功), this);
                } else {
                    T.make(getString(R.string.m244设置失败), this);
                }
                finish();
            }
        } else if (type == 0x12) {
            //设置以太网信息
            if (isEditWifi) {
                setWifi();
            } else if (isEditUrl) {
                setUrl();
            } else if (isEditCharging) {
                setCharging();
            } else {
                if (needParseData[0] == 0x01) {
                    T.make(getString(R.string.m243设置成功), this);
                } else {
                    T.make(getString(R.string.m244设置失败), this);
                }
                finish();
            }
        } else if (type == 0x13) {
            if (isEditUrl) {
                setUrl();
            } else if (isEditCharging) {
                setCharging();
            } else {
                if (needParseData[0] == 0x01) {
                    T.make(getString(R.string.m243设置成功), this);
                } else {
                    T.make(getString(R.string.m244设置失败), this);
                }
                finish();
            }
        } else if (type == 0x14) {
            // After the server settings are written, only the charging stage can follow.
            if (isEditCharging) {
                setCharging();
            } else {
                if (needParseData[0] == 0x01) {
                    T.make(getString(R.string.m243设置成功), this);
                } else {
                    T.make(getString(R.string.m244设置失败), this);
                }
                finish();
            }

        } else if (type == 0x15) {
            //设置充电设置
            if (needParseData[0] == 0x01) {
                T.make(getString(R.string.m243设置成功), this);
            } else {
                T.make(getString(R.string.m244设置失败), this);
            }
            finish();
        }


    }



    private void setNetMode() {
        // The picker changes only the local state. Nothing is sent until save.
        List<String> mode = Arrays.asList(netModeArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The index, the mode bytes and the displayed text change here. The write is
                // triggered through isEditInterNet.
                isEditInterNet = true;
                netModeIndex = options1;
                // The digit is copied into the width of the previous reply field, zero-padded or
                // truncated. For example, index 1 with a 1-byte field gives {'1'}. Without a 0x02
                // reply, netModeByte stays null.
                if (netModeByte != null) {
                    netModeByte = Arrays.copyOf(String.valueOf(options1).getBytes(), netModeByte.length);
                }
                setBean("G_NetworkMode", mode.get(options1));
                refreshRv();

            }
        }).setTitleText(getString(R.string.network_mode))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xffffffff)
                .setTitleColor(0xff333333)
                .setSubmitColor(0xff333333)
                .setCancelColor(0xff999999)
                .setBgColor(0xffffffff)
                .setTitleSize(14)
                .setTextColorCenter(0xff333333)
                .build();
        pickerView.setPicker(mode);
        pickerView.show();
    }

    /**
     * Shows a text dialog prefilled with the current value. On confirm, known fields are validated
     * and copied into fixed-width byte fields, and their stage is flagged.
     */
    private void inputEdit(final String sfield, final String value) {
        new CircleDialog.Builder()
                .setWidth(.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputText(value)
                .setInputCounter(1000, (currentCount, maxCount) -> "")
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {

                        // Empty input is refused, and the dialog stays on the same value.
                        if(TextUtils.isEmpty(text)){
                            toast(R.string.不能为空);
                            return true;
                        }

                        byte[] tempData = text.trim().getBytes();
                        switch (sfield) {
                            case "host":
                                if (tempData.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                // The host field is 70 bytes wide and is flagged for the server
                                // write (0x14) rather than the network write.
                                urlByte = new byte[70];
                                System.arraycopy(tempData, 0, urlByte, 0, tempData.length);
                                isEditUrl = true;
                                break;
                            case "ip":
                                // ip, gateway and mask must pass the address-format check before
                                // the width check.
                                boolean boolIp = SmartHomeUtil.isboolIp(text);
                                if (!boolIp) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }

                                if (tempData.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ipByte = new byte[15];
                                System.arraycopy(tempData, 0, ipByte, 0, tempData.length);
                                isEditInterNet = true;
                                break;
                            case "gateway":
                                boolean boolGw = SmartHomeUtil.isboolIp(text);
                                if (!boolGw) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }

                                if (tempData.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                gatewayByte = new byte[15];
                                System.arraycopy(tempData, 0, gatewayByte, 0, tempData.length);
                                isEditInterNet = true;
                                break;
                            case "mask":
                                boolean boolMask = SmartHomeUtil.isboolIp(text);
                                if (!boolMask) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (tempData.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maskByte = new byte[15];
                                System.arraycopy(tempData, 0, maskByte, 0, tempData.length);
                                isEditInterNet = true;
                                break;
                            case "dns":
                                if (tempData.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                // dns gets only the width check, with no format check.
                                dnsByte = new byte[15];
                                System.arraycopy(tempData, 0, dnsByte, 0, tempData.length);
                                isEditInterNet = true;
                                break;
                            case "mac":
                                if (tempData.length > 17) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                macByte = new byte[17];
                                System.arraycopy(tempData, 0, macByte, 0, tempData.length);
                                isEditInterNet = true;
                                break;
                            // The card PIN must pass the letter-and-digit check, fits in 6 bytes
                            // and sets isEditInfo.
                            case "G_CardPin":
                                if(!SmartHomeUtil.isLetterDigit2(text)){
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (tempData.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                cardByte = new byte[6];
                                System.arraycopy(tempData, 0, cardByte, 0, tempData.length);
                                isEditInfo = true;
                                break;
                        }
                        // The display keeps the untrimmed text. A field with no case above changes
                        // only the display and sets no edit flag, so it is not written.
                        setBean(sfield, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .configInput(params -> {
                    // Password-like fields get a masked input. All other fields keep the dialog's
                    // default input type.
                    switch (sfield) {
                        case "G_WifiPassword":
                        case "G_4GPassword":
                        case "G_CardPin":
                            params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                            break;

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Stores a display string in initPileSetBean. Unknown ids are ignored, and no byte field or
     * edit flag changes here.
     */
    private void setBean(String sfield, String value) {
        switch (sfield) {
            case "G_NetworkMode":
                initPileSetBean.setNetMode(value);
                break;
            case "ip":
                initPileSetBean.setIp(value + "");
                break;
            case "gateway":
                initPileSetBean.setGateway(value);
                break;
            case "mask":
                initPileSetBean.setMask(value);
                break;
            case "dns":
                initPileSetBean.setDns(value);
                break;
            case "mac":
                initPileSetBean.setMac(value);
                break;
            case "host":
                initPileSetBean.setUrl(value);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(value);
                break;
            case "G_HearbeatInterval":
                initPileSetBean.setHeat(value);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(value);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(value);
                break;
            case "G_ChargerMode":
                initPileSetBean.setMode(value);
                break;
            case "rate":
                initPileSetBean.setRate(value);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(value);
                break;
            case "G_MaxTemperature":
                initPileSetBean.setTemp(value);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(value);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(value);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(value);
                break;
            case "G_ExternalSamplingCurWring":
                initPileSetBean.setWiring(value);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(value);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(value);
                break;
            case "G_PowerMeterType":
                initPileSetBean.setAmmeterType(value);
                break;
            case "G_ChargerLanguage":
                initPileSetBean.setLan(value);
                break;
            case "G_Version":
                initPileSetBean.setVersion(value);
                break;
            case "chargeId":
                initPileSetBean.setDevId(value);
                break;
            case "G_WifiPassword":
                initPileSetBean.setWifiKey(value);
                break;
            case "G_WifiSSID":
                initPileSetBean.setSsid(value);
                break;
            case "G_4GUserName":
                initPileSetBean.setName4G(value);
                break;
            case "G_4GPassword":
                initPileSetBean.setPwd4G(value);
                break;
            case "G_4GAPN":
                initPileSetBean.setApn4G(value);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(value);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(value);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(value);
                break;
            case "G_PeakValleyEnable":
                initPileSetBean.setChargingEnable(value);
                break;
            case "G_RCDProtection":
                initPileSetBean.setRcd(value);
                break;
        }
    }

    private void refreshRv() {
        // setResource runs first, so the rows match the current netModeIndex and wiringIndex. Then
        // each row's value is read from initPileSetBean.
        setResource(netModeIndex);
        List<MultiItemEntity> newList = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            String sfield = keySfields[i];
            bean.setIndex(i);
            switch (sfield) {
                case "":
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
                case "chargeId":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDevId());
                    break;
                case "G_NetworkMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getNetMode());
                    break;
                case "mac":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMac());
                    break;
                case "rate":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRate());
                    break;
                case "G_Version":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getVersion());
                    break;
                case "G_MeterValueInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getInterval());
                    break;
                case "host":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUrl());
                    break;
                case "ip":
                    // ip, mask and gateway are built as type 1 rows only in static mode (index 0),
                    // and as type 2 under DHCP. onItemClick ignores entries whose type is not 1.
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getIp());
                    break;
                case "mask":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMask());
                    break;
                case "gateway":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getGateway());
                    break;
                case "dns":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDns());
                    break;
                case "G_WifiSSID":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getSsid());
                    break;
                case "G_WifiPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWifiKey());
                    break;
                case "G_Authentication":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getHskey());
                    break;
                case "G_HearbeatInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getHeat());
                    break;
                case "G_WebSocketPingInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPing());
                    break;
                case "G_NetType":
                    bean.setValue(netWorkArray[networkMode]);
                    bean.setKey(keys[i]);
                    bean.setType(1);
                    break;
                case "G_4GUserName":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getName4G());
                    break;
                case "G_4GPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPwd4G());
                    break;
                case "G_4GAPN":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getApn4G());
                    break;
                case "G_CardPin":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getCard());
                    break;
                case "G_AutoChargeTime":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTime());
                    break;
                case "G_MaxTemperature":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTemp());
                    break;
                case "G_ExternalLimitPower":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPower());
                    break;
                case "G_ExternalSamplingCurWring":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWiring());
                    break;
                case "G_PowerMeterAddr":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeter());
                    break;
                case "G_PowerMeterType":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeterType());
                    break;
                case "G_MaxCurrent":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMaxCurrent());
                    break;
                case "TimeZone":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTimezone());
                    break;
                case "G_PeakValleyEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "G_RCDProtection":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRcd());
                    break;
                case "G_ExternalLimitPowerEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPowerdistribution());
                    break;
                case "G_ChargerMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMode());
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUnLockType());
                    break;
                case "G_ChargerLanguage":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getLan());
                    break;
            }
            // Authority is recomputed for every rebuilt row from noConfigKeys.
            bean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            newList.add(bean);
        }
        // The adapter's data is swapped for the new list, so row count changes from setResource
        // take effect here.
        mAdapter.replaceData(newList);
    }



    /**
     * The picked index is sent as one ASCII digit in wiringByte. Changing wiringIndex makes
     * refreshRv add or drop the meter type row.
     */
    private void setWiring() {
        List<String> type = Arrays.asList(wiringArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                wiringIndex = options1;
                String s = type.get(options1);
                String optionStr = String.valueOf(options1);
                byte[] tempData = optionStr.trim().getBytes();
                // With three options, each index is a single digit, so it fits the 1-byte field.
                if (tempData.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeAdvancedActivity.this);
                    return;
                }
                wiringByte = new byte[1];
                System.arraycopy(tempData, 0, wiringByte, 0, tempData.length);
                setBean("G_ExternalSamplingCurWring", s);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                // The charging stage is flagged only after the new value is stored.
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.外部电流采样接线方式))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xffffffff)
                .setTitleColor(0xff333333)
                .setSubmitColor(0xff333333)
                .setCancelColor(0xff999999)
                .setBgColor(0xffffffff)
                .setTitleSize(14)
                .setTextColorCenter(0xff333333)
                .build();
        pickerView.setPicker(type);
        pickerView.show();
    }



    /**
     * The picked meter index is sent as one ASCII digit. For example, "Eastron SDM230" is index 4
     * and becomes byte 0x34 ('4'); all nine indices 0–8 fit in one byte.
     */
    private void setAmmterType() {
        List<String> type = Arrays.asList(ammterTypeArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = type.get(options1);
                String optionStr = String.valueOf(options1);
                byte[] tempData = optionStr.trim().getBytes();
                if (tempData.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeAdvancedActivity.this);
                    return;
                }
                ammeterTypeByte = new byte[1];
                System.arraycopy(tempData, 0, ammeterTypeByte, 0, tempData.length);
                setBean("G_PowerMeterType", s);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.ameter_type))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xffffffff)
                .setTitleColor(0xff333333)
                .setSubmitColor(0xff333333)
                .setCancelColor(0xff999999)
                .setBgColor(0xffffffff)
                .setTitleSize(14)
                .setTextColorCenter(0xff333333)
                .build();
        pickerView.setPicker(type);
        pickerView.show();
    }

    /**
     * The adapter's check callback has no effect on this screen.
     */
    @Override
    public void oncheck(boolean isChecked, int pos) {

    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            save();
        }
        return true;
    }

    private void save() {
        // With no stage flagged, the dialog only offers to close the screen.
        if(!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), view -> finish())
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
            return;
        }
                new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setWidth(.8f)
                .setText(getString(R.string.ahtool_wifi_start))
                .setPositive(getString(R.string.all_ok), view -> {
                    // Sends the first flagged stage. Each acknowledgement in parseData then sends
                    // the next. If no earlier stage is flagged, it goes straight to the charging
                    // write.
                    if (isEditInterNet) {
                        setInternt();
                    } else if (isEditWifi) {
                        setWifi();
                    } else if (isEditUrl) {
                        setUrl();
                    } else {
                        setCharging();
                    }

                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void setWifi() {
        // Command 0x13 is used below protocol version 10, and 0x33 (0x13 + 0x20) from version 10
        // on.
        byte codeByte = (byte) 0x13;
        if (proversion < 10) {
            codeByte = (byte) 0x13;
        } else {
            codeByte = (byte) (0x13 + 0x20);
        }
        // Missing fields are sent as empty arrays, so the frame still holds all six fields in the
        // order SSID, key, Bluetooth password, 4G user, 4G password, APN.
        if (ssidByte == null) {
            ssidByte = new byte[0];
        }
        if (wifiKeyByte == null) {
            wifiKeyByte = new byte[0];
        }
        if (bltPwdByte == null) {
            bltPwdByte = new byte[0];
        }
        if (name4GByte == null) {
            name4GByte = new byte[0];
        }
        if (pwd4GByte == null) {
            pwd4GByte = new byte[0];
        }
        if (apn4GByte == null) {
            apn4GByte = new byte[0];
        }


        List<byte[]> content = new ArrayList<>();
        content.add(ssidByte);
        content.add(wifiKeyByte);
        content.add(bltPwdByte);
        content.add(name4GByte);
        content.add(pwd4GByte);
        content.add(apn4GByte);

        // The frame is framed with newKey and carries wifiLength as its declared length.
        byte[] byte_devid = ChargeCommentUtil.combinationByte(codeByte, newKey, devType, encryption, wifiLength, content);
        mClientUtil.sendMsg(byte_devid);
    }

    private void setInternt() {

        boolean isFail;
        // A 0x02 payload longer than 77 bytes carries the network mode field. In that case
        // netModeByte must exist and is appended last.
        if (internetLength > 77) {
            isFail = ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null || netModeByte == null;
        } else {
            isFail = ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null;
        }

        if (isFail) {
            T.make(R.string.m244设置失败, this);
            return;
        }

        // Fields follow the order ip, gateway, mask, mac, dns, then the optional mode, with the
        // read length as the declared length.
        List<byte[]> pileInternetSet = new ArrayList<>();
        pileInternetSet.add(ipByte);
        pileInternetSet.add(gatewayByte);
        pileInternetSet.add(maskByte);
        pileInternetSet.add(macByte);
        pileInternetSet.add(dnsByte);
        if (internetLength > 77) {
            pileInternetSet.add(netModeByte);
        }

        ChargeApResponBean bean = new ChargeApResponBean();
        bean.setIp(ipByte);
        bean.setGateway(gatewayByte);
        bean.setMask(maskByte);
        bean.setMac(macByte);
        bean.setDns(dnsByte);
        bean.setNetworkMode(netModeByte);
        bean.setDevId(devId.getBytes());
        // The bean stays cached in ChargeCommentUtil. Later 0x02 reads of this pile, including on
        // a new instance of this screen, show these sent values instead of parsing the reply.
        ChargeCommentUtil.chargeSaveRespon02 = bean;

        // The network write uses command 0x12, whose acknowledgement continues the chain in
        // parseData.
        byte[] byte_devid = ChargeCommentUtil.combinationByte((byte) 0x12, newKey, devType, encryption, internetLength, pileInternetSet);
        mClientUtil.sendMsg(byte_devid);
    }

    private void setUrl() {
        // All five server fields come from the 0x04 read or an edit. If any is missing, nothing is
        // sent.
        if (urlByte == null || hskeyByte == null || heatByte == null || pingByte == null || intervalByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }

        List<byte[]> pileServerSet = new ArrayList<>();
        pileServerSet.add(urlByte);
        pileServerSet.add(hskeyByte);
        pileServerSet.add(heatByte);
        pileServerSet.add(pingByte);
        pileServerSet.add(intervalByte);

        // urlLength, taken from the 0x04 reply, is reused as the declared length.
        byte[] byte_devid = ChargeCommentUtil.combinationByte((byte) 0x14, newKey, devType, encryption, urlLength, pileServerSet);
        mClientUtil.sendMsg(byte_devid);
    }

    private void setCharging() {
        // The required fields grow with chargingLength. For example, a length of 28 needs the six
        // base fields plus peak-valley enable and power distribution (over 24), wiring (over 26)
        // and solar mode (over 27), but no solar current or meter fields.
        if (modeByte == null || maxCurrentByte == null || rateByte == null || tempByte == null || powerByte == null || timeByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }else{
            if(chargingLength > 24){
                if(chargingEnableByte == null || powerdistributionByte == null){
                    T.make(R.string.m244设置失败, this);
                    return;
                }
            }
            if(chargingLength > 26){
                if(wiringByte == null){
                    T.make(R.string.m244设置失败, this);
                    return;
                }
            }
            if(chargingLength > 27){
                if(solarByte == null){
                    T.make(R.string.m244设置失败, this);
                    return;
                }
            }
            if(chargingLength > 29){
                // The solar mode digit is parsed. Negative values become 1, and only mode 2
                // requires a solar current limit.
                String solar = SmartHomeUtil.ByteToString(solarByte);
                int intsolar;
                try{
                    intsolar = Integer.parseInt(solar);
                }catch (NumberFormatException e){
                    intsolar = 0;
                }
                if(intsolar < 0){
                    intsolar = 1;
                }
                if(intsolar == 2){
                    if(solarCurrentByte == null){
                        T.make(R.string.m244设置失败, this);
                        return;
                    }
                }
            }
            if(chargingLength > 30){
                if(ammeterByte == null){
                    T.make(R.string.m244设置失败, this);
                    return;
                }
            }
            if(chargingLength > 43){
                if(ammeterTypeByte == null || unLockTypeByte == null){
                    T.make(R.string.m244设置失败, this);
                    return;
                }
            }
        }


        // Fields are appended with the same thresholds as the checks above, so the frame layout
        // follows the length of the pile's own 0x05 reply.
        List<byte[]> pileChargeSet = new ArrayList<>();
        pileChargeSet.add(modeByte);
        pileChargeSet.add(maxCurrentByte);
        pileChargeSet.add(rateByte);
        pileChargeSet.add(tempByte);
        pileChargeSet.add(powerByte);
        pileChargeSet.add(timeByte);
        if(chargingLength > 24){
            pileChargeSet.add(chargingEnableByte);
            pileChargeSet.add(powerdistributionByte);
        }
        if(chargingLength > 26){
            pileChargeSet.add(wiringByte);
        }
        if(chargingLength > 27){
            pileChargeSet.add(solarByte);
        }
        if(chargingLength > 29){
            pileChargeSet.add(solarCurrentByte);
        }
        if(chargingLength > 30){
            pileChargeSet.add(ammeterByte);
        }
        if(chargingLength > 43){
            pileChargeSet.add(ammeterTypeByte);
            pileChargeSet.add(unLockTypeByte);
        }


        // The charging write uses command 0x15, and its acknowledgement ends the save.
        byte[] byte_devid = ChargeCommentUtil.combinationByte((byte) 0x15, newKey, devType, encryption, chargingLength, pileChargeSet);
        mClientUtil.sendMsg(byte_devid);
    }



    /**
     * The shared socket singleton. It is assigned in connectServer and used by every send.
     */
    private SocketClientUtil mClientUtil;
    /**
     * Set from the allow byte of the 0xA0 reply.
     */
    private boolean isAllowed = false;
    /**
     * Runs on the main looper, so parseData and every view update it triggers happen on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.d("devuser", "连接关闭");
                    break;
                case 1:
                    isConnected = true;
                    Log.d("devuser", "连接成功");
                    break;
                case 2:
                    Log.d("devuser", "发送消息");
                    break;
                case 3:
                    Log.d("devuser", "回应字符串消息" + (String) msg.obj);
                    break;
                case 4:
                    Log.d("devuser", "socket已连接");
                    break;
                case 5:
                    // The handshake is sent 3.5 seconds after what 5. onDestroy cancels it if the
                    // screen is gone first.
                    postDelayed(() -> {
                        sendCmdConnect();
                    }, 3500);
                    break;
                case 6:
                    // Drops the connection flag, offers the Wi-Fi settings jump and closes the
                    // singleton. The return skips the spinner reset below.
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeAdvancedActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
                case 7:
                    // Raw reply frames go to parseData, which drives the read and write chains.
                    byte[] byte_content = (byte[]) msg.obj;
                    parseData(byte_content);
                    Log.d("devuser", "回应字节消息");
                    break;
                case 101:
                    // Starts over with the progress dialog, connection and handshake.
                    connectSendMsg();
                    break;
                case -1:
                    String error = (String) msg.obj;
                    Log.d("devuser", "异常退出：" + error);
                    break;
            }
            // Any other handled event stops the pull-to-refresh spinner. The view check guards
            // against the binding being gone.
            if (srlPull != null) {
                srlPull.setRefreshing(false);
            }
        }
    };

}
