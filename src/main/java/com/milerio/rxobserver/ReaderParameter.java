/*
 * Reader configuration and status live in three nested classes made only of public fields. Each
 * class has a package-private getInstance that returns one instance, built eagerly when that class
 * is initialised. ReaderActivityParameter holds identity, time, address and digital I/O bytes.
 * ReaderUserAreaParameter and ReaderRfAntParameter each lay out exactly 64 bytes of settings. Each
 * is filled by its constructor's defaults. Callers then read and change the fields directly, with
 * no setters, checks or required call order.
 */
package com.milerio.rxobserver;

/**
 * Container only: it declares no fields or methods of its own, and each nested holder is static,
 * so none needs an outer instance.
 */
public class ReaderParameter {

    /**
     * Device state fields. Every caller of getInstance reads and writes the same fields. The
     * implicit public constructor can still make separate copies.
     */
    public static class ReaderActivityParameter {
        /**
         * static readonly
         */
        private final static ReaderActivityParameter mReaderActivityParameter = new ReaderActivityParameter();

        /**
         * Never creates an object. It always returns the one instance built when the class loads.
         * It is package-private, so only code in com.milerio.rxobserver can reach it.
         */
        static ReaderActivityParameter getInstance() {
            return mReaderActivityParameter;
        }

        /**
         * 0xFF is the int 255, which is outside the byte range, so the cast stores -1. Compare it
         * as btReadId == (byte) 0xFF, or as (btReadId & 0xFF) == 255, never as btReadId == 255.
         */
        public byte btReadId = (byte) 0xFF; // 读写器标识字
        /**
         * The array lengths (16, 16, 7 and 6) are fixed when the instance is created and start as
         * all zero bytes. Code that copies data in must stay within these lengths, or it must
         * assign a new array.
         */
        public byte[] btAryDeviceVersion = new byte[16]; // 设备版本信息
        public byte[] btAryDeviceIDName = new byte[16]; // 设备识别信息
        public byte[] btAryDeviceTime = new byte[7]; // 设备日期时间
        public byte[] btAryDeviceMAC = new byte[6]; // 设备网卡物理地址

        /**
         * Output and input state bytes all start at 0x00 and are only changed by outside writers.
         */
        public byte btDO1Status = 0x00;// DO1输出状态
        public byte btDO2Status = 0x00;// DO2输出状态

        public byte btDI1Status = 0x00;// DI1输入状态
        public byte btDI2Status = 0x00;// DI2输入状态

        public byte btDIStatus = 0x00;// DI输入状态

        /**
         * The address and data bytes work as a pair for single-byte access to the user area. A
         * caller sets or reads both together, so the data is only meaningful next to the address
         * it belongs to.
         */
        public byte btUserAreaOneAddress = 0x00;// 读写用户区单字节起始地址
        public byte btUserAreaOneData = 0x00;// 读写用户区单字节数据


        /**
         * Same address and data pairing as the user-area bytes above, but for the RF antenna area.
         * The two pairs are kept apart, so one access does not overwrite the other.
         */
        public byte btRfAntAreaOneAddress = 0x00;// 读写RF天线区单字节起始地址
        public byte btRfAntAreaOneData = 0x00;// 读写RF天线区单字节数据

    }

    // ReaderUserAreaParameter用来描述参数
    public static class ReaderUserAreaParameter {
        /**
         * static readonly
         */
        private static final ReaderUserAreaParameter mReaderUserAreaParameter = new ReaderUserAreaParameter();

        /**
         * Returns the one shared object, built at class initialisation through the public
         * constructor below. The defaults set there are what the first caller sees. Any change
         * made through this reference is seen by every later caller.
         */
        static ReaderUserAreaParameter getInstance() {
            return mReaderUserAreaParameter;
        }

        /**
         * The numeric prefix of each single-byte field matches its byte position. U00 to U35 are
         * 36 one-byte settings at offsets 0 to 35.
         */
        public byte U00_ValidDO1Time; //启动后立即读取参数00
        public byte U01_ValidDO2Time; //启动后立即读取参数01
        public byte U02_InvalidDO1Time; //启动后立即读取参数02
        public byte U03_InvalidDO2Time; //启动后立即读取参数03
        // 工作模式
        public byte U04_RecordInterval0; //启动后立即读取参数04
        public byte U05_RecordInterval1; //启动后立即读取参数05
        public byte U06_u8ReadTagInterval; //启动后立即读取参数06

        public byte U07_u8TagDataType; //启动后立即读取参数07
        public byte U08_u8DeviceWorkMode; //启动后立即读取参数08
        public byte U09_u8SaveDataFlag; //启动后立即读取参数09
        public byte U10_u8DataOutPort; //启动后立即读取参数10
        public byte U11_u8BeepEn; //启动后立即读取参数11
        //标签数据过滤
        public byte U12_u8TagDataCtlEn; //启动后立即读取参数12
        public byte U13_u8TagCtlStWord1; //启动后立即读取参数13
        public byte U14_u8TagCtlWordData1; //启动后立即读取参数14
        public byte U15_u8TagCtlStWord2; //启动后立即读取参数15
        public byte U16_u8TagCtlWordData2; //启动后立即读取参数16
        public byte U17_u8TagCtlNo; //启动后立即读取参数17
        public byte U18_u8TagCtlWorkTimer; //启动后立即读取参数18
        // WG输出配置
        public byte U19_u8WgType; //启动后立即读取参数19
        public byte U20_u8WGPosion; //启动后立即读取参数20
        public byte U21_u8WgPulseWidth; //启动后立即读取参数21
        // 读写器参数
        public byte U22_u8WgPulseCycle; //启动后立即读取参数22
        public byte U23_u8WgDataInterval; //启动后立即读取参数23
        public byte U24_u8Reversed1; //启动后立即读取参数24
        public byte U25_u8Reversed2; //启动后立即读取参数25
        public byte U26_u8Reversed3; //启动后立即读取参数26
        public byte U27_u8UsbDataFormat; //启动后立即读取参数27
        public byte U28_u8DeviceWT1; //启动后立即读取参数28
        public byte U29_u8DeviceWT2; //启动后立即读取参数29
        public byte U30_u8DataFormatTimeEn; //启动后立即读取参数30
        public byte U31_u8TriggerWorkDelay; //启动后立即读取参数31
        public byte U32_u8DeviceAddr; //启动后立即读取参数32
        public byte U33_u8MultiTagMode; //启动后立即读取参数33
        public byte U34_u8AlivePackage; //启动后立即读取参数34
        public byte U35_u8DisabledAntPackage; //启动后立即读取参数35
        // Rf协议配置
        public byte[] U36_4ByteAccesspwd = new byte[4]; //访问密码
        /**
         * Covers offsets 40 to 63, so the whole area adds up to 36 + 4 + 24 = 64 bytes. Like U36,
         * it keeps its initializer and is not touched by the constructor.
         */
        public byte[] U40_u8Reversed = new byte[24]; //启动后立即读取参数40

        // 构造函数
        public ReaderUserAreaParameter() {
            // Java already zeroes byte fields, so the zero assignments only make the defaults
            // explicit. Only U19 (1), U20 (8), U21 (10), U22 (15), U23 (30), U31 (8) and U34 (3)
            // start non-zero.
            U00_ValidDO1Time = (byte) 0; //启动后立即读取参数00
            U01_ValidDO2Time = (byte) 0; //启动后立即读取参数01
            U02_InvalidDO1Time = (byte) 0; //启动后立即读取参数02
            U03_InvalidDO2Time = (byte) 0; //启动后立即读取参数03
            // 工作模式
            U04_RecordInterval0 = (byte) 0; //启动后立即读取参数04
            U05_RecordInterval1 = (byte) 0; //启动后立即读取参数05
            U06_u8ReadTagInterval = (byte) 0; //启动后立即读取参数06
            U07_u8TagDataType = (byte) 0; //启动后立即读取参数07
            U08_u8DeviceWorkMode = (byte) 0; //启动后立即读取参数08
            U09_u8SaveDataFlag = (byte) 0; //启动后立即读取参数09
            U10_u8DataOutPort = (byte) 0; //启动后立即读取参数10
            U11_u8BeepEn = (byte) 0; //启动后立即读取参数11
            //标签数据过滤
            U12_u8TagDataCtlEn = (byte) 0; //启动后立即读取参数12
            U13_u8TagCtlStWord1 = (byte) 0; //启动后立即读取参数13
            U14_u8TagCtlWordData1 = (byte) 0; //启动后立即读取参数14
            U15_u8TagCtlStWord2 = (byte) 0; //启动后立即读取参数15
            U16_u8TagCtlWordData2 = (byte) 0; //启动后立即读取参数16
            U17_u8TagCtlNo = (byte) 0; //启动后立即读取参数17
            U18_u8TagCtlWorkTimer = (byte) 0; //启动后立即读取参数18
            // WG输出配置
            U19_u8WgType = (byte) 1; //启动后立即读取参数19
            U20_u8WGPosion = (byte) 8; //启动后立即读取参数20
            U21_u8WgPulseWidth = (byte) 10; //启动后立即读取参数21
            // 读写器参数
            U22_u8WgPulseCycle = (byte) 15; //启动后立即读取参数22
            U23_u8WgDataInterval = (byte) 30; //启动后立即读取参数23
            U24_u8Reversed1 = (byte) 0; //启动后立即读取参数24
            U25_u8Reversed2 = (byte) 0; //启动后立即读取参数25
            U26_u8Reversed3 = (byte) 0; //启动后立即读取参数26
            U27_u8UsbDataFormat = (byte) 0; //启动后立即读取参数27
            U28_u8DeviceWT1 = (byte) 0; //启动后立即读取参数28
            U29_u8DeviceWT2 = (byte) 0; //启动后立即读取参数29
            U30_u8DataFormatTimeEn = (byte) 0; //启动后立即读取参数30
            // One of only two non-zero defaults after offset 23. The other is U34 = 3 below.
            U31_u8TriggerWorkDelay = (byte) 8; //启动后立即读取参数31
            U32_u8DeviceAddr = (byte) 0; //启动后立即读取参数32
            U33_u8MultiTagMode = (byte) 0; //启动后立即读取参数33
            U34_u8AlivePackage = (byte) 3; //启动后立即读取参数34
            U35_u8DisabledAntPackage = (byte) 0; //启动后立即读取参数35
        }
    }

    /**
     * Holds 64 bytes of antenna and frequency settings, shared through getInstance in the same way
     * as the user-area holder.
     */
    public static class ReaderRfAntParameter {
        /**
         * static readonly
         */
        private final static ReaderRfAntParameter mReaderRfAntParameter = new ReaderRfAntParameter();

        /**
         * Returns the single eagerly built instance, so every package caller edits the same
         * antenna table.
         */
        static ReaderRfAntParameter getInstance() {
            return mReaderRfAntParameter;
        }

        /**
         * Each antenna uses three consecutive offsets, in the order enabled, power, work time.
         * Antenna n starts at offset 3 × (n − 1). For example, antenna 16 takes offsets 45, 46 and
         * 47, which fills offsets 0 to 47.
         */
        public byte A00_u8Ant01Enabled; //01天线使能
        public byte A01_u8Ant01Power; //01天线功率
        public byte A02_u8Ant01WorkTimer; //01天线工作时间
        public byte A03_u8Ant02Enabled; //02天线使能
        public byte A04_u8Ant02Power; //02天线功率
        public byte A05_u8Ant02WorkTimer; //02天线工作时间
        public byte A06_u8Ant03Enabled; //03天线使能
        public byte A07_u8Ant03Power; //03天线功率
        public byte A08_u8Ant03WorkTimer; //03天线工作时间
        public byte A09_u8Ant04Enabled; //04天线使能
        public byte A10_u8Ant04Power; //04天线功率
        public byte A11_u8Ant04WorkTimer; //04天线工作时间
        public byte A12_u8Ant05Enabled; //05天线使能
        public byte A13_u8Ant05Power; //05天线功率
        public byte A14_u8Ant05WorkTimer; //05天线工作时间
        public byte A15_u8Ant06Enabled; //06天线使能
        public byte A16_u8Ant06Power; //06天线功率
        public byte A17_u8Ant06WorkTimer; //06天线工作时间
        public byte A18_u8Ant07Enabled; //07天线使能
        public byte A19_u8Ant07Power; //07天线功率
        public byte A20_u8Ant07WorkTimer; //07天线工作时间
        public byte A21_u8Ant08Enabled; //08天线使能
        public byte A22_u8Ant08Power; //08天线功率
        public byte A23_u8Ant08WorkTimer; //08天线工作时间

        public byte A24_u8Ant09Enabled; //09天线使能
        public byte A25_u8Ant09Power; //09天线功率
        public byte A26_u8Ant09WorkTimer; //09天线工作时间
        public byte A27_u8Ant10Enabled; //10天线使能
        public byte A28_u8Ant10Power; //10天线功率
        public byte A29_u8Ant10WorkTimer; //10天线工作时间
        public byte A30_u8Ant11Enabled; //11天线使能
        public byte A31_u8Ant11Power; //11天线功率
        public byte A32_u8Ant11WorkTimer; //11天线工作时间
        public byte A33_u8Ant12Enabled; //12天线使能
        public byte A34_u8Ant12Power; //12天线功率
        public byte A35_u8Ant12WorkTimer; //12天线工作时间
        public byte A36_u8Ant13Enabled; //13天线使能
        public byte A37_u8Ant13Power; //13天线功率
        public byte A38_u8Ant13WorkTimer; //13天线工作时间
        public byte A39_u8Ant14Enabled; //14天线使能
        public byte A40_u8Ant14Power; //14天线功率
        public byte A41_u8Ant14WorkTimer; //14天线工作时间
        public byte A42_u8Ant15Enabled; //15天线使能
        public byte A43_u8Ant15Power; //15天线功率
        public byte A44_u8Ant15WorkTimer; //15天线工作时间
        public byte A45_u8Ant16Enabled; //16天线使能
        public byte A46_u8Ant16Power; //16天线功率
        public byte A47_u8Ant16WorkTimer; //16天线工作时间
        /**
         * The four region and frequency bytes follow the 48 antenna bytes, at offsets 48 to 51.
         */
        public byte A48_u8Region; //频率地区
        public byte A49_u8FrequencyStart; //频率起始
        public byte A50_u8FrequencyEnd; //频率终止
        public byte A51_u8AntWorkTimerXms; //天线最短工作时间
        /**
         * Offsets 52 to 63, giving 52 + 12 = 64 bytes. The constructor leaves it as zeros.
         */
        public byte[] A52_u8Reversed = new byte[12];//保留

        // 构造函数
        public ReaderRfAntParameter() {
            // Only antenna 1 starts enabled. Every antenna gets power 0x1E (30 decimal) and work
            // time 0x02, so enabling another antenna only needs its enable byte set.
            A00_u8Ant01Enabled = (byte) 0x01;
            A01_u8Ant01Power = (byte) 0x1E;
            A02_u8Ant01WorkTimer = (byte) 0x02;
            A03_u8Ant02Enabled = (byte) 0x00;
            A04_u8Ant02Power = (byte) 0x1E;
            A05_u8Ant02WorkTimer = (byte) 0x02;
            A06_u8Ant03Enabled = (byte) 0x00;
            A07_u8Ant03Power = (byte) 0x1E;
            A08_u8Ant03WorkTimer = (byte) 0x02;
            A09_u8Ant04Enabled = (byte) 0x00;
            A10_u8Ant04Power = (byte) 0x1E;
            A11_u8Ant04WorkTimer = (byte) 0x02;
            A12_u8Ant05Enabled = (byte) 0x00;
            A13_u8Ant05Power = (byte) 0x1E;
            A14_u8Ant05WorkTimer = (byte) 0x02;
            A15_u8Ant06Enabled = (byte) 0x00;
            A16_u8Ant06Power = (byte) 0x1E;
            A17_u8Ant06WorkTimer = (byte) 0x02;
            A18_u8Ant07Enabled = (byte) 0x00;
            A19_u8Ant07Power = (byte) 0x1E;
            A20_u8Ant07WorkTimer = (byte) 0x02;
            A21_u8Ant08Enabled = (byte) 0x00;
            A22_u8Ant08Power = (byte) 0x1E;
            A23_u8Ant08WorkTimer = (byte) 0x02;

            A24_u8Ant09Enabled = (byte) 0x00;
            A25_u8Ant09Power = (byte) 0x1E;
            A26_u8Ant09WorkTimer = (byte) 0x02;
            A27_u8Ant10Enabled = (byte) 0x00;
            A28_u8Ant10Power = (byte) 0x1E;
            A29_u8Ant10WorkTimer = (byte) 0x02;
            A30_u8Ant11Enabled = (byte) 0x00;
            A31_u8Ant11Power = (byte) 0x1E;
            A32_u8Ant11WorkTimer = (byte) 0x02;
            A33_u8Ant12Enabled = (byte) 0x00;
            A34_u8Ant12Power = (byte) 0x1E;
            A35_u8Ant12WorkTimer = (byte) 0x02;
            A36_u8Ant13Enabled = (byte) 0x00;
            A37_u8Ant13Power = (byte) 0x1E;
            A38_u8Ant13WorkTimer = (byte) 0x02;
            A39_u8Ant14Enabled = (byte) 0x00;
            A40_u8Ant14Power = (byte) 0x1E;
            A41_u8Ant14WorkTimer = (byte) 0x02;
            A42_u8Ant15Enabled = (byte) 0x00;
            A43_u8Ant15Power = (byte) 0x1E;
            A44_u8Ant15WorkTimer = (byte) 0x02;
            A45_u8Ant16Enabled = (byte) 0x00;
            A46_u8Ant16Power = (byte) 0x1E;
            A47_u8Ant16WorkTimer = (byte) 0x02;

            // Frequency start and end default to 0 and 10 (0x0A). Region defaults to 3 and the
            // minimum work-time byte to 0.
            A48_u8Region = (byte) 0x03;
            A49_u8FrequencyStart = (byte) 0x00;
            A50_u8FrequencyEnd = (byte) 0x0A;
            A51_u8AntWorkTimerXms = (byte) 0x00;
        }
    }

}
