/*
 * Answers questions about the running app from ActivityManager's task list, can bring the app's
 * task to the front, reads and compares the installed version name, and produces a device UUID.
 * Each task check asks getRunningTasks for at most 10 tasks and compares a top activity's class or
 * package name with context.getPackageName(). getAppVersionName feeds isLowAppVersion.
 * getAppDeivceUUID keeps its result in a private SharedPreferences file, so later calls read back
 * the stored value.
 */
package com.altavo.utils.Library;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

/**
 * Activity 관련 Util
 */
public class ActivityUtils {

    /**
     * 어플리케이션이 최상위에 있는지 확인한다.
     * @param context	-
     * @return	최상위(전경) : true / 백그라운드 : false
     */
    public static boolean isRunAppTopFront(Context context) {
        // Only the first entry of the task list is inspected; an empty list throws
        // IndexOutOfBoundsException, which the catch turns into false.
        boolean isRun = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList  =am.getRunningTasks(10);
            String topClassName = taskList.get(0).topActivity.getClassName();
            // A substring test on the fully qualified class name, so for package com.example.app
            // an activity com.example.app.MainActivity counts as in front.
            isRun = topClassName.contains(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            isRun = false;
        }

        if(isRun)
            return true;
        else return false;
    }

    public static boolean isRunAppBackgroundORTopFront(Context context){
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList  =am.getRunningTasks(10);
            // Unlike isRunAppTopFront, every returned task (up to 10) is checked, so true means
            // the app owns some listed task, in front or behind others; any exception yields
            // false.
            for(int i=0; i<taskList.size(); i++){
                boolean isRun = taskList.get(i).topActivity.getClassName().contains(context.getPackageName());
                if(isRun){
                    return true;
                }
                continue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 어플리케이션이 타겟 Activity 가 최상위(전경)에 있는지 확인한다.
     * @param context			-
     * @param activityName	-
     * @return	최상위(전경) : true / 백그라운드 : false
     */
    public static boolean isRunAppTargetActivity(Context context, String activityName) {
        boolean isRun = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList  =am.getRunningTasks(10);

            for(int i=0; i<taskList.size(); i++) {
                String topClassName = taskList.get(i).topActivity.getClassName();
                LogManager.printBlack(">>>>>>>>>>>>>>>>>>>>>  " + topClassName, new Exception());
                // The match string is package name, a dot, then activityName: package
                // com.example.app with MainActivity gives com.example.app.MainActivity, so a
                // subpackage must be written into activityName.
                isRun = topClassName.contains(context.getPackageName() + "." + activityName);
                if(isRun) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isRun = false;
        }

        return isRun;
    }


    /**
     * 어플리케이션이 백그라운드 실행 중인 경우 최상위로 이동시킨다.
     * @param context	-
     */
    public static void moveAppTopFront(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);

            // If the first task already belongs to this package nothing moves; otherwise each task
            // whose top activity is in this package is moved to front in list order, so the last
            // match ends up on top.
            if (taskList.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                LogManager.printGreen("[ActivityUtils]"+"[moveAppTopFront] " + "현재 최상위에 존재합니다.", new Exception());
                return;
            } else {
                for(int i=0; i<taskList.size(); i++) {
                    ActivityManager.RunningTaskInfo rInfo = taskList.get(i);
                    if(rInfo.topActivity.getPackageName().equals(context.getPackageName())){
                        // Flags 0 requests no extra move options; this call needs the
                        // REORDER_TASKS permission, and a SecurityException lands in the catch
                        // below.
                        am.moveTaskToFront(rInfo.id, 0);
                        LogManager.printGreen("[ActivityUtils]"+"[moveAppTopFront] " + rInfo.id + " 백그라운드에서 앱을 최상위로 올립니다.", new Exception());
                    }
                }
            }

        } catch(Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Application VersionName 추출
     * @return versionName
     */
    public static String getAppVersionName(Context context) {
        // Stays null when the lookup throws NameNotFoundException, so callers get null rather than
        // an exception.
        String strVerName = null;
        try {
            strVerName = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strVerName;
    }



    /**
     * Application VersionName 이 타겟 버전보다 낮은지 확인
     * @param targetVerName	- 비교할 타겟 버전
     * @return	true: 현재 버전이 타겟 버전 보다 낮음, false: 현재 버전이 타켓 버전 보다 높거나 같음
     */
    public static boolean isLowAppVersion(Context context, String targetVerName) {

        // Dots are removed, the shorter digit string is right-padded with zeros, and both are
        // parsed as ints; any other character makes parseInt throw. Example: app 1.2 and target
        // 1.2.1 give 12 and 121, padded to 120 and 121, so this returns true; app 1.2.3 and target
        // 1.10 give 123 and 110, returning false.
        String appVerName =  getAppVersionName(context).replace(".", "");
        targetVerName = targetVerName.replace(".", "");
        int maxSize;

        if(appVerName.length() > targetVerName.length()) {
            maxSize = appVerName.length();
        } else {
            maxSize = targetVerName.length();
        }

        // 자릿수를 맞추기 위해 뒤에 0 을 채운다.
        StringBuilder appPadded = new StringBuilder(appVerName);
        StringBuilder targetPadded = new StringBuilder(targetVerName);
        while (appPadded.length() < maxSize) appPadded.append('0');
        while (targetPadded.length() < maxSize) targetPadded.append('0');

        int appVersion =  Integer.parseInt(appPadded.toString());
        int targetVerson =  Integer.parseInt(targetPadded.toString());

        if(targetVerson > appVersion) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lookup order: stored UUID, else one derived from ANDROID_ID, else from the telephony device
     * id, else random; a newly made value is saved before returning.
     */
    public static String getAppDeivceUUID(Context context){
        final String BROKEN_ANDROID_ID = "9774d56d682e549c";
        UUID uuid;

        final String PREFS_NAME = context.getPackageName()+".device_id.xml";
        final String PREFS_DEVICE_ID = context.getPackageName()+".device_id";

        // Mode 0 is MODE_PRIVATE; the file name and the key both start with the package name.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String id = prefs.getString(PREFS_DEVICE_ID, null);

        if (id != null) {
            uuid = UUID.fromString(id);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                // Unless ANDROID_ID equals the constant BROKEN_ANDROID_ID, a name-based UUID is
                // built from its UTF-8 bytes, so the same ANDROID_ID always yields the same UUID.
                if (!BROKEN_ANDROID_ID.equals(androidId)) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } else {
                    final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    // A null device id falls through to a random UUID, which stays stable only
                    // because it is persisted below.
                    final String deviceId = tm.getDeviceId();

                    if (deviceId != null) {
                        uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                    } else {
                        uuid = UUID.randomUUID();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // Turns the checked exception from getBytes into an unchecked one.
                throw new RuntimeException(e);
            }

            // commit() writes synchronously, so the next call finds the id and takes the stored
            // branch.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
        }

        return uuid.toString();
    }
}
