/*
 * Checks an app key against a remote auth endpoint before the map is used. getAppKey reads the key
 * and its deployment phase from manifest meta-data, getHashKey hashes the signing certificate into
 * an origin value, and request sets up an HTTP client with these headers and runs it on a new
 * single-thread executor, reporting through OnResponseListener. Package names whose SHA-256 digest
 * is in a fixed list take a bypass path where a missing key is only logged and a client setup
 * error reports success.
 */
package com.kakao.vectormap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class MapAuthenticator {

    /**
     * One auth endpoint per deployment phase; getAppKey picks one from the meta-data key name.
     */
    private final static String real_url = "https://dapi.kakao.com/v2/maps/vector/auth";
    private final static String sandbox_url = "https://sandbox-dapi.kakao.com/v2/maps/vector/auth";
    private final static String beta_url = "https://beta-dapi.kakao.com/v2/maps/vector/auth";
    private final static String alpha_url = "https://alpha-dapi.kakao.com/v2/maps/vector/auth";

    /**
     * Client environment sent in the KA request header, built from platform build values, the
     * resolved resource locale and the package name.
     */
    static class Info {
        String appKey;
        String origin;
        String sdk;
        String mapSdk;
        int os;
        String lang;
        String device;
        String pkg;

        public Info(Context context, String appKey, String origin) {
            this.appKey = appKey;
            this.origin = origin;
            this.sdk = Build.VERSION.RELEASE;
            this.mapSdk = "2.6.0";
            this.os = Build.VERSION.SDK_INT;
            Resources res = context.getResources();
            Locale locale = null;
            // On API 24 and later the configured locales are matched against those the app's
            // assets provide and the first match is used; earlier versions read the single
            // configuration locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = res.getConfiguration().getLocales().getFirstMatch(res.getAssets().getLocales());
            } else {
                locale = res.getConfiguration().locale;
            }

            if (locale == null) {
                this.lang = "ko-KR";
            } else {
                // e.g. language "en" and country "US" give "en-US"; a locale without a country
                // gives "en-".
                this.lang = locale.getLanguage() + "-" + locale.getCountry();
            }
            this.device = Build.MODEL;
            this.pkg = context.getPackageName();
        }

        public String getHeaderInfo() {
            // Each value follows its label after a slash, with single spaces between tokens and no
            // escaping of the values.
            return "sdk/" + sdk + " mapSdk/" + mapSdk + " os/android-" + os + " lang/" + lang + " device/" + device + " origin/" + origin + " android_pkg/" + pkg;
        }
    }

    public interface OnResponseListener {
        void onMapAuthSucceed();

        void onMapAuthFailure(MapAuthException exception);
    }

    // SHA-256 hex digests of package names that skip authentication failures
    private static final String[] byPassCode = new String[]{
            "14a33970f0877858dc8a308182205bed736476be2a36a3dd2ce06a16d6194ba2",
            "7cb5778575601d82ed0768fd4b461662289d67cf2fed06f17a47cc6e9ba5a483"
    };

    /**
     * Without a key, non-bypass callers get the key's exception through onMapAuthFailure and
     * nothing is sent; bypass callers only log it and still send the request.
     */
    static void request(Context context, AppKey appKey, OnResponseListener listener) {
        boolean isByPass = isByPass(context);
        if (!appKey.hasKey()) {
            if (!isByPass) {
                listener.onMapAuthFailure(appKey.getException());
                return;
            } else {
                MapLogger.e(appKey.getException());
            }
        }

        // Empty when the signing hash cannot be computed; the request is still built with it.
        String origin = getHashKey(context);

        try {
            MapAuthHttpClient client = new MapAuthHttpClient(isByPass);
            client.setAuthUrl(appKey.getPhaseUrl());
            client.setRequestHeader("Accept", "application/json");
            client.setRequestHeader("Authorization", "KakaoAK " + appKey.getAppKey());
            client.setRequestHeader("KA", new Info(context, appKey.getAppKey(), origin).getHeaderInfo());
            client.setListener(listener);

            // The client runs on a freshly created single-thread executor, so request returns
            // before any response; the listener was handed to the client.
            Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(client);
        } catch (Exception e) {
            // Setup errors become success for bypass callers and failure code 1003 wrapping the
            // exception for others; a null listener is skipped here.
            if (isByPass) {
                if (listener != null) {
                    listener.onMapAuthSucceed();
                }
            } else {
                if (listener != null) {
                    listener.onMapAuthFailure(new MapAuthException(1003, e));
                }
            }
        }
    }

    /**
     * Matches the lowercase hex SHA-256 of the package name exactly against each listed digest.
     */
    static boolean isByPass(Context context) {
        String packageName = context.getPackageName();
        String encodingCode = encrypt(packageName);
        for (String code : byPassCode) {
            if (encodingCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the SHA-256 of the UTF-8 bytes as 64 lowercase hex characters, wrapping any checked
     * exception in a RuntimeException.
     */
    private static String encrypt(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(s.getBytes("UTF-8"));
            byte[] byteData = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff undoes sign extension and single-digit values get a leading
                // zero, e.g. byte -1 gives "ff" and byte 10 gives "0a".
                String hex = Integer.toHexString(0xff & byteData[i]);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static AppKey getAppKey(Context context) {
        String packageName = context.getPackageName();
        ApplicationInfo appInfo;
        try {
            // An unknown package or empty meta-data yields a keyless AppKey carrying error 1003.
            appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return new AppKey(false, new MapAuthException(1003, e.getLocalizedMessage()));
        }
        Bundle metaData = appInfo.metaData;
        if (metaData == null || metaData.keySet() == null || metaData.keySet().isEmpty()) {
            return new AppKey(false, new MapAuthException(1003, "Authentication failed. The APP_KEY in AndroidManifest.xml does not exist or is incorrect."));
        }

        // The unqualified key name selects the real endpoint; otherwise each phase is tried as
        // prefix.phase.APP_KEY, e.g. "com.kakao.vectormap.beta.APP_KEY" selects the beta endpoint.
        if (metaData.keySet().contains("com.kakao.vectormap." + "APP_KEY")) {
            return new AppKey(true, metaData.getString("com.kakao.vectormap." + "APP_KEY", ""), real_url);
        } else if (metaData.keySet().contains("com.kakao.vectormap.." + "APP_KEY")) {
            return new AppKey(true, metaData.getString("com.kakao.vectormap." + "APP_KEY", ""), real_url);
        } else {
            Map<String, String> urlMap = new Hashtable<>();
            urlMap.put("real", real_url);
            urlMap.put("sandbox", sandbox_url);
            urlMap.put("beta", beta_url);
            urlMap.put("alpha", alpha_url);

            // Hashtable iteration order is unspecified, so if several phase keys are present,
            // which one wins is not fixed here.
            for (String key : urlMap.keySet()) {
                String metaDataKey = "com.kakao.vectormap." + key + "." + "APP_KEY";
                if (metaData.keySet().contains(metaDataKey)) {
                    return new AppKey(true, metaData.getString(metaDataKey, ""), urlMap.get(key));
                }
            }
        }
        // Reached when meta-data exists but holds no recognised key name.
        return new AppKey(false, new MapAuthException(1003, "Authentication failed. The APP_KEY in AndroidManifest.xml does not exist or is incorrect."));
    }

    /**
     * Produces the Base64 SHA-1 digest of the first signing certificate, or an empty string after
     * logging on any lookup or hashing failure.
     */
    static String getHashKey(Context context) {
        PackageManager pm;
        PackageInfo info;
        String packageName = context.getPackageName();
        try {
            pm = context.getPackageManager();
            info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            MapLogger.e(e.getLocalizedMessage());
            return "";
        }

        if (info == null) {
            MapLogger.e("Authentication failure. PackageInfo is null");
            return "";
        }

        Signature[] signatures = info.signatures;
        String hashKey;
        if (signatures.length > 0) {
            Signature signature = signatures[0];
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("SHA");
            } catch (NoSuchAlgorithmException e) {
                MapLogger.e(e.getLocalizedMessage());
                return "";
            }
            md.update(signature.toByteArray());
            // Flag 0 is Base64.DEFAULT, which appends a line break; trim removes it so the header
            // value stays on one line.
            hashKey = Base64.encodeToString(md.digest(), 0);
            hashKey = hashKey.trim();
            return hashKey;
        } else {
            MapLogger.e("Authentication failure. Signature is invalid.");
            return "";
        }
    }
}
