/*
 * Sends the app's HTTP requests through Retrofit and reports each outcome to a DataModuleListener,
 * choosing the endpoint by an integer type code from ApplicationCommonData. Each public call
 * builds its own Gson, Retrofit and APIInterface proxy, reads language, user id and app version
 * from the MainApplication passed as context, turns jsonString into a body, query map or path
 * value, and enqueues the call. Every reply that carries a code stores it with setRCode, and the
 * four-argument path also stores the reply time with setRDate. HTTP 401, 410 and 412, other error
 * statuses, unreadable error bodies and network failures each map to their own status constant.
 */
package com.taldadex.durian.DataModule;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Has no fields, so every call stands alone and the only state a request reads or writes sits on
 * MainApplication. Each public method rebuilds its Gson, Retrofit and proxy before sending, so
 * nothing is cached between calls. getInstance hands out one shared object, and a separately built
 * instance would behave the same because there is nothing per instance to differ.
 */
public class DataModule {

    /**
     * Callback for dataCommunication. Only onResult and onFailure are abstract. The list, NFT,
     * global and event variants default to doing nothing, so implementers override only what they
     * use. The five-argument dataCommunication only ever calls onResult and onFailure; the
     * four-argument one also calls onResultList or onResultNFTList after onResult for a list reply.
     * The upload paths here call only onResult and onFailure.
     */
    public interface  DataModuleListener<ITEM> {
        /**
         * Receives the success status and the reply's data field. In the five-argument form and in
         * the uploads, the data is passed exactly as parsed, so its type follows the endpoint's
         * reply type: DataItemTypeBaseData for most updates, a String for the NFT start, a List of
         * image records for the chat image uploads. In the four-argument form a paged reply
         * arrives here as its bare list of rows. Retrofit on Android delivers enqueue callbacks on
         * the main thread, so an implementation may update views directly.
         */
        void onResult(int responseCode, ITEM response);
        /**
         * Called by enqueueCall right after onResult when the reply's data is a ListDataItemType,
         * with the same rows and a DataItemTypeInfo built from total, limit, page and pages as the
         * server sent them. A listener that pages through results can read the summary here and
         * leave onResult empty, or handle the rows in onResult and ignore the summary.
         */
        default void onResultList(int responseCode, ITEM response, DataItemTypeInfo mDataItemInfo) {

        }
        /**
         * Called by enqueueCall after onResult when the data is a ListNFTDataItemType; the
         * DataItemTypeNFTInfo carries the same four paging values plus total_cnt from the reply,
         * in that order.
         */
        default void onResultNFTList(int responseCode, ITEM response, DataItemTypeNFTInfo mDataItemNFTInfo) {

        }
        default void onResultGlobalList(int responseCode, ITEM response, DataItemGlobalTypeInfo mDataItemGlobalInfo) {

        }
        default void onResultEventList(int responseCode, boolean isEventTime, ITEM response) {

        }
        /**
         * Receives a status constant and a message. HTTP 401 gives
         * DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, 410 gives RESPONSE_FAILURE_BACK, 412
         * gives RESPONSE_FAILURE_PACKET, 999 gives RESPONSE_FAILURE_COMMON in the two transaction
         * start branches, and any other error status gives RESPONSE_FAILURE. In all of these the
         * message is the server's own. An error body that cannot be read gives ERROR with
         * response.toString(). A network or conversion failure gives FAILURE with the Throwable's
         * message, which may be null.
         */
        void onFailure(int responseCode, String errorMsg);
    }



    /**
     * Sends one request for the update, transaction and payment types whose endpoint takes a JSON
     * body plus the extra urlString argument. Only the multi-start and NFT-start branches leave
     * urlString out. Every branch parses jsonString into its own payload class, enqueues the call,
     * and returns before any reply arrives, so the listener is the only way to learn the outcome.
     * A type code not matched below still builds the client, but it sends nothing and the listener
     * is never called.
     */
    public void dataCommunication(Context context, int type, String urlString, String jsonString, DataModuleListener dataModuleCb) {
        // Dates are written and parsed with milliseconds and a numeric zone offset such as +0000.
        // Every Gson in this class uses this same pattern, so payloads built here and replies read
        // back agree on the date format.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        // okhttp3_logging_interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);

        // httpClient
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

            // Wraps the body-logging client with the Gson above as the only converter. The same
            // Retrofit object is captured by every callback below, so error bodies are decoded
            // with the same Gson settings as success bodies.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();

        // Retrofit turns APIInterface into a proxy. Each method call below only builds a Call, and
        // nothing goes over the network until enqueue is called on it.
        APIInterface service = retrofit.create(APIInterface.class);

        // The context must be the MainApplication instance itself, for example the value of
        // getApplicationContext(). An Activity or other Context fails this cast with
        // ClassCastException before any request is built. The callbacks cast it again later to
        // store the reply code.
        String language = ((MainApplication) context).getCurrentLanguage();
        // The user id is read at call time, so a sign-in or sign-out between two calls changes
        // what the next request carries. Every endpoint in this method receives it as its second
        // argument.
        String userId = ((MainApplication) context).getUserInfoData().getUserId();
        String apiKey=urlString+jsonString+language+userId+((MainApplication) context).getRCode();

        // Stays empty unless the package lookup below succeeds, so a failed lookup still lets the
        // request go out, with an empty version value.
        String versionCode="";
        try {
            // Looks up this app's own package with no extra flags. versionCode is the integer
            // build number from the manifest; a build number of 42, for example, is sent as the
            // string "42".
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode=String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed, and execution continues with the empty versionCode
            // rather than stopping the request.
            e.printStackTrace();
        }

            // Each branch below has the same shape: parse jsonString into the endpoint's payload
            // class, build the Call, and enqueue a callback that stores the reply code and reports
            // to the listener. This first one sends a TxItemTypePushSettingData through
            // pushUpdate.
            if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG_UPDATE) {

                // gson2 repeats the date pattern of gson, so a payload parsed here reads dates the
                // same way the Retrofit converter writes them out again in the request body.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Gson returns null for a null or empty jsonString. Malformed JSON, or a value of
                // the wrong type for a field, throws JsonSyntaxException here on the caller's
                // thread, before anything is enqueued, so the listener hears nothing in that case.
                TxItemTypePushSettingData dataItemTx= gson2.fromJson(jsonString,TxItemTypePushSettingData.class);

                // urlString is handed to pushUpdate unchanged as the argument after versionCode.
                // Every endpoint in this method receives language, userId and versionCode first,
                // in that order.
                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.pushUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                // enqueue runs the request on OkHttp's dispatcher threads and returns at once.
                // Retrofit then calls exactly one of onResponse or onFailure for this call.
                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    // context, retrofit and dataModuleCb are captured from the enclosing method.
                    // None of them is reassigned, which Java requires for an anonymous class to
                    // use them.
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        // True for HTTP statuses 200 to 299. Any other status that reaches the app
                        // goes to the error branch below.
                        if (response.isSuccessful()) {

                            // getCode is the code string inside the JSON envelope, not the HTTP
                            // status. It is stored before the listener runs, so a listener that
                            // reads getRCode sees this reply's value. A reply without a code
                            // leaves the previously stored value in place.
                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            // A null listener is allowed: the request is still sent and the code
                            // still stored, and only the report is dropped.
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            // Retrofit's converter for ErrorBodyDataItemType is the same Gson
                            // converter used for successful replies, so the error JSON must follow
                            // ErrorBodyDataItemType's shape for its code and message to be found.
                            // An empty Annotation array means the converter is chosen by type
                            // alone.
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                // errorBody() holds the raw bytes of the non-2xx reply. The Gson
                                // converter reads the body and closes it, so it can be consumed
                                // only once.
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                // The error reply's code replaces the stored one just as a success
                                // would. A failed request can therefore still change what later
                                // requests see through getRCode.
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                // The status is chosen from the HTTP code, not from the parsed
                                // body. 401 maps to the sign-in failure, 410 to the back failure
                                // and 412 to the packet failure. Anything else, for example 404 or
                                // 500, maps to the generic RESPONSE_FAILURE. All four pass on the
                                // server's message.
                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                // Reached when the error body cannot be read. The listener then
                                // gets ERROR with response.toString(), which OkHttp formats with
                                // the protocol, code, message and URL instead of a server message.
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    // Called when no HTTP reply was obtained or a successful body could not be
                    // converted, for example with no network or after a timeout. getMessage may be
                    // null, and no code is stored on this path.
                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_UPDATE) {
                // Product edit follows the same flow as the push branch, posting a
                // TxItemTypeProductRegistrationData through productUpdate with urlString as the
                // extra argument. The four-argument PRODUCT_REGISTRATION posts this same class
                // without a urlString.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeProductRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeProductRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.productUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                // The callback's type must match the Call's reply type exactly. Here it is a
                // ResponseDataItemType of DataItemTypeBaseData, so onResult receives whatever
                // getData returns for that class.
                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            // Unlike the four-argument path, the data is passed on as it is: there
                            // is no list unwrapping and no call to onResultList, whatever shape
                            // the server sends.
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                // A 999 status is not singled out here; it falls into the final
                                // branch like any other error code. Only the two non-NFT
                                // transaction start branches report 999 separately.
                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_UPDATE) {
                // Comment edit parses TxItemTypeCommentRegistrationData, the class the
                // four-argument COMMENT_REGISTRATION also posts, and sends it with urlString
                // through commentUpdate. Replies follow the same status mapping as the push
                // branch.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeCommentRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeCommentRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.commentUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            // On a 2xx reply, body() is the parsed envelope. For any other status
                            // Retrofit leaves body() null and fills errorBody() instead, which is
                            // why the two branches read different objects.
                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                // response.code() is the HTTP status number, distinct from
                                // error.getCode(), the code string inside the JSON. Only the HTTP
                                // status decides which failure constant the listener gets.
                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_UPDATE) {
                // Reply edit parses TxItemTypeReplyRegistrationData, the class shared with the
                // four-argument REPLY_REGISTRATION, and sends it through replyUpdate with
                // urlString.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeReplyRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeReplyRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.replyUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            // The status passed with the data is RESPONSE_SUCCESS in every success
                            // path of this method. Listeners tell the kinds of failure apart only
                            // through onFailure.
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_UPDATE) {
                // Address edit sends TxItemTypeAddressRegistrationData through addressUpdate with
                // urlString. The four-argument ADDRESS_REGISTRATION posts the same class, while
                // ADDRESS_ADD posts the separate TxItemTypeAddressAddData.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeAddressRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeAddressRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.addressUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_UPDATE) {
                // Unipass edit sends TxItemTypeUnipassRegistrationData through unipassUpdate with
                // urlString, the same payload class that UNIPASS_REGISTRATION posts in the
                // four-argument method.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeUnipassRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeUnipassRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.unipassUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                // Each test compares against one exact status, so the order of the
                                // tests does not change the result. A status not listed, such as
                                // 400 or 503, falls through to the final branch.
                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION) {

                // Logs the raw transaction JSON through MMUtil.e_log before it is parsed, so the
                // text appears as the caller gave it even if parsing below fails.
                MMUtil.e_log("json :: "+jsonString);

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // TxItemTypeTransactionStartData is parsed synchronously here. Malformed JSON
                // throws to the caller, and neither a request nor a callback follows.
                TxItemTypeTransactionStartData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionStartData.class);

                // The single transaction start is sent with urlString like the update branches,
                // unlike the multi and NFT start branches further down.
                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.transactionStartTransaction(language, userId, versionCode, urlString,
                        dataItemTx);
                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else if (response.code() == 999) {
                                    // This branch and the multi-start branch single out HTTP 999
                                    // and report it as RESPONSE_FAILURE_COMMON with the server's
                                    // message. Any other branch would send a 999 reply to the
                                    // generic RESPONSE_FAILURE.
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_COMMON, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_START_TRANSACTION) {

                // Logs a fixed marker through MMUtil.e_log each time this branch is entered,
                // before any parsing.
                MMUtil.e_log("여기 들어옴?");

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // A TypeToken is needed because ArrayList.class alone loses the element type at
                // runtime. With it, Gson builds TxItemTypeMultiTransactionStartData objects
                // instead of generic maps. jsonString must therefore be a JSON array, for example
                // two objects for two items.
                Type listType = new TypeToken<ArrayList<TxItemTypeMultiTransactionStartData>>(){}.getType();
                // A JSON object where an array is expected throws JsonSyntaxException here. Null
                // or empty text gives a null list, which is then passed on as the request body.
                List<TxItemTypeMultiTransactionStartData> arrayList = gson2.fromJson(jsonString, listType);

                // Logs the parsed list through its toString, so what the log shows depends on
                // TxItemTypeMultiTransactionStartData's toString.
                MMUtil.e_log("SEND txJson :: "+arrayList);



                // The multi start takes no urlString. The endpoint gets only the three header
                // values and the parsed list as its body, so the urlString the caller passes goes
                // unused in this branch.
                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.transactionMultiStartTransaction(language, userId, versionCode,
                        arrayList);
                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {


                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else if (response.code() == 999) {
                                    // The same 999 mapping as the single start: the listener
                                    // receives RESPONSE_FAILURE_COMMON.
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_COMMON, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_NFT_TRANSACTION) {

                // NFT transaction start parses TxItemTypeTransactionNFTStartData and, like the
                // multi start, leaves urlString out of the request.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeTransactionNFTStartData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionNFTStartData.class);

                // The reply type is a ResponseDataItemNFTType of String, not a
                // ResponseDataItemType, so onResult receives a String, and both callback methods
                // below are typed to match.
                Call<ResponseDataItemNFTType<String>> call = service.transactionStartNFTTransaction(language, userId, versionCode,
                        dataItemTx);
                call.enqueue(new Callback<ResponseDataItemNFTType<String>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemNFTType<String>> call, Response<ResponseDataItemNFTType<String>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                // Unlike the two non-NFT start branches, 999 is not mapped
                                // separately here and lands in RESPONSE_FAILURE with the other
                                // unlisted statuses.
                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemNFTType<String>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT) {

                // For deposit completion, the body is parsed inline while the Call is built, so a
                // parse failure surfaces from that statement before enqueue is reached.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                // Uses TxItemTypeTransactionCompleteDepositData with urlString. The multi
                // completion and both payment initiation branches below parse this same class.
                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.transactionCompleteDeposit(language, userId, versionCode, urlString,
                        gson2.fromJson(jsonString,TxItemTypeTransactionCompleteDepositData.class));
                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_COMPLETE_DEPOSIT) {

                // Multi deposit completion handles its input exactly like the single completion
                // above and differs only in calling transactionMultiCompleteDeposit.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.transactionMultiCompleteDeposit(language, userId, versionCode, urlString,
                        gson2.fromJson(jsonString,TxItemTypeTransactionCompleteDepositData.class));
                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_REQUEST_PAYMENT_ADDCOST) {

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                // Additional-cost completion parses
                // TxItemTypeTransactionAddCostCompleteDepositData, a separate class from the one
                // the plain deposit completion uses.
                TxItemTypeTransactionAddCostCompleteDepositData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionAddCostCompleteDepositData.class);
                // The log runs after parsing, so when the JSON is malformed the exception above is
                // thrown before this line and nothing is logged.
                MMUtil.e_log("json :: "+jsonString);
                // The reply carries DataItemTypeAddCostPaymentInfoData, which onResult receives
                // instead of the DataItemTypeBaseData that most branches return.
                Call<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> call = service.transactionaddCostComplete(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> call, Response<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });


            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_REQUEST_INI) {
                // Payment initiation posts a TxItemTypeTransactionCompleteDepositData, the same
                // class as deposit completion, with urlString, and expects
                // DataItemTypePaymentInfoData back as the data.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                TxItemTypeTransactionCompleteDepositData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionCompleteDepositData.class);

                Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call = service.paymentRequestIni(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypePaymentInfoData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call, Response<ResponseDataItemType<DataItemTypePaymentInfoData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_MULTI_REQUEST_INI) {
                // Multi payment initiation uses the same payload class and reply type as the
                // single initiation and is sent through paymentRequestMultiIni.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                TxItemTypeTransactionCompleteDepositData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionCompleteDepositData.class);

                Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call = service.paymentRequestMultiIni(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypePaymentInfoData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call, Response<ResponseDataItemType<DataItemTypePaymentInfoData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_UPDATE) {
                // Dispute edit sends TxItemTypeDisputeEditData through disputeUpdate with
                // urlString. This class differs from the TxItemTypeDisputeRegistrationData that
                // DISPUTE_REGISTRATION posts.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeDisputeEditData dataItemTx= gson2.fromJson(jsonString,TxItemTypeDisputeEditData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.disputeUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_UPDATE) {
                // Live chat room edit sends TxItemTypeLiveChatRoomRegistrationData through
                // liveChatRoomUpdate with urlString, the same class that
                // LIVE_CHAT_ROOM_REGISTRATION posts.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeLiveChatRoomRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeLiveChatRoomRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.liveChatRoomUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_UPDATE) {
                // Auction room edit is the last type this method handles:
                // TxItemTypeAuctionRoomRegistrationData goes through auctionRoomUpdate with
                // urlString. Any other type code falls past this chain without a request.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                TxItemTypeAuctionRoomRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeAuctionRoomRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.auctionRoomUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                        } else {
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        // As in every branch, a network failure leaves the stored reply code
                        // untouched and only reports FAILURE.
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                    }
                });

            }


    }

    /**
     * Sends one request for the type codes that carry no separate path argument. By type,
     * jsonString is either the JSON body (parsed into the endpoint's payload class), a JSON object
     * whose members become the query, or the bare id that goes in the path. Results reach the
     * listener as in the five-argument form. A list reply is handed to onResult with the rows and
     * then to onResultList (onResultNFTList for the NFT wallet) with the rows and the paging
     * summary. Any type not named below sends nothing and never calls the listener.
     */
    public void dataCommunication(Context context, int type, String jsonString, DataModuleListener dataModuleCb) {
        // Same date pattern as every other branch, for bodies sent and replies read.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        // BODY level makes OkHttp log request and reply lines, headers and full bodies, so every
        // JSON payload this method sends and receives appears in the log output.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);

        // A new OkHttpClient is built for each call, so connection pools and dispatcher threads
        // are not shared between requests made through this class.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        // Same base URL and converter as the five-argument method. The image uploads further down
        // use a different base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();

        // The proxy only builds Calls. The branch chain below picks one of them, and enqueueCall
        // starts it.
        APIInterface service = retrofit.create(APIInterface.class);

        // Like the five-argument method, this needs context to be the MainApplication instance, or
        // the cast throws before any request is built.
        String language = ((MainApplication) context).getCurrentLanguage();
        String userId = ((MainApplication) context).getUserInfoData().getUserId();

        String versionCode="";
        try {
            // Same lookup as the five-argument method; when it fails, the request still goes out
            // with an empty version.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode=String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The wildcard lets each branch store its endpoint's own reply type, while enqueueCall
        // handles all of them through the common ResponseDataItemType parent.
        Call<? extends ResponseDataItemType<?>> call = null;

            // At most one branch assigns call. Three argument shapes occur: list and info GETs
            // turn jsonString into a query map through queryMap, registrations and edits parse it
            // into their payload class, and detail, delete and state-change endpoints take
            // jsonString itself as the id. Logout, withdrawal, auth request and push detail ignore
            // jsonString. Parsing happens here, synchronously, so malformed JSON throws to the
            // caller and nothing is sent.
            if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_APP_CONFIG) {
                // GET code
                call = service.appConfig(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA) {
                // GET fee
                call = service.feeData(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST) {
                // GET product
                call = service.productList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION) {
                // POST product
                call = service.productRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeProductRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_UP) {
                // PUT product/up/{productId}
                call = service.productUP(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DELETE) {
                // DELETE product/{productId}
                call = service.productDelete(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL) {
                // GET product/{productId}
                call = service.productDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_NEW_LIST) {
                // POST product/recent
                call = service.productNewList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_MULTIPLE_LIST) {
                // POST product/multiple/{productId}
                call = service.productMultipleDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_NEW_GLOBAL_LIST) {
                // POST product/recent-global
                call = service.productNewGLobalList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_BEST_GLOBAL_LIST) {
                // GET product/best/list
                call = service.productBestGlobalList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_NEW_WHOLESALE_LIST) {
                // POST product/recent-wholesale
                call = service.productNewWholesaleList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MALL_LIST) {
                // GET mall
                call = service.mallList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MALL_DETAIL) {
                // GET mall/{mallId}
                call = service.mallDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MALL_FIND) {
                // GET mall/product/{productId}
                call = service.mallFind(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_LIST) {
                // GET comment
                call = service.commentList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_REGISTRATION) {
                // POST comment
                call = service.commentRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeCommentRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_DELETE) {
                // DELETE comment/{commentId}
                call = service.commentDelete(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_DETAIL) {
                // GET comment/{commentId}
                call = service.commentDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_PRODUCT_COMMENT_LIST) {
                // GET comment
                call = service.myProductCommentList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_REGISTRATION) {
                // POST reply
                call = service.replyRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeReplyRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_DELETE) {
                // DELETE reply/{replyId}
                call = service.replyDelete(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_PRODUCT_REPLY_LIST) {
                // GET reply
                call = service.myProductReplyList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==32031) {
                // POST wallet/exchange-point-to-paymoney
                call = service.walletExchangePaymoney(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeWalletExchangeCodeData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN) {
                // POST user/sign-in
                call = service.signin(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeSigninData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN_KAKAO) {
                // POST user/kakao/sign-in
                call = service.signinKakao(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeSigninKakaoData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN_NAVER) {
                // POST user/naver/sign-in
                call = service.signinNaver(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeSigninNaverData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNUP) {
                // POST user/sign-up
                call = service.signup(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeSignupData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO) {
                // GET user/detail
                call = service.myUserInfo(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TERMS) {
                // PUT user/terms
                call = service.termsAgree(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeTermsData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO_UPDATE) {
                // PUT user/modify
                call = service.myUserInfoUpdate(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeUserInfoData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LOGOUT) {
                // POST user/sign-out
                call = service.signout(language, userId, versionCode);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_FIND_ID) {
                // PUT user/find-uid
                call = service.findId(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeFindAccountData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_FIND_PASSWORD) {
                // PUT user/find-password
                call = service.findPassword(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeFindAccountData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMPARE_PASSWORD) {
                // POST user/confirm-password
                call = service.comparePassword(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeComparePasswordData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE_CERTIFICATION) {
                // POST email-code/certi. This endpoint takes the user_info header only.
                call = service.emailCodeCertification(userId, gson.fromJson(jsonString, TxItemTypeEmailCodeAuthData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO) {
                // GET user/wallet
                call = service.userWalletInfo(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_VIRTUAL_ACCOUNT_INFO) {
                // GET user/virtual-account
                call = service.userVirtualAccountInfo(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_INFO) {
                // GET user/user-info/{userId}
                call = service.userInfo(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MEMBERSHIP_WITHDRAWAL) {
                // DELETE user/withdraw
                call = service.membershipWithdrawal(language, userId, versionCode);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE) {
                // POST email-code
                call = service.emailCode(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeEmailCodeData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN) {
                // GET account-book
                call = service.accountBookList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN_DETAIL) {
                // GET account-book/{accountBookId}
                call = service.accountBookDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_NFT) {
                // POST wallet/nft_wallet
                call = service.walletNFTList(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeTransactionWalletNFTData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST) {
                // GET address
                call = service.addressList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_REGISTRATION) {
                // POST address
                call = service.addressRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeAddressRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DELETE) {
                // DELETE address/{addressId}
                call = service.addressDelete(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DETAIL) {
                // GET address/{addressId}
                call = service.addressDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_NOTICE_LIST) {
                // GET notification
                call = service.noticeList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_FAQ_LIST) {
                // GET faq
                call = service.faqList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_EVENT_LIST) {
                // GET event
                call = service.eventList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_INQUIRY_REGISTRATION) {
                // POST inquiry
                call = service.inquiryRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeInquiryRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_LIST) {
                // GET dispute
                call = service.disputeList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_REGISTRATION) {
                // POST dispute
                call = service.disputeRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeDisputeRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_DELETE) {
                // DELETE dispute/{disputeId}
                call = service.disputeDelete(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_DETAIL) {
                // GET dispute/{disputeId}
                call = service.disputeDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_LIST) {
                // GET unipass
                call = service.unipassList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_REGISTRATION) {
                // POST unipass
                call = service.unipassRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeUnipassRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_DELETE) {
                // DELETE unipass/{addressId}
                call = service.unipassDelete(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_DETAIL) {
                // GET unipass/{addressId}
                call = service.unipassDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_LIST) {
                // GET deposit-statement
                call = service.accountDepositList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION) {
                // POST deposit-statement
                call = service.accountDepositRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeAccountDepositData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_DETAIL) {
                // GET deposit-statement/{accountDepositId}
                call = service.accountDepositDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_CANCEL) {
                // PUT deposit-statement/{accountDepositId}
                call = service.accountDepositCancel(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_LIST) {
                // GET withdrawal-statement
                call = service.accountWithdrawalList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_REGISTRATION) {
                // POST withdrawal-statement
                call = service.accountWithdrawalRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeAccountWithdrawalData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_DETAIL) {
                // GET withdrawal-statement/{accountWithdrawalId}
                call = service.accountWithdrawalDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_CANCEL) {
                // PUT withdrawal-statement/{accountWithdrawalId}
                call = service.accountWithdrawalCancel(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_ADD) {
                // PUT user/account
                call = service.accountAdd(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeAccountAddData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_ADD) {
                // PUT user/address
                call = service.addressAdd(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeAddressAddData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PASSCODE_ADD) {
                // PUT user/passcode
                call = service.passcodeAdd(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypePasscodeAddData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_DSP_WITHDRAWAL_REGISTRATION) {
                // POST withdrawal-dsp-statement
                call = service.accountDSPWithdrawalRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeDSPWithdrawalData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST) {
                // GET transaction
                call = service.transactionList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_STATEMENT) {
                // GET transaction/{transactionId}
                call = service.transactionStatement(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CONFIRM_DEPOSIT) {
                // POST transaction/confirm/{transactionId}
                call = service.transactionConfirmDeposit(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_DELIVERY) {
                // POST transaction/delivery/{transactionId}
                call = service.transactionStartDelivery(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_TRANSACTION) {
                // POST transaction/complete/{transactionId}
                call = service.transactionCompleteTransaction(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_DISPUTE) {
                // POST transaction/stop/{transactionId}
                call = service.transactionDispute(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CONTINUE) {
                // POST transaction/continue/{transactionId}
                call = service.transactionContinue(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_REFUND) {
                // POST transaction/refund/{transactionId}
                call = service.transactionRefund(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CANCEL) {
                // POST transaction/cancel/{transactionId}
                call = service.transactionCancel(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_CANCEL) {
                // POST transaction/cancel_v2/{transactionId}
                call = service.transactionMultiCancel(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CONSOLIDATED) {
                // GET transaction/getConsolidatedTransaction/{transactionId}
                call = service.consolidatedTransactionList(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_REQUEST_GET_ADDCOST_INFO) {
                // GET transaction/requestGetAddCostInfo/{transactionId}
                call = service.transactionRequestGetAddCostInfo(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_LIST) {
                // GET payment
                call = service.paymentList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_DETAIL) {
                // GET payment/{paymentId}
                call = service.paymentDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_MULTI_DETAIL) {
                // GET payment/v2/{paymentId}
                call = service.paymentMultiDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_ADDCOST_DETAIL) {
                // GET payment_extra/{paymentId}
                call = service.addCostPaymentDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_DETAIL) {
                // GET virtual-account/{virtualAccountId}
                call = service.virtualBankDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_INFO) {
                // POST virtual-account/inicis-request-deposit
                call = service.virtualBankInfo(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeVirtualBankInfoData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_CANCEL) {
                // POST virtual-account/inicis-request-cancel
                call = service.virtualBankCancel(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeVirtualBankCancelData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_MESSAGE_BOX_LIST) {
                // GET mailbox
                call = service.messageBoxList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_MESSAGE_BOX_LIST) {
                // GET push
                call = service.pushMessageBoxList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST) {
                // POST certification
                call = service.authRequest(language, userId, versionCode);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_DETAIL) {
                // GET certification/{tradeId}
                call = service.authDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG) {
                // POST push-config. jsonString is the push token itself, not JSON.
                call = service.pushConfig(language, userId, versionCode, new TxItemTypePushConfigData(jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG_DETAIL) {
                // GET push-config
                call = service.pushDetail(language, userId, versionCode);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST) {
                // GET advertisement
                call = service.advertisementList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_LIST) {
                // GET chat-room
                call = service.liveChatRoomList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_REGISTRATION) {
                // POST chat-room
                call = service.liveChatRoomRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeLiveChatRoomRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_DETAIL) {
                // GET chat-room/{chatRoomId}
                call = service.liveChatRoomDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_IMAGE_LIST) {
                // GET chat-image
                call = service.liveChatImageList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_LIST) {
                // GET auction-room
                call = service.auctionRoomList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_REGISTRATION) {
                // POST auction-room
                call = service.auctionRoomRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeAuctionRoomRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL) {
                // GET auction-room/{auctionRoomId}
                call = service.auctionRoomDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_CONVERSATION_LIST) {
                // GET auction-conversation
                call = service.auctionChatConversationList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_IMAGE_LIST) {
                // GET auction-image
                call = service.auctionChatImageList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_BIDDING_LIST) {
                // GET auction-bid
                call = service.auctionBiddingList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_LIST) {
                // GET auction-jp/list
                call = service.luxuryAuctionRoomList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_DETAIL) {
                // GET auction-jp/detail/{auctionRoomId}
                call = service.luxuryAuctionRoomDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_LIST) {
                // GET vtr-room
                call = service.vtrRoomList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION) {
                // POST vtr-room
                call = service.vtrRoomRegistration(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeVtrRoomRegistrationData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_DETAIL) {
                // GET vtr-room/{vtrRoomId}
                call = service.vtrRoomDetail(language, userId, versionCode, jsonString);
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_CONVERSATION_LIST) {
                // GET vtr-conversation
                call = service.vtrConversationList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_IMAGE_LIST) {
                // GET vtr-image
                call = service.vtrImageList(language, userId, versionCode, queryMap(gson, jsonString));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_ADD) {
                // PUT user/hiding-user
                call = service.ignoreAdd(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeIgnoreData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_DELETE) {
                // DELETE user/unhide-user/{target_user_id}, with the id taken from the
                // TxItemTypeIgnoreData JSON the caller sends.
                call = service.ignoreDelete(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeIgnoreData.class).getTarget_user_id());
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_SHOP_LIKE_ADD) {
                // PUT user/like
                call = service.shopLikeAdd(language, userId, versionCode, gson.fromJson(jsonString, TxItemTypeShopLikeData.class));
            }else if(type==ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_LIKE_ADD) {
                // PUT auction-jp/like/{productId}
                call = service.luxuryLikeAdd(language, userId, versionCode, jsonString);
            }

        // The null check turns an unmatched type into a quiet no-op instead of a
        // NullPointerException on enqueue.
        if (call != null) {
            // retrofit is passed along so that enqueueCall can decode error bodies with this
            // call's converter.
            enqueueCall(context, retrofit, call, dataModuleCb);
        }
    }

    /**
     * The members of a flat JSON object as query parameters, in their written order. A null or
     * empty jsonString gives no parameters.
     */
    private Map<String, String> queryMap(Gson gson, String jsonString) {
        // Reads a flat JSON object into string pairs. Gson turns numbers and booleans into their
        // text, so {"page":1,"limit":20} becomes page=1 and limit=20. A nested object or array
        // makes Gson throw JsonSyntaxException, synchronously, before any request is sent.
        Map<String, String> queryMap = gson.fromJson(jsonString, new TypeToken<Map<String, String>>(){}.getType());
        // Gson returns null for null or empty text. Substituting an empty map keeps a null query
        // map from reaching Retrofit, so endpoints called with no filters still send their
        // request.
        return queryMap != null ? queryMap : new HashMap<>();
    }

    /**
     * Response handling shared by the four-argument branches: the same codes as the five-argument
     * branches, with list replies unwrapped into their rows and paging summary.
     */
    private <RESPONSE extends ResponseDataItemType<?>> void enqueueCall(Context context, Retrofit retrofit, Call<RESPONSE> call, DataModuleListener dataModuleCb) {
        // The callback's type parameter follows the Call's reply type, so this one handler serves
        // every endpoint of the four-argument method.
        call.enqueue(new Callback<RESPONSE>() {
            @Override
            public void onResponse(Call<RESPONSE> call, Response<RESPONSE> response) {

                if (response.isSuccessful()) {

                    // The code is stored before the time and before any listener call, so a
                    // listener sees this reply's code through getRCode.
                    String mRCode = response.body().getCode();
                    if (mRCode != null) {
                        ((MainApplication) context).setRCode(mRCode);
                    }
                    // The server's time of the answer: the chat screens page their history from it.
                    if (response.body().getTime() != null) {
                        ((MainApplication) context).setRDate(response.body().getTime());
                    }
                    // Here a single null check wraps all of the data handling, so with no listener
                    // the data is not inspected at all.
                    if (dataModuleCb != null) {
                        // Held as Object because RESPONSE is known only to be some
                        // ResponseDataItemType. The instanceof checks below decide how to report
                        // it.
                        Object data = response.body().getData();
                        if (data instanceof ListDataItemType) {
                            ListDataItemType<?> listData = (ListDataItemType<?>) data;
                            // onResult receives the bare list from getList, not the
                            // ListDataItemType wrapper. A listener that needs the total or the
                            // page reads them in onResultList, which runs next.
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, listData.getList());
                            // The four paging values are copied from the reply as sent; nothing
                            // here derives pages from total and limit. A reply with total 45,
                            // limit 20, page 1 and pages 3 reaches the listener with exactly those
                            // numbers.
                            dataModuleCb.onResultList(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, listData.getList(), new DataItemTypeInfo(
                                    listData.getTotal(), listData.getLimit(), listData.getPage(), listData.getPages()));
                        } else if (data instanceof ListNFTDataItemType) {
                            // The NFT wrapper is checked only after the plain list wrapper, so a
                            // data object that passed both checks would be reported through
                            // onResultList.
                            ListNFTDataItemType<?> listData = (ListNFTDataItemType<?>) data;
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, listData.getList());
                            // total_cnt is passed alongside total. The two are copied separately,
                            // and neither is derived from the other here.
                            dataModuleCb.onResultNFTList(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, listData.getList(), new DataItemTypeNFTInfo(
                                    listData.getTotal(), listData.getLimit(), listData.getPage(), listData.getPages(), listData.getTotal_cnt()));
                        } else {
                            // Any other data, including a null data field, goes to onResult
                            // unchanged and triggers no list callback.
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, data);
                        }
                    }
                } else {
                    Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                            retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                    try {
                        // Reads and closes the error body. When it is readable, it supplies the
                        // code stored below and the message passed to onFailure.
                        final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                        String mRCode = error.getCode();

                        if (mRCode != null) {
                            ((MainApplication) context).setRCode(mRCode);
                        }

                        // This mapping matches the five-argument branches except that HTTP 999 is
                        // not singled out, so a 999 reply here reports RESPONSE_FAILURE.
                        if (response.code() == 401) {
                            if (dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, error.getMessage());
                        } else if (response.code() == 410) {
                            if (dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, error.getMessage());
                        } else if (response.code() == 412) {
                            if (dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, error.getMessage());
                        } else {
                            if (dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, error.getMessage());
                        }


                    } catch (IOException e) {
                        // No reply time is stored on any error path; setRDate runs only for 2xx
                        // replies.
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<RESPONSE> call, Throwable t) {
                // A transport failure reports FAILURE with the Throwable's message and leaves both
                // the stored code and the stored time unchanged.
                if (dataModuleCb != null)
                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
            }
        });
    }

    /**
     * Uploads images as multipart parts for a type chosen by dataReason, passing param to the
     * endpoint after versionCode. Each branch stores the reply code and reports through the
     * listener with the same 401, 410 and 412 mapping as dataCommunication, but stores no reply
     * time and unwraps no lists. An unmatched dataReason sends nothing, and the listener is not
     * called.
     */
    public void imageCommunication(final Context context, int dataReason, String param,
                                   ArrayList<MultipartBody.Part> files, DataModuleListener dataModuleCb) {
        // Same date pattern as dataCommunication. The request body here is multipart, so this Gson
        // serves only to read replies.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        // A different base URL from dataCommunication, and no client is set, so Retrofit builds a
        // default OkHttpClient without the logging interceptor; upload bodies are therefore not
        // logged.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://mobile-api.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIInterface apii = retrofit.create(APIInterface.class);

        // As in dataCommunication, the cast needs context to be the MainApplication instance.
        String currentLanguage = ((MainApplication)context).getCurrentLanguage();
        String userID = ((MainApplication)context).getUserInfoData().getUserId();
        String rCode = ((MainApplication)context).getRCode();
        new StringBuilder().append(param).append(currentLanguage).append(userID).append(rCode);

        // versionCode is assigned in both the success and the failure path, so it is always set
        // before use; a failed lookup gives an empty string.
        String versionCode;
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = "";
            e.printStackTrace();
        }
        // The product image upload hands param and the file parts to uploadProductImage, and the
        // reply data is DataItemTypeBaseData.
        if(dataReason == ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_IMAGE_UPLOAD) {
            // Builds the Call and enqueues it in one expression. The callback's type must match
            // uploadProductImage's reply type.
            apii.uploadProductImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {
                    if (response.isSuccessful()) {

                        // This rCode shadows the one read before the request. It holds the reply's
                        // code and is stored only when present.
                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
                    } else {
                        // Decodes the error reply with the same Gson converter as successes. An
                        // empty Annotation array means the converter is chosen by type alone.
                        Converter<ResponseBody, ErrorBodyDataItemType> converter =
                                retrofit.responseBodyConverter(
                                        ErrorBodyDataItemType.class,
                                        new Annotation[0]);

                        ErrorBodyDataItemType errors;
                        try {
                            errors = converter.convert(response.errorBody());

                            if (errors.getCode() != null)
                                ((MainApplication)context).setRCode(errors.getCode());

                            // Maps HTTP 401, 410 and 412 as dataCommunication does. A 999 reply
                            // and every other error status report RESPONSE_FAILURE.
                            if (response.code() == 401) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, errors.getMessage());
                            }
                        } catch (IOException e) {
                            // An unreadable error body reports ERROR with OkHttp's summary of the
                            // response instead of a server message.
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                }
            });
        } else if (dataReason == ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_IMAGE_UPLOAD) {
            // The live chat room image is handled exactly like the product image, through
            // uploadLiveChatRoomImage with DataItemTypeBaseData as the reply data.
            apii.uploadLiveChatRoomImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                @Override
                public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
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
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                }
            });
        } else if(dataReason == ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_SEND_IMAGE_UPLOAD) {
            // For chat message images the reply data is a List of DataItemTypeLiveChatImageData,
            // so onResult receives that list rather than a single record.
            apii.uploadLiveChatImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>> call, Response<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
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
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                }
            });
        }  else if(dataReason == ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_SEND_IMAGE_UPLOAD) {
            // For auction chat images the reply data is a List of
            // DataItemTypeAuctionChatImageData, passed to onResult unchanged.
            apii.uploadAuctionChatImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>> call, Response<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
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
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                }
            });
        }  else if(dataReason == ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_SEND_IMAGE_UPLOAD) {
            // VTR_SEND_IMAGE_UPLOAD gets a List of DataItemTypeVtrImageData as its reply data and
            // hands it to onResult as it is. This is the last type this overload handles.
            apii.uploadVtrImage(currentLanguage, userID, versionCode, param, files).enqueue(new Callback<ResponseDataItemType<List<DataItemTypeVtrImageData>>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<List<DataItemTypeVtrImageData>>> call, Response<ResponseDataItemType<List<DataItemTypeVtrImageData>>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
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
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<List<DataItemTypeVtrImageData>>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                }
            });
        }
    }

    /**
     * This variant has no param argument and handles only the profile image upload; any other
     * dataReason sends nothing, and the listener is not called. Otherwise it follows the same
     * client setup and reply handling as the overload above.
     */
    public void imageCommunication(final Context context, int dataReason, ArrayList<MultipartBody.Part> files, DataModuleListener dataModuleCb) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        // Same base URL as the other upload overload, again without an explicit client, so
        // Retrofit's default OkHttpClient carries the request.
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
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = "";
            e.printStackTrace();
        }
        // uploadProfileImage takes only the three header values and the file parts, with no extra
        // path or form argument.
        if(dataReason == ApplicationCommonData.DATA_COMMUNICATION_TYPE_PROFILE_IMAGE_UPLOAD) {
            apii.uploadProfileImage(currentLanguage, userID, versionCode, files).enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {

                @Override
                public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {
                    if (response.isSuccessful()) {

                        String rCode = response.body().getCode();
                        if(rCode != null)
                            ((MainApplication)context).setRCode(rCode);

                        if(dataModuleCb != null)
                            dataModuleCb.onResult(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS, response.body().getData());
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
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN, errors.getMessage());
                            } else if (response.code() == 410) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK, errors.getMessage());
                            } else if (response.code() == 412) {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET, errors.getMessage());
                            } else {
                                if(dataModuleCb != null)
                                    dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE, errors.getMessage());
                            }
                        } catch (IOException e) {
                            if(dataModuleCb != null)
                                dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR, response.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                    if(dataModuleCb != null)
                        dataModuleCb.onFailure(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE, t.getMessage());
                }
            });
        }
    }

    // Singleton
    private static class Singleton {
        /**
         * Holder idiom: the JVM creates INSTANCE when Singleton is first initialized, which
         * happens on the first getInstance call. Class initialization is thread-safe, so no
         * locking is needed.
         */
        public static final DataModule INSTANCE = new DataModule();
    }

    /**
     * Returns the shared instance, which is created on first use and kept for the life of the
     * process.
     */
    public static DataModule getInstance() {
        return Singleton.INSTANCE;
    }
}
