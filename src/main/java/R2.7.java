/**
 * 应用程序资源类
 */
public final class R2 {

	/**
	 * The nested class is named string in lower case, so callers write R2.string.name. Every
	 * member is public static final int with a literal initializer, which makes it a compile-time
	 * constant that javac copies into each class reading it. A changed value therefore reaches
	 * already compiled callers only after they are recompiled too. Values must stay distinct
	 * within this class, since code holding only the int cannot tell two names with the same value
	 * apart.
	 */
	public static final class string {
		/**插座耗电量较高，为省电请设置工作模式*/
		public static final int m409插座耗电量较高为省电请设置工作模式 = 22387;
		/**过频降额延时*/
		public static final int m409过频降额延时 = 22388;
		/**iOS端逆变器*/
		public static final int m40逆变器_ios = 22389;
		public static final int m41 = 22390;
		/**Qv曲线Q最大值*/
		public static final int m410Qv曲线Q最大值 = 22391;
		/**常开模式*/
		public static final int m410常开模式 = 22392;
		/**Island使能*/
		public static final int m411Island使能 = 22393;
		/**插座耗电量较高iOS端*/
		public static final int m411插座耗电量较高_ios = 22394;
		/**插座耗电量较高，为省电请设置工作模式*/
		public static final int m411插座耗电量较高为省电请设置工作模式 = 22395;
		public static final int m412普通模式 = 22396;
		/**风扇检查*/
		public static final int m412风扇检查 = 22397;
		public static final int m413插座普通模式 = 22398;
		/**电网N线使能*/
		public static final int m413电网N线使能 = 22399;
		/**N至GND监测功能使能*/
		public static final int m414N至GND监测功能使能 = 22400;
		/**省电模式*/
		public static final int m414省电模式 = 22401;
		public static final int m415插座耗省电模式 = 22402;
		/**非标准电网电压范围使能*/
		public static final int m415非标准电网电压范围使能 = 22403;
		/**指定的规格设置使能：*/
		public static final int m416指定的规格设置使能 = 22404;
		public static final int m416自定义模式 = 22405;
		/**MPPT使能*/
		public static final int m417MPPT使能 = 22406;
		public static final int m417插座耗自定义模式 = 22407;
		/**是否删除该联动？*/
		public static final int m418是否删除联动 = 22408;
		/**电源启动重启斜率*/
		public static final int m418电源启动重启斜率 = 22409;
		/**Qv切入切出高压*/
		public static final int m419Qv切入切出高压 = 22410;
		/**联动名称未设置*/
		public static final int m419联动名称未设置 = 22411;
		public static final int m42 = 22412;
		/**Qv切入切出低压*/
		public static final int m420Qv切入切出低压 = 22413;
		/**并网功率输入有误*/
		public static final int m420并网功率输入有误 = 22414;
		/**Qv切入切出功率*/
		public static final int m421Qv切入切出功率 = 22415;
		/**插座工作模式未设置*/
		public static final int m421插座工作模式未设置 = 22416;
		/**无功曲线切入切出电压*/
		public static final int m422无功曲线切入切出电压 = 22417;
		/**联动设备不能为空*/
		public static final int m422联动设备不能为空 = 22418;
		/**_bluetooth_search*/
		public static final int m423_bluetooth_search = 22419;
		/**设置插座工作模式*/
		public static final int m423设置插座工作模式 = 22420;
		/**通信地址*/
		public static final int m423通信地址 = 22421;
		/**_ble_scanning*/
		public static final int m424_ble_scanning = 22422;
		/**启动电压*/
		public static final int m424启动电压 = 22423;
		/**请参照插座实时运行功率合理选择工作模式 */
		public static final int m424请参照插座实时运行功率合理选择工作模式 = 22424;
		public static final int m425启动时间 = 22425;
		/**插座(永不关闭)*/
		public static final int m425插座永不关闭 = 22426;
		/**_ble_find_device*/
		public static final int m426_ble_find_device = 22427;
		/**光伏供电低于插座总用电(40%)时，插座关闭*/
		public static final int m426光伏供电低于插座总用电40时插座关闭 = 22428;
		/**故障恢复后重启延迟时间*/
		public static final int m426故障恢复后重启延迟时间 = 22429;
		/**_turnon_ble*/
		public static final int m427_turnon_ble = 22430;
		/**光伏供电低于插座总用电(55%)时，插座关闭*/
		public static final int m427光伏供电低于插座总用电55时插座关闭 =22431;
		/**语言*/
		public static final int m427语言 = 22432;
		/**_turnon_ble_tips*/
		public static final int m428_turnon_ble_tips = 22433;
		/**'系统一周'*/
		public static final int m428系统一周 = 22434;
		/**自定比例,必须大于插座总功率的10%*/
		public static final int m428自定比例必须大于插座总功率的10 = 22435;
		/**面板电压过高警iOS端*/
		public static final int m428面板电压过高警_ios = 22436;
		/**AC电压10分钟保护值*/
		public static final int m429AC电压10分钟保护值 = 22437;
		/**开启功率百分比输入有误*/
		public static final int m429开启功率百分比输入有误 = 22438;
		public static final int m43 = 22439;
		/**PV电压高故障*/
		public static final int m430PV电压高故障 = 22440;
		/**关闭功率百分比输入有误*/
		public static final int m430关闭功率百分比输入有误 = 22441;
		/**无市电连接iOS端*/
		public static final int m430无市电连接_ios = 22442;
		/**Modbus版本*/
		public static final int m431Modbus版本 = 22443;
		/**必须大于插座总功率的10%*/
		public static final int m431必须大于插座总功率的10 = 22444;
		/**PID工作模式*/
		public static final int m432PID工作模式 = 22445;
		/**功率百分比输入有误*/
		public static final int m432功率百分比输入有误 = 22446;
		/**PID开关*/
		public static final int m433PID开关 = 22447;
		/**关闭功率不能大于或等于开启功率*/
		public static final int m433关闭功率不能大于或等于开启功率 = 22448;
		/**PID工作电压*/
		public static final int m434PID工作电压 = 22449;
		/**充电桩，温控器，面板灯，开关在联动中默认为常开状态，插座添加完毕后需设置工作模式。*/
		public static final int m434充电桩温控器面板灯开关在联动中默认为常开状态插座添加完毕后需设置工作模式 = 22450;
		/**已开启*/
		public static final int m435已开启 = 22451;
		/**已开启iOS端*/
		public static final int m435已开启_ios = 22452;
		/**电流互感器反接iOS端*/
		public static final int m435电流互感器反接_ios = 22453;
		/**逆变器模块*/
		public static final int m435逆变器模块 = 22454;
		/**已关闭*/
		public static final int m436已关闭 = 22455;
		/**已关闭iOS端*/
		public static final int m436已关闭_ios = 22456;
		public static final int m436电流互感器通讯失败_ios = 22457;
		/**逆变器经纬度*/
		public static final int m436逆变器经纬度 = 22458;
		/**统计*/
		public static final int m437统计 = 22459;
		/**限制电压(低,高)*/
		public static final int m437限制电压低高 = 22460;
		public static final int m438自动 = 22461;
		/**频率限制(低,高)*/
		public static final int m438频率限制低高 = 22462;
		/**制冷*/
		public static final int m439制冷 = 22463;
		/**并网电压限制(低,高)*/
		public static final int m439并网电压限制低高 = 22464;
		public static final int m44 = 22465;
		/**并网频率限制(低,高)*/
		public static final int m440并网频率限制低高 = 22466;
		/**除湿*/
		public static final int m440除湿 = 22467;
		/**电压限制时间*/
		public static final int m441电压限制时间 = 22468;
		/**送风*/
		public static final int m441送风 = 22469;
		/**制热*/
		public static final int m442制热 = 22470;
		/**存储器异常iOS端*/
		public static final int m442存储器异常_ios = 22471;
		/**频率限制时间*/
		public static final int m442频率限制时间 = 22472;
		/**控制板与通讯板固件版本不匹配iOS端*/
		public static final int m443控制板与通讯板固件版本不匹配_ios = 22473;
		/**自动风*/
		public static final int m443自动风 = 22474;
		/**该项暂不能设置,请设置Model参数!*/
		public static final int m443该项暂不能设置请设置Model = 22475;
		public static final int m444强风 = 22476;
		/**该项暂不能设置*/
		public static final int m444该项暂不能设置 = 22477;
		/**中风*/
		public static final int m445中风 = 22478;
		/**智能IV曲线扫描*/
		public static final int m445智能IV曲线扫描 = 22479;
		/**低风*/
		public static final int m446低风 = 22480;
		/**故障录波检测*/
		public static final int m446故障录波检测 = 22481;
		/**实时录波检测*/
		public static final int m447实时录波检测 = 22482;
		/**电池电压过高iOS端*/
		public static final int m447电池电压过高_ios = 22484;
		/**
		 * This entry holds 22483 although the entry above holds 22484, and the two m448 entries
		 * below are swapped the same way (22486, then 22485). Declaration order does not follow
		 * value order here, so a new value must come from the largest one in use, not from the
		 * previous line plus one.
		 */
		public static final int m447扫风 = 22483;
		/**童锁*/
		public static final int m448童锁 = 22486;
		/**一键诊断*/
		public static final int m448一键诊断 = 22485;
		/**
		 * Value order resumes here at 22487, one above the higher of the swapped m448 pair.
		 */
		public static final int m449可远程扫描每路MPPT = 22487;
		/**电池反接iOS端*/
		public static final int m449电池反接_ios = 22488;
		public static final int m449睡眠 = 22489;
		/**kwh*/
		public static final int m44_kwh = 22490;
		/**单位iOS端*/
		public static final int m44单位_ios = 22491;
		public static final int m45 = 22492;
		/**支持远程快速精确地进行故障定位*/
		public static final int m450可远程快速精确地进行故障定位 = 22493;
		/**该空调不支持童锁*/
		public static final int m450该空调不支持童锁 = 22494;
		/**可实时观察逆变器电压/电流质量等*/
		public static final int m451可实时观察逆变器电压电流质量等 = 22495;
		public static final int m451控制成功 = 22496;
		/**电池温度超范围iOS端*/
		public static final int m451电池温度超范围_ios = 22497;
		/**一键检测电站环境信息， 包括IV曲线扫描，电网侧电压波形，THDV， 以及线路阻抗*/
		public static final int m452一键检测电站环境信息包括IV曲线扫描电网侧电压波形THDV以及线路阻抗 = 22498;
		/**控制失败*/
		public static final int m452控制失败 = 22499;
		/**电池报错iOS端*/
		public static final int m452电池报错_ios = 22500;
		/**请先进入功能设置，重置遥控器*/
		public static final int m453请先进入功能设置重置遥控器 = 22501;
		/**选择一键诊断模块*/
		public static final int m453选择一键诊断模块 = 22502;
		/**锂电池过载保护iOS端*/
		public static final int m453锂电池过载保护_ios = 22503;
		/**IV/PV曲线*/
		public static final int m454IVPV曲线 = 22504;
		/**设备名称*/
		public static final int m454设备名称 = 22505;
		public static final int m455所属区域 = 22506;
		public static final int m455电网电压波形 = 22507;
		public static final int m456开机固定温度 = 22508;
		/**电网电压谐波(THDV)*/
		public static final int m456电网电压谐波THDV = 22509;
		/**输出电压直流分量过高iOS端*/
		public static final int m456输出电压直流分量过高_ios = 22510;
		public static final int m457电网线路阻抗 = 22511;
		public static final int m457离网输出电压过低_ios = 22512;
		public static final int m457重置遥控器 = 22513;
		public static final int m458温度曲线 = 22514;
		public static final int m458确保逆变器在运行状态1 = 22515;
		public static final int m458确保逆变器在运行状态2 = 22516;
		public static final int m459分钟 = 22517;
		public static final int m459序列号 = 22518;
		public static final int m459序列号_ios = 22519;
		public static final int m46 = 22520;
		public static final int m460开始 = 22521;
		/**检查固件版本更新*/
		public static final int m460检查固件版本更新 = 22522;
		public static final int m461读取数据中 = 22523;
		public static final int m461通信软件版本_ios = 22524;
		public static final int m461重新配置 = 22525;
		/**IV/PV曲线*/
		public static final int m462IVPV曲线 = 22526;
		public static final int m462未启动 = 22527;
		/**准备中*/
		public static final int m463准备中 = 22528;
		public static final int m463相阻抗 = 22529;
		public static final int m464故障序号 = 22530;
		/**设备准备就绪,请拿起你的空调遥控器，对着空调插座按一下开关按钮*/
		public static final int m464设备准备就绪请拿起你的空调遥控器对着空调插座按一下开关按钮 = 22531;
		/**启动失败*/
		public static final int m465启动失败 = 22532;
		/**波形触发时间*/
		public static final int m465波形触发时间 = 22533;
		public static final int m466开始重置 = 22534;
		/**数据读取失败*/
		public static final int m466数据读取失败 = 22535;
		public static final int m467请重试或检查WiFi连接 = 22536;
		/**重置遥控器中请耐心等待...*/
		public static final int m467重置遥控器中请耐心等待 = 22537;
		/**已经是最大显示*/
		public static final int m468已经是最大显示 = 22538;
		/**重置成功！*/
		public static final int m468重置成功 = 22539;
		public static final int m469显示倍数 = 22540;
		/**重置失败！*/
		public static final int m469重置失败 = 22541;
		public static final int m47 = 22542;
		public static final int m470停止重置成功 = 22543;
		public static final int m470波形值 = 22544;
		public static final int m471停止重置失败 = 22545;
		public static final int m471设置ID = 22546;
		public static final int m472等待用户遥控板信号超时 = 22547;
		/**请输入故障ID号！*/
		public static final int m472请输入故障ID号 = 22548;
		/**请输入故障ID号*/
		public static final int m472请输入故障ID号_ios = 22549;
		/**已经在重置了，不要重复操作*/
		public static final int m473已经在重置了不要重复操作 = 22550;
		/**请填写曲线显示的倍数！*/
		public static final int m473请填写曲线显示的倍数 = 22551;
		public static final int m474等待从服务器获取编码超时 = 22552;
		public static final int m474选择故障序号 = 22553;
		public static final int m475无法重置 = 22554;
		public static final int m475请填写ID号 = 22555;
		public static final int m476设备未连接服务器 = 22556;
		public static final int m476请输入正确的ID号 = 22557;
		public static final int m477曲线 = 22558;
		public static final int m477等待设备响应超时 = 22559;
		public static final int m478谐波次数 = 22560;
		public static final int m478重置错误 = 22561;
		public static final int m479全部开启 = 22562;
		public static final int m479获取密码失败请重新进入页面 = 22563;
		public static final int m48 = 22564;
		public static final int m480全部关闭 = 22565;
		public static final int m481PV月充电量_ios = 22566;
		public static final int m481单路定时 = 22567;
		public static final int m482AC月充电量_ios = 22568;
		public static final int m482未设置定时 = 22569;
		public static final int m483正在升级中 = 22570;
		public static final int m483电池月充电量_ios = 22571;
		public static final int m484电池月放电量_ios = 22572;
		/**电表*/
		public static final int m484电表 = 22573;
		public static final int m485PV年充电量_ios = 22574;
		/**通讯状态*/
		public static final int m485通讯状态 = 22575;
		public static final int m486AC年充电量_ios = 22576;
		/**名称*/
		public static final int m486名称 = 22577;
		public static final int m487有功功率 = 22578;
		/**电池年充电量iOS端*/
		public static final int m487电池年充电量_ios = 22579;
		/**今日用电量*/
		public static final int m488今日用电量 = 22580;
		/**电池年放电量iOS端*/
		public static final int m488电池年放电量_ios = 22581;
		public static final int m489电压 = 22582;
		/**
		 * m489电压, m489电压2 and m489电压_ios are three separate constants (22582, 22583, 22584).
		 * Merging them means updating every reference to the names that go away.
		 */
		public static final int m489电压2 = 22583;
		public static final int m489电压_ios = 22584;
		public static final int m49 = 22585;
		/**电流*/
		public static final int m490电流 = 22586;
		/**电流iOS端*/
		public static final int m490电流_ios = 22587;
		public static final int m490线电压 = 22588;
		public static final int m490线电压_ios = 22589;
		public static final int m491功率 = 22590;
		/**功率iOS端*/
		public static final int m491功率_ios = 22591;
		public static final int m491电流 = 22592;
		/**电流iOS端*/
		public static final int m491电流_ios = 22593;
		/**功率因数*/
		public static final int m492功率因数 = 22594;
		/**有功功率*/
		public static final int m493有功功率 = 22595;
		public static final int m493有功功率_ios = 22596;
		/**全选*/
		public static final int m494全选 = 22597;
		public static final int m494全选_ios = 22598;
		/**无功功率*/
		public static final int m494无功功率 = 22599;
		/**总有功功率*/
		public static final int m495总有功功率 = 22600;
		public static final int m495有功设置错误_ios = 22601;
		/**总无功功率*/
		public static final int m496总无功功率 = 22602;
		/**有功电量*/
		public static final int m497有功电量 = 22603;
		/**无功电量*/
		public static final int m498无功电量 = 22604;
		/**自动获取*/
		public static final int m498自动获取 = 22605;
		public static final int m499手动输入 = 22606;
		/**设备房间*/
		public static final int m499设备房间 = 22607;
		public static final int m49电池百分比_ios = 22608;
		/**4G接入点*/
		public static final int m4GAPN = 22609;
		/**4G密码*/
		public static final int m4G密码 = 22610;
		/**4G用户名*/
		public static final int m4G用户名 = 22611;
		public static final int m4_connect_error_msg = 22612;
		/**服务器错误*/
		public static final int m4服务器错误提示2 = 22613;
		public static final int m5 = 22614;
		public static final int m50 = 22615;
		/**不获取*/
		public static final int m500不获取 = 22616;
		public static final int m500是否添加为常用设备 = 22617;
		/**修改失败*/
		public static final int m501修改失败 = 22618;
		/**修改失败iOS端*/
		public static final int m501修改失败_ios = 22619;
		/**选择位置获取方式*/
		public static final int m501选择位置获取方式 = 22620;
		/**客服邮箱*/
		public static final int m502客服邮箱 = 22621;
		/**稍后再说*/
		public static final int m502稍后再说 = 22622;
		public static final int m503您已在此光伏联动中添加了插座 = 22623;
		/**
		 * The _ios name for this prefix (22624) is a separate constant from the entry below
		 * (22625), as are the other _ios and plain pairs in this class.
		 */
		public static final int m504插座耗电量较高_ios = 22624;
		/**
		 * The suffix 插座耗电量较高为省电请设置工作模式 also appears under m409 and m411, with values 22387 and
		 * 22395 against 22625 here. They are separate constants, so changing one leaves the others
		 * as they are.
		 */
		public static final int m504插座耗电量较高为省电请设置工作模式 = 22625;
		/**跳过*/
		public static final int m504跳过 = 22626;
		/**跳过iOS端*/
		public static final int m504跳过_ios = 22627;
		/**状态*/
		public static final int m505状态 = 22628;
		/**立即设置*/
		public static final int m505立即设置 = 22629;
		/**暂不满足使用此功能的要求*/
		public static final int m506暂不满足使用此功能的要求 = 22630;
		/**类型*/
		public static final int m506类型 = 22631;
		public static final int m507城市 = 22632;
		/**请检查是否接入电表或者智慧家庭设备*/
		public static final int m507请检查是否接入电表或者智慧家庭设备 = 22633;
		/**最后更新时间*/
		public static final int m508最后更新时间 = 22634;
		/**最后更新时间*/
		public static final int m508最后更新时间_ios = 22635;
		/**连接状态*/
		public static final int m509连接状态 = 22636;
		/**电网充电功率iOS端*/
		public static final int m50电网充电功率_ios = 22637;
		public static final int m51 = 22638;
		/**运行状态*/
		public static final int m510运行状态 = 22639;
		/**电站管理*/
		public static final int m511电站管理 = 22640;
		/**返回电站管理*/
		public static final int m512返回电站管理 = 22641;
		public static final int m513建站日期 = 22642;
		/**设备数量*/
		public static final int m514设备数量 = 22643;
		/**已经到最后一页*/
		public static final int m515已经到最后一页 = 22644;
		/**展示参数*/
		public static final int m516展示参数 = 22645;
		/**已显示参数*/
		public static final int m517已显示参数 = 22646;
		/**拖拽可以排序*/
		public static final int m518拖拽可以排序 = 22647;
		/**拖动可以排序*/
		public static final int m518拖拽可以排序_ios = 22648;
		public static final int m519未显示参数 = 22649;
		public static final int m52 = 22650;
		public static final int m520全部电站累计数据 = 22651;
		public static final int m521全部电站不能编辑 = 22652;
		/**编辑电站*/
		public static final int m522编辑电站 = 22653;
		/**删除电站*/
		public static final int m523删除电站 = 22654;
		/**删除电站iOS端*/
		public static final int m523删除电站_ios = 22655;
		/**当前功率*/
		public static final int m524当前功率 = 22656;
		/**当前功率iOS端*/
		public static final int m524当前功率_ios = 22657;
		/**搜索电站*/
		public static final int m525搜索电站 = 22658;
		public static final int m526体验馆 = 22659;
		/**体验馆iOS端*/
		public static final int m526体验馆_ios = 22660;
		/**浏览账户*/
		public static final int m527浏览账户 = 22661;
		public static final int m528储能系统 = 22662;
		public static final int m53 = 22663;
		/**总电站数*/
		public static final int m530总电站数 = 22664;
		public static final int m531切换进入方式 = 22665;
		public static final int m532优先进入电站列表 = 22666;
		/**优先进入设备列表*/
		public static final int m533优先进入设备列表 = 22667;
		/**选择进入方式*/
		public static final int m534选择进入方式 = 22668;
		/**是否确定优先进入电站列表*/
		public static final int m535是否确定优先进入电站列表 = 22669;
		/**是否确定优先进入设备而列表*/
		public static final int m536是否确定优先进入设备列表 = 22670;
		/**重新登录后生效*/
		public static final int m537重新登录后生效 = 22671;
		/**是否删除电站？*/
		public static final int m538是否删除电站_ios = 22672;
		/**电网输入功率iOS端*/
		public static final int m53电网输入功率_ios = 22673;
		public static final int m54 = 22674;
		/**配置iOS端*/
		public static final int m540配置_ios = 22675;
		public static final int m541WiFi设置提示_ios = 22676;
		public static final int m541选择设备_ios = 22677;
		public static final int m542打开定位开关_ios = 22678;
		public static final int m543定位提示跳转_ios = 22679;
		/**放电功率iOS端*/
		public static final int m54放电功率_ios = 22680;
		public static final int m55 = 22681;
		public static final int m550货币单位 = 22682;
		/**地图获取*/
		public static final int m551地图获取 = 22683;
		public static final int m552完善位置信息 = 22684;
		/**校验装机功率*/
		public static final int m553校验装机功率 = 22685;
		/**您尚未填写位置信息*/
		public static final int m554您尚未填写位置信息 = 22686;
		/**您填写的电站设计功率与逆变器的功率偏差较大*/
		public static final int m555您填写的电站设计功率与逆变器的功率偏差较大 = 22687;
		public static final int m557电站逆变器额定功率为 = 22688;
		/**充电*/
		public static final int m558充电 = 22689;
		/**充电iOS端*/
		public static final int m558充电_ios = 22690;
		public static final int m559放电 = 22691;
		public static final int m56 = 22692;
		/**无法识别对应的国家*/
		public static final int m561无法识别对应的国家 = 22693;
		/**请重新读取或检查设备Model*/
		public static final int m562请重新读取或检查设备Model = 22694;
		public static final int m563输入路由器名字 = 22695;
		/**控制板软件版本iOS端*/
		public static final int m569控制软件版本_ios = 22696;
		/**手机号格式错误iOS端*/
		public static final int m56手机号格式错误_ios = 22697;
		public static final int m57 = 22698;
		public static final int m570通信软件版本_ios = 22699;
		/**降额模式iOS端*/
		public static final int m571降额模式_ios = 22700;
		public static final int m572无_ios = 22701;
		public static final int m573面板_ios = 22702;
		/**电网电压iOS端*/
		public static final int m575电网电压_ios = 22703;
		/**电网频率iOS端*/
		public static final int m576电网频率_ios = 22704;
		public static final int m577Boost温度_ios = 22705;
		public static final int m57输入11位手机号_ios = 22706;
		public static final int m58 = 22707;
		public static final int m59 = 22708;
		/**_s*/
		public static final int m591_s = 22709;
		public static final int m591光伏产出_ios = 22710;
		public static final int m592_s = 22711;
		public static final int m595添加逆变器_ios = 22712;
		public static final int m596选择时间 = 22713;
		public static final int m597已添加至以下场景 = 22714;
		public static final int m598长按电源按键直至指示灯为快闪状态 = 22715;
		/**开始时间不能大于结束时间*/
		public static final int m599开始时间不能大于结束时间 = 22716;
		public static final int m5_connect_timeout_msg = 22717;
		public static final int m5数据_ios = 22718;
		/**注册失败iOS端*/
		public static final int m5注册失败_ios = 22719;
		public static final int m6 = 22720;
		public static final int m60 = 22721;
		public static final int m601_s = 22722;
		/**数据加载中*/
		public static final int m601数据加载中 = 22723;
		/**能源产出iOS端*/
		public static final int m601能源产出_ios = 22724;
		/**设备暂时未加入场景*/
		public static final int m601设备暂时未加入场景 = 22725;
		/**复位*/
		public static final int m602复位 = 22726;
		public static final int m602绑定逆变器 = 22727;
		public static final int m603绑定成功 = 22728;
		public static final int m604选择厂家 = 22729;
		public static final int m605选择组串数量 = 22730;
		public static final int m606暂无可绑定的逆变器 = 22731;
		public static final int m607绑定 = 22732;
		public static final int m608选择逆变器的标签 = 22733;
		public static final int m609面板配置 = 22734;
		public static final int m61 = 22735;
		/**请先配置面板*/
		public static final int m610请先配置面板 = 22736;
		public static final int m611选择组串 = 22737;
		public static final int m612已全部布局 = 22738;
		public static final int m613配置优化器 = 22739;
		public static final int m614选择优化器SN号 = 22740;
		public static final int m615配置通信端口 = 22741;
		public static final int m616请输入优化器SN号 = 22742;
		public static final int m617请输入优化器通信地址 = 22743;
		public static final int m618自动分配端口 = 22744;
		public static final int m62 = 22745;
		public static final int m620超出设置范围 = 22746;
		/**_s*/
		public static final int m621_s = 22747;
		/**用电消耗iOS端*/
		public static final int m621用电消耗_ios = 22748;
		/**请先选择配置面板*/
		public static final int m621请先选择配置面板 = 22749;
		/**选择通信端口*/
		public static final int m622选择通信端口 = 22750;
		public static final int m623请验证参数是否超出设置范围 = 22751;
		/**配置优化器*/
		public static final int m624配置优化器 = 22752;
		/**配置优化器iOS端*/
		public static final int m624配置优化器_ios = 22753;
		/**选择优化器*/
		public static final int m625选择优化器 = 22754;
		public static final int m626暂无可配置的优化器 = 22755;
		public static final int m627该面板已经配置是否确定取消 = 22756;
		public static final int m63 = 22757;
		/**优化器序列号iOS端*/
		public static final int m630优化器序列号_ios = 22758;
		/**删除面板iOS端*/
		public static final int m631删除面板_ios = 22759;
		/**Com口重复iOS端*/
		public static final int m633Com口重复_ios = 22760;
		/**设备名称iOS端*/
		public static final int m634设备名称_ios = 22761;
		/**检查固件版本更新iOS端*/
		public static final int m635检查固件版本更新_ios = 22762;
		/**重复iOS端*/
		public static final int m637重复_ios = 22763;
		/**单次iOS端*/
		public static final int m638单次_ios = 22764;
		public static final int m63_64 = 22765;
		public static final int m64 = 22766;
		/**电表iOS端*/
		public static final int m644电表_ios = 22767;
		/**累计iOS端*/
		public static final int m64累计_ios = 22768;
		public static final int m65 = 22769;
		/**德语iOS端*/
		public static final int m650德语_ios = 22770;
		/**西班牙语iOS端*/
		public static final int m651西班牙语_ios = 22771;
		/**法语iOS端*/
		public static final int m652法语_ios = 22772;
		/**汉语iOS端*/
		public static final int m653汉语_ios = 22773;
		/**关联电表*/
		public static final int m655关联电表 = 22774;
		/**电表不能转移*/
		public static final int m656电表不能转移 = 22775;
		/**不连接功率采集计*/
		public static final int m657不连接功率采集计 = 22776;
		public static final int m658请确保逆变器正处于等待或待机状态 = 22777;
		public static final int m66 = 22778;
		/**设备暂时未加入场景iOS端*/
		public static final int m662设备暂时未加入场景_ios = 22779;
		public static final int m668桩拒绝充电_ios = 22780;
		public static final int m669车拒绝充电_ios = 22781;
		public static final int m67 = 22782;
		public static final int m673输入采集器序列号与校验码 = 22783;
		/**校验码*/
		public static final int m674校验码 = 22784;
		/**请填写电站名称*/
		public static final int m675请填写电站名称 = 22785;
		/**请选择安装日期*/
		public static final int m676请选择安装日期 = 22786;
		public static final int m677电站地址 = 22787;
		/**请选择城市*/
		public static final int m678请选择城市 = 22788;
		public static final int m679请输入详细地址 = 22789;
		public static final int m68 = 22790;
		/**选择时区*/
		public static final int m680选择时区 = 22791;
		/**请输入资金收益*/
		public static final int m681请输入资金收益 = 22792;
		/**选择单位*/
		public static final int m682选择单位 = 22793;
		/**选择省份*/
		public static final int m683选择省份 = 22794;
		/**Apple地图*/
		public static final int m689Apple地图 = 22795;
		public static final int m69 = 22796;
		public static final int m698建站日期_ios = 22797;
		public static final int m6_other_msg = 22798;
		public static final int m7 = 22799;
		public static final int m70 = 22800;
		/**不能输入字符串null*/
		public static final int m704不能输入字符串null_ios = 22801;
		/**高级设置iOS端*/
		public static final int m707高级设置_ios = 22802;
		public static final int m71 = 22803;
		public static final int m72 = 22804;
		/**逆变器iOS端*/
		public static final int m723逆变器_ios = 22805;
		/**储能机iOS端*/
		public static final int m724储能机_ios = 22806;
		public static final int m73待处理 = 22807;
		public static final int m74_third_party = 22808;
		public static final int m74处理中 = 22809;
		public static final int m755联系电话_ios = 22810;
		public static final int m75_alexa = 22811;
		public static final int m75已处理 = 22812;
		/**已处理iOS端*/
		public static final int m75已处理_ios = 22813;
		/**谷歌助手*/
		public static final int m76_google_assistant = 22814;
		public static final int m76待跟进 = 22815;
		/**是iOS端*/
		public static final int m774是_ios = 22816;
		public static final int m77请输入相关问题的详细描述 = 22817;
		/**当前服务器地址*/
		public static final int m78当前服务器地址 = 22818;
		/**点击获取服务器地址*/
		public static final int m79点击获取服务器地址 = 22819;
		public static final int m8 = 22820;
		/**获取服务器地址不成功*/
		public static final int m80获取服务器地址不成功 = 22821;
		/**请输入正确邮箱格式！*/
		public static final int m81请输入正确邮箱格式 = 22822;
		public static final int m82手机号 = 22823;
		public static final int m83邮箱 = 22824;
		public static final int m84充电使能 = 22825;
		/**分_ios*/
		public static final int m856分_ios = 22826;
		public static final int m85充电时间段 = 22827;
		/**充电电池SOC设置*/
		public static final int m86充电电池SOC设置 = 22828;
		/**设置市电电压下限*/
		public static final int m87设置市电电压下限 = 22829;
		public static final int m88使能 = 22830;
		public static final int m89禁止 = 22831;
		public static final int m9 = 22832;
		public static final int m90提交问题 = 22833;
		/**提交问题iOS端*/
		public static final int m90提交问题_ios = 22834;
		public static final int m91至少输入一种联系方式 = 22835;
		/**颜色温度*/
		public static final int m92_colour_temp = 22836;
		public static final int m92最多上传3张图片 = 22837;
		public static final int m937请输入序列号_ios = 22838;
		public static final int m93选择联系方式 = 22839;
		public static final int m94您的手机号还未验证 = 22840;
		public static final int m95您的邮箱还未验证 = 22841;
		public static final int m96请验证注册时填写的手机号码 = 22842;
		/**请验证注册时填写的手机号码iOS端*/
		public static final int m96请验证注册时填写的手机号码_ios = 22843;
		public static final int m976否_ios = 22844;
		/**
		 * 22845 is the highest value in this class. A new constant takes 22846 or above so it
		 * cannot clash with any value already listed here.
		 */
		public static final int m97验证用户手机号码 = 22845;
	}
}
