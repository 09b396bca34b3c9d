/*
 * Collects the app's fixed values as public static final fields of one class with no methods: full
 * page and service addresses, one relative path, preference keys, two boolean switches, and many
 * integer codes. The codes name screen modes, dialog kinds, list-row holders, layout components,
 * server request kinds, result statuses and request codes passed between screens. Nothing here
 * changes at run time. Every field is a compile-time constant, so Java copies its value into each
 * class that reads it, and a changed value reaches a reader only once that reader is recompiled.
 */
package com.taldadex.durian;

/**
 * The class holds only static fields and keeps the default public constructor, so an instance
 * carries no state of its own; readers use the fields as ApplicationCommonData.NAME or through a
 * static import. Numbers repeat across groups, so a code carries meaning only together with the
 * group its name prefix gives. Codes within a group are mostly spaced ten apart, which leaves nine
 * free values between neighbours; several groups below use them for variants, such as the sign-up
 * selectors at 1011, 1012 and 1013.
 */
public class ApplicationCommonData {

    /* common */
    public static final String GLOBAL_AGREE_1 = "https://market-app.example/global-shop-precautions";
    /**
     * The two global shop agreement addresses are written out in full, host included, rather than
     * joined to BASE_URL. The same holds for most other page addresses here, so moving to another
     * host means editing every such string as well as BASE_URL.
     */
    public static final String GLOBAL_AGREE_2 = "https://market-app.example/global-shop-personal-info-usage";

    /**
     * The numeric suffix on each LUX_AGREE and NFT_AGREE name matches the digit that ends its
     * address, so LUX_AGREE_2 points at the second page of its set. The luxury set differs from
     * the NFT set by one extra path word before that digit. A fourth page should keep the suffix
     * and the final digit equal, so that readers can keep pairing them by number.
     */
    public static final String LUX_AGREE_1 = "https://market-app.example/nft-national-certificate1";

    public static final String LUX_AGREE_2 = "https://market-app.example/nft-national-certificate2";

    public static final String LUX_AGREE_3 = "https://market-app.example/nft-national-certificate3";

    public static final String NFT_AGREE_1 = "https://market-app.example/nft-certificate1";

    public static final String NFT_AGREE_2 = "https://market-app.example/nft-certificate2";

    public static final String NFT_AGREE_3 = "https://market-app.example/nft-certificate3";

    /**
     * A compile-time false. A reader's if (__IS_TEST_MODE__) block is therefore unreachable at run
     * time, and Java allows the compiler to leave such a branch out of the class file. Switching
     * this to true has no effect on any reading class that is not recompiled afterwards.
     */
    public static final boolean __IS_TEST_MODE__ = false;

    /**
     * The three chat addresses share one host that is separate from BASE_URL's, and they differ
     * only in their last path segment. None of them ends with a slash, so any further path must be
     * joined with its own leading slash.
     */
    public static final String AUCTION_CHAT_URL = "http://chat.market-app.example/auction";
    public static final String LIVE_CHAT_URL = "http://chat.market-app.example/chat";
    public static final String VTR_URL = "http://chat.market-app.example/vtr";
    public static final String TOKEN_SECURITY_KEY = "3W&/q!7.l0?}[=NY";
    /**
     * These four preference keys differ only in their last character. Keep any new one distinct
     * from all of them.
     */
    public static final String PREF_KEY_ACCOUNT_TYPE = "zFt5z6aheh9UWW53";
    public static final String CONTAINER_LOADING = "zFt5z6aheh9UWW54";
    public static final String PREF_KEY_FCM_TOKEN = "zFt5z6aheh9UWW52";
    /**
     * Ordered by their final character, which runs from 1 to 4, the four keys are SIGNIN_INFO,
     * FCM_TOKEN, ACCOUNT_TYPE and CONTAINER_LOADING. Their order in the source is different, so
     * read the final characters rather than the position when picking an unused one.
     */
    public static final String PREF_KEY_SIGNIN_INFO = "zFt5z6aheh9UWW51";
    /**
     * Like __IS_TEST_MODE__, this is a compile-time false whose value is inlined into every
     * reader. It is a boolean and has nothing to do with the CONTAINER_LOADING string above,
     * despite the word the two names share.
     */
    public static final boolean SYSTEM_LOADING = false;
    /**
     * The root has no trailing slash, while the relative path USER_COMPARE_PW starts with one, so
     * BASE_URL + USER_COMPARE_PW gives exactly one separator between host and path. Adding a slash
     * at the end of this string would double it. Most page addresses below repeat this root in
     * full instead of being built from it, so they do not follow a change here.
     */
    public static final String BASE_URL = "https://market-app.example";
    /**
     * PRIVACY_URL and PRIVACY_USED_URL are the required and the optional consent pages, told apart
     * only by the last word of their paths. PRIVACY_NEW_URL is a separate policy page. The web
     * view kinds WEB_VIEW_TYPE_PRIVACY_AGREEMENT and WEB_VIEW_TYPE_PRIVACY_USED_AGREEMENT carry
     * the matching names.
     */
    public static final String PRIVACY_URL = "https://market-app.example/personal-info-usage-agreement-necessary";
    public static final String MARKETING_URL = "https://market-app.example/marketing-terms-and-conditions";
    public static final String PRIVACY_NEW_URL =  "https://market-app.example/privacy-policy";
    public static final String PRIVACY_USED_URL = "https://market-app.example/personal-info-usage-agreement-optional";
    public static final String VERSION_CHECK_URL = "https://market-app.example/user/version";
    public static final String POST_CODE_URL = "https://market-app.example/postcode";
    /**
     * This address uses the market: scheme instead of https. An Android web view does not load
     * that scheme as a page, so the address has to be handed to an app that handles the scheme,
     * such as the platform's app store, before it opens anything.
     */
    public static final String UNIPASS_HOME_URL = "market://details?id=kr.go.kcs.mobile.pubservice";
    /**
     * KG_AUTH_URL and KG_PAYMENT_URL point at outside hosts, not at BASE_URL's. The payment
     * address ends with a slash, so a path appended to it lands under that directory. The
     * authentication address ends in a file name, so text appended to it would lengthen that name
     * rather than add a new segment.
     */
    public static final String KG_AUTH_URL = "https://auth.mobilians.co.kr/goCashMain.mcash";
    public static final String KG_PAYMENT_URL = "https://mobile.inicis.com/smart/payment/";
    public static final String COMPANY_INFO_URL = "https://market-app.example/company";
    public static final String CONDITIONS_URL = "https://market-app.example/nft-use-policy";
    /**
     * The three TOSS addresses end with a slash, so an identifier appended directly becomes the
     * final path segment. TOSS_ADDOCOST_PAYMENT_GLOBAL_URL differs from TOSS_PAYMENT_GLOBAL_URL
     * only in its first path segment, and TOSS_SETTING_URL differs from it only in its last. A
     * change to the shared part of the path has to be made in all three.
     */
    public static final String TOSS_ADDOCOST_PAYMENT_GLOBAL_URL = "https://market-app.example/payment_extra/toss-check-out_v2/";
    public static final String TOSS_PAYMENT_GLOBAL_URL = "https://market-app.example/payment/toss-check-out_v2/";
    public static final String TOSS_SETTING_URL = "https://market-app.example/payment/toss-setting/";
    /**
     * A relative path rather than a full address: it starts with a slash and has no host. It must
     * be joined to a root such as BASE_URL before it can be requested.
     */
    public static final String USER_COMPARE_PW = "/user/find-password";

    /* type */
    public static final int TOOLBAR_OPTION_BUTTON_GONE_DELETE = 10011;
    /**
     * The nine toolbar option codes are built digit by digit. The leading four digits give the
     * action (1001 delete, 1002 edit, 2001 view), and the last digit gives the state (1 gone, 2
     * active, 3 inactive). For example, ACTIVE_EDIT is 1002 followed by 2, which gives 10022. A
     * new action should take an unused four-digit prefix, so that its three states stay clear of
     * these.
     */
    public static final int TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE = 10012;
    public static final int TOOLBAR_OPTION_BUTTON_INACTIVE_DELETE = 10013;

    public static final int TOOLBAR_OPTION_BUTTON_GONE_EDIT = 10021;
    public static final int TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT = 10022;
    public static final int TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT = 10023;

    public static final int TOOLBAR_OPTION_BUTTON_GONE_VIEW = 20011;
    public static final int TOOLBAR_OPTION_BUTTON_ACTIVE_VIEW = 20012;
    public static final int TOOLBAR_OPTION_BUTTON_INACTIVE_VIEW = 20013;

    /**
     * The text input kinds are spread over this block and the ones after
     * COMMENT_EDIT_INPUT_BOTTOM_SHEET_MODE. Product fields use 10x1, dispute 11x1, inquiry 12x1,
     * account fields 13x1 and chat room 20x1, with the third digit counting the field within its
     * group. So the account number field, third in the account group, is 1331.
     */
    public static final int TEXT_INPUT_TYPE_PRODUCT_TITLE = 1011;
    public static final int TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION = 1021;
    public static final int TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION = 1031;

    /**
     * The type1 and type2 sheet modes reuse the same numbers: 10011 and 10021 appear in both, and
     * TOOLBAR_OPTION_BUTTON_GONE_DELETE is 10011 as well. A mode number therefore means something
     * only together with the sheet it is given to. One switch statement cannot list both
     * WITHDRAWAL and PRODUCT_PRICE as case labels, because equal constants make duplicate labels.
     */
    public static final int NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_WITHDRAWAL = 10011;
    public static final int NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT = 10021;

    public static final int NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE = 10011;
    public static final int NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST = 10021;
    /**
     * Within type2, product amounts start with 1 and auction amounts with 2. The room-setup
     * amounts step by ten from 20011 to 20031, and BIDDING_PRICE moves to the next thousand at
     * 21011. A further room-setup amount would take 20041.
     */
    public static final int NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MIN_AUCTION_PRICE = 20011;
    public static final int NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MAX_AUCTION_PRICE = 20021;
    public static final int NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_PARTICIPATION_FEE = 20031;
    public static final int NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_BIDDING_PRICE = 21011;

    /**
     * Type3 modes begin at 30011, away from the 1xxxx and 2xxxx values of the type1 and type2
     * modes, so they repeat none of those numbers. PRODUCT_QUANTITY_SELECTOR follows ten above, at
     * 30021.
     */
    public static final int NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY = 30011;
    public static final int NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY_SELECTOR = 30021;

    /**
     * The category sheet gives NONE the x0001 slot and gives USED, OTC and GAME 10011, 10021 and
     * 10031, in steps of ten. NONE and USED carry the same values as their namesakes among the
     * buy-now modes below, 10001 and 10011.
     */
    public static final int PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_NONE = 10001;
    public static final int PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_USED = 10011;
    public static final int PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_OTC = 10021;
    public static final int PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_GAME = 10031;

    public static final int SHOP_BUY_NOW_BOTTOM_SHEET_MODE_NONE = 10001;
    public static final int SHOP_BUY_NOW_BOTTOM_SHEET_MODE_USED = 10011;
    public static final int SHOP_BUY_NOW_BOTTOM_SHEET_MODE_MALL = 10081;
    /**
     * The global and wholesale buy-now modes sit one apart, from 10091 to 10094, rather than ten
     * apart. Each shop is paired with its _USED variant: GLOBAL_SHOP is 10091 and GLOBAL_SHOP_USED
     * 10092, WHOLESALE_SHOP 10093 and its used form 10094. No gap is left between them, so another
     * variant would take 10095 or start a new decade.
     */
    public static final int SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP = 10091;
    public static final int SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED = 10092;
    public static final int SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP = 10093;
    public static final int SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP_USED = 10094;

    /**
     * This is the only comment-edit sheet mode. It reuses 10011, a value that several first
     * members elsewhere in this block also carry.
     */
    public static final int COMMENT_EDIT_INPUT_BOTTOM_SHEET_MODE = 10011;

    public static final int TEXT_INPUT_TYPE_DISPUTE_TITLE = 1111;
    public static final int TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION = 1121;

    public static final int TEXT_INPUT_TYPE_INQUIRY_TITLE = 1211;
    public static final int TEXT_INPUT_TYPE_INQUIRY_DESCRIPTION = 1221;

    /**
     * The account group has four fields: holder 1311, bank 1321, number 1331 and depositor 1341.
     * The third digit counts the field, so a fifth field would be 1351.
     */
    public static final int TEXT_INPUT_TYPE_ACCOUNT_HOLDER = 1311;
    public static final int TEXT_INPUT_TYPE_ACCOUNT_BANK = 1321;
    public static final int TEXT_INPUT_TYPE_ACCOUNT_NUMBER = 1331;
    public static final int TEXT_INPUT_TYPE_DEPOSITOR = 1341;

    public static final int TEXT_INPUT_TYPE_CHAT_ROOM_TITLE = 2011;
    public static final int TEXT_INPUT_TYPE_CHAT_ROOM_DESCRIPTION = 2021;

    /**
     * The three market kinds take the lowest product view values, 10001, 10011 and 10021, stepping
     * by ten. The remaining view types step by a hundred, from SEARCH_VIEW at 10111 to USER_SHOP
     * at 10611. A new market kind fits below 10111, and a new view type of the second kind takes
     * 10711.
     */
    public static final int PRODUCT_VIEW_TYPE_USED = 10001;
    public static final int PRODUCT_VIEW_TYPE_OTC = 10011;
    public static final int PRODUCT_VIEW_TYPE_GAME = 10021;
    public static final int PRODUCT_VIEW_TYPE_SEARCH_VIEW = 10111;
    public static final int PRODUCT_VIEW_TYPE_TRANSACTION_STATEMENT = 10211;
    public static final int PRODUCT_VIEW_TYPE_MY_PRODUCT = 10311;
    public static final int PRODUCT_VIEW_TYPE_MY_PRODUCT_COMMENT = 10411;
    public static final int PRODUCT_VIEW_TYPE_MY_PRODUCT_REPLY = 10511;
    public static final int PRODUCT_VIEW_TYPE_USER_SHOP = 10611;

    /**
     * MALL_PRODUCT_VIEW_TYPE_MALL is the only member of its group. Its 10011 equals
     * PRODUCT_VIEW_TYPE_OTC, so a mall view type and a product view type cannot be told apart by
     * value.
     */
    public static final int MALL_PRODUCT_VIEW_TYPE_MALL = 10011;

    /**
     * Registration types pair selling and buying for each market within one decade. The last digit
     * is 1 for sell and 2 for buy: USED is 1021/1022, OTC 1031/1032 and GAME 1041/1042. HOME takes
     * 1011 at the start of the run.
     */
    public static final int PRODUCT_REGISTRATION_TYPE_HOME = 1011;
    public static final int PRODUCT_REGISTRATION_TYPE_USED_SELL = 1021;
    public static final int PRODUCT_REGISTRATION_TYPE_USED_BUY = 1022;
    public static final int PRODUCT_REGISTRATION_TYPE_OTC_SELL = 1031;
    public static final int PRODUCT_REGISTRATION_TYPE_OTC_BUY = 1032;
    public static final int PRODUCT_REGISTRATION_TYPE_GAME_SELL = 1041;
    public static final int PRODUCT_REGISTRATION_TYPE_GAME_BUY = 1042;
    /**
     * EDIT and RESELLER move to new thousands, 2011 and 3011. This leaves the 10x1 and 10x2 values
     * to HOME and the market pairs, so another market would take 1051 and 1052.
     */
    public static final int PRODUCT_REGISTRATION_TYPE_EDIT = 2011;
    public static final int PRODUCT_REGISTRATION_TYPE_RESELLER = 3011;

    /**
     * From here on, many groups are named FEATURE_TYPE_SOURCE and number their members 1011, 1021,
     * 1031 in steps of ten. The same numbers recur in every such group. For instance,
     * PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER and AUTH_WEB_VIEW_TYPE_DISPUTE_REGISTRATION both equal
     * 1011 and cannot be told apart by value alone.
     */
    public static final int PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER = 1011;
    public static final int PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE = 1021;

    public static final int AUTH_WEB_VIEW_TYPE_DISPUTE_REGISTRATION = 1011;
    public static final int AUTH_WEB_VIEW_TYPE_ACCOUNT_WITHDRAWAL = 1021;

    public static final int POST_CODE_VIEW_TYPE_ADDRESS_REGISTRATION = 1011;
    /**
     * Transaction statement sources skip 1031 and 1041 and continue at 1051, 1061 and 1071 for the
     * product, mall product and VTR product views. This leaves 1031 and 1041 unused within the
     * group.
     */
    public static final int TRANSACTION_STATEMENT_TYPE_TRANSACTION_VIEW = 1011;
    public static final int TRANSACTION_STATEMENT_TYPE_MESSAGE_BOX = 1021;
    public static final int TRANSACTION_STATEMENT_TYPE_PRODUCT_VIEW = 1051;
    public static final int TRANSACTION_STATEMENT_TYPE_MALL_PRODUCT_VIEW = 1061;
    public static final int TRANSACTION_STATEMENT_TYPE_VTR_PRODUCT_VIEW = 1071;

    public static final int MY_PRODUCT_TYPE_TRANSACTION_VIEW = 1011;
    public static final int MY_PRODUCT_TYPE_MY_MENU = 1021;

    /**
     * COMMENT_STATE and REPLY_STATE use five-digit values, 15001 and 16001. These lie outside the
     * four-digit 10x1 range used by the comment and reply view and edit types around them.
     */
    public static final int COMMENT_STATE = 15001;
    public static final int COMMENT_VIEW_TYPE_PRODUCT_VIEW = 1011;
    public static final int COMMENT_VIEW_TYPE_MY_PRODUCT = 1021;
    public static final int COMMENT_VIEW_TYPE_PRODUCT_VIEW_COMMENT_INPUT_MODE = 1031;

    /**
     * The comment edit modes 1011 and 1021 reuse the numbers of COMMENT_VIEW_TYPE_PRODUCT_VIEW and
     * COMMENT_VIEW_TYPE_MY_PRODUCT, so an edit mode and a view type cannot be told apart by value.
     */
    public static final int COMMENT_EDIT_TYPE_COMMENT_MODE = 1011;
    public static final int COMMENT_EDIT_TYPE_REPLY_MODE = 1021;

    public static final int REPLY_STATE = 16001;
    public static final int REPLY_VIEW_TYPE_PRODUCT_VIEW = 1011;
    public static final int REPLY_VIEW_TYPE_COMMENT_VIEW = 1021;

    /**
     * Each link kind has a four-digit prefix, and the last digit numbers its members. Detail pages
     * are 1111x (used, OTC and game item at 11111 to 11113), and web views are 1121x (inner 11211,
     * external 11212). YOUTUBE_PLAY has its own prefix 1211x and SELECTOR_BUTTON has 2111x. A new
     * detail page would take 11114.
     */
    public static final int LINK_TYPE_USED_DETAIL = 11111;
    public static final int LINK_TYPE_OTC_DETAIL = 11112;
    public static final int LINK_TYPE_GAMEITEM_DETAIL = 11113;
    public static final int LINK_TYPE_INNER_WEBVIEW = 11211;
    public static final int LINK_TYPE_EXTERNAL_WEBVIEW = 11212;
    public static final int LINK_TYPE_SELECTOR_BUTTON = 21111;
    public static final int LINK_TYPE_YOUTUBE_PLAY = 12111;
    /**
     * The error view states rise by ten, in the order declared, from NONE at 10011 to SIGNIN at
     * 10061, so a new state takes 10071. NONE here is 10011, not the x0001 value that NONE has in
     * the sheet modes above.
     */
    public static final int ERROR_VIEW_TYPE_NONE = 10011;
    public static final int ERROR_VIEW_TYPE_READY = 10021;
    public static final int ERROR_VIEW_TYPE_LOADING = 10031;
    public static final int ERROR_VIEW_TYPE_RETRY = 10041;
    public static final int ERROR_VIEW_TYPE_BACK = 10051;
    public static final int ERROR_VIEW_TYPE_SIGNIN = 10061;

    public static final int TRANSACTION_VIEW_TYPE_SHOP = 1011;
    public static final int TRANSACTION_VIEW_TYPE_MY_MENU = 1021;

    public static final int TRANSACTION_PURCHASE_TYPE_VTR_VIEW = 1011;
    public static final int TRANSACTION_PURCHASE_TYPE_TRANSACTION_STATEMENT = 1021;

    public static final int TRANSACTION_REQUEST_TYPE_VTR_VIEW = 1011;
    public static final int TRANSACTION_REQUEST_TYPE_AUCTION_CHAT = 1021;

    /**
     * TOTAL takes 10001, and the four filters follow at 10011 to 10041. The value 10001 is also
     * PRODUCT_VIEW_TYPE_USED and the NONE of two sheet groups, so it is distinct only within this
     * group.
     */
    public static final int WALLET_SEARCH_TYPE_TOTAL = 10001;
    public static final int WALLET_SEARCH_TYPE_DEPOSIT = 10011;
    public static final int WALLET_SEARCH_TYPE_WITHDRAWAL = 10021;
    public static final int WALLET_SEARCH_TYPE_BUY = 10031;
    public static final int WALLET_SEARCH_TYPE_SELL = 10041;

    public static final int WALLET_DETAIL_TYPE_WALLET_MAIN = 1011;

    /**
     * The wallet history kinds use 1011 and 1021, then POINT at 1023, two above PAYMENT rather
     * than in a new decade. That leaves 1022 free between PAYMENT and POINT.
     */
    public static final int WALLET_HISTORY_TYPE_WALLET_DURI_PAY = 1011;
    public static final int WALLET_HISTORY_TYPE_WALLET_PAYMENT = 1021;
    public static final int WALLET_HISTORY_TYPE_WALLET_POINT = 1023;

    /**
     * This code stands alone in the 396xx range, near the 390xx virtual account value codes
     * declared further down. It shares no value with the four-digit view types around it.
     */
    public static final int AUTH_CERTIFICATION = 39601;

    public static final int FIND_ID_VIEW_TYPE_SIGNIN_VIEW = 1011;

    public static final int FIND_PASSWORD_VIEW_TYPE_SIGNIN_VIEW = 1011;

    /**
     * This is one of two members of the AUCTION_CHAT_TYPE group. The other,
     * AUCTION_CHAT_TYPE_COMMUNITY_AUCTION at 1011, is declared further down after the auction room
     * types, so both places need checking before a third member is added.
     */
    public static final int AUCTION_CHAT_TYPE_LUXURY_AUCTION = 1092;

    public static final int SIGNIN_VIEW_TYPE_SIGNIN_SELECTOR = 1011;
    /**
     * The sign-up sources keep the selector family in the 101x decade: 1011 is the plain selector,
     * 1012 the SNS selector and 1013 the SNS agreement selector. The sign-in view gets 1021. The
     * last digit therefore separates variants of the same source screen.
     */
    public static final int SIGNUP_VIEW_TYPE_SIGNIN_SELECTOR = 1011;
    public static final int SIGNUP_VIEW_TYPE_SIGNIN_VIEW = 1021;
    public static final int SIGNUP_VIEW_TYPE_SNS_SIGNIN_SELECTOR = 1012;
    public static final int SIGNUP_VIEW_TYPE_SNS_SIGNIN_AGREE_SELECTOR = 1013;

    public static final int PROFILE_EDIT_TYPE_SIGNUP_VIEW = 1011;

    public static final int SETTING_VIEW_TYPE_MY_MENU = 1011;

    public static final int MY_USER_INFO_TYPE_SETTING_VIEW = 1011;

    /**
     * Both room registration groups, auction and live chat, put EDIT at 1091, near the top of the
     * 10x1 run. The product and auction product registration groups put EDIT at 2011 instead.
     * Extend a group by its own convention rather than by the other one.
     */
    public static final int AUCTION_ROOM_REGISTRATION_TYPE_COMMUNITY_AUCTION = 1011;
    public static final int AUCTION_ROOM_REGISTRATION_TYPE_EDIT = 1091;

    public static final int AUCTION_CHAT_TYPE_COMMUNITY_AUCTION = 1011;

    public static final int AUCTION_PRODUCT_VIEW_TYPE_COMMUNITY_AUCTION = 1011;

    public static final int AUCTION_BIDDING_TYPE_AUCTION_CHAT = 1011;

    public static final int AUCTION_PRODUCT_REGISTRATION_TYPE_AUCTION_ROOM_REGISTRATION = 1011;
    public static final int AUCTION_PRODUCT_REGISTRATION_TYPE_EDIT = 2011;

    public static final int LIVE_CHAT_ROOM_REGISTRATION_TYPE_COMMUNITY_LIVE = 1011;
    public static final int LIVE_CHAT_ROOM_REGISTRATION_TYPE_EDIT = 1091;

    public static final int LIVE_CHAT_TYPE_COMMUNITY_LIVE = 1011;

    public static final int MESSAGE_BOX_TYPE_SHOP = 1011;
    public static final int MESSAGE_BOX_TYPE_MY_MENU = 1021;

    public static final int ABOUTUS_VIEW_TYPE_MY_MENU = 1011;

    public static final int SEARCH_VIEW_TYPE_SHOP = 1011;

    /**
     * NONE is 1000 in both bottom navigation groups, below the 1111 where the real styles start,
     * and the two groups share 1111 and 1121 for their first two styles. Menu variants refine a
     * style through the last digit, as ONLY_ICON 1121 and ONLY_ICON_NO_MARGIN 1122 show.
     * BIGGER_ICON and SMALLER_TEXT move to new hundreds, at 1211 and 1311.
     */
    public static final int BOTTOM_NAVIGATION_TYPE_NONE = 1000;
    public static final int BOTTOM_NAVIGATION_TYPE_NORMAL = 1111;
    public static final int BOTTOM_NAVIGATION_TYPE_CENTER_ICON_ONLY = 1121;

    public static final int BOTTOM_NAVIGATION_MENU_TYPE_NONE = 1000;
    public static final int BOTTOM_NAVIGATION_MENU_TYPE_ICON_TEXT = 1111;
    public static final int BOTTOM_NAVIGATION_MENU_TYPE_ONLY_ICON = 1121;
    public static final int BOTTOM_NAVIGATION_MENU_TYPE_ONLY_ICON_NO_MARGIN = 1122;
    public static final int BOTTOM_NAVIGATION_MENU_TYPE_ONLY_TEXT = 1131;
    public static final int BOTTOM_NAVIGATION_MENU_TYPE_BIGGER_ICON = 1211;
    public static final int BOTTOM_NAVIGATION_MENU_TYPE_SMALLER_TEXT = 1311;

    /**
     * The event types are six digits long: 900001, 490001 and 100001. No other constant in the
     * class carries any of these values.
     */
    public static final int EVENT_TYPE_CLICK_TOOLBAR_MAIN = 900001;
    public static final int EVENT_TYPE_MY_MENU_SETTING = 490001;
    public static final int EVENT_TYPE_PRODUCT_REGISTRATION = 100001;

    /* value */
    public static final int TRANSACTION_TRADE_STEP = 21011;
    /**
     * The value codes name fields by area, using the first two digits: 21 transaction, 12 product,
     * 13 mall, 11 user, 31 wallet, and further areas below. Within an area, fields step by ten.
     * For example, the transaction currency code is 21001, the trade step (declared just above)
     * 21011 and the delivery type 21021.
     */
    public static final int TRANSACTION_DELIVERY_TYPE = 21021;
    public static final int TRANSACTION_CURRENCY_CODE = 21001;
    /**
     * Product fields fill 12001 to 12071 in steps of ten, listed here out of numeric order. Market
     * type is 12001, section 12011, category 12021, trade type 12031, currency 12041, delivery
     * 12051, trade state 12061 and state 12071. A new product field would take 12081.
     */
    public static final int PRODUCT_MARKET_TYPE = 12001;
    public static final int PRODUCT_SECTION = 12011;
    public static final int PRODUCT_TRADE_TYPE = 12031;
    public static final int PRODUCT_TRADE_STATE = 12061;
    public static final int PRODUCT_CURRENCY_CODE = 12041;
    public static final int PRODUCT_DELIVERY_TYPE = 12051;
    public static final int PRODUCT_STATE = 12071;
    public static final int PRODUCT_CATEGORY = 12021;
    public static final int LUXURY_TYPE_VTR_VIEW = 1031;

    /**
     * The mall fields reuse the last three digits of the matching product fields under area 13.
     * Category is 13021 against 12021, delivery type 13051 against 12051, and trade state 13061
     * against 12061.
     */
    public static final int MALL_CATEGORY = 13021;
    public static final int MALL_DELIVERY_TYPE = 13051;
    public static final int MALL_TRADE_STATE = 13061;

    public static final int USER_TYPE = 11411;
    /**
     * The certification kinds run consecutively, without gaps, from EMAIL 11511 to PASSCODE 11516,
     * one hundred above USER_TYPE's 11411. A seventh kind would be 11517.
     */
    public static final int USER_CERTIFICATION_EMAIL = 11511;
    public static final int USER_CERTIFICATION_PHONE = 11512;
    public static final int USER_CERTIFICATION_AUTH = 11513;
    public static final int USER_CERTIFICATION_ACCOUNT = 11514;
    public static final int USER_CERTIFICATION_ADDRESS = 11515;
    public static final int USER_CERTIFICATION_PASSCODE = 11516;

    /**
     * WALLET_NONE at 10000 sits one below the first wallet kind at 10001, and the second follows
     * at 10011. WALLET_CURRENCY_CODE at 31001 belongs to area 31, not to this list of wallet
     * kinds.
     */
    public static final int WALLET_NONE = 10000;
    public static final int WALLET_BITBERRY = 10001;
    public static final int WALLET_ONTO = 10011;
    public static final int WALLET_CURRENCY_CODE = 31001;

    /**
     * The payment-side areas are told apart by their first two digits: 39 virtual account, 38
     * payment, 34 deposit statement, 35 withdrawal statement, 36 account book and 32 wallet
     * history. Within each area, fields step by ten from x001, except wallet history, which starts
     * at 32021.
     */
    public static final int VIRTUAL_ACCOUNT_PROCESS = 39001;
    public static final int VIRTUAL_ACCOUNT_BANK_CODE = 39011;

    /**
     * In the payment area, METHOD takes 38001 and PROCESS 38011, while in the virtual account area
     * PROCESS is 39001. The last digits therefore do not tell a field's kind across areas.
     */
    public static final int PAYMENT_PROCESS = 38011;
    public static final int PAYMENT_METHOD = 38001;

    /**
     * Deposit and withdrawal statements mirror each other one area apart: process is 34001 and
     * 35001, and currency code is 34011 and 35011.
     */
    public static final int DEPOIST_STATEMENT_PROCESS = 34001;
    public static final int DEPOIST_STATEMENT_CURRENCY_CODE = 34011;

    public static final int WITHDRAWAL_STATEMENT_PROCESS = 35001;
    public static final int WITHDRAWAL_STATEMENT_CURRENCY_CODE = 35011;

    /**
     * The account book's type and reason fields take 36001 and 36011, which keeps the x001, x011
     * layout of the neighbouring statement areas.
     */
    public static final int ACCOUNT_BOOK_TYPE = 36001;
    public static final int ACCOUNT_BOOK_REASON = 36011;

    public static final int WALLET_HISTORY_CURRENCY_CODE = 32021;
    public static final int WALLET_HISTORY_CURRENCY_CHANGE_CASH_CODE = 32031;

    /**
     * The address defaults are 42001 for the address and 42101 for unipass, one hundred apart
     * within area 42. The advertisement fields follow in area 43 at 43001, 43011 and 43021.
     */
    public static final int ADDRESS_DEFAULT_ADDRESS = 42001;
    public static final int ADDRESS_DEFAULT_UNIPASS = 42101;

    public static final int ADVERTISEMENT_UI = 43001;
    public static final int ADVERTISEMENT_TYPE = 43011;
    public static final int ADVERTISEMENT_LINK_TYPE = 43021;

    /**
     * The config fields occupy 91001 to 91021, above the other value areas. The event, FAQ and
     * message box fields below follow the same area-by-first-two-digits rule, at 52xxx, 53001 and
     * 61xxx.
     */
    public static final int CONFIG_COUNTRY = 91001;
    public static final int CONFIG_USE_CURRENCY = 91011;
    public static final int CONFIG_USE_PRODUCT_SECTION = 91021;

    public static final int EVENT_CATEGORY = 52001;
    public static final int EVENT_VISIBLE = 52011;
    public static final int MESSAGE_BOX_CATEGORY = 61001;
    public static final int MESSAGE_BOX_UI = 61011;
    public static final int FAQ_CATEGORY = 53001;
    /**
     * Dialog kinds are grouped by their first digit. 4 is used for the product view and withdrawal
     * view dialogs; 5 for transaction steps, auth and settings; 6 live chat; 7 auction chat; 8
     * VTR; and 9 for the payment, error, NFT, passcode, virtual account deposit and add-cost
     * dialogs. The two payment dialogs sit side by side at 9101 and 9102.
     */
    public static final int DIALOG_TYPE_PAYMENT_ISP = 9101;
    public static final int DIALOG_TYPE_PAYMENT_SAMSUNGPAY = 9102;
    public static final int DIALOG_TYPE_PRODUCT_VIEW_DELETE = 4101;
    public static final int DIALOG_TYPE_PRODUCT_VIEW_EDIT = 4111;
    public static final int DIALOG_TYPE_WITHDRAWAL_VIEW_ALRAM = 4201;
    public static final int DIALOG_TYPE_WITHDRAWAL_VIEW_ENTER = 4202;

    public static final int DIALOG_TYPE_ERROR_ALARM = 9501;
    public static final int DIALOG_TYPE_NFT_ALARM = 9401;
    /**
     * The transaction step dialogs climb by ten, in the order declared, from CONFIRM 5101 through
     * DELIVERY, CANCEL, REFUND, COMPLETE and DISPUTE to CONTINUE 5161. A further step would take
     * 5171.
     */
    public static final int DIALOG_TYPE_TRANSACTION_STEP_CONFIRM = 5101;
    public static final int DIALOG_TYPE_TRANSACTION_STEP_DELIVERY = 5111;
    public static final int DIALOG_TYPE_TRANSACTION_STEP_CANCEL = 5121;
    public static final int DIALOG_TYPE_TRANSACTION_STEP_REFUND = 5131;
    public static final int DIALOG_TYPE_TRANSACTION_STEP_COMPLETE = 5141;
    public static final int DIALOG_TYPE_TRANSACTION_STEP_DISPUTE = 5151;
    public static final int DIALOG_TYPE_TRANSACTION_STEP_CONTINUE = 5161;

    public static final int DIALOG_TYPE_AUTH = 5201;

    /**
     * The settings dialogs step by ten from 5611 to 5671. CART_ALL_DELETE takes 5672, one above
     * CART, as a variant of it.
     */
    public static final int DIALOG_TYPE_SETTING_VIEW_MEMBERSHIP_WITHDRAWAL = 5611;
    public static final int DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE = 5621;
    public static final int DIALOG_TYPE_SETTING_VIEW_POINT_WITHDRAWAL = 5631;
    public static final int DIALOG_TYPE_SETTING_VIEW_POINT_CASH_WITHDRAWAL = 5641;
    public static final int DIALOG_TYPE_SETTING_VIEW_POINT_CRYPTO_WITHDRAWAL = 5651;
    public static final int DIALOG_TYPE_SETTING_VIEW_IGNORE_AGREE = 5661;
    public static final int DIALOG_TYPE_SETTING_VIEW_CART = 5671;
    public static final int DIALOG_TYPE_SETTING_VIEW_CART_ALL_DELETE = 5672;

    /**
     * The three chat families lay out their dialogs alike under different thousands: 6 live chat,
     * 7 auction chat and 8 VTR. In each, x101 closes the room, x201 is the base alert and x901
     * sends an image, so VTR's close-room dialog is 8101. Extras for one family take free slots,
     * such as the auction bidding alert 7211, VTR's transaction alert 8211, and 7801, 7911 and
     * 7999 for auction actions.
     */
    public static final int DIALOG_TYPE_AUCTION_CHAT_CLOSE_ROOM = 7101;
    public static final int DIALOG_TYPE_AUCTION_CHAT_ALERT_BASE = 7201;
    public static final int DIALOG_TYPE_AUCTION_CHAT_ALERT_BIDDING = 7211;
    public static final int DIALOG_TYPE_AUCTION_CHAT_SEND_IMAGE = 7901;
    public static final int DIALOG_TYPE_AUCTION_CHAT_AUCTION_CANCEL = 7801;
    public static final int DIALOG_TYPE_AUCTION_CHAT_AUCTION_BIDDING_LIST = 7911;
    public static final int DIALOG_TYPE_AUCTION_CHAT_AUCTION_TRANSACTION_START = 7999;

    public static final int DIALOG_TYPE_LIVE_CHAT_CLOSE_ROOM = 6101;
    public static final int DIALOG_TYPE_LIVE_CHAT_ALERT_BASE = 6201;
    public static final int DIALOG_TYPE_LIVE_CHAT_SEND_IMAGE = 6901;

    public static final int DIALOG_TYPE_VTR_CLOSE_ROOM = 8101;
    public static final int DIALOG_TYPE_VTR_ALERT_BASE = 8201;
    public static final int DIALOG_TYPE_VTR_ALERT_TRANSACTION = 8211;
    public static final int DIALOG_TYPE_VTR_SEND_IMAGE = 8901;

    /**
     * The passcode, virtual account deposit and add-cost dialogs take 9301, 9201 and 9601. The
     * neighbouring hundreds of the 9xxx range hold the NFT 9401 and error 9501 dialogs.
     */
    public static final int DIALOG_TYPE_PASSCODE_LESS = 9301;
    public static final int DIALOG_TYPE_ACCOUNT_DEPOSIT_VIRTUAL_ACCOUNT = 9201;
    public static final int DIALOG_TYPE_ADD_COST_PAYMENT = 9601;

    /**
     * Image viewer sources are grouped by thousands. 1xxx covers product view 1011 and product
     * registration 1111, 2011 is mall product view, and the three chats sit in 5xxx, a hundred
     * apart: live 5011, auction 5111 and VTR 5211.
     */
    public static final int IMAGER_VIEWER_TYPE_PRODUCT_VIEW = 1011;
    public static final int IMAGER_VIEWER_TYPE_PRODUCT_REGISTRATION = 1111;
    public static final int IMAGER_VIEWER_TYPE_MALL_PRODUCT_VIEW = 2011;
    public static final int IMAGER_VIEWER_TYPE_LIVE_CHAT = 5011;
    public static final int IMAGER_VIEWER_TYPE_AUCTION_CHAT = 5111;
    public static final int IMAGER_VIEWER_TYPE_VTR_VIEW = 5211;

    public static final int SIGNIN_SELECTOR_TYPE_RETURN_MESSAGE_BOX = 1041;
    /**
     * The sign-in return targets are declared out of numeric order. By value, DEFAULT is 1001 and
     * the shop-side screens take 1011 to 1043, address screens 15x1, dispute screens 16x1,
     * settings and user screens 20x1, wallet 30x1 and account 40x1. IGNORE_VIEW is 5011 and
     * MAIN_GEMPLUS_VIEW 6011. Search the whole block before adding a value, because neighbours in
     * the source are not neighbours in number.
     */
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT = 1001;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION = 1011;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_TRANSACTION_VIEW = 1021;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_MY_PRODUCT_VIEW = 1031;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_CART_VIEW = 1043;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_VIEW = 1511;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_REGISTRATION = 1521;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_MY_USER_INFO = 2021;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_SETTING_VIEW = 2011;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_PUSH_SETTING = 2041;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_CERTIFICATION_CENTER = 2031;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_IGNORE_VIEW = 5011;

    public static final int SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT = 3011;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL = 3021;

    public static final int SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_DEPOSIT_VIEW = 4011;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_WITHDRAWAL_VIEW = 4021;

    public static final int SIGNIN_SELECTOR_TYPE_RETURN_MAIN_GEMPLUS_VIEW = 6011;

    public static final int SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_VIEW = 1611;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_EDIT = 1621;
    public static final int SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_DELETE = 1631;

    /**
     * PAYMENT_TYPE_DURIAN and PAYMENT_TYPE_CARD are 10001 and 10011, ten apart like the sheet
     * modes, whose values they share.
     */
    public static final int PAYMENT_TYPE_DURIAN = 10001;
    public static final int PAYMENT_TYPE_CARD = 10011;

    /**
     * The deposit sources are declared out of value order: WALLET_DURI_PAY is 1011, PRODUCT_ORDER
     * 1021, TRANSACTION_PURCHASE 1031 and WALLET_DETAIL 1041. The withdrawal group below reuses
     * 1011 for WALLET_DURI_PAY but gives WALLET_DETAIL 1021, so the same source name has different
     * numbers in the two groups.
     */
    public static final int ACCOUNT_DEPOSIT_TYPE_PRODUCT_ORDER = 1021;
    public static final int ACCOUNT_DEPOSIT_TYPE_TRANSACTION_PURCHASE = 1031;
    public static final int ACCOUNT_DEPOSIT_TYPE_WALLET_DURI_PAY = 1011;
    public static final int ACCOUNT_DEPOSIT_TYPE_WALLET_DETAIL = 1041;

    public static final int ACCOUNT_WITHDRAWAL_TYPE_WALLET_DURI_PAY = 1011;
    public static final int ACCOUNT_WITHDRAWAL_TYPE_WALLET_DETAIL = 1021;

    /**
     * The address registration sources run from 1011 to 1041, and the address view sources from
     * 1011 to 1031 plus ADDRESS_ADD at 1041. PRODUCT_ORDER is 1011 in both groups, but
     * TRANSACTION_PURCHASE is 1041 in registration and 1031 in view.
     */
    public static final int ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER = 1011;
    public static final int ADDRESS_REGISTRATION_TYPE_ADDRESS_VIEW = 1021;
    public static final int ADDRESS_REGISTRATION_TYPE_EDIT = 1031;
    public static final int ADDRESS_REGISTRATION_TYPE_TRANSACTION_PURCHASE = 1041;

    public static final int ADDRESS_VIEW_TYPE_PRODUCT_ORDER = 1011;
    public static final int ADDRESS_VIEW_TYPE_MY_MENU = 1021;
    public static final int ADDRESS_VIEW_TYPE_TRANSACTION_PURCHASE = 1031;

    public static final int ADDRESS_VIEW_TYPE_ADDRESS_ADD = 1041;

    public static final int ACCOUNT_DEPOSIT_VIEW_TYPE_ACCOUNT_DEPOSIT = 1011;

    public static final int ACCOUNT_WITHDRAWAL_VIEW_TYPE_ACCOUNT_WITHDRAWAL = 1011;

    public static final int ACCOUNT_DEPOSIT_HISTORY_TYPE_ACCOUNT_DEPOSIT_VIEW = 1011;

    public static final int ACCOUNT_WITHDRAWAL_HISTORY_TYPE_ACCOUNT_WITHDRAWAL_VIEW = 1011;

    /**
     * The VTR view sources step by ten from 1011 to 1041, so the next source takes 1051.
     */
    public static final int VTR_VIEW_TYPE_PRODUCT_VIEW = 1011;
    public static final int VTR_VIEW_TYPE_TRANSACTION_STATEMENT = 1021;
    public static final int VTR_VIEW_TYPE_MESSENGER_VTR = 1031;
    public static final int VTR_VIEW_TYPE_AUCTION_CHAT = 1041;

    public static final int NOTICE_VIEW_TYPE_MY_MENU = 1011;

    public static final int FAQ_VIEW_TYPE_MY_MENU = 1011;

    public static final int EVENT_VIEW_TYPE_MY_MENU = 1011;

    /**
     * The dispute groups are keyed by the screen they come from. Registration has two sources
     * (1011 and 1021) and the view has two (1011 and 1021), while detail and edit each have only
     * 1011.
     */
    public static final int DISPUTE_REGISTRATION_TYPE_TRANSACTION_STATEMENT = 1011;
    public static final int DISPUTE_REGISTRATION_TYPE_VTR_VIEW = 1021;

    public static final int DISPUTE_VIEW_TYPE_DISPUTE_REGISTRATION = 1011;
    public static final int DISPUTE_VIEW_TYPE_MY_MENU = 1021;

    public static final int DISPUTE_DETAIL_TYPE_DISPUTE_VIEW = 1011;

    public static final int DISPUTE_EDIT_TYPE_DISPUTE_DETAIL = 1011;

    public static final int VIRTUAL_BANK_WEB_VIEW_TYPE_VIRTUAL_BANK_DEPOSIT = 1011;

    public static final int CART_TYPE_VTR_VIEW = 1041;

    /**
     * Web view kinds use 10x1 for content pages (notice, FAQ, event, NFT, unipass home) and 20xx
     * for agreements and company pages. Within the agreements, the third digit picks the document
     * and the last digit a variant, as PRIVACY 2021 and PRIVACY_USED 2022 show. COMPANY_INFO 2091
     * and TOSSPAY_SETTING 2092 share the 209x decade.
     */
    public static final int WEB_VIEW_TYPE_NOTICE_VIEW = 1011;
    public static final int WEB_VIEW_TYPE_FAQ_VIEW = 1021;
    public static final int WEB_VIEW_TYPE_EVENT_VIEW = 1031;
    public static final int WEB_VIEW_TYPE_NFT_VIEW = 1041;
    public static final int WEB_VIEW_TYPE_UNIPASS_HOME_VIEW = 1051;
    public static final int WEB_VIEW_TYPE_CONDITIONS_AGREEMENT = 2011;
    public static final int WEB_VIEW_TYPE_PRIVACY_AGREEMENT = 2021;
    public static final int WEB_VIEW_TYPE_PRIVACY_USED_AGREEMENT = 2022;
    public static final int WEB_VIEW_TYPE_MARKETING_AGREEMENT = 2031;
    public static final int WEB_VIEW_TYPE_COMPANY_INFO = 2091;
    public static final int WEB_VIEW_TYPE_TOSSPAY_SETTING = 2092;

    public static final int WEB_VIEW_TYPE_GLOBAL_SHOP_1_AGREEMENT = 2041;
    public static final int WEB_VIEW_TYPE_GLOBAL_SHOP_2_AGREEMENT = 2051;

    public static final int WEB_VIEW_TYPE_ADVERTISEMENT = 9011;

    /**
     * The user shop sources use 1011 and 1021 for the product view and statement. The three chats
     * use x091 under their own thousand: live 1091, auction 2091 and VTR 3091.
     */
    public static final int USER_SHOP_TYPE_PRODUCT_VIEW = 1011;
    public static final int USER_SHOP_TYPE_TRANSACTION_STATEMENT = 1021;
    public static final int USER_SHOP_TYPE_LIVE_CHAT = 1091;
    public static final int USER_SHOP_TYPE_AUCTION_CHAT = 2091;
    public static final int USER_SHOP_TYPE_VTR_VIEW = 3091;

    /**
     * AUCTION_ROOM_LIFE at 71011 is declared before AUCTION_ROOM_STATE at 71001, although it is
     * the larger value. Both belong to value area 71.
     */
    public static final int AUCTION_ROOM_LIFE = 71011;
    public static final int AUCTION_ROOM_STATE = 71001;

    /**
     * The banner, list and button styles share one numbering. TYPEn is 1101 + 10n, so TYPE1 is
     * 1111, TYPE2 1121, TYPE3 1131 and TYPE4 1141, and DEFAULT is 9111, well above the numbered
     * styles. A style value from one group therefore equals the same-numbered style of every other
     * group.
     */
    public static final int INTRO_BANNER_VIEW_TYPE1 = 1111;
    public static final int INTRO_BANNER_VIEW_TYPE2 = 1121;
    public static final int INTRO_BANNER_VIEW_TYPE3 = 1131;
    public static final int INTRO_BANNER_VIEW_DEFAULT = 9111;

    public static final int CAROUSEL_BANNER_VIEW_TYPE1 = 1111;
    public static final int CAROUSEL_BANNER_VIEW_TYPE2 = 1121;
    public static final int CAROUSEL_BANNER_VIEW_TYPE3 = 1131;

    public static final int IMAGE_BANNER_VIEW_TYPE1 = 1111;
    public static final int IMAGE_BANNER_VIEW_TYPE2 = 1121;
    public static final int IMAGE_BANNER_VIEW_TYPE3 = 1131;
    public static final int IMAGE_BANNER_VIEW_TYPE4 = 1141;
    public static final int IMAGE_BANNER_VIEW_DEFAULT = 9111;

    public static final int ADVERTISEMENT_BANNER_VIEW_TYPE1 = 1111;
    public static final int ADVERTISEMENT_BANNER_VIEW_TYPE2 = 1121;
    public static final int ADVERTISEMENT_BANNER_VIEW_TYPE3 = 1131;

    public static final int CONTENTS_BANNER_VIEW_TYPE1 = 1111;
    public static final int CONTENTS_BANNER_VIEW_TYPE2 = 1121;
    public static final int CONTENTS_BANNER_VIEW_TYPE3 = 1131;
    public static final int CONTENTS_BANNER_VIEW_DEFAULT = 9111;

    public static final int CONTENTS_BANNER_VIEW_BUTTON_TYPE1 = 1111;
    public static final int CONTENTS_BANNER_VIEW_BUTTON_TYPE2 = 1121;
    public static final int CONTENTS_BANNER_VIEW_BUTTON_TYPE3 = 1131;
    public static final int CONTENTS_BANNER_VIEW_BUTTON_DEFAULT = 9111;

    /**
     * The list item styles use the banner numbering, TYPE1 1111 to TYPE3 1131 with DEFAULT 9111.
     * The cell types below use a separate numbering by hundreds.
     */
    public static final int LIST_ITEM_LINEAR_VIEW_TYPE1 = 1111;
    public static final int LIST_ITEM_LINEAR_VIEW_TYPE2 = 1121;
    public static final int LIST_ITEM_LINEAR_VIEW_TYPE3 = 1131;
    public static final int LIST_ITEM_LINEAR_VIEW_DEFAULT = 9111;

    /**
     * Cell types give each content kind its own hundred, and each _WRITER form adds one to its
     * base: COMMENT is 2101 and COMMENT_WRITER 2102, REPLY 2201 and REPLY_WRITER 2202. Products
     * sit at 3101 to 3401, a hundred per shop, DESCRIPTION_IMAGE at 4101 and NO_DATA at 9991.
     */
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT = 2101;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT_WRITER = 2102;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY = 2201;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY_WRITER = 2202;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_SHOPPING_PRODUCT = 3101;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_PRODUCT = 3201;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_GLOBAL_PRODUCT = 3301;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_WHOLESALE_PRODUCT = 3401;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_DESCRIPTION_IMAGE = 4101;
    public static final int LIST_ITEM_LINEAR_VIEW_CELL_TYPE_NO_DATA = 9991;

    /**
     * TYPE1 and TYPE3 of the menu buttons follow the banner numbering, 1111 and 1131. TYPE2 is
     * split into numbered sub-buttons that count up by one instead of by ten.
     */
    public static final int MENU_CELL_BUTTON_TYPE1 = 1111;
    public static final int MENU_CELL_BUTTON_TYPE2_1 = 1121;
    public static final int MENU_CELL_BUTTON_TYPE2_2 = 1122;
    public static final int MENU_CELL_BUTTON_TYPE2_3 = 1123;
    public static final int MENU_CELL_BUTTON_TYPE2_4 = 1124;
    public static final int MENU_CELL_BUTTON_TYPE2_5 = 1125;
    public static final int MENU_CELL_BUTTON_TYPE2_6 = 1126;
    public static final int MENU_CELL_BUTTON_TYPE2_7 = 1127;
    public static final int MENU_CELL_BUTTON_TYPE2_8 = 1128;
    public static final int MENU_CELL_BUTTON_TYPE2_9 = 1129;
    public static final int MENU_CELL_BUTTON_TYPE2_10 = 1130;

    /**
     * The TYPE2 sub-buttons count up from 1121, so TYPE2_10 lands on 1130, the last value before
     * TYPE3's 1131. TYPE2_11 to TYPE2_13 therefore continue at 1141 to 1143, the value that TYPE4
     * has in the banner groups. A fourteenth sub-button would be 1144.
     */
    public static final int MENU_CELL_BUTTON_TYPE2_11 = 1141;
    public static final int MENU_CELL_BUTTON_TYPE2_12 = 1142;
    public static final int MENU_CELL_BUTTON_TYPE2_13 = 1143;

    public static final int MENU_CELL_BUTTON_TYPE3 = 1131;
    public static final int MENU_CELL_BUTTON_DEFAULT = 9111;

    /**
     * An amount style is 1101 + 10 × size, where size is 1 small, 2 normal or 3 big. Colour adds 1
     * and bold adds 4. So NORMAL_COLOR_BOLD is 1101 + 20 + 1 + 4 = 1126. Values ending in 3 or 4
     * are left unused by this scheme.
     */
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL = 1111;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL_COLOR = 1112;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL_BOLD = 1115;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL_COLOR_BOLD = 1116;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL = 1121;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_COLOR = 1122;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD = 1125;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_COLOR_BOLD = 1126;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG = 1131;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR = 1132;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD = 1135;
    public static final int AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD = 1136;

    /**
     * The unit styles repeat the amount style values one for one and follow the same formula. For
     * example, AMOUNT_EXPRESSION_UNIT_TYPE_BIG_COLOR equals
     * AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR, at 1132.
     */
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_SMALL = 1111;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR = 1112;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD = 1115;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR_BOLD = 1116;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL = 1121;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL_COLOR = 1122;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL_BOLD = 1125;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL_COLOR_BOLD = 1126;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_BIG = 1131;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_BIG_COLOR = 1132;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_BIG_BOLD = 1135;
    public static final int AMOUNT_EXPRESSION_UNIT_TYPE_BIG_COLOR_BOLD = 1136;

    /**
     * Inquiry registration puts MY_MENU at 1011 and the three report sources one apart, at 1015,
     * 1016 and 1017. A fourth report source would take 1018.
     */
    public static final int INQUIRY_REGISTRATION_TYPE_MY_MENU = 1011;
    public static final int INQUIRY_REGISTRATION_TYPE_PRODUCT_REPORT = 1015;
    public static final int INQUIRY_REGISTRATION_TYPE_SHOP_REPORT = 1016;

    public static final int INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT = 1017;

    /**
     * The product order sources step by ten, from 1011 for the product view to 1031 for the global
     * product view.
     */
    public static final int PRODUCT_ORDER_TYPE_PRODUCT_VIEW = 1011;
    public static final int PRODUCT_ORDER_TYPE_MALL_PRODUCT_VIEW = 1021;
    public static final int PRODUCT_ORDER_TYPE_GLOBAL_PRODUCT_VIEW = 1031;

    /* component */
    public static final int COMPONENT_ADVERTISEMENT_BANNER_VIEW = 11111;
    /**
     * Component ids step by hundreds: 11111 advertisement, 11211 image banner with intro at 11221,
     * 11311 carousel, 11411 contents, 11511 banner recycler, 11611 horizontal snap, 11811 title
     * link, 11911 fade in-out, then 12011 list item and 12311 menu. The styles of every component
     * use the banner numbering, TYPEn = 1101 + 10n with DEFAULT 9111.
     */
    public static final int COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_ADVERTISEMENT_BANNER_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_ADVERTISEMENT_BANNER_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_ADVERTISEMENT_BANNER_VIEW_TYPE3 = 1131;

    public static final int COMPONENT_CAROUSEL_BANNER_VIEW = 11311;
    public static final int COMPONENT_CAROUSEL_BANNER_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_CAROUSEL_BANNER_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_CAROUSEL_BANNER_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_CAROUSEL_BANNER_VIEW_TYPE3 = 1131;

    public static final int COMPONENT_CONTENTS_BANNER_VIEW = 11411;
    public static final int COMPONENT_CONTENTS_BANNER_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_CONTENTS_BANNER_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_CONTENTS_BANNER_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_CONTENTS_BANNER_VIEW_TYPE3 = 1131;

    /**
     * The divide component's id is 99111, far above the other component ids, while its styles keep
     * the common 1111 to 1131 and 9111 values.
     */
    public static final int COMPONENT_DIVIDE_VIEW = 99111;
    public static final int COMPONENT_DIVIDE_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_DIVIDE_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_DIVIDE_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_DIVIDE_VIEW_TYPE3 = 1131;

    public static final int COMPONENT_FADE_IN_OUT_CONTENTS_VIEW = 11911;
    public static final int COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE3 = 1131;

    /**
     * The FREE_CONTENTS styles carry the same four values as the other components' styles: DEFAULT
     * 9111 and TYPE1 to TYPE3 at 1111, 1121 and 1131.
     */
    public static final int COMPONENT_FREE_CONTENTS_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_FREE_CONTENTS_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_FREE_CONTENTS_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_FREE_CONTENTS_VIEW_TYPE3 = 1131;

    public static final int COMPONENT_IMAGE_BANNER_VIEW = 11211;
    public static final int COMPONENT_IMAGE_BANNER_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_IMAGE_BANNER_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_IMAGE_BANNER_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_IMAGE_BANNER_VIEW_TYPE3 = 1131;
    public static final int COMPONENT_IMAGE_BANNER_VIEW_TYPE4 = 1141;

    public static final int COMPONENT_INTRO_BANNER_VIEW = 11221;
    public static final int COMPONENT_INTRO_BANNER_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_INTRO_BANNER_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_INTRO_BANNER_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_INTRO_BANNER_VIEW_TYPE3 = 1131;

    /**
     * The list item component mixes banner styles with content kinds: TYPE1 1111, COMMENT 1121 in
     * the TYPE2 slot, SHOPPING_PRODUCT 3111, DESCRIPTION_IMAGE 4111 and DEFAULT 9111. The last two
     * content kinds are ten above the cell types 3101 and 4101 of the list item view group, not
     * equal to them.
     */
    public static final int COMPONENT_LIST_ITEM_LINEAR_VIEW = 12011;
    public static final int COMPONENT_LIST_ITEM_LINEAR_VIEW_COMMENT = 1121;
    public static final int COMPONENT_LIST_ITEM_LINEAR_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_LIST_ITEM_LINEAR_VIEW_DESCRIPTION_IMAGE = 4111;
    public static final int COMPONENT_LIST_ITEM_LINEAR_VIEW_SHOPPING_PRODUCT = 3111;
    public static final int COMPONENT_LIST_ITEM_LINEAR_VIEW_TYPE1 = 1111;

    public static final int COMPONENT_MENU_VIEW = 12311;
    public static final int COMPONENT_MENU_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_MENU_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_MENU_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_MENU_VIEW_TYPE3 = 1131;

    /**
     * The banner recycler id 11511 and the horizontal snap id 11611 are declared together with the
     * snap styles. IMAGE_INPUT at 8111 is an extra snap style beside the usual TYPE1 to TYPE3 and
     * DEFAULT.
     */
    public static final int COMPONENT_RECYCLER_VIEW_BANNER_VIEW = 11511;
    public static final int COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT = 8111;
    public static final int COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE3 = 1131;
    public static final int COMPONENT_RECYLCER_VIEW_HORIZONTAL_SNAP_VIEW = 11611;

    /**
     * The title link styles add three named forms by thousands, BUTTON 3111, MENU 4111 and
     * ONLY_TITLE 5111, beside TYPE1 to TYPE3 and DEFAULT. 5111 is also the value of the text input
     * toolbar screen further down.
     */
    public static final int COMPONENT_TITLE_LINK_VIEW = 11811;
    public static final int COMPONENT_TITLE_LINK_VIEW_BUTTON = 3111;
    public static final int COMPONENT_TITLE_LINK_VIEW_DEFAULT = 9111;
    public static final int COMPONENT_TITLE_LINK_VIEW_MENU = 4111;
    public static final int COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE = 5111;
    public static final int COMPONENT_TITLE_LINK_VIEW_TYPE1 = 1111;
    public static final int COMPONENT_TITLE_LINK_VIEW_TYPE2 = 1121;
    public static final int COMPONENT_TITLE_LINK_VIEW_TYPE3 = 1131;

    /**
     * COMPONENT_TOOLBAR_VIEW is 10001 and its DEFAULT is 99111. The screen ids below are four or
     * five digits, the largest being 82111, so the default lies above every screen id.
     */
    public static final int COMPONENT_TOOLBAR_VIEW = 10001;
    /**
     * The toolbar screen ids are declared in name order rather than value order, so related
     * screens sit together by number but apart in the source. The wallet screens are 1511 to 1551,
     * the account withdrawal screens 1711 to 1731 and the account deposit screens 1761 to 1781.
     * Sort the block by value to find a free id before adding one.
     */
    public static final int COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT = 1761;
    public static final int COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT_HISTORY = 1781;
    public static final int COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT_VIEW = 1771;
    public static final int COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL = 1711;
    public static final int COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL_HISTORY = 1731;
    public static final int COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL_VIEW = 1721;
    public static final int COMPONENT_TOOLBAR_VIEW_ADDRESS_REGISTRATION = 4121;
    public static final int COMPONENT_TOOLBAR_VIEW_ADDRESS_VIEW = 4111;
    public static final int COMPONENT_TOOLBAR_VIEW_AUCTION_BIDDING = 23111;
    public static final int COMPONENT_TOOLBAR_VIEW_AUCTION_CHAT = 21111;
    public static final int COMPONENT_TOOLBAR_VIEW_AUCTION_PRODUCT_REGISTRATION = 1421;
    public static final int COMPONENT_TOOLBAR_VIEW_AUCTION_PRODUCT_VIEW = 1271;
    public static final int COMPONENT_TOOLBAR_VIEW_AUCTION_ROOM_REGISTRATION = 22111;
    public static final int COMPONENT_TOOLBAR_VIEW_AUTH_WEB_VIEW = 9932;
    public static final int COMPONENT_TOOLBAR_VIEW_CART_VIEW = 9991;
    public static final int COMPONENT_TOOLBAR_VIEW_COMMENT_EDIT = 5411;
    public static final int COMPONENT_TOOLBAR_VIEW_COMMENT_VIEW = 5211;
    public static final int COMPONENT_TOOLBAR_VIEW_COMMUNITY = 1121;
    public static final int COMPONENT_TOOLBAR_VIEW_DEFAULT = 99111;
    public static final int COMPONENT_TOOLBAR_VIEW_DISPUTE_DETAIL = 4621;
    public static final int COMPONENT_TOOLBAR_VIEW_DISPUTE_EDIT = 4631;
    public static final int COMPONENT_TOOLBAR_VIEW_DISPUTE_REGISTRATION = 4641;
    public static final int COMPONENT_TOOLBAR_VIEW_DISPUTE_VIEW = 4611;
    public static final int COMPONENT_TOOLBAR_VIEW_EVENT_VIEW = 4411;
    public static final int COMPONENT_TOOLBAR_VIEW_FAQ_VIEW = 4311;
    public static final int COMPONENT_TOOLBAR_VIEW_FIND_ID_VIEW = 53111;
    public static final int COMPONENT_TOOLBAR_VIEW_FIND_PASSWORD_VIEW = 53121;
    public static final int COMPONENT_TOOLBAR_VIEW_IMAGE_VIEWER = 6111;
    public static final int COMPONENT_TOOLBAR_VIEW_INQUIRY_REGISTRATION = 4531;
    /**
     * Screens with five-digit toolbar ids are grouped by ten-thousands. Live chat is in 1xxxx
     * (chat 11111, room registration 12111), auction in 2xxxx (chat 21111, room registration
     * 22111, bidding 23111), VTR at 31111, and the sign-in, sign-up and find screens in 5xxxx.
     * Settings takes 61111, phone registration 71111, and user shop and user info 8xxxx.
     */
    public static final int COMPONENT_TOOLBAR_VIEW_LIVE_CHAT = 11111;
    public static final int COMPONENT_TOOLBAR_VIEW_LIVE_CHAT_ROOM_REGISTRATION = 12111;
    public static final int COMPONENT_TOOLBAR_VIEW_MALL_PRODUCT_VIEW = 1241;
    public static final int COMPONENT_TOOLBAR_VIEW_MESSAGE_BOX = 3211;
    public static final int COMPONENT_TOOLBAR_VIEW_MESSENGER = 1131;
    public static final int COMPONENT_TOOLBAR_VIEW_MYMENU = 1151;
    public static final int COMPONENT_TOOLBAR_VIEW_MY_PRODUCT = 3411;
    public static final int COMPONENT_TOOLBAR_VIEW_MY_USER_INFO = 82111;
    public static final int COMPONENT_TOOLBAR_VIEW_NFT_VIEW = 9992;
    public static final int COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW = 4211;
    /**
     * The web-view-style screens keep to 99xx: 9911 plain web view, 9912 payment, 9922 virtual
     * bank, 9932 auth, 9981 post code, 9991 cart and 9992 NFT.
     */
    public static final int COMPONENT_TOOLBAR_VIEW_PAYMENT_WEB_VIEW = 9912;
    public static final int COMPONENT_TOOLBAR_VIEW_PHONE_REGISTRATION = 71111;
    public static final int COMPONENT_TOOLBAR_VIEW_POST_CODE_VIEW = 9981;
    public static final int COMPONENT_TOOLBAR_VIEW_PRODUCT_ORDER = 1311;
    public static final int COMPONENT_TOOLBAR_VIEW_PRODUCT_REGISTRATION = 1411;
    public static final int COMPONENT_TOOLBAR_VIEW_PRODUCT_VIEW = 1211;
    public static final int COMPONENT_TOOLBAR_VIEW_PROFILE_EDIT = 4711;
    public static final int COMPONENT_TOOLBAR_VIEW_REPLY_VIEW = 5311;
    public static final int COMPONENT_TOOLBAR_VIEW_SEARCH_CATEGORY = 3213;
    public static final int COMPONENT_TOOLBAR_VIEW_SEARCH_VIEW = 3111;
    public static final int COMPONENT_TOOLBAR_VIEW_SETTING_VIEW = 61111;
    public static final int COMPONENT_TOOLBAR_VIEW_SHOP = 1111;
    public static final int COMPONENT_TOOLBAR_VIEW_SIGNIN_SELECTOR = 51111;
    public static final int COMPONENT_TOOLBAR_VIEW_SIGNIN_VIEW = 51121;
    public static final int COMPONENT_TOOLBAR_VIEW_SIGNUP_VIEW = 52111;
    public static final int COMPONENT_TOOLBAR_VIEW_TEXT_INPUT = 5111;
    public static final int COMPONENT_TOOLBAR_VIEW_TRANSACTION_PURCHASE = 3341;
    public static final int COMPONENT_TOOLBAR_VIEW_TRANSACTION_REQUEST = 3331;
    public static final int COMPONENT_TOOLBAR_VIEW_TRANSACTION_STATEMENT = 3321;
    public static final int COMPONENT_TOOLBAR_VIEW_TRANSACTION_VIEW = 3311;
    public static final int COMPONENT_TOOLBAR_VIEW_UNIPASS_REGISTRATION = 4141;
    public static final int COMPONENT_TOOLBAR_VIEW_UNIPASS_VIEW = 4131;
    public static final int COMPONENT_TOOLBAR_VIEW_USER_SHOP = 81111;
    public static final int COMPONENT_TOOLBAR_VIEW_VIRTUAL_BANK_WEB_VIEW = 9922;
    public static final int COMPONENT_TOOLBAR_VIEW_VTR_VIEW = 31111;
    public static final int COMPONENT_TOOLBAR_VIEW_WALLET = 1141;
    public static final int COMPONENT_TOOLBAR_VIEW_WALLET_DEPOSIT = 1551;
    public static final int COMPONENT_TOOLBAR_VIEW_WALLET_DETAIL = 1511;
    public static final int COMPONENT_TOOLBAR_VIEW_WALLET_HISTORY = 1521;
    public static final int COMPONENT_TOOLBAR_VIEW_WALLET_WITHDRAWAL = 1541;
    public static final int COMPONENT_TOOLBAR_VIEW_WEB_VIEW = 9911;
    public static final int COMPONENT_TOOLBAR_VIEW_WHOLESALE_SEARCH_VIEW = 3121;

    /* recycler view holder */
    public static final int RECYCLER_VIEW_HOLDER_ACCOUNT_DEPOSIT_TYPE = 6111;
    /**
     * The holder kinds are also declared by name, not by value. By value, 10, 11, 12 and 21 are
     * none, header, footer and no data; the component holders take 1111 to 1141; and the feature
     * lists take four- or five-digit values grouped by area.
     */
    public static final int RECYCLER_VIEW_HOLDER_ACCOUNT_WITHDRAWAL_TYPE = 6121;
    public static final int RECYCLER_VIEW_HOLDER_ADDRESS_TYPE = 8111;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO = 27110;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO_NO_DATA = 27112;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST = 27111;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST_NO_DATA = 27113;
    /**
     * The chat message holders share one layout under a family prefix: 21 for live chat, 26 for
     * auction and 31 for VTR. The third digit is 2 for text, 4 for image and 5 for system. The
     * fourth digit is 1 for input and mine, 2 for others and 3 for host. The last digit is 0 for
     * input and otherwise 1. So an auction image from others is 26421.
     */
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_HOST_TYPE = 26231;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_HOST_TYPE = 26431;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_INPUT_TYPE = 26410;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_MINE_TYPE = 26411;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_OTHERS_TYPE = 26421;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_INPUT_TYPE = 26210;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_MINE_TYPE = 26211;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_OTHERS_TYPE = 26221;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_CHAT_SYSTEM_TYPE = 26510;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_MEMBER_TYPE_INFO = 28110;
    public static final int RECYCLER_VIEW_HOLDER_AUCTION_MEMBER_TYPE_NO_DATA = 28111;
    /**
     * The comment and reply holders are 3111 and 3121, and their _WRITER forms add one, 3112 and
     * 3122. This is the same plus-one rule as the list item cell types.
     */
    public static final int RECYCLER_VIEW_HOLDER_COMMENT_TYPE = 3111;
    public static final int RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER = 3112;
    public static final int RECYCLER_VIEW_HOLDER_COMMUNITY_AUCTION_TYPE = 26111;
    public static final int RECYCLER_VIEW_HOLDER_COMMUNITY_LIVE_TYPE = 21111;
    /**
     * The component holders 1111 (full size), 1121, 1131 (full size static) and 1141 (static)
     * reuse the banner style numbers, so by value they equal TYPE1 to TYPE4 of the banner groups.
     */
    public static final int RECYCLER_VIEW_HOLDER_COMPONENT_TYPE = 1121;
    public static final int RECYCLER_VIEW_HOLDER_DEFAULT_TYPE = 99991;
    public static final int RECYCLER_VIEW_HOLDER_DISPUTE_TYPE = 8611;
    public static final int RECYCLER_VIEW_HOLDER_EVENT_TYPE = 8411;
    public static final int RECYCLER_VIEW_HOLDER_FAQ_TYPE = 8311;
    public static final int RECYCLER_VIEW_HOLDER_FOOTER_TYPE = 12;
    public static final int RECYCLER_VIEW_HOLDER_FULL_SIZE_COMPONENT_TYPE = 1111;
    public static final int RECYCLER_VIEW_HOLDER_FULL_SIZE_STATIC_COMPONENT_TYPE = 1131;
    public static final int RECYCLER_VIEW_HOLDER_HEADER_TYPE = 11;
    public static final int RECYCLER_VIEW_HOLDER_IGNORE_TYPE = 8711;
    public static final int RECYCLER_VIEW_HOLDER_INQUIRY_TYPE = 8511;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_HOST_TYPE = 21231;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_HOST_TYPE = 21431;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_INPUT_TYPE = 21410;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_MINE_TYPE = 21411;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_OTHERS_TYPE = 21421;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_INPUT_TYPE = 21210;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_MINE_TYPE = 21211;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_OTHERS_TYPE = 21221;
    public static final int RECYCLER_VIEW_HOLDER_LIVE_CHAT_SYSTEM_TYPE = 21510;
    public static final int RECYCLER_VIEW_HOLDER_MALL_SHOP_BUY_NOW_TYPE = 2911;
    public static final int RECYCLER_VIEW_HOLDER_MESSAGE_BOX_DATA_TYPE = 5211;
    public static final int RECYCLER_VIEW_HOLDER_MESSAGE_BOX_DATE_TYPE = 5221;
    public static final int RECYCLER_VIEW_HOLDER_MESSENGER_AUCTION_TYPE = 32111;
    public static final int RECYCLER_VIEW_HOLDER_MESSENGER_VTR_TYPE = 31111;
    public static final int RECYCLER_VIEW_HOLDER_MY_PRODUCT_COMMENT_TYPE = 5421;
    public static final int RECYCLER_VIEW_HOLDER_MY_PRODUCT_REPLY_TYPE = 5431;
    public static final int RECYCLER_VIEW_HOLDER_MY_PRODUCT_TYPE = 5411;
    public static final int RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE = 5321;
    public static final int RECYCLER_VIEW_HOLDER_MY_SALE_TYPE = 5311;
    public static final int RECYCLER_VIEW_HOLDER_NONE_TYPE = 10;
    public static final int RECYCLER_VIEW_HOLDER_NOTICE_TYPE = 8211;
    public static final int RECYCLER_VIEW_HOLDER_NO_DATA = 21;
    public static final int RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATA_TYPE = 5231;
    public static final int RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATE_TYPE = 5241;
    public static final int RECYCLER_VIEW_HOLDER_REPLY_TYPE = 3121;
    public static final int RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER = 3122;
    public static final int RECYCLER_VIEW_HOLDER_SEARCH_GLOBAL_SHOP_TYPE = 5113;
    public static final int RECYCLER_VIEW_HOLDER_SEARCH_LUXURY_SHOP_TYPE = 5112;
    public static final int RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE = 5111;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_BUY_NOW_TYPE = 2811;
    /**
     * The shop holders use the third digit for the market and the fourth for direction: used sell
     * 2111 and buy 2121, OTC 2211 and 2221, mall 2311 and 2321. Used new sell 2322 and luxury
     * direct 2323 sit in the mall decade, and global 2411, buy now 2811 and mall buy now 2911
     * follow.
     */
    public static final int RECYCLER_VIEW_HOLDER_SHOP_GLOBAL_TYPE = 2411;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_LUXURY_DIRECT_TYPE = 2323;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_MALL_BUY_TYPE = 2321;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_MALL_SELL_TYPE = 2311;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_OTC_BUY_TYPE = 2221;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_OTC_SELL_TYPE = 2211;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE = 2121;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_USED_NEW_SELL_TYPE = 2322;
    public static final int RECYCLER_VIEW_HOLDER_SHOP_USED_SELL_TYPE = 2111;
    public static final int RECYCLER_VIEW_HOLDER_STATIC_COMPONENT_TYPE = 1141;
    public static final int RECYCLER_VIEW_HOLDER_UNIPASS_TYPE = 8811;
    public static final int RECYCLER_VIEW_HOLDER_USER_SHOP_BUY_TYPE = 22221;
    public static final int RECYCLER_VIEW_HOLDER_USER_SHOP_SELL_TYPE = 22211;
    /**
     * The VTR-only holders step by ten within 317x0: add cost 31710, payment 31720, wallet view
     * 31730, product edit 31740 and delivery invoice 31750. The transaction holder sits apart at
     * 31610.
     */
    public static final int RECYCLER_VIEW_HOLDER_VTR_ADD_COST_TYPE = 31710;
    public static final int RECYCLER_VIEW_HOLDER_VTR_DELIVERY_INVOICE_TYPE = 31750;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_HOST_TYPE = 31231;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_HOST_TYPE = 31431;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_INPUT_TYPE = 31410;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_MINE_TYPE = 31411;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_OTHERS_TYPE = 31421;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_INPUT_TYPE = 31210;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE = 31211;
    public static final int RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE = 31221;
    public static final int RECYCLER_VIEW_HOLDER_VTR_PAYMENT_TYPE = 31720;
    public static final int RECYCLER_VIEW_HOLDER_VTR_PRODUCT_EDIT_TYPE = 31740;
    public static final int RECYCLER_VIEW_HOLDER_VTR_SYSTEM_TYPE = 31510;
    public static final int RECYCLER_VIEW_HOLDER_VTR_TRANSACTION_TYPE = 31610;
    public static final int RECYCLER_VIEW_HOLDER_VTR_WALLET_VIEW_TYPE = 31730;
    /**
     * The wallet holders use 41x1 for main and detail (4111, 4121), 42x1 for duri pay and payment
     * (4211, 4221) and 4311 for NFT.
     */
    public static final int RECYCLER_VIEW_HOLDER_WALLET_DETAIL_TYPE = 4121;
    public static final int RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE = 4211;
    public static final int RECYCLER_VIEW_HOLDER_WALLET_MAIN_TYPE = 4111;
    public static final int RECYCLER_VIEW_HOLDER_WALLET_NFT_TYPE = 4311;
    public static final int RECYCLER_VIEW_HOLDER_WALLET_PAYMENT_TYPE = 4221;

    /**
     * The snap holders have two parents with sub-kinds: IMAGE_INPUT 5111 with URL 1011 and URI
     * 1021, and OPTION 8111 with NONE 1000, ADD 1011 and MORE 1021. URL and ADD share 1011, and
     * URI and MORE share 1021, so a sub-kind is distinct only under its own parent.
     */
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_DEFAULT = 9111;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT = 5111;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URI = 1021;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URL = 1011;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION = 8111;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_ADD = 1011;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_MORE = 1021;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_NONE = 1000;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1 = 1111;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2 = 1121;
    public static final int RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE3 = 1131;

    /* data communication */
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_ADD = 69261;
    /**
     * Request kinds are listed by name. Most resources follow one suffix scheme: x01 list, x11
     * registration, x21 update, x31 delete, x41 detail, and 9x1 for uploads. The resource is given
     * by the leading digits, for example 101 for products, 111 for mall items, 601 for addresses
     * and 611 for unipass entries.
     */
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_CANCEL = 69151;
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_DETAIL = 69141;
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_LIST = 69101;
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION = 69111;
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_CANCEL = 69251;
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_DETAIL = 69241;
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_LIST = 69201;
    public static final int DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_REGISTRATION = 69211;
    public static final int DATA_COMMUNICATION_TYPE_ADDRESS_ADD = 69271;
    public static final int DATA_COMMUNICATION_TYPE_ADDRESS_DELETE = 60131;
    public static final int DATA_COMMUNICATION_TYPE_ADDRESS_DETAIL = 60141;
    public static final int DATA_COMMUNICATION_TYPE_ADDRESS_LIST = 60101;
    public static final int DATA_COMMUNICATION_TYPE_ADDRESS_REGISTRATION = 60111;
    public static final int DATA_COMMUNICATION_TYPE_ADDRESS_UPDATE = 60121;
    public static final int DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST = 95101;
    /**
     * APP_CONFIG at 10000 and FEE_DATA at 10001 sit just below the product requests at 101x1. The
     * product list variants use 10902 to 10907, one apart, next to the product image upload at
     * 10901.
     */
    public static final int DATA_COMMUNICATION_TYPE_APP_CONFIG = 10000;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_BIDDING_DETAIL = 280141;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_BIDDING_LIST = 280101;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_CHAT_CONVERSATION_LIST = 270101;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_CHAT_IMAGE_LIST = 270201;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_CHAT_SEND_IMAGE_UPLOAD = 260911;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL = 260141;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_ROOM_LIST = 260101;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_ROOM_REGISTRATION = 260111;
    public static final int DATA_COMMUNICATION_TYPE_AUCTION_ROOM_UPDATE = 260121;
    public static final int DATA_COMMUNICATION_TYPE_AUTH_DETAIL = 86111;
    public static final int DATA_COMMUNICATION_TYPE_AUTH_REQUEST = 86101;
    /**
     * The comment requests show the full suffix scheme: list 20101, registration 20111, update
     * 20121, delete 20131 and detail 20141. MY_PRODUCT_COMMENT_LIST takes the next slot, 20151,
     * and the reply requests repeat the layout at 261x1.
     */
    public static final int DATA_COMMUNICATION_TYPE_COMMENT_DELETE = 20131;
    public static final int DATA_COMMUNICATION_TYPE_COMMENT_DETAIL = 20141;
    public static final int DATA_COMMUNICATION_TYPE_COMMENT_LIST = 20101;
    public static final int DATA_COMMUNICATION_TYPE_COMMENT_REGISTRATION = 20111;
    public static final int DATA_COMMUNICATION_TYPE_COMMENT_UPDATE = 20121;
    public static final int DATA_COMMUNICATION_TYPE_COMPARE_PASSWORD = 40522;
    public static final int DATA_COMMUNICATION_TYPE_DISPUTE_DELETE = 60631;
    public static final int DATA_COMMUNICATION_TYPE_DISPUTE_DETAIL = 60641;
    public static final int DATA_COMMUNICATION_TYPE_DISPUTE_LIST = 60601;
    public static final int DATA_COMMUNICATION_TYPE_DISPUTE_REGISTRATION = 60611;
    public static final int DATA_COMMUNICATION_TYPE_DISPUTE_UPDATE = 60621;
    public static final int DATA_COMMUNICATION_TYPE_DSP_WITHDRAWAL_CANCEL = 69321;
    public static final int DATA_COMMUNICATION_TYPE_DSP_WITHDRAWAL_REGISTRATION = 69311;
    public static final int DATA_COMMUNICATION_TYPE_EMAIL_CERTIFICATION = 40611;
    public static final int DATA_COMMUNICATION_TYPE_EMAIL_CODE = 42111;
    public static final int DATA_COMMUNICATION_TYPE_EMAIL_CODE_CERTIFICATION = 40612;
    public static final int DATA_COMMUNICATION_TYPE_EVENT_APP_LIST = 60402;
    public static final int DATA_COMMUNICATION_TYPE_EVENT_LIST = 60401;
    public static final int DATA_COMMUNICATION_TYPE_FAQ_DETAIL = 60302;
    public static final int DATA_COMMUNICATION_TYPE_FAQ_LIST = 60301;
    public static final int DATA_COMMUNICATION_TYPE_FEE_DATA = 10001;
    public static final int DATA_COMMUNICATION_TYPE_FIND_ID = 40511;
    public static final int DATA_COMMUNICATION_TYPE_FIND_PASSWORD = 40521;
    public static final int DATA_COMMUNICATION_TYPE_IGNORE_ADD = 410101;
    public static final int DATA_COMMUNICATION_TYPE_IGNORE_DELETE = 410103;
    public static final int DATA_COMMUNICATION_TYPE_IGNORE_LIST = 410102;
    public static final int DATA_COMMUNICATION_TYPE_INQUIRY_REGISTRATION = 60511;
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_IMAGE_LIST = 220201;
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_DELETE = 210131;
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_DETAIL = 210141;
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_IMAGE_UPLOAD = 210901;
    /**
     * The chat room requests use six digits with the same suffixes. Live chat rooms are list
     * 210101, registration 210111, update 210121, delete 210131 and detail 210141. Uploads put 9
     * in the fourth digit, as in 210901 and 210911. Live chat images are at 2202x1, auction rooms
     * at 2601x1, and luxury auction rooms at 2901x1.
     */
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_LIST = 210101;
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_REGISTRATION = 210111;
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_UPDATE = 210121;
    public static final int DATA_COMMUNICATION_TYPE_LIVE_CHAT_SEND_IMAGE_UPLOAD = 210911;
    public static final int DATA_COMMUNICATION_TYPE_LOGOUT = 40412;
    public static final int DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_CHAT_SEND_IMAGE_UPLOAD = 290911;
    public static final int DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_DETAIL = 290141;
    public static final int DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_LIST = 290101;
    public static final int DATA_COMMUNICATION_TYPE_LUXURY_LIKE_ADD = 410301;
    public static final int DATA_COMMUNICATION_TYPE_MALL_DELETE = 11131;
    public static final int DATA_COMMUNICATION_TYPE_MALL_DETAIL = 11141;
    public static final int DATA_COMMUNICATION_TYPE_MALL_FIND = 11151;
    public static final int DATA_COMMUNICATION_TYPE_MALL_IMAGE_UPLOAD = 11901;
    public static final int DATA_COMMUNICATION_TYPE_MALL_LIST = 11101;
    public static final int DATA_COMMUNICATION_TYPE_MALL_REGISTRATION = 11111;
    public static final int DATA_COMMUNICATION_TYPE_MALL_UPDATE = 11121;
    public static final int DATA_COMMUNICATION_TYPE_MEMBERSHIP_WITHDRAWAL = 41911;
    public static final int DATA_COMMUNICATION_TYPE_MESSAGE_BOX_DELETE = 80111;
    public static final int DATA_COMMUNICATION_TYPE_MESSAGE_BOX_DETAIL = 80121;
    public static final int DATA_COMMUNICATION_TYPE_MESSAGE_BOX_LIST = 80101;
    public static final int DATA_COMMUNICATION_TYPE_MY_PRODUCT_COMMENT_LIST = 20151;
    public static final int DATA_COMMUNICATION_TYPE_MY_PRODUCT_REPLY_LIST = 26151;
    public static final int DATA_COMMUNICATION_TYPE_MY_USER_INFO = 40311;
    public static final int DATA_COMMUNICATION_TYPE_MY_USER_INFO_UPDATE = 40321;
    public static final int DATA_COMMUNICATION_TYPE_NOTICE_LIST = 60201;
    public static final int DATA_COMMUNICATION_TYPE_PASSCODE_ADD = 69281;
    public static final int DATA_COMMUNICATION_TYPE_PAYMENT_ADDCOST_DETAIL = 76241;
    public static final int DATA_COMMUNICATION_TYPE_PAYMENT_DETAIL = 76111;
    public static final int DATA_COMMUNICATION_TYPE_PAYMENT_LIST = 76101;
    public static final int DATA_COMMUNICATION_TYPE_PAYMENT_MULTI_DETAIL = 76141;
    public static final int DATA_COMMUNICATION_TYPE_PAYMENT_MULTI_REQUEST_INI = 76131;
    public static final int DATA_COMMUNICATION_TYPE_PAYMENT_REQUEST_INI = 76121;
    /**
     * The product list variants count up by one from NEW_LIST 10902 to NEW_WHOLESALE_LIST 10907. A
     * further variant would take 10908, still below the 10911 that the upload suffix would give.
     */
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_BEST_GLOBAL_LIST = 10905;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_DELETE = 10131;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL = 10141;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_GLOBAL_LIST = 10906;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_IMAGE_UPLOAD = 10901;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_LIST = 10101;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_MULTIPLE_LIST = 10903;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_NEW_GLOBAL_LIST = 10904;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_NEW_LIST = 10902;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_NEW_WHOLESALE_LIST = 10907;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION = 10111;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_UP = 10112;
    public static final int DATA_COMMUNICATION_TYPE_PRODUCT_UPDATE = 10121;
    public static final int DATA_COMMUNICATION_TYPE_PROFILE_IMAGE_UPLOAD = 40901;
    public static final int DATA_COMMUNICATION_TYPE_PUSH_CONFIG = 90101;
    public static final int DATA_COMMUNICATION_TYPE_PUSH_CONFIG_DETAIL = 90111;
    public static final int DATA_COMMUNICATION_TYPE_PUSH_CONFIG_UPDATE = 90121;
    public static final int DATA_COMMUNICATION_TYPE_PUSH_MESSAGE_BOX_LIST = 80131;
    public static final int DATA_COMMUNICATION_TYPE_REPLY_DELETE = 26131;
    public static final int DATA_COMMUNICATION_TYPE_REPLY_DETAIL = 26141;
    public static final int DATA_COMMUNICATION_TYPE_REPLY_LIST = 26101;
    public static final int DATA_COMMUNICATION_TYPE_REPLY_REGISTRATION = 26111;
    public static final int DATA_COMMUNICATION_TYPE_REPLY_UPDATE = 26121;
    public static final int DATA_COMMUNICATION_TYPE_SHOP_LIKE_ADD = 410201;
    public static final int DATA_COMMUNICATION_TYPE_SHOP_LIKE_LIST = 410202;
    public static final int DATA_COMMUNICATION_TYPE_SIGNIN = 40111;
    public static final int DATA_COMMUNICATION_TYPE_SIGNIN_KAKAO = 40121;
    public static final int DATA_COMMUNICATION_TYPE_SIGNIN_NAVER = 40131;
    public static final int DATA_COMMUNICATION_TYPE_SIGNUP = 40211;
    public static final int DATA_COMMUNICATION_TYPE_TERMS = 40312;
    /**
     * The single-transaction step requests climb by ten from START_TRANSACTION 71111 to CANCEL
     * 71191. The consolidated and add-cost requests continue at 71241, 71251 and 71261. The NFT
     * start and the multi-item start and deposit requests use area 72, at 72111, 72211 and 72221.
     * The list and statement requests are 70101 and 70111.
     */
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_CANCEL = 71191;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT = 71121;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_TRANSACTION = 71151;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_CONFIRM_DEPOSIT = 71131;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_CONSOLIDATED = 71241;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_CONTINUE = 71171;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_DISPUTE = 71161;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_LIST = 70101;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_CANCEL = 71231;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_COMPLETE_DEPOSIT = 72221;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_START_TRANSACTION = 72211;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_REFUND = 71181;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_REQUEST_EDIT_TRANSACTION = 71231;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_REQUEST_GET_ADDCOST_INFO = 71251;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_REQUEST_PAYMENT_ADDCOST = 71261;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_START_DELIVERY = 71141;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_START_NFT_TRANSACTION = 72111;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION = 71111;
    public static final int DATA_COMMUNICATION_TYPE_TRANSACTION_STATEMENT = 70111;
    public static final int DATA_COMMUNICATION_TYPE_UNIPASS_DELETE = 61131;
    public static final int DATA_COMMUNICATION_TYPE_UNIPASS_DETAIL = 61141;
    public static final int DATA_COMMUNICATION_TYPE_UNIPASS_LIST = 61101;
    public static final int DATA_COMMUNICATION_TYPE_UNIPASS_REGISTRATION = 61111;
    public static final int DATA_COMMUNICATION_TYPE_UNIPASS_UPDATE = 61121;
    public static final int DATA_COMMUNICATION_TYPE_USER_INFO = 40911;
    public static final int DATA_COMMUNICATION_TYPE_USER_VIRTUAL_ACCOUNT_INFO = 40811;
    public static final int DATA_COMMUNICATION_TYPE_USER_WALLET_INFO = 40711;
    public static final int DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_CANCEL = 77131;
    public static final int DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_DETAIL = 77111;
    public static final int DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_INFO = 77121;
    public static final int DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_LIST = 77101;
    /**
     * The VTR requests use six digits in areas 310 and 320. Room list, registration and detail are
     * 310101, 310111 and 310141, uploads 310901 and 310911, and the conversation and image lists
     * 320101 and 320201. This is the same layout as the live and auction chats.
     */
    public static final int DATA_COMMUNICATION_TYPE_VTR_CONVERSATION_LIST = 320101;
    public static final int DATA_COMMUNICATION_TYPE_VTR_IMAGE_LIST = 320201;
    public static final int DATA_COMMUNICATION_TYPE_VTR_ROOM_DETAIL = 310141;
    public static final int DATA_COMMUNICATION_TYPE_VTR_ROOM_IMAGE_UPLOAD = 310901;
    public static final int DATA_COMMUNICATION_TYPE_VTR_ROOM_LIST = 310101;
    public static final int DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION = 310111;
    public static final int DATA_COMMUNICATION_TYPE_VTR_SEND_IMAGE_UPLOAD = 310911;
    /**
     * The wallet requests are list 50111, detail 50121 and history 50131 in area 50, and breakdown
     * 56111, breakdown detail 56121 and NFT 56131 in area 56.
     */
    public static final int DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN = 56111;
    public static final int DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN_DETAIL = 56121;
    public static final int DATA_COMMUNICATION_TYPE_WALLET_DETAIL = 50121;
    public static final int DATA_COMMUNICATION_TYPE_WALLET_HISTORY = 50131;
    public static final int DATA_COMMUNICATION_TYPE_WALLET_LIST = 50111;
    public static final int DATA_COMMUNICATION_TYPE_WALLET_NFT = 56131;

    /**
     * The response outcomes use 102xx. SUCCESS is 10200, the generic RESPONSE_FAILURE 10201, and
     * the specific failures step by ten: BACK 10210, PACKET 10220, SIGNIN 10230 and AGREE 10240.
     * EXIT and COMMON take 10014 and 10015, and the module-level FAILURE and ERROR take 20101 and
     * 20111. A new response failure would take 10250.
     */
    public static final int DATA_MODULE_RESULT_STATUS_ERROR = 20111;
    public static final int DATA_MODULE_RESULT_STATUS_FAILURE = 20101;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE = 10201;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_AGREE = 10240;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK = 10210;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_COMMON = 10015;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_EXIT = 10014;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET = 10220;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN = 10230;
    public static final int DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS = 10200;

    /* product series */
    public static final String MODEL_TYPE_PRODUCTS = "products";
    /**
     * MODEL_TYPE_NONE is upper case, while the two model names are lower-case plurals.
     * String.equals is case-sensitive, so a value of none in lower case would not match it.
     */
    public static final String MODEL_TYPE_TRANSACTIONS = "transactions";
    public static final String MODEL_TYPE_NONE = "NONE";

    /* constant */
    public static final int MIN_CLICK_INTERVAL = 600;
    /**
     * MIN_CLICK_INTERVAL and MIN_TOUCH_INTERVAL both hold 600 and carry no unit in the code. They
     * are separate constants, so a change to one leaves the other as it is.
     */
    public static final int MIN_TOUCH_INTERVAL = 600;

    /**
     * These two are the only GoMainActivityMode values, 1 and 2. They are small integers outside
     * every other numbering scheme in the class.
     */
    public static final int GoMainActivityMode_Immediately = 1;
    public static final int GoMainActivityMode_Delayed = 2;

    /* intent-request-code */
    public static final int INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY = 5310;
    /**
     * Most screens here take a base ending in 0 and derive the rest by offset: RETURN is base+1,
     * NONE base+2 and COMPLETE base+3. The text input screen, for example, uses 5310, 5311 and
     * 5312. The screens are grouped by thousands: 2xxx product, 3xxx wallet and account, 5xxx
     * comment, image and text, 6xxx shop-side screens, 7xxx user, 8xxx chats, 9xxx sign-in and
     * agreements.
     */
    public static final int INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN = 5311;
    public static final int INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_NONE = 5312;

    public static final int INTENT_REQUEST_CODE_SETTING_VIEW_ACTIVITY = 4210;
    public static final int INTENT_REQUEST_CODE_SETTING_VIEW_ACTIVITY_RETURN = 4211;
    public static final int INTENT_REQUEST_CODE_SETTING_VIEW_ACTIVITY_NONE = 4212;

    public static final int INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY = 9600;
    public static final int INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN = 9601;
    public static final int INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE = 9602;

    public static final int INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY = 9700;
    public static final int INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN = 9701;
    public static final int INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_NONE = 9702;

    public static final int INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY = 9610;
    public static final int INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_RETURN = 9611;
    public static final int INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_NONE = 9612;

    public static final int INTENT_REQUEST_CODE_FIND_ID_VIEW_ACTIVITY = 9730;
    public static final int INTENT_REQUEST_CODE_FIND_ID_VIEW_ACTIVITY_RETURN = 9731;
    public static final int INTENT_REQUEST_CODE_FIND_ID_VIEW_ACTIVITY_NONE = 9732;

    public static final int INTENT_REQUEST_CODE_FIND_PASSWORD_VIEW_ACTIVITY = 9740;
    public static final int INTENT_REQUEST_CODE_FIND_PASSWORD_VIEW_ACTIVITY_RETURN = 9741;
    public static final int INTENT_REQUEST_CODE_FIND_PASSWORD_VIEW_ACTIVITY_NONE = 9742;

    public static final int INTENT_REQUEST_CODE_PHONE_REGISTRATION_ACTIVITY = 9710;
    public static final int INTENT_REQUEST_CODE_PHONE_REGISTRATION_ACTIVITY_RETURN = 9711;
    public static final int INTENT_REQUEST_CODE_PHONE_REGISTRATION_ACTIVITY_NONE = 9712;

    public static final int INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY = 7210;
    public static final int INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN = 7211;
    public static final int INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_NONE = 7212;

    public static final int INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY = 8410;
    public static final int INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_RETURN = 8411;
    /**
     * COMPLETE at 8413 is declared before NONE at 8412, but the values still follow the base+3 and
     * base+2 offsets.
     */
    public static final int INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_COMPLETE = 8413;
    public static final int INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE = 8412;

    /*luxury*/
    public static final int INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY = 9010;
    /**
     * The luxury agreement screen puts COMPLETE at 9021, in the decade above its 9010 base, rather
     * than at base+3. The NFT agreement screen does the same with 9110 and 9121.
     */
    public static final int INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY_RETURN = 9011;

    public static final int INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY_COMPLETE = 9021;


    /**
     * The chat-related screens are grouped by hundreds in the 8xxx range. Live chat is 8110, live
     * room registration 8210, auction chat 8310, auction room registration 8410 and auction
     * bidding 8510, while unipass view and VTR view take 8010 and 8910.
     */
    public static final int INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY = 8310;
    public static final int INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN = 8311;
    public static final int INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_NONE = 8312;

    public static final int INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY = 8510;
    public static final int INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_RETURN = 8511;
    public static final int INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_NONE = 8512;
    public static final int INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_COMPLETE = 8513;

    public static final int INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY = 2230;
    public static final int INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_RETURN = 2231;
    public static final int INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_NONE = 2232;
    public static final int INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_COMPLETE = 2233;

    public static final int INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY = 8110;
    public static final int INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_RETURN = 8111;
    public static final int INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_NONE = 8112;

    public static final int INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY = 8210;
    public static final int INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN = 8211;
    public static final int INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_NONE = 8212;
    public static final int INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_COMPLETE = 8213;

    public static final int INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY = 6120;
    public static final int INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY_RETURN = 6121;
    public static final int INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY_NONE = 6122;

    public static final int INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY = 7110;
    public static final int INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_RETURN = 7111;
    public static final int INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_NONE = 7112;

    public static final int INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY = 6110;
    public static final int INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_RETURN = 6111;
    public static final int INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE = 6112;

    /**
     * The product screens are product view 2210, registration 2220, auction product registration
     * 2230 and order 2260. Mall product view and auction product view move to 2410 and 2710.
     */
    public static final int INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY = 2260;
    public static final int INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN = 2261;
    public static final int INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE = 2262;
    public static final int INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE = 2263;


    /**
     * The web view screens share the 69x0 run: search category 6910, web view 6940, payment 6950,
     * virtual bank 6960, auth 6970 and post code 6980.
     */
    public static final int INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY = 6970;
    public static final int INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_RETURN = 6971;
    public static final int INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_NONE = 6972;
    public static final int INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE = 6973;

    public static final int INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY = 6950;
    public static final int INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN = 6951;
    public static final int INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE = 6952;
    public static final int INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE = 6953;

    public static final int INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY = 6960;
    public static final int INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_RETURN = 6961;
    public static final int INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_NONE = 6962;
    public static final int INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_COMPLETE = 6963;

    public static final int INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY = 6940;
    public static final int INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_RETURN = 6941;
    public static final int INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_NONE = 6942;

    public static final int INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY = 6980;
    public static final int INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_RETURN = 6981;
    public static final int INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_NONE = 6982;
    public static final int INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_COMPLETE = 6983;

    public static final int INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY = 5210;
    public static final int INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN = 5211;
    public static final int INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_NONE = 5212;

    public static final int INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY = 5110;
    public static final int INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_RETURN = 5111;
    public static final int INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_NONE = 5112;

    public static final int INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY = 5130;
    public static final int INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_RETURN = 5131;
    public static final int INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_NONE = 5132;

    public static final int INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY = 5120;
    public static final int INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN = 5121;
    public static final int INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_NONE = 5122;

    public static final int INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY = 2210;
    public static final int INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN = 2211;
    public static final int INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE = 2212;

    public static final int INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY = 2710;
    public static final int INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY_RETURN = 2711;
    public static final int INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY_NONE = 2712;

    public static final int INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY = 2220;
    public static final int INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN = 2221;
    public static final int INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_NONE = 2222;

    public static final int INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY = 2410;
    public static final int INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_RETURN = 2411;
    public static final int INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_NONE = 2412;

    public static final int INTENT_REQUEST_CODE_WALLET_DETAIL_ACTIVITY = 3210;
    public static final int INTENT_REQUEST_CODE_WALLET_DETAIL_ACTIVITY_RETURN = 3211;
    public static final int INTENT_REQUEST_CODE_WALLET_DETAIL_ACTIVITY_NONE = 3212;

    public static final int INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY = 3220;
    public static final int INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY_RETURN = 3221;
    public static final int INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY_NONE = 3222;

    public static final int INTENT_REQUEST_CODE_WALLET_DEPOSIT_ACTIVITY = 3240;
    public static final int INTENT_REQUEST_CODE_WALLET_DEPOSIT_ACTIVITY_RETURN = 3241;
    public static final int INTENT_REQUEST_CODE_WALLET_DEPOSIT_ACTIVITY_NONE = 3242;

    public static final int INTENT_REQUEST_CODE_WALLET_WITHDRAWAL_ACTIVITY = 3230;
    public static final int INTENT_REQUEST_CODE_WALLET_WITHDRAWAL_ACTIVITY_RETURN = 3231;
    public static final int INTENT_REQUEST_CODE_WALLET_WITHDRAWAL_ACTIVITY_NONE = 3232;

    public static final int INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY = 8910;
    public static final int INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN = 8911;
    public static final int INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_NONE = 8912;

    /**
     * The account screens are deposit 3310, 3320 and 3330 and withdrawal 3360, 3370 and 3380. The
     * three screens of each set are ten apart, and the two sets are fifty apart. The wallet
     * screens above use 3210 to 3240.
     */
    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY = 3310;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN = 3311;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_NONE = 3312;

    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_VIEW_ACTIVITY = 3320;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_VIEW_ACTIVITY_RETURN = 3321;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_VIEW_ACTIVITY_NONE = 3322;

    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY = 3330;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY_RETURN = 3331;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY_NONE = 3332;

    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY = 3360;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_RETURN = 3361;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_NONE = 3362;

    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY = 3370;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY_RETURN = 3371;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY_NONE = 3372;

    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY = 3380;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY_RETURN = 3381;
    public static final int INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY_NONE = 3382;

    /**
     * The shop-side screens step by ten from search 6110 and message box 6120 through transaction
     * view 6130, statement 6140, request 6150 and purchase 6160, up to my product at 6170.
     */
    public static final int INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY = 6140;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN = 6141;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE = 6142;

    public static final int INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY = 6150;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_RETURN = 6151;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_NONE = 6152;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_COMPLETE = 6153;

    public static final int INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY = 6160;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN = 6161;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_NONE = 6162;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_COMPLETE = 6163;

    public static final int INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY = 6130;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY_RETURN = 6131;
    public static final int INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY_NONE = 6132;

    public static final int INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY = 6310;
    public static final int INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY_RETURN = 6311;
    public static final int INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY_NONE = 6312;

    public static final int INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY = 6170;
    public static final int INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY_RETURN = 6171;
    public static final int INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY_NONE = 6172;

    public static final int INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY = 6320;
    public static final int INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY_RETURN = 6321;
    public static final int INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY_NONE = 6322;

    public static final int INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY = 6330;
    public static final int INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY_RETURN = 6331;
    public static final int INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY_NONE = 6332;

    public static final int INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY = 6320;
    public static final int INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN = 6321;
    public static final int INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_NONE = 6322;

    public static final int INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY = 6510;
    public static final int INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY_RETURN = 6511;
    public static final int INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY_NONE = 6512;

    public static final int INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY = 6520;
    public static final int INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN = 6521;
    public static final int INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_NONE = 6522;

    public static final int INTENT_REQUEST_CODE_DISPUTE_EDIT_ACTIVITY = 6530;
    public static final int INTENT_REQUEST_CODE_DISPUTE_EDIT_ACTIVITY_RETURN = 6531;
    public static final int INTENT_REQUEST_CODE_DISPUTE_EDIT_ACTIVITY_NONE = 6532;

    public static final int INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY = 6430;
    public static final int INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY_RETURN = 6431;
    public static final int INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY_NONE = 6432;

    public static final int INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY = 6540;
    public static final int INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN = 6541;
    public static final int INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_NONE = 6542;
    public static final int INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_COMPLETE = 6543;

    public static final int INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY = 8010;
    public static final int INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_RETURN = 8011;
    public static final int INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_NONE = 8013;
    public static final int INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_COMPLETE = 8012;

    public static final int INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY = 6210;
    public static final int INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_RETURN = 6211;
    public static final int INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_NONE = 6212;
    public static final int INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE = 6213;

    public static final int INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY = 6220;
    public static final int INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN = 6221;
    public static final int INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_NONE = 6222;

    public static final int INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY = 7310;
    public static final int INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY_RETURN = 7311;

    public static final int INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY_COMPLETE = 7313;

    public static final int INTENT_REQUEST_CODE_PROFILE_EDIT_ACTIVITY = 6610;
    public static final int INTENT_REQUEST_CODE_PROFILE_EDIT_ACTIVITY_RETURN = 6611;
    public static final int INTENT_REQUEST_CODE_PROFILE_EDIT_ACTIVITY_NONE = 6612;

    public static final int INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY = 6910;
    public static final int INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_RETURN = 6911;
    public static final int INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE = 6912;

    /**
     * The global agreement screen has only a base of 9410 and COMPLETE at 9411, base+1, unlike the
     * luxury and NFT agreement screens.
     */
    public static final int INTENT_REQUEST_CODE_GLOBAL_AGREE_VIEW_ACTIVITY = 9410;
    public static final int INTENT_REQUEST_CODE_GLOBAL_AGREE_VIEW_ACTIVITY_COMPLETE = 9411;

    public static final int INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY = 9110;
    public static final int INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY_RETURN = 9111;
    public static final int INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY_COMPLETE = 9121;

    /**
     * The passcode input screen has only a base of 7610 and COMPLETE at 7611, base+1, like the
     * global agreement screen.
     */
    public static final int INTENT_REQUEST_CODE_INPUT_PASSCODE_VIEW_ACTIVITY = 7610;
    public static final int INTENT_REQUEST_CODE_INPUT_PASSCODE_VIEW_ACTIVITY_COMPLETE = 7611;

    /**
     * Here COMPLETE is base+2 and NONE base+3, the reverse of the offsets in most other screens,
     * and the passcode certification screen below does the same. Compare against the named
     * constant rather than deriving one code from another by adding an offset.
     */
    public static final int INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY = 7410;
    public static final int INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY_RETURN = 7411;
    public static final int INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY_COMPLETE = 7412;
    public static final int INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY_NONE = 7413;

    public static final int INTENT_REQUEST_CODE_CERT_PASSCODE_VIEW_ACTIVITY = 7510;
    public static final int INTENT_REQUEST_CODE_CERT_PASSCODE_VIEW_ACTIVITY_RETURN = 7511;
    public static final int INTENT_REQUEST_CODE_CERT_PASSCODE_VIEW_ACTIVITY_COMPLETE = 7512;
    public static final int INTENT_REQUEST_CODE_CERT_PASSCODE_VIEW_ACTIVITY_NONE = 7513;
    /**
     * AUTH_SALE_WEB_VIEW takes 6974, directly after the auth web view's COMPLETE at 6973, and has
     * no RETURN or NONE of its own.
     */
    public static final int INTENT_REQUEST_CODE_AUTH_SALE_WEB_VIEW_ACTIVITY = 6974;

    /**
     * MANAGE_ALL_FILES has only a RETURN code, 8913, placed right after the VTR view's 8910 to
     * 8912.
     */
    public static final int INTENT_REQUEST_CODE_MANAGE_ALL_FILES_VIEW_ACTIVITY_RETURN = 8913;

    /**
     * The cart uses a base of 9210 and RETURN 9211, and puts COMPLETE at 9221 in the next decade,
     * as the luxury and NFT agreement screens do.
     */
    public static final int INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY = 9210;
    public static final int INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_RETURN = 9211;
    public static final int INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_NONE = 9312;
    public static final int INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_COMPLETE = 9221;



    /**
     * This address is on a host different from BASE_URL's and ends with a slash, so anything
     * appended directly becomes the last path segment.
     */
    public static final String ETHERSCAN_URL = "https://scope.klaytn.com/nft/0x93a87896953df71bd51ef12941f07b560a0ed4a3/";


}
