/*
 * Gathers build properties and telephony state into two plain holder objects and returns them
 * wrapped in DeviceInformation_DATA. One shared instance is made by create, read by use and
 * cleared by remove; use returns null until create has run and again after remove. search reads
 * each Build field and each TelephonyManager getter once, converts numbers and booleans to
 * strings, writes a header to LogManager and, only in DEBUG mode, prints a text dump to standard
 * output. The context given to create is kept for the telephony service lookup.
 */
package com.altavo.utils.Library;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
Build, TelephonyManager 를 이용한 기기 특정하기
*/
public class DeviceInformation {
    /**
     * Name and version printed in the header that search writes to LogManager.
     */
    private String UTIL_NAME = "DeviceInformation";
    private String UTIL_VERSION = "1.0.0";
    /**
     * DEBUG makes search print the full text dump as well; RELEASE only logs the header.
     */
    public enum DeviceInformation_LOG{
        DEBUG, RELEASE
    }


    //----- 싱글톤 클래스 start ----------------------------------------
    private static DeviceInformation ins;
    /**
     * Held for the life of the instance and used only to obtain the telephony service.
     */
    private Context mContext = null;
    /**
     * Replaced by the constructor with the option passed to create.
     */
    private DeviceInformation_LOG mCurrentType = DeviceInformation_LOG.DEBUG;

    public static void create(Context context, DeviceInformation_LOG type){
        // Later create calls are ignored, so the first context and mode stay in effect until
        // remove.
        if(ins==null){
            ins = new DeviceInformation(context, type);
        }
    }

    public static void remove(){
        // Only drops the reference; nothing is released, and a following create builds a fresh
        // instance.
        if(ins!=null){
            ins = null;
        }
    }

    public static DeviceInformation use(){
        return ins;
    }
    //----- 싱글톤 클래스 end   ----------------------------------------


    public DeviceInformation(Context context, DeviceInformation_LOG option) {
        // The constructor is public, so instances made directly are independent of the shared one.
        mContext = context; mCurrentType = option;
    }

    /**
     * Snapshot of android.os.Build values as strings, in constructor parameter order; TIME holds
     * the build time in milliseconds as decimal text.
     */
    public static class mBUILD{
        public String BOARD;
        public String BRAND;
        public String CPU_ABI;
        public String DEVICE;
        public String DISPLAY;
        public String FINGERPRINT;
        public String HOST;
        public String ID;
        public String MANUFACTURER;
        public String MODEL;
        public String PRODUCT;
        public String TAGS;
        public String TIME;
        public String TYPE;
        public String USER;

        /**
         * Copies each argument into the field of the same name without checks, so null values are
         * kept.
         */
        public mBUILD(String BOARD, String BRAND, String CPU_ABI, String DEVICE, String DISPLAY, String FINGERPRINT, String HOST, String ID, String MANUFACTURER, String MODEL, String PRODUCT, String TAGS, String TIME, String TYPE, String USER) {
            this.BOARD = BOARD;
            this.BRAND = BRAND;
            this.CPU_ABI = CPU_ABI;
            this.DEVICE = DEVICE;
            this.DISPLAY = DISPLAY;
            this.FINGERPRINT = FINGERPRINT;
            this.HOST = HOST;
            this.ID = ID;
            this.MANUFACTURER = MANUFACTURER;
            this.MODEL = MODEL;
            this.PRODUCT = PRODUCT;
            this.TAGS = TAGS;
            this.TIME = TIME;
            this.TYPE = TYPE;
            this.USER = USER;
        }
    }

    /**
     * Snapshot of TelephonyManager results; getters that returned null leave their fields null.
     */
    public static class mTelephonyManager{
        public String CallState;
        public String DataActivity;
        public String DataState;
        public String DeviceId;
        public String DeviceSoftwareVersion;
        public String Line1Number;
        public String NetworkCountryIso;
        public String NetworkOperator;
        public String NetworkOperatorName;
        public String NetworkType;
        public String PhoneType;
        public String SimCountryIso;
        public String SubscriberId;
        public String VoiceMailAlphaTag;
        public String VoiceMailNumber;
        public String isNetworkRoaming;
        public String hasIccCard;
        public String hashCode;

        /**
         * Same one-to-one copy as mBUILD; the last parameter fills a plain String field named
         * hashCode, which does not override Object.hashCode.
         */
        public mTelephonyManager(String CallState, String DataActivity, String DataState, String DeviceId, String DeviceSoftwareVersion, String Line1Number, String NetworkCountryIso, String NetworkOperator, String NetworkOperatorName, String NetworkType, String PhoneType, String SimCountryIso, String SubscriberId, String VoiceMailAlphaTag, String VoiceMailNumber, String isNetworkRoaming, String hasIccCard, String hashCode) {
            this.CallState = CallState;
            this.DataActivity = DataActivity;
            this.DataState = DataState;
            this.DeviceId = DeviceId;
            this.DeviceSoftwareVersion = DeviceSoftwareVersion;
            this.Line1Number = Line1Number;
            this.NetworkCountryIso = NetworkCountryIso;
            this.NetworkOperator = NetworkOperator;
            this.NetworkOperatorName = NetworkOperatorName;
            this.NetworkType = NetworkType;
            this.PhoneType = PhoneType;
            this.SimCountryIso = SimCountryIso;
            this.SubscriberId = SubscriberId;
            this.VoiceMailAlphaTag = VoiceMailAlphaTag;
            this.VoiceMailNumber = VoiceMailNumber;
            this.isNetworkRoaming = isNetworkRoaming;
            this.hasIccCard = hasIccCard;
            this.hashCode = hashCode;
        }
    }

    /**
     * Non-static inner class, so it can only be created through an existing DeviceInformation, as
     * search does.
     */
    public class DeviceInformation_DATA{
        public mBUILD mBUILD;
        public mTelephonyManager mTelephonyManager;

        public DeviceInformation_DATA(DeviceInformation.mBUILD mBUILD, DeviceInformation.mTelephonyManager mTelephonyManager) {
            this.mBUILD = mBUILD;
            this.mTelephonyManager = mTelephonyManager;
        }
    }

    /**
     * 기기의 고유정보를 가지고 온다.
     */
    public DeviceInformation_DATA search(){
        // Collects the readable dump that is printed only in DEBUG mode.
        StringBuffer stringBuffer = new StringBuffer();

        String BUILD__BOARD = Build.BOARD;
        String BUILD__BRAND = Build.BRAND;
        String BUILD__CPU_ABI = Build.CPU_ABI;
        String BUILD__DEVICE = Build.DEVICE;
        String BUILD__DISPLAY = Build.DISPLAY;
        String BUILD__FINGERPRINT = Build.FINGERPRINT;
        String BUILD__HOST = Build.HOST;
        String BUILD__ID = Build.ID;
        String BUILD__MANUFACTURER = Build.MANUFACTURER;
        String BUILD__MODEL = Build.MODEL;
        String BUILD__PRODUCT = Build.PRODUCT;
        String BUILD__TAGS = Build.TAGS;
        // TIME is a long, so it is turned into text here to fit the all-string holder.
        String BUILD__TIME = String.valueOf(Build.TIME);
        String BUILD__TYPE = Build.TYPE;
        String BUILD__USER = Build.USER;

        // One line per Build field, in the same order as the mBUILD fields.
        stringBuffer.append(BUILD__BOARD +" : " +BUILD__BOARD +"\n")
                .append(BUILD__BRAND +" : " +BUILD__BRAND +"\n")
                .append(BUILD__CPU_ABI +" : " +BUILD__CPU_ABI +"\n")
                .append(BUILD__DEVICE +" : " +BUILD__DEVICE +"\n")
                .append(BUILD__DISPLAY +" : " +BUILD__DISPLAY +"\n")
                .append(BUILD__FINGERPRINT +" : " +BUILD__FINGERPRINT +"\n")
                .append(BUILD__HOST +" : " +BUILD__HOST +"\n")
                .append(BUILD__ID +" : " +BUILD__ID +"\n")
                .append(BUILD__MANUFACTURER +" : " +BUILD__MANUFACTURER +"\n")
                .append(BUILD__MODEL +" : " +BUILD__MODEL +"\n")
                .append(BUILD__PRODUCT +" : " +BUILD__PRODUCT +"\n")
                .append(BUILD__TAGS +" : " +BUILD__TAGS +"\n")
                .append(BUILD__TIME +" : " +BUILD__TIME +"\n")
                .append(BUILD__TYPE +" : " +BUILD__TYPE +"\n")
                .append(BUILD__USER +" : " +BUILD__USER +"\n");

        // search has no try/catch, so an exception from any getter below, such as
        // SecurityException when phone-state permission is not granted, reaches the caller.
        TelephonyManager telephoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // Call state, data activity and data state are int codes kept as decimal text.
        String TelephonyManager__CallState =String.valueOf( telephoneManager.getCallState());
        String TelephonyManager__DataActivity =String.valueOf( telephoneManager.getDataActivity());
        String TelephonyManager__DataState =String.valueOf( telephoneManager.getDataState());
        // Device id, line number, subscriber id and voice mail values can be null when
        // unavailable; the nulls pass into the holder unchanged and print as "null" in the dump.
        String TelephonyManager__DeviceId = telephoneManager.getDeviceId();
        String TelephonyManager__DeviceSoftwareVersion = telephoneManager.getDeviceSoftwareVersion();
        String TelephonyManager__Line1Number = telephoneManager.getLine1Number();
        String TelephonyManager__NetworkCountryIso = telephoneManager.getNetworkCountryIso();
        String TelephonyManager__NetworkOperator = telephoneManager.getNetworkOperator();
        String TelephonyManager__NetworkOperatorName = telephoneManager.getNetworkOperatorName();
        // Network type and phone type are TelephonyManager int constants kept as numeric text,
        // e.g. "0" for an unknown network type.
        String TelephonyManager__NetworkType =String.valueOf( telephoneManager.getNetworkType());
        String TelephonyManager__PhoneType =String.valueOf( telephoneManager.getPhoneType());
        String TelephonyManager__SimCountryIso = telephoneManager.getSimCountryIso();
        String TelephonyManager__SubscriberId = telephoneManager.getSubscriberId();
        String TelephonyManager__VoiceMailAlphaTag = telephoneManager.getVoiceMailAlphaTag();
        String TelephonyManager__VoiceMailNumber = telephoneManager.getVoiceMailNumber();
        // Booleans become "true" or "false".
        String TelephonyManager__isNetworkRoaming =String.valueOf( telephoneManager.isNetworkRoaming());
        String TelephonyManager__hasIccCard =String.valueOf( telephoneManager.hasIccCard());
        // Hash code of the TelephonyManager object itself, stored as decimal text.
        String TelephonyManager__hashCode =String.valueOf( telephoneManager.hashCode());


        // Appended after the Build lines, one line per telephony value in holder field order.
        stringBuffer.append(TelephonyManager__CallState +" : " +TelephonyManager__CallState +"\n")
                .append(TelephonyManager__DataActivity +" : " +TelephonyManager__DataActivity +"\n")
                .append(TelephonyManager__DataState +" : " +TelephonyManager__DataState +"\n")
                .append(TelephonyManager__DeviceId +" : " +TelephonyManager__DeviceId +"\n")
                .append(TelephonyManager__DeviceSoftwareVersion +" : " +TelephonyManager__DeviceSoftwareVersion +"\n")
                .append(TelephonyManager__Line1Number +" : " +TelephonyManager__Line1Number +"\n")
                .append(TelephonyManager__NetworkCountryIso +" : " +TelephonyManager__NetworkCountryIso +"\n")
                .append(TelephonyManager__NetworkOperator +" : " +TelephonyManager__NetworkOperator +"\n")
                .append(TelephonyManager__NetworkOperatorName +" : " +TelephonyManager__NetworkOperatorName +"\n")
                .append(TelephonyManager__NetworkType +" : " +TelephonyManager__NetworkType +"\n")
                .append(TelephonyManager__PhoneType +" : " +TelephonyManager__PhoneType +"\n")
                .append(TelephonyManager__SimCountryIso +" : " +TelephonyManager__SimCountryIso +"\n")
                .append(TelephonyManager__SubscriberId +" : " +TelephonyManager__SubscriberId +"\n")
                .append(TelephonyManager__VoiceMailAlphaTag +" : " +TelephonyManager__VoiceMailAlphaTag +"\n")
                .append(TelephonyManager__VoiceMailNumber +" : " +TelephonyManager__VoiceMailNumber +"\n")
                .append(TelephonyManager__isNetworkRoaming +" : " +TelephonyManager__isNetworkRoaming +"\n")
                .append(TelephonyManager__hasIccCard +" : " +TelephonyManager__hasIccCard +"\n")
                .append(TelephonyManager__hashCode +" : " +TelephonyManager__hashCode +"\n");


        // The header is logged in both modes, each call passing a new Exception to LogManager.
        LogManager.printBlue("----------------------------------------------", new Exception());
        LogManager.printBlue("[ "+UTIL_NAME+" ]", new Exception());
        LogManager.printBlue("version : " + UTIL_VERSION, new Exception());
        LogManager.printBlue("LogMode : " + mCurrentType, new Exception());
        LogManager.printBlue("----------------------------------------------", new Exception());


        // Only the dump depends on the mode; the returned data is the same in DEBUG and RELEASE.
        if(mCurrentType==DeviceInformation_LOG.DEBUG){
            System.out.println(stringBuffer.toString());
        }

        // Arguments are positional and all strings, so their order must match the mBUILD
        // constructor exactly; a swap still compiles.
        mBUILD mBUILD_info = new mBUILD(
                BUILD__BOARD,
                BUILD__BRAND,
                BUILD__CPU_ABI,
                BUILD__DEVICE,
                BUILD__DISPLAY,
                BUILD__FINGERPRINT,
                BUILD__HOST,
                BUILD__ID,
                BUILD__MANUFACTURER,
                BUILD__MODEL,
                BUILD__PRODUCT,
                BUILD__TAGS,
                BUILD__TIME,
                BUILD__TYPE,
                BUILD__USER
                );
        // The same positional rule holds for the 18 telephony values.
        mTelephonyManager mTelephonyManager_info = new mTelephonyManager(
                TelephonyManager__CallState,
                TelephonyManager__DataActivity,
                TelephonyManager__DataState,
                TelephonyManager__DeviceId,
                TelephonyManager__DeviceSoftwareVersion,
                TelephonyManager__Line1Number,
                TelephonyManager__NetworkCountryIso,
                TelephonyManager__NetworkOperator,
                TelephonyManager__NetworkOperatorName,
                TelephonyManager__NetworkType,
                TelephonyManager__PhoneType,
                TelephonyManager__SimCountryIso,
                TelephonyManager__SubscriberId,
                TelephonyManager__VoiceMailAlphaTag,
                TelephonyManager__VoiceMailNumber,
                TelephonyManager__isNetworkRoaming,
                TelephonyManager__hasIccCard,
                TelephonyManager__hashCode
        );


        // Each call builds new holders, so results reflect the state at call time and nothing is
        // cached in the instance.
        return new DeviceInformation_DATA(
                mBUILD_info,
                mTelephonyManager_info
        );
    }



}
