/*
 * Declares the Retrofit service contract the app uses to reach its backend. Each method maps to
 * one HTTP verb and a path relative to the base URL set where Retrofit is built, and Retrofit
 * generates the implementation at runtime. Every method except emailCodeCertification sends the
 * same lang, user_info and veri headers, so callers must supply all three on each request. Replies
 * decode into a ResponseDataItemType envelope around a single item, a ListDataItemType-style page
 * or a plain List; transactionStartNFTTransaction alone uses ResponseDataItemNFTType. Each method
 * returns an unexecuted Call that the caller runs once, with execute or enqueue.
 */
package com.taldadex.durian.DataModule;

import com.taldadex.durian.Data.AppCode.AppCodeData;
import com.taldadex.durian.Data.AppCode.DurianFeeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface APIInterface {
    /**
     * The query map's entries become URL query parameters. Retrofit throws
     * IllegalArgumentException for a null map, key or value, so callers must leave out absent
     * filters rather than map them to null. The payload type, AppCodeData, comes from the AppCode
     * data package rather than this one.
     */
    @GET("code")
    Call<ResponseDataItemType<AppCodeData>> appConfig(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Retrofit URL-encodes transactionId and substitutes it into its path segment; a null id
     * throws when the request is built. The reply is a page of consolidated transaction items,
     * wrapped in the list type inside the response envelope.
     */
    @GET("transaction/getConsolidatedTransaction/{transactionId}")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeConsolidatedTransactionData>>>> consolidatedTransactionList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Fee lookup. Its filters come only from the query map, and it returns the single
     * DurianFeeData object imported from the AppCode package.
     */
    @GET("fee")
    Call<ResponseDataItemType<DurianFeeData>> feeData(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * findId and findPassword send the same body type, TxItemTypeFindAccountData, as a PUT. Only
     * the path differs, so one filled request object can serve either lookup.
     */
    @PUT("user/find-uid")
    Call<ResponseDataItemType<DataItemTypeBaseData>> findId(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeFindAccountData txItemTypeFindAccountData);

    @PUT("user/find-password")
    Call<ResponseDataItemType<DataItemTypeBaseData>> findPassword(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeFindAccountData txItemTypeFindAccountData);

    /**
     * Sends a passcode body by PUT and reads back only the base data type, so no new state comes
     * back in the reply.
     */
    @PUT("user/passcode")
    Call<ResponseDataItemType<DataItemTypeBaseData>> passcodeAdd(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypePasscodeAddData txItemTypePasscodeAddData);

    /**
     * Reads the signed-in user's own detail, selected by query parameters. userInfo, further down,
     * fetches another user by path id and decodes into a different type.
     */
    @GET("user/detail")
    Call<ResponseDataItemType<DataItemTypeUserDetailData>> myUserInfo(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * A profile edit goes out as a PUT with a TxItemTypeUserInfoData body, and only the base data
     * type comes back.
     */
    @PUT("user/modify")
    Call<ResponseDataItemType<DataItemTypeBaseData>> myUserInfoUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeUserInfoData txItemTypeUserInfoData);

    /**
     * Each MultipartBody.Part in the list is added to the request as its own part, so every part
     * must already carry its form-data name and content type. OkHttp refuses to build a multipart
     * body with no parts, so an empty list fails when the request is built.
     */
    @Multipart
    @POST("user/img")
    Call<ResponseDataItemType<DataItemTypeBaseData>> uploadProfileImage(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Part ArrayList<MultipartBody.Part> parts);

    /**
     * PUT with no body. Only the three headers tell the server which user to act on.
     */
    @PUT("user/certify-email")
    Call<ResponseDataItemType<DataItemTypeBaseData>> emailCertification(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri);

    /**
     * Posts an email-code request body. Unlike the calls that return only the base type, it reads
     * back DataItemTypeEmailCodeData.
     */
    @POST("email-code")
    Call<ResponseDataItemType<DataItemTypeEmailCodeData>> emailCode(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeEmailCodeData txItemTypeEmailCodeData);

    /**
     * The only call that sends just the user_info header; lang and veri are not sent, so anything
     * the server derives from them is absent here.
     */
    @POST("email-code/certi")
    Call<ResponseDataItemType<DataItemTypeBaseData>> emailCodeCertification(@Header("user_info") String userInfo, @Body TxItemTypeEmailCodeAuthData txItemTypeEmailCodeAuthData);

    /**
     * Auction room detail, keyed by auctionRoomId in the path. luxuryAuctionRoomDetail reaches a
     * separate auction-jp path with its own result type.
     */
    @GET("auction-room/{auctionRoomId}")
    Call<ResponseDataItemType<DataItemTypeAuctionRoomDetailData>> auctionRoomDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("auctionRoomId") String auctionRoomId);

    /**
     * Auction room list, filtered and paged through the query map and returned as a list page.
     */
    @GET("auction-room")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAuctionRoomData>>>> auctionRoomList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * auctionRoomUpdate and auctionRoomRegistration share TxItemTypeAuctionRoomRegistrationData.
     * The update is a PUT on the room id, the registration a POST to the collection with no id.
     */
    @PUT("auction-room/{auctionRoomId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> auctionRoomUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("auctionRoomId") String auctionRoomId, @Body TxItemTypeAuctionRoomRegistrationData txItemTypeAuctionRoomRegistrationData);

    @POST("auction-room")
    Call<ResponseDataItemType<DataItemTypeBaseData>> auctionRoomRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeAuctionRoomRegistrationData txItemTypeAuctionRoomRegistrationData);

    /**
     * Chat history for an auction. Which room and page are read comes only from the query map.
     */
    @GET("auction-conversation")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAuctionChatConversationData>>>> auctionChatConversationList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Lists auction chat images as a paged list, with the room and page chosen through the query
     * map.
     */
    @GET("auction-image")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAuctionChatImageData>>>> auctionChatImageList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * The upload reply is a plain List of image items inside the envelope, not the
     * ListDataItemType page that auctionChatImageList returns, so callers read it directly from
     * the payload.
     */
    @Multipart
    @POST("auction-image/{id}")
    Call<ResponseDataItemType<List<DataItemTypeAuctionChatImageData>>> uploadAuctionChatImage(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("id") String id, @Part ArrayList<MultipartBody.Part> parts);

    /**
     * One bid by its auctionBiddingId. It decodes into the same DataItemTypeAuctionBiddingData
     * type that auctionBiddingList pages over.
     */
    @GET("auction-bid/{auctionBiddingId}")
    Call<ResponseDataItemType<DataItemTypeAuctionBiddingData>> auctionBiddingDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("auctionBiddingId") String auctionBiddingId);

    /**
     * Pages of bids, filtered by the query map and decoded into the same item type as
     * auctionBiddingDetail.
     */
    @GET("auction-bid")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAuctionBiddingData>>>> auctionBiddingList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Reads a certification record by tradeId and decodes it into DataItemTypeAuthDetailData.
     */
    @GET("certification/{tradeId}")
    Call<ResponseDataItemType<DataItemTypeAuthDetailData>> authDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("tradeId") String tradeId);

    /**
     * POST with no body. It decodes into DataItemTypeAuthInfoData, a different type from the one
     * authDetail returns.
     */
    @POST("certification")
    Call<ResponseDataItemType<DataItemTypeAuthInfoData>> authRequest(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri);

    /**
     * Deletes a comment by its id and returns only the base data type.
     */
    @DELETE("comment/{commentId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> commentDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("commentId") String commentId);

    /**
     * Reads one comment by id, decoded into the DataItemTypeCommentData type that commentList
     * pages over.
     */
    @GET("comment/{commentId}")
    Call<ResponseDataItemType<DataItemTypeCommentData>> commentDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("commentId") String commentId);

    /**
     * Pages of comments, filtered by the query map. myProductCommentList requests the same path.
     */
    @GET("comment")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeCommentData>>>> commentList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * commentRegistration and commentUpdate send the same body type. Registration posts to the
     * collection, and the update is a PUT addressed by commentId.
     */
    @POST("comment")
    Call<ResponseDataItemType<DataItemTypeBaseData>> commentRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeCommentRegistrationData txItemTypeCommentRegistrationData);

    @PUT("comment/{commentId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> commentUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("commentId") String commentId, @Body TxItemTypeCommentRegistrationData txItemTypeCommentRegistrationData);

    /**
     * paymentDetail and paymentMultiDetail take the same paymentId, but the second reaches the v2
     * path and decodes into DataItemTypeMultiPaymentDetailData instead.
     */
    @GET("payment/{paymentId}")
    Call<ResponseDataItemType<DataItemTypePaymentDetailData>> paymentDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("paymentId") String paymentId);

    /**
     * Pages of payments, filtered by the query map.
     */
    @GET("payment")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypePaymentData>>>> paymentList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @GET("payment/v2/{paymentId}")
    Call<ResponseDataItemType<DataItemTypeMultiPaymentDetailData>> paymentMultiDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("paymentId") String paymentId);

    /**
     * Posts the same TxItemTypeTransactionCompleteDepositData body that transactionCompleteDeposit
     * sends, addressed by transactionId, and reads back DataItemTypePaymentInfoData rather than
     * the base type.
     */
    @POST("payment/inicis-request-payment/{transactionId}")
    Call<ResponseDataItemType<DataItemTypePaymentInfoData>> paymentRequestIni(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId, @Body TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData);

    /**
     * Same body, path id and result type as paymentRequestIni; only the endpoint path differs.
     */
    @POST("payment/inicis-request-payment_v2/{transactionId}")
    Call<ResponseDataItemType<DataItemTypePaymentInfoData>> paymentRequestMultiIni(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId, @Body TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData);

    /**
     * Reads one reply by replyId, in the DataItemTypeReplyData type that replyList pages over.
     */
    @GET("reply/{replyId}")
    Call<ResponseDataItemType<DataItemTypeReplyData>> replyDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("replyId") String replyId);

    /**
     * Pages of replies, filtered by the query map. myProductReplyList requests the same path.
     */
    @GET("reply")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeReplyData>>>> replyList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * replyRegistration and replyUpdate share TxItemTypeReplyRegistrationData. The update is a PUT
     * that carries the replyId in the path.
     */
    @POST("reply")
    Call<ResponseDataItemType<DataItemTypeBaseData>> replyRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeReplyRegistrationData txItemTypeReplyRegistrationData);

    @PUT("reply/{replyId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> replyUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("replyId") String replyId, @Body TxItemTypeReplyRegistrationData txItemTypeReplyRegistrationData);

    /**
     * Deletes a reply by id and returns only the base data type.
     */
    @DELETE("reply/{replyId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> replyDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("replyId") String replyId);

    /**
     * Sends a TxItemTypeShopLikeData body by PUT and returns only the base data type.
     */
    @PUT("user/like")
    Call<ResponseDataItemType<DataItemTypeBaseData>> shopLikeAdd(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeShopLikeData txItemTypeShopLikeData);

    /**
     * The three sign-in calls each post their own body type, one per sign-in path, and all decode
     * the reply into DataItemTypeUserData.
     */
    @POST("user/sign-in")
    Call<ResponseDataItemType<DataItemTypeUserData>> signin(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeSigninData txItemTypeSigninData);

    /**
     * Kakao sign-in posts TxItemTypeSigninKakaoData and reads back the same user data type as
     * signin.
     */
    @POST("user/kakao/sign-in")
    Call<ResponseDataItemType<DataItemTypeUserData>> signinKakao(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeSigninKakaoData txItemTypeSigninKakaoData);

    /**
     * Naver sign-in posts TxItemTypeSigninNaverData and reads back the same user data type as
     * signin.
     */
    @POST("user/naver/sign-in")
    Call<ResponseDataItemType<DataItemTypeUserData>> signinNaver(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeSigninNaverData txItemTypeSigninNaverData);

    /**
     * Sign-out sends no body. Its reply is read as DataItemTypeUserWithdrawalData, the type the
     * sign-out screen's listener takes, rather than the base type.
     */
    @POST("user/sign-out")
    Call<ResponseDataItemType<DataItemTypeUserWithdrawalData>> signout(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri);

    /**
     * Sign-up posts its own body and reads back only the base data type, not the user data the
     * sign-in calls return.
     */
    @POST("user/sign-up")
    Call<ResponseDataItemType<DataItemTypeBaseData>> signup(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeSignupData txItemTypeSignupData);

    /**
     * Sends a terms body by PUT and returns only the base data type.
     */
    @PUT("user/terms")
    Call<ResponseDataItemType<DataItemTypeBaseData>> termsAgree(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeTermsData txItemTypeTermsData);

    /**
     * The transaction state calls here (cancel, complete, confirm, continue, stop, refund and
     * delivery) are POSTs that carry only a transactionId and no body. The server acts on the path
     * alone, and each returns the base data type.
     */
    @POST("transaction/cancel/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionCancel(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Unlike the other state calls, this one sends a deposit body along with the transactionId.
     */
    @POST("transaction/pay/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionCompleteDeposit(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId, @Body TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData);

    /**
     * Posts to the complete path with the transactionId and no body.
     */
    @POST("transaction/complete/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionCompleteTransaction(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Posts to the confirm path with the transactionId and no body.
     */
    @POST("transaction/confirm/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionConfirmDeposit(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Posts to the continue path with the transactionId and no body.
     */
    @POST("transaction/continue/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionContinue(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * The method is named transactionDispute, but it posts to the transaction stop path.
     */
    @POST("transaction/stop/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionDispute(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Pages of transactions, filtered by the query map.
     */
    @GET("transaction")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeTransactionData>>>> transactionList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * The _v2 variants reach separate paths but keep the same parameters and result types as their
     * single versions; transactionMultiCancel matches transactionCancel.
     */
    @POST("transaction/cancel_v2/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionMultiCancel(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Same body and path id as transactionCompleteDeposit, sent to the pay_v2 path.
     */
    @POST("transaction/pay_v2/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionMultiCompleteDeposit(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId, @Body TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData);

    /**
     * Takes no path id. The whole list goes out as one JSON array through the configured
     * converter, and each element carries its own start data.
     */
    @POST("transaction/start_v2")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionMultiStartTransaction(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body List<TxItemTypeMultiTransactionStartData> startDataList);

    /**
     * Posts to the refund path with the transactionId and no body.
     */
    @POST("transaction/refund/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionRefund(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Posts to the delivery path with the transactionId and no body.
     */
    @POST("transaction/delivery/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionStartDelivery(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * Starts a transaction from a product: the productId goes in the path, and the start data is
     * the body.
     */
    @POST("transaction/start/{productId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> transactionStartTransaction(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId, @Body TxItemTypeTransactionStartData txItemTypeTransactionStartData);

    /**
     * Reads one transaction by id into DataItemTypeTransactionStatementData, not the
     * DataItemTypeTransactionData type that transactionList pages over.
     */
    @GET("transaction/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeTransactionStatementData>> transactionStatement(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * The hidden user's id fills the target_user_id placeholder, which uses snake case, unlike the
     * other path names.
     */
    @DELETE("user/unhide-user/{target_user_id}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> ignoreDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("target_user_id") String targetUserId);

    @GET("mall")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeMallData>>>> ignoreList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri);

    /**
     * Adds a user to the hidden list by PUT with a TxItemTypeIgnoreData body.
     */
    @PUT("user/hiding-user")
    Call<ResponseDataItemType<DataItemTypeBaseData>> ignoreAdd(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeIgnoreData txItemTypeIgnoreData);

    /**
     * Posts an inquiry body and returns only the base data type.
     */
    @POST("inquiry")
    Call<ResponseDataItemType<DataItemTypeBaseData>> inquiryRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeInquiryRegistrationData txItemTypeInquiryRegistrationData);

    @GET("user/like")
    Call<ResponseDataItemType<DataItemTypeShopLikeListData>> shopLikeList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("target_user_id") String targetUserId);

    /**
     * unipassDetail, unipassUpdate and unipassDelete all address one record through the same
     * addressId path placeholder.
     */
    @GET("unipass/{addressId}")
    Call<ResponseDataItemType<DataItemTypeUnipassData>> unipassDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("addressId") String addressId);

    /**
     * Pages of unipass records, filtered by the query map.
     */
    @GET("unipass")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeUnipassData>>>> unipassList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @PUT("unipass/{addressId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> unipassUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("addressId") String addressId, @Body TxItemTypeUnipassRegistrationData txItemTypeUnipassRegistrationData);

    /**
     * Registration posts the same body type that unipassUpdate sends, without an id.
     */
    @POST("unipass")
    Call<ResponseDataItemType<DataItemTypeBaseData>> unipassRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeUnipassRegistrationData txItemTypeUnipassRegistrationData);

    @DELETE("unipass/{addressId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> unipassDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("addressId") String addressId);

    /**
     * The withdrawal DELETE takes no id and no body, and decodes into the same
     * DataItemTypeUserWithdrawalData type as signout.
     */
    @DELETE("user/withdraw")
    Call<ResponseDataItemType<DataItemTypeUserWithdrawalData>> membershipWithdrawal(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri);

    /**
     * Creates the push configuration with TxItemTypePushConfigData. Changes go through pushUpdate,
     * which sends a different body type, TxItemTypePushSettingData, addressed by pushConfigId.
     */
    @POST("push-config")
    Call<ResponseDataItemType<DataItemTypeBaseData>> pushConfig(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypePushConfigData pushConfigData);

    @PUT("push-config/{pushConfigId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> pushUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("pushConfigId") String pushConfigId, @Body TxItemTypePushSettingData txItemTypePushSettingData);

    /**
     * Push configuration read with no id or query map, returned as a single object rather than a
     * list.
     */
    @GET("push-config")
    Call<ResponseDataItemType<DataItemTypePushConfigData>> pushDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri);

    /**
     * Pages of push messages, chosen by the query map.
     */
    @GET("push")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypePushMessageBoxData>>>> pushMessageBoxList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Reads one mailbox entry by messageBoxId; messageBoxList and messageBoxDelete use the same
     * item type and path root.
     */
    @GET("mailbox/{messageBoxId}")
    Call<ResponseDataItemType<DataItemTypeMessageBoxData>> messageBoxDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("messageBoxId") String messageBoxId);

    @GET("mailbox")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeMessageBoxData>>>> messageBoxList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @DELETE("mailbox/{messageBoxId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> messageBoxDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("messageBoxId") String messageBoxId);

    /**
     * Reaches the payment_extra path but decodes into the same DataItemTypePaymentDetailData type
     * as paymentDetail, so the same display code can read either.
     */
    @GET("payment_extra/{paymentId}")
    Call<ResponseDataItemType<DataItemTypePaymentDetailData>> addCostPaymentDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("paymentId") String paymentId);

    /**
     * Posts the add-cost deposit body for a transactionId and reads back
     * DataItemTypeAddCostPaymentInfoData.
     */
    @POST("payment_extra/pay/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeAddCostPaymentInfoData>> transactionaddCostComplete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId, @Body TxItemTypeTransactionAddCostCompleteDepositData txItemTypeTransactionAddCostCompleteDepositData);

    /**
     * Posts the virtual-account deposit request body and reads back the account details as
     * DataItemTypeVirtualBankInfoData.
     */
    @POST("virtual-account/inicis-request-deposit")
    Call<ResponseDataItemType<DataItemTypeVirtualBankInfoData>> virtualBankInfo(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeVirtualBankInfoData txItemTypeVirtualBankInfoData);

    /**
     * Cancellation also goes through a request body rather than a path id.
     */
    @POST("virtual-account/inicis-request-cancel")
    Call<ResponseDataItemType<DataItemTypeBaseData>> virtualBankCancel(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeVirtualBankCancelData virtualBankCancelData);

    /**
     * Reads one virtual account by id, using the same DataItemTypeVirtualBankDetailData type as
     * userVirtualAccountInfo.
     */
    @GET("virtual-account/{virtualAccountId}")
    Call<ResponseDataItemType<DataItemTypeVirtualBankDetailData>> virtualBankDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("virtualAccountId") String virtualAccountId);

    /**
     * Pages of notices, filtered by the query map.
     */
    @GET("notification")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeNoticeData>>>> noticeList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * eventList pages through the query map, while eventAppList takes no query map and decodes
     * into ListEventDataItemType instead of ListDataItemType.
     */
    @GET("event")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeEventData>>>> eventList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @GET("event/list/app")
    Call<ResponseDataItemType<ListEventDataItemType<List<DataItemTypeEventData>>>> eventAppList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri);

    /**
     * Pages of FAQ entries, filtered by the query map.
     */
    @GET("faq")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeFaqData>>>> faqList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Reads one dispute by id in the DataItemTypeDisputeData type that disputeList pages over.
     */
    @GET("dispute/{disputeId}")
    Call<ResponseDataItemType<DataItemTypeDisputeData>> disputeDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("disputeId") String disputeId);

    @GET("dispute")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeDisputeData>>>> disputeList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Registration sends TxItemTypeDisputeRegistrationData. disputeUpdate sends a separate
     * TxItemTypeDisputeEditData, so the two bodies are not interchangeable.
     */
    @POST("dispute")
    Call<ResponseDataItemType<DataItemTypeBaseData>> disputeRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeDisputeRegistrationData txItemTypeDisputeRegistrationData);

    @PUT("dispute/{disputeId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> disputeUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("disputeId") String disputeId, @Body TxItemTypeDisputeEditData txItemTypeDisputeEditData);

    /**
     * Deletes a dispute by id and returns only the base data type.
     */
    @DELETE("dispute/{disputeId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> disputeDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("disputeId") String disputeId);

    /**
     * Reads add-cost information for one transaction into
     * DataItemTypeTransactionRequestAddCostInfoData.
     */
    @GET("transaction/requestGetAddCostInfo/{transactionId}")
    Call<ResponseDataItemType<DataItemTypeTransactionRequestAddCostInfoData>> transactionRequestGetAddCostInfo(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("transactionId") String transactionId);

    /**
     * The VTR image list and upload mirror the auction chat pair. The list is a page, and the
     * upload reply is a plain List of DataItemTypeVtrImageData.
     */
    @GET("vtr-image")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeVtrImageData>>>> vtrImageList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Every part in the list is sent under the id path, and an empty list cannot be built into a
     * multipart body.
     */
    @Multipart
    @POST("vtr-image/{id}")
    Call<ResponseDataItemType<List<DataItemTypeVtrImageData>>> uploadVtrImage(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("id") String id, @Part ArrayList<MultipartBody.Part> parts);

    /**
     * Reads one VTR room by vtrRoomId into DataItemTypeVtrRoomDetailData, not the item type
     * vtrRoomList pages over.
     */
    @GET("vtr-room/{vtrRoomId}")
    Call<ResponseDataItemType<DataItemTypeVtrRoomDetailData>> vtrRoomDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("vtrRoomId") String vtrRoomId);

    @GET("vtr-room")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeVtrRoomData>>>> vtrRoomList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * VTR conversation history, selected only through the query map.
     */
    @GET("vtr-conversation")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeVtrConversationData>>>> vtrConversationList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Creates a VTR room by posting the registration body and returns only the base data type.
     */
    @POST("vtr-room")
    Call<ResponseDataItemType<DataItemTypeBaseData>> vtrRoomRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData);

    /**
     * The account-book calls decode into DataItemTypeWalletBreakDownData, both for list items and
     * for a single entry.
     */
    @GET("account-book")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeWalletBreakDownData>>>> accountBookList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @GET("account-book/{accountBookId}")
    Call<ResponseDataItemType<DataItemTypeWalletBreakDownData>> accountBookDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("accountBookId") String accountBookId);

    /**
     * accountAdd and addressAdd are PUTs on user paths that each send a body. The address
     * collection below uses POST, PUT and DELETE on its own path instead.
     */
    @PUT("user/account")
    Call<ResponseDataItemType<DataItemTypeBaseData>> accountAdd(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeAccountAddData txItemTypeAccountAddData);

    @PUT("user/address")
    Call<ResponseDataItemType<DataItemTypeBaseData>> addressAdd(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeAddressAddData txItemTypeAddressAddData);

    /**
     * Pages of addresses, filtered by the query map.
     */
    @GET("address")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAddressData>>>> addressList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @GET("address/{addressId}")
    Call<ResponseDataItemType<DataItemTypeAddressData>> addressDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("addressId") String addressId);

    /**
     * addressUpdate and addressRegistration send the same TxItemTypeAddressRegistrationData. The
     * update carries addressId in the path.
     */
    @PUT("address/{addressId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> addressUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("addressId") String addressId, @Body TxItemTypeAddressRegistrationData txItemTypeAddressRegistrationData);

    @POST("address")
    Call<ResponseDataItemType<DataItemTypeBaseData>> addressRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeAddressRegistrationData txItemTypeAddressRegistrationData);

    /**
     * Deletes an address by id and returns only the base data type.
     */
    @DELETE("address/{addressId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> addressDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("addressId") String addressId);

    /**
     * walletList and walletDetail use the same DataItemTypeWalletData type, which also comes back
     * from userWalletInfo and walletExchangePaymoney.
     */
    @GET("wallet")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeWalletData>>>> walletList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @GET("wallet/{walletId}")
    Call<ResponseDataItemType<DataItemTypeWalletData>> walletDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("walletId") String walletId);

    /**
     * Withdrawal and deposit statements are created by POST with a body and cancelled by PUT on
     * their id with no body.
     */
    @POST("withdrawal-statement")
    Call<ResponseDataItemType<DataItemTypeBaseData>> accountWithdrawalRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeAccountWithdrawalData txItemTypeAccountWithdrawalData);

    @POST("deposit-statement")
    Call<ResponseDataItemType<DataItemTypeBaseData>> accountDepositRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeAccountDepositData txItemTypeAccountDepositData);

    /**
     * Pages of withdrawal statements, filtered by the query map.
     */
    @GET("withdrawal-statement")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAccountWithdrawalData>>>> accountWithdrawalList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @GET("withdrawal-statement/{accountWithdrawalId}")
    Call<ResponseDataItemType<DataItemTypeAccountWithdrawalData>> accountWithdrawalDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("accountWithdrawalId") String accountWithdrawalId);

    /**
     * Pages of deposit statements, filtered by the query map.
     */
    @GET("deposit-statement")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAccountDepositData>>>> accountDepositList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @GET("deposit-statement/{accountDepositId}")
    Call<ResponseDataItemType<DataItemTypeAccountDepositData>> accountDepositDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("accountDepositId") String accountDepositId);

    /**
     * Cancels a deposit statement with a PUT that sends no body; the id in the path is all the
     * server gets.
     */
    @PUT("deposit-statement/{accountDepositId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> accountDepositCancel(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("accountDepositId") String accountDepositId);

    @PUT("withdrawal-statement/{accountWithdrawalId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> accountWithdrawalCancel(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("accountWithdrawalId") String accountWithdrawalId);

    /**
     * The DSP withdrawal pair follows the same create-then-cancel pattern on its own path and
     * reuses the accountWithdrawalId placeholder name.
     */
    @POST("withdrawal-dsp-statement")
    Call<ResponseDataItemType<DataItemTypeBaseData>> accountDSPWithdrawalRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeDSPWithdrawalData txItemTypeDSPWithdrawalData);

    @PUT("withdrawal-dsp-statement/{accountWithdrawalId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> accountDSPWithdrawalCancel(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("accountWithdrawalId") String accountWithdrawalId);

    /**
     * Posts the password to compare and decodes into DataItemTypePasswordBaseData rather than the
     * base type.
     */
    @POST("user/confirm-password")
    Call<ResponseDataItemType<DataItemTypePasswordBaseData>> comparePassword(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeComparePasswordData txItemTypeComparePasswordData);

    /**
     * Reads the user's wallet, selected by the query map, into the same DataItemTypeWalletData
     * type as the wallet list.
     */
    @GET("user/wallet")
    Call<ResponseDataItemType<DataItemTypeWalletData>> userWalletInfo(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Reads the user's virtual account into the same DataItemTypeVirtualBankDetailData type as
     * virtualBankDetail.
     */
    @GET("user/virtual-account")
    Call<ResponseDataItemType<DataItemTypeVirtualBankDetailData>> userVirtualAccountInfo(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * A POST used as a read: the filter goes in the body, and the reply uses the
     * ListNFTDataItemType page wrapper.
     */
    @POST("wallet/nft_wallet")
    Call<ResponseDataItemType<ListNFTDataItemType<List<DataItemTypeWalletNFT>>>> walletNFTList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeTransactionWalletNFTData txItemTypeTransactionWalletNFTData);

    /**
     * The exchange POST returns the wallet in its updated form as DataItemTypeWalletData, so
     * callers can refresh from the reply.
     */
    @POST("wallet/exchange-point-to-paymoney")
    Call<ResponseDataItemType<DataItemTypeWalletData>> walletExchangePaymoney(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeWalletExchangeCodeData txItemTypeWalletExchangeCodeData);

    /**
     * Pages of wallet history, filtered by the query map.
     */
    @GET("wallet-history")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeWalletHistoryData>>>> walletHistoryList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * The only call whose reply is ResponseDataItemNFTType<String>, not ResponseDataItemType. Code
     * that reads the common envelope cannot handle this reply without change.
     */
    @POST("mall/nft/publish")
    Call<ResponseDataItemNFTType<String>> transactionStartNFTTransaction(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeTransactionNFTStartData txItemTypeTransactionNFTStartData);

    /**
     * Pages of advertisements, filtered by the query map.
     */
    @GET("advertisement")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeAdvertisementData>>>> advertisementList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Pages of mall items, filtered by the query map.
     */
    @GET("mall")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeMallData>>>> mallList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Reads one mall by mallId into DataItemTypeMallDetailData.
     */
    @GET("mall/{mallId}")
    Call<ResponseDataItemType<DataItemTypeMallDetailData>> mallDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("mallId") String mallId);

    /**
     * A GET on mall/product with a productId that returns only the base data type.
     */
    @GET("mall/product/{productId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> mallFind(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId);

    /**
     * Requests the same comment path and headers as commentList and decodes into
     * DataItemTypeMyProductCommentData. Any difference in what comes back rests on the query map
     * the caller passes.
     */
    @GET("comment")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeMyProductCommentData>>>> myProductCommentList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Same path as replyList, decoded into DataItemTypeMyProductReplyData. The caller's query map
     * is the only request difference.
     */
    @GET("reply")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeMyProductReplyData>>>> myProductReplyList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * productRegistration and productUpdate send the same TxItemTypeProductRegistrationData; the
     * update adds productId in the path.
     */
    @POST("product")
    Call<ResponseDataItemType<DataItemTypeBaseData>> productRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeProductRegistrationData txItemTypeProductRegistrationData);

    @PUT("product/{productId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> productUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId, @Body TxItemTypeProductRegistrationData txItemTypeProductRegistrationData);

    /**
     * Deletes a product by id and returns only the base data type.
     */
    @DELETE("product/{productId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> productDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId);

    /**
     * Reads one product by id into DataItemTypeProductDetailData.
     */
    @GET("product/{productId}")
    Call<ResponseDataItemType<DataItemTypeProductDetailData>> productDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId);

    /**
     * A POST with only a path id and no body. The reply is a page of product details rather than
     * one.
     */
    @POST("product/multiple/{productId}")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeProductDetailData>>>> productMultipleDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId);

    /**
     * A PUT with a productId and no body, returning only the base data type.
     */
    @PUT("product/up/{productId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> productUP(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId);

    /**
     * Pages of products, filtered by the query map.
     */
    @GET("product")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeProductData>>>> productList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * The only call here that sends both a query map and a body. The ids go in
     * TxItemTypeGlobalIdsData, and the reply uses the ListGlobalDataItemType wrapper.
     */
    @POST("product/global/list")
    Call<ResponseDataItemType<ListGlobalDataItemType<List<DataItemTypeProductData>>>> productGlobalList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap, @Body TxItemTypeGlobalIdsData txItemTypeGlobalIdsData);

    /**
     * The recent, recent-global and recent-wholesale lists are POSTs that send only query
     * parameters and no body, each returning a product page.
     */
    @POST("product/recent")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeProductData>>>> productNewList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @POST("product/recent-global")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeProductData>>>> productNewGLobalList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @POST("product/recent-wholesale")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeProductData>>>> productNewWholesaleList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * The best-product list is a GET, unlike the recent lists, and returns the same product page
     * type.
     */
    @GET("product/best/list")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeProductData>>>> productBestGlobalList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Uploads product images under the productId. As with the other multipart calls, the part list
     * must not be empty.
     */
    @Multipart
    @POST("product/img/{productId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> uploadProductImage(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId, @Part ArrayList<MultipartBody.Part> parts);

    /**
     * Looks up another user by userId. Note that the method's own name matches the user_info
     * header parameter's name.
     */
    @GET("user/user-info/{userId}")
    Call<ResponseDataItemType<DataItemTypeUserInfoData>> userInfo(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("userId") String userId);

    /**
     * Pages of live chat rooms, filtered by the query map.
     */
    @GET("chat-room")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeLiveChatRoomData>>>> liveChatRoomList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Reads one chat room by id into DataItemTypeLiveChatRoomDetailData.
     */
    @GET("chat-room/{chatRoomId}")
    Call<ResponseDataItemType<DataItemTypeLiveChatRoomDetailData>> liveChatRoomDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("chatRoomId") String chatRoomId);

    /**
     * Chat images are listed as a page, while uploadLiveChatImage returns a plain List, the same
     * split as the auction and VTR image calls.
     */
    @GET("chat-image")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeLiveChatImageData>>>> liveChatImageList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    @Multipart
    @POST("chat-image/{id}")
    Call<ResponseDataItemType<List<DataItemTypeLiveChatImageData>>> uploadLiveChatImage(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("id") String id, @Part ArrayList<MultipartBody.Part> parts);

    /**
     * Creates a chat room; liveChatRoomUpdate sends the same registration body with the chatRoomId
     * in the path.
     */
    @POST("chat-room")
    Call<ResponseDataItemType<DataItemTypeBaseData>> liveChatRoomRegistration(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Body TxItemTypeLiveChatRoomRegistrationData txItemTypeLiveChatRoomRegistrationData);

    @PUT("chat-room/{chatRoomId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> liveChatRoomUpdate(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("chatRoomId") String chatRoomId, @Body TxItemTypeLiveChatRoomRegistrationData txItemTypeLiveChatRoomRegistrationData);

    /**
     * Deletes a chat room by id and returns only the base data type.
     */
    @DELETE("chat-room/{chatRoomId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> liveChatRoomDelete(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("chatRoomId") String chatRoomId);

    /**
     * Uploads the room's image parts under chatRoomId and returns only the base data type, not the
     * uploaded items.
     */
    @Multipart
    @POST("chat-room/img/{chatRoomId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> uploadLiveChatRoomImage(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("chatRoomId") String chatRoomId, @Part ArrayList<MultipartBody.Part> parts);

    /**
     * Sends only a productId by PUT, with no body; the reply is the base data type.
     */
    @PUT("auction-jp/like/{productId}")
    Call<ResponseDataItemType<DataItemTypeBaseData>> luxuryLikeAdd(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("productId") String productId);

    /**
     * Pages of auction-jp rooms, filtered by the query map and decoded into
     * DataItemTypeLuxuryAuctionRoomData.
     */
    @GET("auction-jp/list")
    Call<ResponseDataItemType<ListDataItemType<List<DataItemTypeLuxuryAuctionRoomData>>>> luxuryAuctionRoomList(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @QueryMap Map<String, String> queryMap);

    /**
     * Reads one auction-jp room into DataItemTypeLuxuryAuctionRoomDetailData, separate from the
     * auction-room detail type.
     */
    @GET("auction-jp/detail/{auctionRoomId}")
    Call<ResponseDataItemType<DataItemTypeLuxuryAuctionRoomDetailData>> luxuryAuctionRoomDetail(@Header("lang") String lang, @Header("user_info") String userInfo, @Header("veri") String veri, @Path("auctionRoomId") String auctionRoomId);
}
