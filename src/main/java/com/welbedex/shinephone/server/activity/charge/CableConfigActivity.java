/*
 * Configures a charger's wired network over a local TCP socket on port 8888, addressed to the DHCP
 * server of the current Wi-Fi. After the socket connects, the code waits 3.5 s and sends a connect
 * command (0x10). Every reply then arrives through responseListener and parseReceivData, which
 * validates and decrypts the frame and switches on its command byte. A successful connect reply
 * (0xa0) requests info code 0x01, and that reply in turn requests code 0x02, whose reply fills the
 * input fields and the network mode. The Next button runs setCableInfo, which packs the fields and
 * sends the set request; the 0x12 reply then sends an exit command and leaves the page. Keys,
 * devType and the fixed-width byte fields are shared state between these callbacks.
 */
package com.welbedex.shinephone.server.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ActivityCableConfigBinding;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.activity.charge.viewmodel.CableConfigViewModel;
import com.welbedex.shinephone.server.activity.smarthome.ChargeConfigFinshActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.socket2.ConnectCallback;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.socket2.ResponseListener;
import com.welbedex.shinephone.socket2.SocketErrorCode;
import com.welbedex.shinephone.socket2.WifiClient;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 线缆接入配置页面
 */
public class CableConfigActivity extends ChargeConfigBaseActivity {

    /**
     * Tag compared against the type passed to onFail; failures carrying any other type are ignored
     * by this screen.
     */
    public static final String CHARGE_CABLE_CONFIG = "charge_cable_config";
    /**
     * STATIC and DHCP serve both as values of mode and, as the strings "0" and "1", as the values
     * of the mode selector items.
     */
    public static final int STATIC = 0x00;
    public static final int DHCP = 0x01;

    /**
     * newKey is generated in createNewKey and used for every command sent and for decrypting every
     * reply except 0xa0; oldKey is used only to decrypt the 0xa0 reply.
     */
    private byte[] newKey;//新秘钥
    private byte[] oldKey;//公共秘钥
    /**
     * Only the value 0x01 makes parseReceivData decrypt payloads.
     */
    private byte encryption = 1;//是否加密 0不加密 1加密
    /**
     * Set from byte 2 of the 0xa0 reply header and passed to the later info, set and exit calls;
     * it stays 0 until that reply arrives.
     */
    private byte devType;//设备类型
    /**
     * Tracks the selected access method; it starts as STATIC and is changed by the selector or by
     * the net mode byte in a 0x02 reply.
     */
    private int mode = 0x00;
    /**
     * Fixed-width fields filled either from device replies (0x01 and 0x02) or from user input in
     * setCableInfo; fields that were never filled remain null.
     */
    private byte[] ipByte, lanByte, gatewayByte, maskByte, macByte, dnsByte, netModeByte, cardByte, versionByte, zoneByte, idByte, rcdByte;
    /**
     * Payload lengths of the last 0x01 and 0x02 replies; internetLength is sent with setInternt
     * and stays 0 if no 0x02 reply has arrived.
     */
    private int infoLength, internetLength;
    private CableConfigViewModel cableConfigViewModel;
    private String chargeId;

    /**
     * The serial number is stored under "chargeId", the same key onCreate reads back.
     */
    public static void startActivity(Context context, String snNum) {
        Intent intent = new Intent(context, CableConfigActivity.class);
        intent.putExtra("chargeId", snNum);
        context.startActivity(intent);
    }

    private ActivityCableConfigBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds CableConfigViewModel through its no-argument constructor, and
        // the instance is scoped to this activity.
        cableConfigViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CableConfigViewModel.class);
        binding = ActivityCableConfigBinding.inflate(getLayoutInflater());
        chargeId = getIntent().getStringExtra("chargeId");
        setContentView(binding.getRoot());
        // Order matters: views must exist before any reply tries to fill them, and newKey must
        // exist before connectTcp, because the delayed connect command sends it.
        initViews();
        createNewKey();
        connectTcp();
    }

    private void initViews() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(R.string.network_mode);
        binding.btnNext.setOnClickListener(v -> setCableInfo());
        // Item values are "0" and "1", which the click listener compares against
        // String.valueOf(DHCP).
        List<OneSelectItem.SelectItem> items = Arrays.asList(new OneSelectItem.SelectItem("STATIC", String.valueOf(STATIC)),
                new OneSelectItem.SelectItem("DHCP", String.valueOf(DHCP)));
        binding.isvMode.setmItems(items);
        // Choosing DHCP hides the static fields (llContent); any other value shows them again.
        binding.isvMode.setOnItemClickLisener((item, value) -> {
            if (String.valueOf(DHCP).equals(value)) {//DHCP 动态配置
                mode = 0x01;
                binding.llContent.setVisibility(View.GONE);
            } else {//STATIC 静态配置
                mode = 0x00;
                binding.llContent.setVisibility(View.VISIBLE);
            }
        });
        binding.isvMode.setTitle(getString(R.string.access_method));
        binding.isvMode.setOnClickListener(v -> binding.isvMode.showItemSetView());
    }

    //产生新秘钥
    private void createNewKey() {
        // oldKey refers to the shared common key array in SmartHomeUtil; newKey is a fresh key
        // from createKey.
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void connectTcp() {
        ((WifiClient) LocalManager.getClient()).setIP(getServerIp());//服务器ip地址
        ((WifiClient) LocalManager.getClient()).setPORT(8888);//端口号
        // The listener is registered before connect, so the first reply already goes to
        // parseReceivData.
        LocalManager.getClient().addResponseListener(responseListener);
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Mydialog.Show(CableConfigActivity.this);
            }

            @Override
            public void onConnectSuccess() {
                //连接成功后3.5s发送连接指令
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cableConfigViewModel.sendCmdConnect((byte) 0x10, encryption, newKey, chargeId, oldKey);
                    }
                }, 3500);


            }

            @Override
            public void onConnectFail() {
                // Either button of the failure dialog closes the page.
                Mydialog.Dismiss();
                CircleDialogUtils.showCommentDialog(CableConfigActivity.this, getString(R.string.reminder),
                        getString(R.string.socket_close_excetpion), getString(R.string.all_ok),
                        getString(R.string.all_no), Gravity.CENTER, v -> finish(), v -> finish());

            }
        });
    }

    /**
     * onSuccess hides the progress dialog and parses every reply. onFail reacts only to the
     * CHARGE_CABLE_CONFIG type, and each of its error branches hides the dialog.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void msgSendSuccess(String type, byte[] cmd) {

        }

        @Override
        public void onSuccess(String type, byte[] cmd) {
            Mydialog.Dismiss();
            parseReceivData(cmd);
        }

        @Override
        public void onFail(SocketErrorCode errorCode, String type) {
            if (CHARGE_CABLE_CONFIG.equals(type)) {
                //socket连接断开
                if (errorCode == SocketErrorCode.SOCKET_CLOSED) {
                    Mydialog.Dismiss();
                    // Both button handlers are empty, so no action follows a choice in this
                    // dialog.
                    CircleDialogUtils.showCommentDialog(CableConfigActivity.this, getString(R.string.ble_disconnected), getString(R.string.please_reboot_ble), getString(R.string.all_ok), getString(R.string.all_no),
                            Gravity.CENTER, v -> {

                            }, v -> {

                            });
                } else if (errorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT) {
                    //响应超时
                    toast(R.string.all_failed);
                    Mydialog.Dismiss();
                } else if (errorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES) {
                    //多次响应超时
                    Mydialog.Dismiss();
                }
            }
        }
    };

    //获取服务器 IP地址
    private String getServerIp() {
        Context context = getApplicationContext();
        // 获取wifi服务
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 判断wifi服务是否可用
        if (wifiManager == null) {
            return null;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int ipAddress = dhcpInfo.serverAddress;
        return intToIp(ipAddress);
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    private void setCableInfo() {

        // In DHCP mode only netModeByte is rebuilt; the IP, gateway, mask, MAC and DNS arrays keep
        // whatever an earlier 0x02 reply or input left in them, or stay null.
        if (mode == DHCP) {
            //DHCP模式  IP 网关 掩码不需要设置
            String paramValue = String.valueOf(DHCP);
            // "1".getBytes() yields the ASCII digit (0x31), so netModeByte carries a character
            // rather than a raw 0/1. This matches the parse side, which reads the byte as text.
            byte[] value = paramValue.trim().getBytes();
            netModeByte = new byte[1];
            System.arraycopy(value, 0, netModeByte, 0, value.length);
        } else if (mode == STATIC) {
            //静态配置
            String paramValue = String.valueOf(STATIC);
            byte[] value = paramValue.trim().getBytes();
            netModeByte = new byte[1];
            System.arraycopy(value, 0, netModeByte, 0, value.length);
            //ip
            String ip = binding.etIpValue.getText().toString();
            String gateway = binding.etGatewayValue.getText().toString();
            String dns = binding.etDnsValue.getText().toString();
            String mask = binding.etMaskValue.getText().toString();
            String mac = binding.etMacValue.getText().toString();
            // MAC is optional; the other four fields must be non-empty.
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(gateway) || TextUtils.isEmpty(dns) || TextUtils.isEmpty(mask)) {
                toast(R.string.不能为空);
                return;
            }

            byte[] ipValue = ip.getBytes();
            boolean boolIp = SmartHomeUtil.isboolIp(ip);
            if (!boolIp) {
                toast(R.string.m177输入格式不正确);
                return;
            }
            if (ipValue.length > 15) {
                toast(R.string.输入值超出规定长度);
                return;
            }
            ipByte = new byte[15];
            System.arraycopy(ipValue, 0, ipByte, 0, ipValue.length);

            //gateway
            byte[] gatewayValue = gateway.getBytes();
            boolean boolIpg = SmartHomeUtil.isboolIp(gateway);
            if (!boolIpg) {
                toast(R.string.m177输入格式不正确);
                return;
            }
            if (gatewayValue.length > 15) {
                toast(R.string.输入值超出规定长度);
                return;
            }
            gatewayByte = new byte[15];
            System.arraycopy(gatewayValue, 0, gatewayByte, 0, gatewayValue.length);

            //dns
            byte[] dnsValue = dns.getBytes();
            if (dnsValue.length > 15) {
                toast(R.string.输入值超出规定长度);
                return;
            }
            dnsByte = new byte[15];
            System.arraycopy(dnsValue, 0, dnsByte, 0, dnsValue.length);//dns

            //掩码
            byte[] maskValue = mask.getBytes();
            if (maskValue.length > 15) {
                toast(R.string.输入值超出规定长度);
                return;
            }

            maskByte = new byte[15];
            System.arraycopy(maskValue, 0, maskByte, 0, maskValue.length);

            //mac
            byte[] macValue = mac.getBytes();
            boolean boolMac = SmartHomeUtil.isLetterDigit2(mac);
            // The format check applies only to a non-empty MAC. The limit of 17 matches text such
            // as "AA:BB:CC:DD:EE:FF"; an empty MAC is sent as 17 zero bytes.
            if (!TextUtils.isEmpty(mac) && !boolMac) {
                toast(R.string.m177输入格式不正确);
                return;
            }
            if (macValue.length > 17) {
                toast(R.string.输入值超出规定长度);
                return;
            }
            macByte = new byte[17];
            System.arraycopy(macValue, 0, macByte, 0, macValue.length);
        }
        // The progress dialog is dismissed again in onSuccess or onFail of responseListener.
        Mydialog.Show(this);
        cableConfigViewModel.setInternt(devType, encryption, newKey, internetLength, ipByte, gatewayByte, maskByte, macByte, dnsByte, netModeByte);
    }

    /**
     * Expected frame: bytes 0-1 are 0x5a 0x5a, byte 2 is the device type, byte 4 the command, byte
     * 5 the payload length, the payload starts at byte 6, and the last two bytes are the checksum
     * and 0x88. Any frame that fails a check is dropped silently.
     */
    private void parseReceivData(byte[] receivData) {//解析指令
        if (receivData != null && receivData.length > 4) {
            byte b0 = receivData[0];
            byte b1 = receivData[1];
            byte b2 = receivData[4];//指令
            byte b3 = receivData[receivData.length - 1];
            byte b4 = receivData[receivData.length - 2];//校验码
            if (b0 != (byte) 0x5a || b1 != (byte) 0x5a || b3 != (byte) 0x88) {
                return;
            }
            if (SmartHomeUtil.getCheckSum(receivData) == b4) {
                if (receivData.length < 6) {
                    return;
                }
                // Byte 5 is read as a signed byte, so any value above 127 becomes negative and the
                // frame is rejected. Example: 0x80 becomes -128.
                int len = receivData[5];//根据每条指令的长度值 重新从receivData数组里面截取byte[]
                // Example: a 10-byte frame that claims len 5 needs 6+5=11 bytes and is dropped.
                if (len < 0 || 6 + len > receivData.length) {
                    return;
                }
                byte[] result = new byte[len];
                System.arraycopy(receivData, 6, result, 0, len);//从receivData数组里面截取byte[] 长度为len 从下标6开始

                // The reply to connect (0xa0) is decoded with the common key; every other
                // command's reply is decoded with the new key.
                if (encryption == 0x01) {//解密
                    if (b2 == (byte) 0xa0) {//第一次连接 用公共秘钥解密
                        result = SmartHomeUtil.decodeKey(result, oldKey);
                    } else {//再次连接 用新秘钥解密
                        result = SmartHomeUtil.decodeKey(result, newKey);
                    }
                }
                // A null payload after decoding ends processing.
                if (result == null) {
                    return;
                }
                final byte infoCmd1 = 0x01;//获取AP信息
                final byte infoCmd2 = 0x02;//获取内网信息
                final byte infoCmd3 = 0x12;//设置内网
                final byte infoCmd4 = (byte) 0xa0;//连接
                final byte infoCmd5 = (byte) 0xa1;//退出
                switch (b2) {
                    case infoCmd1://获取AP信息
                        // Payload layout: bytes 0-19 id, 20 lan, 21-26 card, 27 rcd, then 28-51
                        // version when len exceeds 28 and 52-61 zone when len exceeds 52. After
                        // copying, the code requests code 0x02.
                        if (result.length < 28) {
                            break;
                        }
                        infoLength = len;
                        idByte = new byte[20];
                        System.arraycopy(result, 0, idByte, 0, 20);
                        lanByte = new byte[1];
                        System.arraycopy(result, 20, lanByte, 0, 1);
                        cardByte = new byte[6];
                        System.arraycopy(result, 21, cardByte, 0, 6);
                        rcdByte = new byte[1];
                        System.arraycopy(result, 27, rcdByte, 0, 1);
                        if (len > 28 && result.length >= 52) {
                            versionByte = new byte[24];
                            System.arraycopy(result, 28, versionByte, 0, 24);
                        }
                        if (len > 52 && result.length >= 62) {
                            zoneByte = new byte[10];
                            System.arraycopy(result, 52, zoneByte, 0, 10);
                        }
                        cableConfigViewModel.getDeviceInfo((byte) 0x02, devType, encryption, newKey, chargeId, oldKey);
                        break;
                    case infoCmd2://获取内网
                        // Payload layout: IP 0-14, gateway 15-29, mask 30-44, MAC 45-61, DNS
                        // 62-76, with an optional net mode byte at 77. Fields that decode to empty
                        // text leave the input boxes unchanged.
                        if (result.length < 77) {
                            break;
                        }
                        internetLength = len;
                        ipByte = new byte[15];
                        System.arraycopy(result, 0, ipByte, 0, 15);
                        String ipResult = SmartHomeUtil.ByteToString(ipByte);
                        if (!TextUtils.isEmpty(ipResult)) {
                            binding.etIpValue.setText(ipResult);
                        }
                        gatewayByte = new byte[15];
                        System.arraycopy(result, 15, gatewayByte, 0, 15);
                        String gatewayByteResult = SmartHomeUtil.ByteToString(gatewayByte);
                        if (!TextUtils.isEmpty(gatewayByteResult)) {
                            binding.etGatewayValue.setText(gatewayByteResult);
                        }
                        maskByte = new byte[15];
                        System.arraycopy(result, 30, maskByte, 0, 15);
                        String maskByteResult = SmartHomeUtil.ByteToString(maskByte);
                        if (!TextUtils.isEmpty(maskByteResult)) {
                            binding.etMaskValue.setText(maskByteResult);
                        }
                        macByte = new byte[17];
                        System.arraycopy(result, 45, macByte, 0, 17);
                        String macByteResult = SmartHomeUtil.ByteToString(macByte);
                        if (!TextUtils.isEmpty(macByteResult)) {
                            binding.etMacValue.setText(macByteResult);
                        }
                        dnsByte = new byte[15];
                        System.arraycopy(result, 62, dnsByte, 0, 15);
                        String dnsByteResult = SmartHomeUtil.ByteToString(dnsByte);
                        if (!TextUtils.isEmpty(dnsByteResult)) {
                            binding.etDnsValue.setText(dnsByteResult);
                        }
                        // The net mode digit is parsed as text. Text that cannot be parsed, or a
                        // negative value, falls back to 0 (STATIC); any positive value selects
                        // DHCP. For example, '1' gives index 1 and DHCP.
                        if (len > 77 && result.length > 77) {
                            netModeByte = new byte[1];
                            System.arraycopy(result, 77, netModeByte, 0, 1);
                            String netModeResult = SmartHomeUtil.ByteToString(netModeByte);
                            int i = 0;
                            try {
                                i = Integer.parseInt(netModeResult);
                            } catch (NumberFormatException e) {}
                            if (i < 0) i = 0;
                            switch (i) {
                                case 0://静态配置
                                    //动态配置隐藏 静态配置显示
                                    binding.isvMode.setIndex(0);
                                    mode = STATIC;
                                    binding.llContent.setVisibility(View.VISIBLE);
                                    break;
                                default://动态配置
                                    //动态配置显示 静态配置隐藏
                                    binding.isvMode.setIndex(1);
                                    mode = DHCP;
                                    binding.llContent.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        break;
                    case infoCmd3://设置内网
                        if (result.length < 1) {
                            break;
                        }
                        // Both outcomes send the exit command. Only a first payload byte of
                        // exactly 1 counts as success and opens the finish page; any other value
                        // closes this page.
                        if (result[0] == 1) {
                            T.make(getString(R.string.m243设置成功), this);
                            cableConfigViewModel.sendCmdExit(devType, encryption, newKey);
                            configFinish();
                        } else {
                            T.make(getString(R.string.m244设置失败), this);
                            cableConfigViewModel.sendCmdExit(devType, encryption, newKey);
                            finish();
                        }
                        break;
                    case infoCmd4: {
                        //连接AP
                        if (result.length < 1) {
                            break;
                        }
                        // The device type comes from header byte 2 of this reply and is reused for
                        // all later commands.
                        devType = receivData[2];//设备类型
                        int success = result[0];//0:失败 1:成功
                        Mydialog.Dismiss();
                        // Only 0 means failure; any other value continues by requesting code 0x01.
                        if (success == 0) {
                            T.make(getString(R.string.mwifi连接失败_ios), this);
                            finish();
                        } else {
                            T.make(getString(R.string.m169连接成功), this);
                            cableConfigViewModel.getDeviceInfo((byte) 0x01, devType, encryption, newKey, chargeId, oldKey);
                        }
                        break;
                    }
                    case infoCmd5:
                        //退出AP
                        LocalManager.getClient().destroy();
                        break;
                }
            }
        }
    }

    private void configFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        // The next screen reads the id under "chargingId", not the "chargeId" key this activity
        // uses.
        intent.putExtra("chargingId", chargeId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared socket client whenever this page goes away, including after a failure.
        LocalManager.getClient().destroy();
    }
}
