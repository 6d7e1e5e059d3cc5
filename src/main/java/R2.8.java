/**
 * Holds only static int constants grouped into nested classes by kind: string, plurals, menu and
 * layout. Each constant is static final and set from a literal, so it is a compile-time constant.
 * The compiler copies its value into every class that uses it. If a number here changes, classes
 * compiled against the old number keep the old value until they are recompiled. The same rule lets
 * these names appear as switch case labels. Dropping final, or computing a value at run time,
 * would make those case labels fail to compile.
 */
public final class R2 {

    /**
     * Within this class the numbers run without gaps from 0x6652 to 0x680e, one step per name.
     * That is 0x680e - 0x6652 + 1 = 445 entries. The names are in character-code order, and each
     * number is one more than the one before. Placing a new name in the middle while keeping that
     * scheme would shift the number of every later name. Appending past 0x680e would break the
     * sorted order instead. Names that look alike or differ by one character are separate entries
     * with separate numbers.
     */
    public static final class string {
        /**
         * The names use CJK characters, which Java identifiers allow. The compiler must read this
         * file in the encoding it was saved in. Otherwise these names will not match the same
         * names written in other source files.
         */
        public static final int 温度回差 = 0x6652;

        public static final int 温度设置 = 0x6653;

        public static final int 温度详情 = 0x6654;

        public static final int 温标切换 = 0x6655;

        public static final int 温馨提示 = 0x6656;

        public static final int 滞后无功功率1 = 0x6657;

        public static final int 滞后无功功率2 = 0x6658;

        public static final int 满发小时数 = 0x6659;

        public static final int 满意 = 0x665a;

        public static final int 满意度打分 = 0x665b;

        public static final int 满足任意条件时 = 0x665c;

        public static final int 满足所有条件时 = 0x665d;

        public static final int 澳洲 = 0x665e;

        public static final int 点 = 0x665f;

        public static final int 点击图片放大 = 0x6660;

        public static final int 点击确定将会跳到设置页面 = 0x6661;

        public static final int 点击获取电站列表 = 0x6662;

        public static final int 点击设置收益 = 0x6663;

        public static final int 烧水功率 = 0x6664;

        public static final int 热水器工作模式 = 0x6665;

        public static final int 热点名称为 = 0x6666;

        public static final int 热点模式_兼容模式 = 0x6667;

        public static final int 热点连接 = 0x6668;

        public static final int 版本号 = 0x6669;

        public static final int 特殊日 = 0x666a;

        public static final int 现场图片 = 0x666b;

        public static final int 现场培训工程师 = 0x666c;

        public static final int 现场处理方法 = 0x666d;

        public static final int 现场巡检服务报告 = 0x666e;

        public static final int 现场情况描述 = 0x666f;

        public static final int 现场照片 = 0x6670;

        public static final int 现场维修 = 0x6671;

        public static final int 现场维修服务报告 = 0x6672;

        public static final int 用户中途取消 = 0x6673;

        public static final int 用户信息 = 0x6674;

        public static final int 用户列表 = 0x6675;

        public static final int 用户取消 = 0x6676;

        public static final int 用户名已经存在 = 0x6677;

        public static final int 用户或电站名 = 0x6678;

        public static final int 用户搜索 = 0x6679;

        public static final int 用户数 = 0x667a;

        public static final int 用户管理 = 0x667b;

        public static final int 用户设定PF曲线 = 0x667c;

        public static final int 用户详情 = 0x667d;

        public static final int 用电量 = 0x667e;

        public static final int 用电量占比 = 0x667f;

        public static final int 申请时间 = 0x6680;

        public static final int 申请时间不能为空 = 0x6681;

        public static final int 电冰箱 = 0x6682;

        public static final int 电压无功设置 = 0x6683;

        public static final int 电压有功 = 0x6684;

        public static final int 电压有功低压低点 = 0x6685;

        public static final int 电压有功低压高点 = 0x6686;

        public static final int 电压有功响应时间 = 0x6687;

        public static final int 电压有功曲线的延迟时间 = 0x6688;

        public static final int 电压有功高压低点 = 0x6689;

        public static final int 电压有功高压高点 = 0x668a;

        public static final int 电压穿越 = 0x668b;

        public static final int 电压限制 = 0x668c;

        public static final int 电桩不支持该设置 = 0x668d;

        public static final int 电桩最大输出电流 = 0x668e;

        public static final int 电池百分比 = 0x668f;

        public static final int 电站不存在 = 0x6690;

        public static final int 电站信息错误 = 0x6691;

        public static final int 电站列表 = 0x6692;

        public static final int 电站名称 = 0x6693;

        public static final int 电站国家不存在 = 0x6694;

        public static final int 电站已存在 = 0x6695;

        public static final int 电站搜索 = 0x6696;

        public static final int 电站数 = 0x6697;

        public static final int 电站数量 = 0x6698;

        public static final int 电站概述 = 0x6699;

        public static final int 电站状态 = 0x669a;

        public static final int 电网高压降载 = 0x669b;

        public static final int 电话是否接通 = 0x669c;

        public static final int 电量趋势 = 0x669d;

        public static final int 登录超时 = 0x669e;

        public static final int 目前手机没有连接WiFi = 0x669f;

        public static final int 直流输入功率 = 0x66a0;

        public static final int 相册读取权限未开启 = 0x66a1;

        public static final int 相机权限未开启 = 0x66a2;

        public static final int 真实名字 = 0x66a3;

        public static final int 真实姓名 = 0x66a4;

        public static final int 真实数据 = 0x66a5;

        public static final int 短信验证 = 0x66a6;

        public static final int 确保wifi信号良好 = 0x66a7;

        public static final int 确认密码不正确 = 0x66a8;

        public static final int 确认指示灯在快闪 = 0x66a9;

        public static final int 确认指示灯在慢闪 = 0x66aa;

        public static final int 确认指示灯快闪后 = 0x66ab;

        public static final int 确认热点连接无误 = 0x66ac;

        public static final int 确认设备已重置灯在快闪 = 0x66ad;

        public static final int 确认设备已重置灯在慢闪 = 0x66ae;

        public static final int 示例 = 0x66af;

        public static final int 示范电站 = 0x66b0;

        public static final int 示范设备 = 0x66b1;

        public static final int 示范设备不能操作 = 0x66b2;

        public static final int 离线 = 0x66b3;

        public static final int 空调温度 = 0x66b4;

        public static final int 空调设置开机固定温度 = 0x66b5;

        public static final int 穿越时间 = 0x66b6;

        public static final int 穿越点 = 0x66b7;

        public static final int 第三路PV功率 = 0x66b8;

        public static final int 第三路PV电压 = 0x66b9;

        public static final int 第四路PV功率 = 0x66ba;

        public static final int 第四路PV电压 = 0x66bb;

        public static final int 等待 = 0x66bc;

        public static final int 等待开票 = 0x66bd;

        public static final int 系统模式 = 0x66be;

        public static final int 系统错误 = 0x66bf;

        public static final int 累计发电量 = 0x66c0;

        public static final int 线路阻抗降载 = 0x66c1;

        /**
         * Ordering is by character code, not by the number inside the name. The digit '0' sorts
         * before the following character in "组串1电压", so 组串10电压 (0x66c2) comes before 组串1电压
         * (0x66d0).
         */
        public static final int 组串10电压 = 0x66c2;

        public static final int 组串10电流 = 0x66c3;

        public static final int 组串11电压 = 0x66c4;

        public static final int 组串11电流 = 0x66c5;

        public static final int 组串12电压 = 0x66c6;

        public static final int 组串12电流 = 0x66c7;

        public static final int 组串13电压 = 0x66c8;

        public static final int 组串13电流 = 0x66c9;

        public static final int 组串14电压 = 0x66ca;

        public static final int 组串14电流 = 0x66cb;

        public static final int 组串15电压 = 0x66cc;

        public static final int 组串15电流 = 0x66cd;

        public static final int 组串16电压 = 0x66ce;

        public static final int 组串16电流 = 0x66cf;

        /**
         * Because of that ordering, the 组串 series does not start here. 组串1电压 is 0x66d0, one past
         * 组串16电流 at 0x66cf. Within one index, the voltage name comes first and the current name is
         * the next number.
         */
        public static final int 组串1电压 = 0x66d0;

        public static final int 组串1电流 = 0x66d1;

        public static final int 组串2电压 = 0x66d2;

        public static final int 组串2电流 = 0x66d3;

        public static final int 组串3电压 = 0x66d4;

        public static final int 组串3电流 = 0x66d5;

        public static final int 组串4电压 = 0x66d6;

        public static final int 组串4电流 = 0x66d7;

        public static final int 组串5电压 = 0x66d8;

        public static final int 组串5电流 = 0x66d9;

        public static final int 组串6电压 = 0x66da;

        public static final int 组串6电流 = 0x66db;

        public static final int 组串7电压 = 0x66dc;

        public static final int 组串7电流 = 0x66dd;

        public static final int 组串8电压 = 0x66de;

        public static final int 组串8电流 = 0x66df;

        public static final int 组串9电压 = 0x66e0;

        public static final int 组串9电流 = 0x66e1;

        public static final int 组别 = 0x66e2;

        public static final int 绑定 = 0x66e3;

        public static final int 绑定已有用户 = 0x66e4;

        public static final int 绑定手机号 = 0x66e5;

        public static final int 结束 = 0x66e6;

        public static final int 结算 = 0x66e7;

        public static final int 继续 = 0x66e8;

        public static final int 继续支付 = 0x66e9;

        public static final int 续费年限 = 0x66ea;

        public static final int 续费成功 = 0x66eb;

        public static final int 续费权限 = 0x66ec;

        public static final int 维修结论 = 0x66ed;

        public static final int 编辑别名 = 0x66ee;

        public static final int 编辑采集器 = 0x66ef;

        public static final int 网络连接出错 = 0x66f0;

        public static final int 美洲 = 0x66f1;

        public static final int 老化固定功率降载 = 0x66f2;

        public static final int 联动使能 = 0x66f3;

        public static final int 联动功率 = 0x66f4;

        public static final int 联动详情 = 0x66f5;

        public static final int 联系人员 = 0x66f6;

        public static final int 联系方式 = 0x66f7;

        public static final int 联系电话 = 0x66f8;

        public static final int 联系电话不能为空 = 0x66f9;

        public static final int 能耗详情 = 0x66fa;

        public static final int 自动模式 = 0x66fb;

        public static final int 自动测试中途不可停止 = 0x66fc;

        public static final int 自动测试报告 = 0x66fd;

        public static final int 自发自用收益 = 0x66fe;

        public static final int 自发自用率 = 0x66ff;

        public static final int 自检 = 0x6700;

        public static final int 自检失败 = 0x6701;

        public static final int 自检成功 = 0x6702;

        public static final int 至 = 0x6703;

        public static final int 至少选用一个条件 = 0x6704;

        public static final int 英国 = 0x6705;

        public static final int 英语 = 0x6706;

        public static final int 获取wifi需要打开定位权限 = 0x6707;

        public static final int 获取接收人失败 = 0x6708;

        public static final int 获取数据失败 = 0x6709;

        public static final int 获取服务器地址 = 0x670a;

        public static final int 葡萄牙语 = 0x670b;

        public static final int 西班牙语 = 0x670c;

        public static final int 要求到达时间 = 0x670d;

        public static final int 要求完成时间 = 0x670e;

        public static final int 要求达到时间 = 0x670f;

        public static final int 要求达到时间不能为空 = 0x6710;

        public static final int 视在功率 = 0x6711;

        public static final int 解锁 = 0x6712;

        public static final int 触发值 = 0x6713;

        public static final int 触发数值 = 0x6714;

        public static final int 触发时间 = 0x6715;

        public static final int 警告 = 0x6716;

        public static final int 订单号 = 0x6717;

        public static final int 让设备根据设定时间执行 = 0x6718;

        public static final int 设备以太网参数设置 = 0x6719;

        public static final int 设备信息参数设置 = 0x671a;

        public static final int 设备充电参数设置 = 0x671b;

        public static final int 设备初始化 = 0x671c;

        public static final int 设备功率 = 0x671d;

        public static final int 设备序列号 = 0x671e;

        public static final int 设备执行时长 = 0x671f;

        public static final int 设备接通电源 = 0x6720;

        public static final int 设备搜索 = 0x6721;

        public static final int 设备无响应 = 0x6722;

        public static final int 设备服务器参数设置 = 0x6723;

        public static final int 设备每天最长执行时间 = 0x6724;

        public static final int 设备添加成功 = 0x6725;

        public static final int 设备状态变化 = 0x6726;

        public static final int 设备管理 = 0x6727;

        public static final int 设备类型为空 = 0x6728;

        public static final int 设备详情 = 0x6729;

        public static final int 设备账号密码参数设置 = 0x672a;

        public static final int 设定值不能小于 = 0x672b;

        public static final int 设置IP = 0x672c;

        public static final int 设置不能超过6条 = 0x672d;

        public static final int 设置域名 = 0x672e;

        public static final int 设置完成后请将手机连上互联网 = 0x672f;

        public static final int 设置执行功率 = 0x6730;

        public static final int 设置未做任何更改 = 0x6731;

        public static final int 设置本地调试工具密码 = 0x6732;

        public static final int 设置热水器固定工作功率烧水 = 0x6733;

        public static final int 设置电站地图 = 0x6734;

        public static final int 设置错误 = 0x6735;

        public static final int 评价 = 0x6736;

        public static final int 评分 = 0x6737;

        public static final int 该电桩热点不是已选择的电桩 = 0x6738;

        public static final int 该电表已添加 = 0x6739;

        public static final int 该设备不能转移 = 0x673a;

        public static final int 该设备已添加到执行的条件中 = 0x673b;

        public static final int 该设备已添加到执行的设备列表 = 0x673c;

        public static final int 该项暂不能进入 = 0x673d;

        public static final int 详细地址 = 0x673e;

        public static final int 详细数据 = 0x673f;

        public static final int 请先设置为频段2_4 = 0x6740;

        public static final int 请先选择用户 = 0x6741;

        public static final int 请再次进入页面获取国家列表 = 0x6742;

        public static final int 请在三分钟内完成配网操作 = 0x6743;

        public static final int 请填写 = 0x6744;

        public static final int 请填写发票相关信息 = 0x6745;

        public static final int 请填写相关信息 = 0x6746;

        public static final int 请将手机连接到下图所示热点 = 0x6747;

        public static final int 请打开相册的访问权限 = 0x6748;

        public static final int 请打开相机访问权限 = 0x6749;

        public static final int 请指定电站所属用户 = 0x674a;

        public static final int 请指定电站所属的用户 = 0x674b;

        public static final int 请指定设备所属用户及电站 = 0x674c;

        public static final int 请指定设备所属的用户 = 0x674d;

        public static final int 请指定设备所属的电站 = 0x674e;

        public static final int 请排查以下问题后重试 = 0x674f;

        public static final int 请检查wifi密码是否正确 = 0x6750;

        public static final int 请检查网络是否正常 = 0x6751;

        public static final int 请检查路由器当前频段 = 0x6752;

        public static final int 请检查配置页面 = 0x6753;

        public static final int 请检查配置页面中输入的路由器用户名和密码是否正确 = 0x6754;

        public static final int 请求失败 = 0x6755;

        public static final int 请求谷歌服务器失败 = 0x6756;

        public static final int 请添加工程师 = 0x6757;

        public static final int 请添加服务商 = 0x6758;

        public static final int 请点击获取位置信息 = 0x6759;

        public static final int 请确定采集器蓝色LED灯常亮 = 0x675a;

        public static final int 请确认是否为意大利机型 = 0x675b;

        public static final int 请输入Hostname = 0x675c;

        public static final int 请输入Server = 0x675d;

        public static final int 请输入Wifi密码 = 0x675e;

        public static final int 请输入功率 = 0x675f;

        public static final int 请输入客户地址 = 0x6760;

        public static final int 请输入密码 = 0x6761;

        public static final int 请输入序列号 = 0x6762;

        public static final int 请输入您的建议或意见 = 0x6763;

        public static final int 请输入搜索内容 = 0x6764;

        public static final int 请输入正确的用户名 = 0x6765;

        public static final int 请输入正确采集器校验码 = 0x6766;

        public static final int 请输入用户名 = 0x6767;

        public static final int 请输入设备别名 = 0x6768;

        public static final int 请输入设备序列号 = 0x6769;

        public static final int 请输入调试地址 = 0x676a;

        public static final int 请输入调试数值 = 0x676b;

        public static final int 请连接和采集器序列号相同的WiFi = 0x676c;

        public static final int 请选择分组 = 0x676d;

        public static final int 请选择区域 = 0x676e;

        public static final int 请选择国家和城市 = 0x676f;

        public static final int 请选择安装商 = 0x6770;

        public static final int 请选择工单完成时间 = 0x6771;

        public static final int 请选择工单完成状态 = 0x6772;

        public static final int 请选择工单类型 = 0x6773;

        public static final int 请选择所属用户 = 0x6774;

        public static final int 请选择所属电站 = 0x6775;

        public static final int 请选择接入类型 = 0x6776;

        public static final int 请选择接收人 = 0x6777;

        public static final int 请选择用户 = 0x6778;

        public static final int 请选择电站类型 = 0x6779;

        public static final int 请选择设备状态 = 0x677a;

        public static final int 请选择负载类型 = 0x677b;

        public static final int 请选择路由器 = 0x677c;

        public static final int 请选择预约上门时间 = 0x677d;

        public static final int 调试 = 0x677e;

        public static final int 负载优先模式降载 = 0x677f;

        public static final int 负载类型 = 0x6780;

        public static final int 负载设置 = 0x6781;

        public static final int 账号 = 0x6782;

        public static final int 账号信息 = 0x6783;

        public static final int 质保年限 = 0x6784;

        public static final int 质保详情 = 0x6785;

        public static final int 购买年限 = 0x6786;

        public static final int 费率 = 0x6787;

        public static final int 超出设置范围 = 0x6788;

        public static final int 路由器频段提示 = 0x6789;

        public static final int 软件版本号 = 0x678a;

        public static final int 输入值超出规定长度 = 0x678b;

        public static final int 输入手机号 = 0x678c;

        public static final int 输入邮箱地址 = 0x678d;

        public static final int 输出电压 = 0x678e;

        public static final int 过温降载点 = 0x678f;

        public static final int 过频降载 = 0x6790;

        public static final int 过频降载使能 = 0x6791;

        public static final int 运行异常 = 0x6792;

        public static final int 运行错误 = 0x6793;

        public static final int 运费到付 = 0x6794;

        public static final int 返回 = 0x6795;

        public static final int 返回OSS = 0x6796;

        public static final int 返回异常 = 0x6797;

        public static final int 返回本应用继续添加 = 0x6798;

        public static final int 返回首页 = 0x6799;

        public static final int 还原为原来的任务 = 0x679a;

        public static final int 进入设置页面配置采集器 = 0x679b;

        public static final int 远程服务器注册用户失败 = 0x679c;

        public static final int 远程设置错误 = 0x679d;

        public static final int 连接WiFi模块 = 0x679e;

        public static final int 连接充电桩中 = 0x679f;

        public static final int 连接失败 = 0x67a0;

        public static final int 连接至电桩热点 = 0x67a1;

        public static final int 连接采集器热点 = 0x67a2;

        public static final int 连接采集器热点失败 = 0x67a3;

        public static final int 退出设置提示 = 0x67a4;

        public static final int 逆变器 = 0x67a5;

        public static final int 逆变器型号 = 0x67a6;

        public static final int 逆变器总数 = 0x67a7;

        public static final int 逆变器版本 = 0x67a8;

        public static final int 逆变模块过温降载 = 0x67a9;

        public static final int 选择地区 = 0x67aa;

        public static final int 选择完成状态 = 0x67ab;

        public static final int 选择指示灯状态 = 0x67ac;

        public static final int 选择接收人类型 = 0x67ad;

        public static final int 选择搜索条件 = 0x67ae;

        public static final int 选择搜索类型 = 0x67af;

        public static final int 选择服务人员 = 0x67b0;

        public static final int 选择服务商 = 0x67b1;

        public static final int 选择用户 = 0x67b2;

        public static final int 选择电站 = 0x67b3;

        public static final int 选择网络2_4频段 = 0x67b4;

        public static final int 选择设备类型 = 0x67b5;

        public static final int 选择该用户 = 0x67b6;

        public static final int 选择该电站 = 0x67b7;

        public static final int 选择货币 = 0x67b8;

        public static final int 选择配网方式 = 0x67b9;

        public static final int 选择采集器配网方式 = 0x67ba;

        public static final int 通讯地址 = 0x67bb;

        public static final int 部分续费成功 = 0x67bc;

        public static final int 配网失败 = 0x67bd;

        public static final int 配置时间段 = 0x67be;

        public static final int 采集器 = 0x67bf;

        public static final int 采集器序列号 = 0x67c0;

        public static final int 采集器设置 = 0x67c1;

        public static final int 采集器进入内置页面失败提示 = 0x67c2;

        public static final int 重启采集器 = 0x67c3;

        /**
         * The 重复 series has 37 names spread over 0x67c4 to 0x67e8, and they are not in numeric
         * order. 重复1 is 0x67c4, and 重复10 through 重复19 follow it at 0x67c5 to 0x67ce. 重复2 comes
         * only after those, at 0x67cf.
         */
        public static final int 重复1 = 0x67c4;

        /**
         * 重复10 takes the number right after 重复1, because "重复10" sorts before "重复2" when compared
         * character by character.
         */
        public static final int 重复10 = 0x67c5;

        public static final int 重复11 = 0x67c6;

        public static final int 重复12 = 0x67c7;

        public static final int 重复13 = 0x67c8;

        public static final int 重复14 = 0x67c9;

        public static final int 重复15 = 0x67ca;

        public static final int 重复16 = 0x67cb;

        public static final int 重复17 = 0x67cc;

        public static final int 重复18 = 0x67cd;

        public static final int 重复19 = 0x67ce;

        /**
         * Only here does 重复2 appear, at 0x67cf, followed by 重复20 through 重复29 (0x67d0 to 0x67d9).
         * 重复3 is 0x67da.
         */
        public static final int 重复2 = 0x67cf;

        public static final int 重复20 = 0x67d0;

        public static final int 重复21 = 0x67d1;

        public static final int 重复22 = 0x67d2;

        public static final int 重复23 = 0x67d3;

        public static final int 重复24 = 0x67d4;

        public static final int 重复25 = 0x67d5;

        public static final int 重复26 = 0x67d6;

        public static final int 重复27 = 0x67d7;

        public static final int 重复28 = 0x67d8;

        public static final int 重复29 = 0x67d9;

        public static final int 重复3 = 0x67da;

        public static final int 重复30 = 0x67db;

        public static final int 重复31 = 0x67dc;

        public static final int 重复32 = 0x67dd;

        public static final int 重复33 = 0x67de;

        public static final int 重复34 = 0x67df;

        public static final int 重复35 = 0x67e0;

        public static final int 重复36 = 0x67e1;

        public static final int 重复37 = 0x67e2;

        public static final int 重复4 = 0x67e3;

        public static final int 重复5 = 0x67e4;

        public static final int 重复6 = 0x67e5;

        public static final int 重复7 = 0x67e6;

        public static final int 重复8 = 0x67e7;

        /**
         * 重复9 is the last of the series at 0x67e8. 重复请求 follows at 0x67e9 because its
         * second-position character sorts after every digit.
         */
        public static final int 重复9 = 0x67e8;

        public static final int 重复请求 = 0x67e9;

        public static final int 重复输入密码 = 0x67ea;

        public static final int 重新点击获取国家列表 = 0x67eb;

        public static final int 重新连接 = 0x67ec;

        public static final int 重置用户密码 = 0x67ed;

        public static final int 重置设备 = 0x67ee;

        public static final int 重置设备详情教学 = 0x67ef;

        public static final int 错误 = 0x67f0;

        public static final int 长按删除 = 0x67f1;

        public static final int 长按复位键5秒 = 0x67f2;

        public static final int 问题不存在 = 0x67f3;

        public static final int 问题内容 = 0x67f4;

        public static final int 问题列表 = 0x67f5;

        public static final int 问题管理 = 0x67f6;

        public static final int 防逆流使能 = 0x67f7;

        public static final int 防逆流失效标志 = 0x67f8;

        public static final int 降载点设置 = 0x67f9;

        public static final int 限制数值 = 0x67fa;

        public static final int 需设置关闭任务 = 0x67fb;

        public static final int 非常满意 = 0x67fc;

        public static final int 非洲 = 0x67fd;

        public static final int 项目名称 = 0x67fe;

        public static final int 项目情况故障描述等 = 0x67ff;

        public static final int 预约上门时间 = 0x6800;

        public static final int 预约时间 = 0x6801;

        public static final int 预设温度 = 0x6802;

        public static final int 预设状态 = 0x6803;

        public static final int 频率有功 = 0x6804;

        public static final int 频率穿越 = 0x6805;

        public static final int 频率限制 = 0x6806;

        public static final int 验收结论 = 0x6807;

        public static final int 验证条件为空 = 0x6808;

        public static final int 高压设置 = 0x6809;

        public static final int 高级设置 = 0x680a;

        public static final int 高频设置 = 0x680b;

        public static final int 默认PF曲线 = 0x680c;

        public static final int 默认模式配网内容 = 0x680d;

        /**
         * This is the last and highest number in this class, 0x680e. No number in the other
         * classes shown falls inside the range 0x6652 to 0x680e.
         */
        public static final int 默认模式配网标题 = 0x680e;
    }

    /**
     * This class has a single entry at 0x4bfe, exactly one past the last menu number (0x4bfd).
     * Sorted by value, the classes run layout, menu, plurals, string, which is the reverse of
     * their order in this file. A new plurals entry kept in sequence would take 0x4bff.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description = 0x4bfe;
    }

    /**
     * Numbers run without gaps from 0x4be2 to 0x4bfd, which is 28 names in character-code order.
     * Names that share a prefix follow this ordering. example_menu (0x4be9) comes right before
     * example_menu2 (0x4bea), and menu_search (0x4bf6) comes right before menu_search2 (0x4bf7).
     */
    public static final class menu {
        public static final int add_plant = 0x4be2;

        public static final int boost_menu = 0x4be3;

        public static final int cache_video = 0x4be4;

        public static final int charge_menu = 0x4be5;

        public static final int company = 0x4be6;

        public static final int connect_wifi_menu = 0x4be7;

        public static final int delete_menu = 0x4be8;

        public static final int example_menu = 0x4be9;

        public static final int example_menu2 = 0x4bea;

        public static final int faq = 0x4beb;

        public static final int information_center = 0x4bec;

        public static final int linkage_menu = 0x4bed;

        public static final int manual = 0x4bee;

        public static final int menu_add = 0x4bef;

        public static final int menu_charge_config = 0x4bf0;

        public static final int menu_device_setting = 0x4bf1;

        public static final int menu_plant = 0x4bf2;

        public static final int menu_quetion_right = 0x4bf3;

        public static final int menu_right_text = 0x4bf4;

        public static final int menu_scan = 0x4bf5;

        public static final int menu_search = 0x4bf6;

        public static final int menu_search2 = 0x4bf7;

        public static final int messagedata = 0x4bf8;

        public static final int onitem_menu = 0x4bf9;

        public static final int player = 0x4bfa;

        public static final int regsuecess = 0x4bfb;

        public static final int show_web_image = 0x4bfc;

        public static final int ucrop_menu_activity = 0x4bfd;
    }

    /**
     * Numbers run without gaps from 0x42f3 to 0x4304, which is 18 names in character-code order.
     * This range sits well below the menu block that starts at 0x4be2.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 0x42f3;

        public static final int abc_action_bar_up_container = 0x42f4;

        public static final int abc_action_menu_item_layout = 0x42f5;

        public static final int abc_action_menu_layout = 0x42f6;

        public static final int abc_action_mode_bar = 0x42f7;

        public static final int abc_action_mode_close_item_material = 0x42f8;

        public static final int abc_activity_chooser_view = 0x42f9;

        public static final int abc_activity_chooser_view_list_item = 0x42fa;

        public static final int abc_alert_dialog_button_bar_material = 0x42fb;

        public static final int abc_alert_dialog_material = 0x42fc;

        public static final int abc_alert_dialog_title_material = 0x42fd;

        public static final int abc_cascading_menu_item_layout = 0x42fe;

        public static final int abc_dialog_title_material = 0x42ff;

        /**
         * abc_expanded_menu_layout takes 0x4300, carrying on directly from 0x42ff above. The
         * sequence crosses that boundary with no gap.
         */
        public static final int abc_expanded_menu_layout = 0x4300;

        public static final int abc_list_menu_item_checkbox = 0x4301;

        public static final int abc_list_menu_item_icon = 0x4302;

        public static final int abc_list_menu_item_layout = 0x4303;

        public static final int abc_list_menu_item_radio = 0x4304;
    }
}
