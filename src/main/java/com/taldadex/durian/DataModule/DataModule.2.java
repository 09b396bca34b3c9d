package com.taldadex.durian.DataModule;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.MainApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DataModule sends multipart image uploads through Retrofit and reports every outcome to a
 * DataModuleListener as a numeric code. 10200 means success. 10230, 10210 and 10220 stand for HTTP
 * 401, 410 and 412, and 10201 for any other non-2xx status. 20111 means the error body could not
 * be converted, and 20101 means no HTTP response arrived.
 */
public class DataModule {

    /**
     * Only onResult and onFailure are abstract. The list and event callbacks default to no-ops, so
     * listeners used only for uploads need not implement them. The upload paths here call only
     * onResult and onFailure.
     */
    public interface DataModuleListener<ITEM> {
        void onResult(int resultCode, ITEM item);
        void onFailure(int errorCode, String errorMessage);

        default void onResultList(int resultCode, ITEM item, DataItemTypeInfo pageInfo) {};
        default void onResultNFTList(int resultCode, ITEM item, DataItemTypeNFTInfo pageInfo) {};
        default void onResultGlobalList(int resultCode, ITEM item, DataItemGlobalTypeInfo pageInfo) {};
        default void onResultEventList(int resultCode, boolean isNew, ITEM item) {};
    }

    /**
     * The upload target is chosen by dataReason. Any value other than 10901, 210901, 210911,
     * 260911 or 310911 sends no request and never calls the listener, so a caller waiting on it
     * would wait forever.
     */
    public void imageCommunication(final Context context, int dataReason, String param,
                                   ArrayList<MultipartBody.Part> files, DataModuleListener dataModuleCb) {
        // Dates must match this pattern exactly, with milliseconds and a numeric zone offset such
        // as +0900. A date string without them fails Gson parsing for the whole body.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        // A new Gson and Retrofit instance is built on every call. The same instance is reused
        // below to convert error bodies, so both paths share one converter setup.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://mobile-api.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIInterface apii = retrofit.create(APIInterface.class);

        // context must be the MainApplication instance. Passing an Activity or other Context
        // throws ClassCastException before any request is made.
        String currentLanguage = ((MainApplication)context).getCurrentLanguage();
        // getUserInfoData() must be non-null here, so a user record has to be loaded before any
        // upload.
        String userID = ((MainApplication)context).getUserInfoData().getUserId();
        String rCode = ((MainApplication)context).getRCode();
        new StringBuilder().append(param).append(currentLanguage).append(userID).append(rCode);

        // The integer versionCode is read from the package info and sent as a string.
        String versionCode;
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the upload still goes out, with an empty version
            // string instead of failing.
            versionCode = "";
            e.printStackTrace();
        }
        if(dataReason == 10901) {
            // Retrofit on Android delivers these callbacks on the main thread, so the listener may
            // touch UI directly.
            apii.uploadProductImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {
                    // isSuccessful() covers status codes 200 through 299 only. Every other status,
                    // including redirects that were not followed, takes the error branch.
                    if (response.isSuccessful()) {

                        // This rCode shadows the one read above. The server's code is written back
                        // to MainApplication only when present, so a response without one keeps
                        // the previous value for the next request.
                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(10200, response.body().getData());
                    } else {
                        // The error body is parsed with the same Gson converter as the success
                        // body. No annotations are needed, hence the empty array.
                        Converter<ResponseBody, ErrorBodyDataItemType> converter =
                                retrofit.responseBodyConverter(
                                        ErrorBodyDataItemType.class,
                                        new Annotation[0]);

                        ErrorBodyDataItemType errors;
                        try {
                            // errorBody() can be read only once, and convert consumes it. A second
                            // read of it would find nothing.
                            errors = converter.convert(response.errorBody());

                            // The stored rCode is updated before the listener runs, so a listener
                            // that retries immediately picks up the new value.
                            if (errors.getCode() != null)
                                ((MainApplication)context).setRCode(errors.getCode());

                            // Status codes are checked in order. Only 401, 410 and 412 get their
                            // own result codes, and every other error status becomes 10201.
                            if (response.code() == 401) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10230, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10210, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10220, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10201, errors.getMessage());
                            }
                        } catch (IOException e) {
                            // The conversion threw, so no server message is available. The
                            // response's own string form is passed instead so the status is not
                            // lost.
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(20111, response.toString());
                        }
                    }
                }

                // This is reached when no HTTP response arrived, for example on a connection or
                // parse failure. t.getMessage() may be null, and listeners must accept that.
                @Override
                public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(20101, t.getMessage());
                }
            });
        } else if (dataReason == 210901) {
            // This is the same flow as 10901, but the upload goes to the live chat room endpoint.
            apii.uploadLiveChatRoomImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                @Override
                public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(10200, response.body().getData());
                    } else {
                        Converter<ResponseBody, ErrorBodyDataItemType> converter =
                                retrofit.responseBodyConverter(
                                        ErrorBodyDataItemType.class,
                                        new Annotation[0]);

                        ErrorBodyDataItemType errors;
                        try {
                            errors = converter.convert(response.errorBody());

                            if (errors.getCode() != null)
                                ((MainApplication)context).setRCode(errors.getCode());

                            if (response.code() == 401) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10230, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10210, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10220, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10201, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(20111, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(20101, t.getMessage());
                }
            });
        } else if(dataReason == 210911) {
            // Unlike the single-object endpoints, this one returns a list of image records, and
            // that list is handed to onResult.
            apii.uploadLiveChatImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>> call, Response<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(10200, response.body().getData());
                    } else {
                        Converter<ResponseBody, ErrorBodyDataItemType> converter =
                                retrofit.responseBodyConverter(
                                        ErrorBodyDataItemType.class,
                                        new Annotation[0]);

                        ErrorBodyDataItemType errors;
                        try {
                            errors = converter.convert(response.errorBody());

                            if (errors.getCode() != null)
                                ((MainApplication)context).setRCode(errors.getCode());

                            if (response.code() == 401) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10230, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10210, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10220, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10201, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(20111, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(20101, t.getMessage());
                }
            });
        }  else if(dataReason == 260911) {
            // This also returns a list, of auction chat image records, with the same
            // status-to-code mapping as above.
            apii.uploadAuctionChatImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>> call, Response<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(10200, response.body().getData());
                    } else {
                        Converter<ResponseBody, ErrorBodyDataItemType> converter =
                                retrofit.responseBodyConverter(
                                        ErrorBodyDataItemType.class,
                                        new Annotation[0]);

                        ErrorBodyDataItemType errors;
                        try {
                            errors = converter.convert(response.errorBody());

                            if (errors.getCode() != null)
                                ((MainApplication)context).setRCode(errors.getCode());

                            if (response.code() == 401) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10230, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10210, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10220, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10201, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(20111, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(20101, t.getMessage());
                }
            });
        }  else if(dataReason == 310911) {
            // This returns a list of image records from the upload endpoint, with the same
            // status-to-code mapping as above.
            apii.uploadVtrImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<List<DataItemTypeVtrImageData>>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<List<DataItemTypeVtrImageData>>> call, Response<ResponseDataItemType<List<DataItemTypeVtrImageData>>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(10200, response.body().getData());
                    } else {
                        Converter<ResponseBody, ErrorBodyDataItemType> converter =
                                retrofit.responseBodyConverter(
                                        ErrorBodyDataItemType.class,
                                        new Annotation[0]);

                        ErrorBodyDataItemType errors;
                        try {
                            errors = converter.convert(response.errorBody());

                            if (errors.getCode() != null)
                                ((MainApplication)context).setRCode(errors.getCode());

                            if (response.code() == 401) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10230, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10210, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10220, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10201, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(20111, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<List<DataItemTypeVtrImageData>>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(20101, t.getMessage());
                }
            });
        }
    }

    /**
     * This overload has no param argument and handles only dataReason 40901, the profile image
     * upload. Any other value sends nothing and never calls the listener.
     */
    public void imageCommunication(final Context context, int dataReason, ArrayList<MultipartBody.Part> files, DataModuleListener dataModuleCb) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://mobile-api.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIInterface apii = retrofit.create(APIInterface.class);

        String currentLanguage = ((MainApplication)context).getCurrentLanguage();
        String userID = ((MainApplication)context).getUserInfoData().getUserId();
        String rCode = ((MainApplication)context).getRCode();
        new StringBuilder().append(currentLanguage).append(userID).append(rCode);

        String versionCode;
        try {
            // The version code is read the same way as in the overload above, and an empty string
            // is sent if the package is not found.
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = "";
            e.printStackTrace();
        }
        if(dataReason == 40901) {
            // The profile upload sends language, user id, version and files only.
            apii.uploadProfileImage(currentLanguage, userID, versionCode, files).enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(10200, response.body().getData());
                    } else {
                        Converter<ResponseBody, ErrorBodyDataItemType> converter =
                                retrofit.responseBodyConverter(
                                        ErrorBodyDataItemType.class,
                                        new Annotation[0]);

                        ErrorBodyDataItemType errors;
                        try {
                            errors = converter.convert(response.errorBody());

                            if (errors.getCode() != null)
                                ((MainApplication)context).setRCode(errors.getCode());

                            if (response.code() == 401) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10230, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10210, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10220, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(10201, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(20111, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(20101, t.getMessage());
                }
            });
        }
    }

    // Singleton
    private static class Singleton {
        /**
         * Holder idiom: INSTANCE is created when Singleton is first accessed. The JVM runs class
         * initialization once, so concurrent first access still yields one instance.
         */
        public static final DataModule INSTANCE = new DataModule();
    }
}
