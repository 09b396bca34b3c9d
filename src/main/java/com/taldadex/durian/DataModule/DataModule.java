package com.taldadex.durian.DataModule;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataModule {

    /**
     * Callback for dataCommunication. Only onResult and onFailure are abstract. The list, NFT,
     * global and event variants default to doing nothing, so implementers override only what they
     * use. dataCommunication itself only ever calls onResult and onFailure.
     */
    public interface  DataModuleListener<ITEM> {
        void onResult(int responseCode, ITEM response);
        default void onResultList(int responseCode, ITEM response, DataItemTypeInfo mDataItemInfo) {

        }
        default void onResultNFTList(int responseCode, ITEM response, DataItemTypeNFTInfo mDataItemNFTInfo) {

        }
        default void onResultGlobalList(int responseCode, ITEM response, DataItemGlobalTypeInfo mDataItemGlobalInfo) {

        }
        default void onResultEventList(int responseCode, boolean isEventTime, ITEM response) {

        }
        void onFailure(int responseCode, String errorMsg);
    }



    /**
     * Sends one request, with the endpoint and payload class chosen by type. jsonString is parsed
     * into that payload class. urlString is passed to every endpoint except the multi transaction
     * start (72211) and the NFT start (72111). dataModuleCb may be null; the request still runs,
     * but its result is dropped. Each request also carries the current language, user id and app
     * version code.
     */
    public void dataCommunication(Context context, int type, String urlString, String jsonString, DataModuleListener dataModuleCb) {
        // Used by the Retrofit converter for both response and error bodies. In the pattern, Z
        // writes the zone offset as four digits with a sign and no colon, e.g. +0900.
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

            // A new OkHttp client and Retrofit instance are built on every call. The error
            // handling below converts error bodies with this same instance.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();

        APIInterface service = retrofit.create(APIInterface.class);

        // The context must be the MainApplication instance itself, such as the one from
        // getApplicationContext(). An Activity or any other Context throws ClassCastException
        // here, before any request is built.
        String language = ((MainApplication) context).getCurrentLanguage();
        // getUserInfoData() must already be non-null at this point. Otherwise a
        // NullPointerException is thrown synchronously and nothing is sent.
        String userId = ((MainApplication) context).getUserInfoData().getUserId();
        String apiKey=urlString+jsonString+language+userId+((MainApplication) context).getRCode();

        // Stays empty if the package lookup fails, and the request is still sent with that empty
        // value.
        String versionCode="";
        try {
            PackageInfo pi = null;
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode=String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

            // Only the type codes below send anything. Any other value falls through every branch,
            // so no request is made and the listener is never called, not even onFailure.
            if(type==90121) {

                // Same pattern as gson above. Date fields inside jsonString must follow it to
                // parse into the payload.
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Parsing happens before enqueue, on the caller's thread. Malformed JSON throws
                // JsonSyntaxException out of dataCommunication, so no request goes out and no
                // callback fires. A null or empty jsonString does not throw; Gson returns a null
                // payload instead.
                TxItemTypePushSettingData dataItemTx= gson2.fromJson(jsonString,TxItemTypePushSettingData.class);

                // Push-setting update. urlString is passed as an argument, alongside language,
                // user id and version code.
                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.pushUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                // enqueue returns at once, so dataCommunication always finishes before the
                // listener hears anything. For each call, Retrofit runs exactly one of onResponse
                // or onFailure.
                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    // Retrofit on Android delivers this callback on the main thread, so the
                    // listener may update views directly but must not block.
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            // The server's code is stored in MainApplication before the listener
                            // runs, so the listener already sees the new value through getRCode().
                            // A null code leaves the previously stored value in place.
                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            // 10200 is the only code this method ever passes to onResult. Every
                            // other outcome goes through onFailure.
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(10200, response.body().getData());
                        } else {
                            // The error converter comes from the same Retrofit instance, so error
                            // bodies are read with the same Gson and date pattern as success
                            // bodies.
                            Converter<ResponseBody, ErrorBodyDataItemType> errorConverter =
                                    retrofit.responseBodyConverter(ErrorBodyDataItemType.class, new Annotation[0]);
                            try {
                                final ErrorBodyDataItemType error = errorConverter.convert(response.errorBody());
                                // Error bodies carry a code too. It replaces the stored one under
                                // the same rule as on success: it is written first, and only when
                                // non-null.
                                String mRCode = error.getCode();

                                if (mRCode != null) {
                                    ((MainApplication) context).setRCode(mRCode);
                                }

                                // Maps the HTTP status to a listener code: 401 becomes 10230, 410
                                // becomes 10210, 412 becomes 10220, and any other non-2xx status
                                // becomes 10201. In every case the error body's message is passed
                                // along.
                                if (response.code() == 401) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                // Reached when the error body cannot be read. The listener gets
                                // 20111, with response.toString() in place of a server message.
                                // That string holds the status line and URL.
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    // Retrofit ends up here for connection failures, timeouts and cancellation. It
                    // also ends up here when a 2xx body fails to convert. All of these report
                    // 20101, and t.getMessage() may be null.
                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==10121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Product registration. It is parsed and sent like the push-setting branch, and
                // the response handling is identical.
                TxItemTypeProductRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeProductRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.productUpdate(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeBaseData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Response<ResponseDataItemType<DataItemTypeBaseData>> response) {

                        if (response.isSuccessful()) {

                            // Same order as above: the code is stored first and the listener is
                            // told second.
                            String mRCode = response.body().getCode();
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==20121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Comment registration. The response handling matches the push-setting branch.
                TxItemTypeCommentRegistrationData dataItemTx= gson2.fromJson(jsonString,TxItemTypeCommentRegistrationData.class);

                Call<ResponseDataItemType<DataItemTypeBaseData>> call = service.commentUpdate(language, userId, versionCode, urlString,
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==26121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Reply registration. The response handling matches the push-setting branch.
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
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==60121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Address registration. The response handling matches the push-setting branch.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==61121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Sent through unipassUpdate. The response handling matches the push-setting
                // branch.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==71111) {

                MMUtil.e_log("json :: "+jsonString);

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Transaction start. The only single-payload branch that also handles status 999.
                TxItemTypeTransactionStartData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionStartData.class);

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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else if (response.code() == 999) {
                                    // Only this branch and the multi transaction start translate
                                    // status 999, turning it into 10015. Every other branch
                                    // reports 999 as 10201.
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10015, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==72211) {

                MMUtil.e_log("여기 들어옴?");

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // The TypeToken keeps the element type for Gson. Here jsonString must be a JSON
                // array of objects; a single object throws JsonSyntaxException, and "[]" gives an
                // empty list that is still sent.
                Type listType = new TypeToken<ArrayList<TxItemTypeMultiTransactionStartData>>(){}.getType();
                List<TxItemTypeMultiTransactionStartData> arrayList = gson2.fromJson(jsonString, listType);

                MMUtil.e_log("SEND txJson :: "+arrayList);



                // Unlike most branches, urlString is not passed here. The parsed list is the whole
                // payload.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else if (response.code() == 999) {
                                    // Same 999 mapping as the single transaction-start branch.
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10015, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==72111) {

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // NFT transaction start payload. It uses the same date pattern as every other
                // branch.
                TxItemTypeTransactionNFTStartData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionNFTStartData.class);

                // NFT transaction start. No urlString is passed, and the response type is
                // ResponseDataItemNFTType<String>, so onResult receives a String rather than a
                // DataItemTypeBaseData.
                Call<ResponseDataItemNFTType<String>> call = service.transactionStartNFTTransaction(language, userId, versionCode,
                        dataItemTx);
                call.enqueue(new Callback<ResponseDataItemNFTType<String>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemNFTType<String>> call, Response<ResponseDataItemNFTType<String>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            // As in the other branches, a non-null code is stored before onResult
                            // receives the String data.
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemNFTType<String>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==71121) {

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                // The payload is parsed inline as an argument. A parse failure still throws here,
                // before enqueue, exactly as in the other branches.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==72221) {

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                // The multi endpoint reuses the single-deposit payload class
                // TxItemTypeTransactionCompleteDepositData, so jsonString is one object here, not
                // an array.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==71261) {

                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                TxItemTypeTransactionAddCostCompleteDepositData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionAddCostCompleteDepositData.class);
                MMUtil.e_log("json :: "+jsonString);
                // Additional-cost completion. On success, onResult receives a
                // DataItemTypeAddCostPaymentInfoData.
                Call<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> call = service.transactionaddCostComplete(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> call, Response<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            // The code is stored before the listener sees the cost payment info.
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });


            }else if(type==76121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                // Reuses the deposit payload class for the payment request.
                TxItemTypeTransactionCompleteDepositData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionCompleteDepositData.class);

                // Payment request. On success, onResult receives a DataItemTypePaymentInfoData.
                Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call = service.paymentRequestIni(language, userId, versionCode, urlString,
                        dataItemTx);

                call.enqueue(new Callback<ResponseDataItemType<DataItemTypePaymentInfoData>>() {
                    @Override
                    public void onResponse(Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call, Response<ResponseDataItemType<DataItemTypePaymentInfoData>> response) {

                        if (response.isSuccessful()) {

                            String mRCode = response.body().getCode();
                            // The code is stored before the listener sees the payment info.
                            if (mRCode != null) {
                                ((MainApplication) context).setRCode(mRCode);
                            }
                            if (dataModuleCb != null)
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==76131) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();

                TxItemTypeTransactionCompleteDepositData dataItemTx= gson2.fromJson(jsonString,TxItemTypeTransactionCompleteDepositData.class);

                // Multi variant of the payment request. It takes the same payload class and
                // response data type as the single one.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypePaymentInfoData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==60621) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Dispute edit. The response handling matches the push-setting branch.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==210121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Live chat room registration. The response handling matches the push-setting
                // branch.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }else if(type==260121) {
                Gson gson2 = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // Auction room registration. The response handling matches the push-setting
                // branch.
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
                                dataModuleCb.onResult(10200, response.body().getData());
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
                                        dataModuleCb.onFailure(10230, error.getMessage());
                                } else if (response.code() == 410) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10210, error.getMessage());
                                } else if (response.code() == 412) {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10220, error.getMessage());
                                } else {
                                    if (dataModuleCb != null)
                                        dataModuleCb.onFailure(10201, error.getMessage());
                                }


                            } catch (IOException e) {
                                if (dataModuleCb != null)
                                    dataModuleCb.onFailure(20111, response.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDataItemType<DataItemTypeBaseData>> call, Throwable t) {
                        if (dataModuleCb != null)
                            dataModuleCb.onFailure(20101, t.getMessage());
                    }
                });

            }


    }
}
