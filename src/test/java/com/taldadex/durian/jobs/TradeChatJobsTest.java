/*
 * Drives the Messenger tab's trade-chat screens end to end under Robolectric against the test
 * backend. Each test first builds its world through the app's own request layer: users sign up, a
 * product is registered, a room is opened, and a deal is started and paid. It then starts the main
 * activity and walks the screens by tag and id, and finally checks what the backend stored through
 * list requests. The fields sellerId, buyerId, productId and roomId are filled by tradeRoom and
 * read by nearly every later helper, so tradeRoom must run first. The user each request acts as is
 * switched by rewriting the app's user info, so the order of as() calls decides who owns each
 * product, room and payment.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldadex.durian.Activities.DisputeRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.LuxuryAgreeViewActivity;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.Activities.TransactionPurchaseActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.TransactionViewActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.TxItemTypeAddressRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataModule.TxItemTypeVtrRoomRegistrationData;
import com.taldadex.durian.Fragments.MessengerVtrFragment;
import com.taldadex.durian.Fragments.MyMenuFragment;
import com.taldadex.durian.Fragments.VtrViewFragment;
import com.taldadex.durian.R;

import io.socket.client.Socket;
import io.socket.engineio.client.EngineIOException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The trade chat (VTR) jobs of the Messenger tab, run from the start: the list of my trade chats,
 * the chat itself, the deal terms, payment, the deal's steps, extra shipping, disputes and the
 * transaction statement.
 */
public class TradeChatJobsTest extends AppTestCase {
    /**
     * Used both when the user is signed up and in the sign-in request that follows, so the two
     * always agree.
     */
    private static final String PASSWORD = "durian-pass1!";
    /**
     * The room is recognised in the chat list, the chat header and the statement list by finding
     * this text. The product that tradeRoom registers must therefore carry it.
     */
    private static final String TITLE = "가죽 지갑";
    /**
     * Serialises request bodies, and turns answered data items back into JSON strings so tests can
     * check them with contains.
     */
    private final Gson gson = new Gson();

    /**
     * Filled by tradeRoom; startDeal, step calls and the assertions read these ids, so they are
     * null until a tradeRoom call has run.
     */
    private String sellerId;
    private String buyerId;
    private String productId;
    /**
     * The id answered by room registration. conversation() and the seeded messages key on it, and
     * the first test compares the opened chat's vtrId with it.
     */
    private String roomId;

    // ---- The users, the product and the room, made through the app's own requests ----

    /** Signs a new user up and makes them the user of the requests that follow; their id. */
    private String user() {
        // The uid returned here is the login name in the sign-in request; the backend's user id
        // comes only from the sign-in answer.
        String uid = signedUpUser(PASSWORD);
        DataItemTypeUserData signedIn = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, gson.toJson(new TxItemTypeSigninData(uid, PASSWORD)));
        // Stores the answered id together with the login uid and tag, so the requests after this
        // go out as the new user. The answered id, not the uid, is returned and later used as
        // seller_id and buyer_id.
        app.getUserInfoData().setUserInfo(signedIn.getUserId(), uid, signedIn.getUserTag());
        return signedIn.getUserId();
    }

    /**
     * Sets only the user id and blanks uid and tag. Tests that need the real uid and tag back save
     * them first and restore them with setUserInfo.
     */
    private void as(String userId) {
        app.getUserInfoData().setUserInfo(userId, "", "");
    }

    /**
     * A seller's product of the market type, and a trade room the buyer opened for it. The app
     * then starts signed in as the buyer, or as the seller. Requests that follow are the seller's.
     */
    private void tradeRoom(int marketType, boolean startAsBuyer, int deliveryType, String location) {
        // Both users are signed up before roles are picked. For example, with startAsBuyer true
        // the first user becomes the seller and the second the buyer; with false it is the other
        // way round.
        String first = user();
        String second = user();
        sellerId = startAsBuyer ? first : second;
        buyerId = startAsBuyer ? second : first;
        // The product is registered while the seller is the request user, so the product belongs
        // to them.
        as(sellerId);
        JsonObject product = new JsonObject();
        product.addProperty("trade_type", 1);
        product.addProperty("section", 1);
        product.addProperty("category", 2);
        product.addProperty("title", TITLE);
        product.addProperty("desc", "거의 새것");
        product.addProperty("currency_code", 4);
        product.addProperty("price", 30000);
        product.addProperty("delivery_type", deliveryType);
        // Only delivery type 1 carries a cost: 3,000 for it and 0 otherwise. For example, the test
        // that passes type 3 with an empty location registers no cost and no place.
        product.addProperty("delivery_cost", deliveryType == 1 ? 3000 : 0);
        product.addProperty("quantity", 1);
        product.addProperty("market_type", marketType);
        product.addProperty("location", location);
        product.addProperty("bargain_yn", "Y");
        // The registration answer is cast to DataItemTypeBaseData only to read the new product id.
        productId = ((DataItemTypeBaseData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product))).getId();
        if (marketType == 5) { // the operator prices a global product in its currency
            // This put needs the registered id, so it can only follow registration.
            backend.put("products", "{\"_id\":\"" + productId + "\",\"global_currency_type\":\"KRW\"}");
        }
        // The room is registered as the buyer, naming the product, the seller and the buyer; the
        // first constructor argument is left null.
        as(buyerId);
        roomId = ((DataItemTypeBaseData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION, gson.toJson(
                new TxItemTypeVtrRoomRegistrationData(null, productId, sellerId, buyerId)))).getId();
        // Ending on the seller is what makes the next requests of the caller the seller's, as the
        // javadoc states.
        as(sellerId);
    }

    private void tradeRoom(boolean startAsBuyer) {
        // The common case: market type 1, delivery type 1 (so 3,000 delivery) and a set location.
        tradeRoom(1, startAsBuyer, 1, "서울");
    }

    /** The seller opens the deal in the room on the product's terms: 30,000 and 3,000 delivery. */
    private String startDeal() {
        // Switches to the seller itself, so it works whichever user an earlier helper left behind.
        as(sellerId);
        JsonObject terms = new JsonObject();
        terms.addProperty("seller_id", sellerId);
        terms.addProperty("buyer_id", buyerId);
        terms.addProperty("currency_code", 4);
        terms.addProperty("quantity", 1);
        terms.addProperty("price", 30000);
        terms.addProperty("delivery_cost", 3000);
        terms.addProperty("location", "");
        terms.addProperty("delivery_type", 1);
        // 30,000 price + 3,000 delivery = 33,000, which the 50,000 deposit of buyerPays covers
        // with 17,000 to spare.
        terms.addProperty("total_price", 33000);
        terms.addProperty("vtrRoom_id", roomId);
        // The product id goes along as a separate argument beside the JSON body; the answered id
        // is the transaction id that step calls and buyerPays use.
        return ((DataItemTypeBaseData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION, productId, gson.toJson(terms))).getId();
    }

    /** The buyer's delivery address and DuriPay money, deposited and confirmed by the bank. */
    private void buyerAddressAndMoney(double amount) {
        as(buyerId);
        // Without this address the payment sheet has no address to show. The luxury test skips
        // this helper and expects the missing-address toast.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_REGISTRATION, gson.toJson(new TxItemTypeAddressRegistrationData(410, "집", "홍길동", "01012345678",
                "06000", "서울시 강남구 테헤란로 1", 1)));
        DataItemTypeBaseData deposit = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, gson.toJson(new TxItemTypeAccountDepositData("홍길동", 4, amount)));
        // The deposit is confirmed on the backend by the id its request answered; the payment test
        // then expects a balance of 50,000 DuriPay.
        backend.confirmDeposit(deposit.getId());
    }

    /** The buyer pays the deal from DuriPay. */
    private void buyerPays(String transactionId) {
        // Always deposits 50,000, so the refund test expects exactly 50,000 available once the
        // 33,000 deal is returned.
        buyerAddressAndMoney(50000);
        // Still runs as the buyer, since buyerAddressAndMoney switched to them; the deal is paid
        // with the "DURI" method.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT, transactionId, gson.toJson(new TxItemTypeTransactionCompleteDepositData(null, "", "DURI")));
    }

    /** Taps the chat's extra shipping request and returns the payment sheet it opens. */
    private View openExtraShippingPayment(VtrViewActivity chat) {
        RecyclerView list = (RecyclerView) messages(chat);
        // The button tagged ADD_COST only appears once the message list has bound the seeded
        // extra-shipping message, so the tap waits for it.
        waitUntil("the request offers to pay", () -> list.findViewWithTag("ADD_COST") != null);
        tap(list.findViewWithTag("ADD_COST"));
        return sheet(chat, "AddCostPaymentDialog");
    }

    /** A paid deal whose seller asks for 5,000 more shipping from the shop's seller pages. */
    private void sellerAsksExtraShipping() {
        // Market type 5 with no location also triggers the global-currency record that tradeRoom
        // writes for that type.
        tradeRoom(5, true, 1, "");
        String deal = startDeal();
        buyerPays(deal);
        // Writes extra_amount 5000 onto the paid transaction's record, and the next line seeds the
        // seller's type 50041 message into the room. Together they give the chat an extra-shipping
        // request to pay.
        backend.put("transactions", "{\"_id\":\"" + deal + "\",\"extra_amount\":5000}");
        backend.put("vtr-conversation", "{\"vtr_room_id\":\"" + roomId + "\",\"user_id\":\"" + sellerId
                + "\",\"type\":50041,\"text\":\"추가 배송비 5,000원을 결제해 주세요.\",\"state\":0}");
    }

    /** The party moves the deal one step on (confirm 71131, delivery 71141, cancel 71191 …). */
    private void step(String userId, int code, String transactionId) {
        as(userId);
        // Leaves the request user on userId, so callers that need another user afterwards switch
        // back themselves.
        request(code, transactionId);
    }

    /** What the backend answers the app's user for the request, as JSON. */
    private String stored(int code, String json) {
        // The cast makes Gson pick its toJson(Object) overload, which serialises by the answer's
        // runtime class, whatever type request's result is inferred to.
        return gson.toJson((Object) request(code, json));
    }

    private String conversation() {
        // Asks for up to 100 messages of the current room, with the limit sent as a string. Tests
        // search the resulting JSON for texts and paths.
        return stored(ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_CONVERSATION_LIST, "{\"vtr_room_id\":\"" + roomId + "\",\"limit\":\"100\"}");
    }

    private String transactions() {
        // An empty filter lists the request user's deals; when there are none the JSON is "[]",
        // which the terms validation test checks for.
        return stored(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, "{}");
    }

    /** The fee table the backend answers the app with (request 10001), as it keeps it. */
    private JsonObject fees() {
        // Reads the backend's private config field by reflection and returns its "fee" member
        // itself. Removing an entry from it therefore changes what the backend answers afterwards,
        // until it is put back.
        try {
            Field config = backend.getClass().getDeclaredField("config");
            config.setAccessible(true);
            return ((JsonObject) config.get(backend)).getAsJsonObject("fee");
        } catch (ReflectiveOperationException e) {
            // Reflection failures turn into an unchecked exception so the test fails at once.
            throw new IllegalStateException(e);
        }
    }

    // ---- Driving the screens ----

    private String string(int id) {
        return app.getString(id);
    }

    /** The shown dialog fragment (bottom sheet, dialog) with the tag, at any depth. */
    private static DialogFragment dialogFragment(FragmentManager manager, String tag) {
        // Looks up the tag directly first, but counts the fragment only if it is a DialogFragment
        // that is still added, so a dismissed sheet reads as absent.
        Fragment found = manager.findFragmentByTag(tag);
        if (found instanceof DialogFragment && found.isAdded()) {
            return (DialogFragment) found;
        }
        // Otherwise searches the child fragment manager of every added fragment, depth first.
        // Sheets opened from inside the chat fragment are found there, and null means no added
        // dialog with the tag anywhere.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded()) {
                DialogFragment child = dialogFragment(fragment.getChildFragmentManager(), tag);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private View sheet(FragmentActivity activity, String tag) {
        // The wait only proves the dialog exists, so the fragment is looked up again. Its window's
        // decor view is returned so tag and id lookups cover the whole sheet.
        waitUntil(tag + " shows", () -> dialogFragment(activity.getSupportFragmentManager(), tag) != null);
        return dialogFragment(activity.getSupportFragmentManager(), tag).getDialog().getWindow().getDecorView();
    }

    /** Presses OK on the information dialog that shows over the activity. */
    private void confirmDialog(FragmentActivity activity) {
        tap(withTag(sheet(activity, "InformationDialog"), "OK_BUTTON"));
    }

    /** Clears a number sheet's keypad, types the digits and completes it. */
    private void keypad(FragmentActivity activity, String digits) {
        View keys = sheet(activity, "NumberInputType2BottomSheet");
        // Clearing first makes the typed digits replace the preset value. For example, the
        // product's 30,000 becomes 25,000 rather than gaining extra digits.
        tap(withTag(keys, "CLEAR_BUTTON"));
        for (char digit : digits.toCharArray()) {
            // Each digit maps to the key tagged KEYPAD_NUMBER_ plus that digit, so "25000" presses
            // 2, 5, 0, 0, 0 in order.
            click(withTag(keys, "KEYPAD_NUMBER_" + digit));
        }
        tap(withTag(keys, "COMPLETE_BUTTON"));
    }

    /** The next activity started, once one is. */
    private Intent waitForStart(Activity from) {
        // peekNextStartedActivity does not consume the intent, so polling is harmless.
        // getNextStartedActivity then consumes it, and the next call waits for a later start.
        waitUntil("an activity is started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Picks the file in the image picker that the chat's photo button opens. */
    private void pickPhoto(VtrViewActivity chat, File file) {
        // The media permission is granted before the tap so the button goes on to open the picker.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        tap(chat.findViewById(R.id.fragment_vtr_view_select_image_button));
        Activity proxy = null;
        // The button may start other activities before the ProxyActivity that owns the picker.
        // Each started intent is opened and skipped until the ProxyActivity turns up.
        while (proxy == null) {
            Activity opened = open(waitForStart(chat));
            settle();
            if (opened instanceof com.gun0912.tedonactivityresult.ProxyActivity) {
                proxy = opened;
            }
        }
        Intent picker = waitForStart(proxy);
        // Hands the proxy the picker's result, with the file's URI under EXTRA_SELECTED_URI, as a
        // completed pick.
        shadowOf(proxy).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_SELECTED_URI", Uri.fromFile(file)));
        settle();
    }

    private File photo(String name, long padTo) {
        try {
            File file = new File(app.getCacheDir(), name);
            // A real 8x8 PNG, so the chat has an image it can read.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Padding only grows the file: setLength makes it exactly padTo bytes. For example, 10
            // * 1024 * 1024 + 1 = 10,485,761 bytes is one byte past 10 MiB, while 0 leaves the PNG
            // as written.
            if (padTo > file.length()) {
                try (RandomAccessFile grow = new RandomAccessFile(file, "rw")) {
                    grow.setLength(padTo);
                }
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the text on the text input screen the activity opened and confirms it. */
    private void enterText(Activity from, String text) {
        // The text input screen must be the next activity that `from` started; returnResult then
        // delivers its answer back to `from`.
        TextInputActivity input = openNext(from, TextInputActivity.class);
        type((EditText) input.findViewById(R.id.fragment_text_input_edittext), text);
        tap(input.findViewById(R.id.component_toolbar_text_input_ok_button));
        returnResult(from, input);
    }

    /** The clickable view (or its clickable parent) under root that shows the text. */
    private static View showingContaining(View root, String text) {
        View found = textView(root, text);
        // On failure the message lists every text under root, to show what was on screen instead.
        assertNotNull("a view shows " + text + " in " + texts(root), found);
        // Climbs from the matching TextView to its nearest clickable ancestor. If none is
        // clickable it stops at the topmost View parent.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static TextView textView(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside a gone or invisible
        // container never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by substring, and the first match in depth-first child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the Messenger tab's trade chat list and the room in it. */
    private VtrViewActivity openRoomFromMessenger(MainActivity main) {
        VtrViewActivity chat = openChat(main);
        // The header shows either the product title or a deal step text, so either one proves the
        // room has loaded.
        waitUntil("the chat shows its room", () -> texts(chat.getWindow().getDecorView()).contains(TITLE)
                || !stepText(chat).isEmpty());
        // Joining is checked separately because the room can show before its socket has connected.
        waitUntil("the chat has joined its room", () -> joined(chat));
        // Lets pending work run so the screen is idle before the caller acts on it.
        settle();
        return chat;
    }

    /** Whether the chat's socket has connected and joined (nothing on screen tells). */
    private static boolean joined(VtrViewActivity chat) {
        // isConnected is the chat fragment's Boolean flag, read by reflection.
        return (Boolean) chatField(chat, "isConnected");
    }

    private static Socket socket(VtrViewActivity chat) {
        return (Socket) chatField(chat, "mSocket");
    }

    /** A field of the chat's shown VtrViewFragment. */
    private static Object chatField(VtrViewActivity chat, String name) {
        try {
            // The fields are declared on VtrViewFragment, so they are looked up on that class and
            // read from the instance the chat shows.
            Field field = VtrViewFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(shown(chat, VtrViewFragment.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private VtrViewActivity openChat(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        MessengerVtrFragment list = shown(main, MessengerVtrFragment.class);
        RecyclerView rooms = list.getView().findViewById(R.id.fragment_messenger_vtr_container);
        // Waits for both a row tagged HOLDER and the title, so the tap lands on a filled row. With
        // a single room the first HOLDER is that room.
        waitUntil("my trade chat is listed", () -> rooms.findViewWithTag("HOLDER") != null && texts(rooms).contains(TITLE));
        tap(rooms.findViewWithTag("HOLDER"));
        return openNext(main, VtrViewActivity.class);
    }

    private static View messages(VtrViewActivity chat) {
        return chat.findViewById(R.id.fragment_vtr_view_container);
    }

    private static String stepText(VtrViewActivity chat) {
        return texts(chat.findViewById(R.id.fragment_vtr_view_transaction_info_area_transaction_step_textview));
    }

    // ---- 72. My trade chats ----

    @Test
    public void myTradeChatsListTheRoomAndOpenIt() {
        tradeRoom(true);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        // The opened chat's vtrId matching the registered room proves the tapped row opened this
        // room and not another.
        assertEquals(roomId, chat.vtrId);
        assertTrue(shown(chat, VtrViewFragment.class).isVisible());
    }

    @Test
    public void extraShippingTakesDuriPayWhenTheFeesHaveNoDuriPayEntry() {
        sellerAsksExtraShipping();
        JsonObject fees = fees();
        // The fee table's duripay entry is removed so the payment sheet has to manage without it;
        // the removed element is kept for restoring.
        JsonElement duripay = fees.remove("duripay");
        try {
            VtrViewActivity chat = openRoomFromMessenger(startApp());
            View payment = openExtraShippingPayment(chat);
            waitUntil("the payment ways show", () -> textView(payment, string(R.string.fragment_product_order_payment_select_durian_title)) != null);
            tap(showingContaining(payment, string(R.string.fragment_product_order_payment_select_durian_title)));
            // The completion button reading DuriPay's title shows that the DuriPay choice still
            // took effect.
            assertEquals(string(R.string.fragment_product_order_payment_durian_complete_button_title),
                    texts(payment.findViewById(R.id.bottom_sheet_add_cost_payment_complete_textview)));
        } finally {
            // Puts the entry back even when an assertion fails, so the backend's fee table is
            // whole again after the test.
            fees.add("duripay", duripay);
        }
    }

    @Test
    public void closingTheExtraShippingPaymentBeforeItLoadsLeavesTheChatOpen() {
        sellerAsksExtraShipping();
        VtrViewActivity chat = openRoomFromMessenger(startApp());
        // Closes the sheet the moment it shows, before its payment ways have had time to load.
        click(openExtraShippingPayment(chat).findViewById(R.id.xml_filter_close_button));
        settle();
        // The sheet must be gone while the chat itself stays open.
        assertTrue(dialogFragment(chat.getSupportFragmentManager(), "AddCostPaymentDialog") == null);
        assertFalse(chat.isFinishing());
    }

    // ---- 73. Chat with text and photos, and close ----

    @Test
    public void chatSendsTextAndPhotoThenLeavesTheRoom() {
        tradeRoom(true);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        EditText input = chat.findViewById(R.id.fragment_vtr_view_message_input_edittext);
        type(input, "안녕하세요, 아직 있나요?");
        tap(chat.findViewById(R.id.fragment_vtr_view_message_send_button));
        // Waits for the backend to hold the message rather than trusting the screen, then checks
        // the screen and the cleared input too.
        waitUntil("the message is stored", () -> conversation().contains("안녕하세요, 아직 있나요?"));
        assertTrue(texts(messages(chat)).contains("안녕하세요, 아직 있나요?"));
        assertEquals("", input.getText().toString());

        pickPhoto(chat, photo("wallet.png", 0));
        tap(withTag(sheet(chat, "SendImageDialog"), "SEND_BUTTON"));
        // A stored image message carries the uploaded file's /files/ path, so finding it proves
        // the photo was uploaded and sent.
        waitUntil("the photo is sent to the room", () -> conversation().contains("/files/"));

        tap(withTag(chat, "MENU_BUTTON"));
        View close = chat.findViewById(R.id.fragment_vtr_view_menu_view_bottom_area_close_room_button);
        // The close button lives in a menu that slides in, so the tap waits until it is actually
        // shown on screen.
        drawnUntil(chat, "the menu slides in", close::isShown);
        tap(close);
        confirmDialog(chat);
        waitUntil("the chat closes", chat::isFinishing);
        // Closing the room finishes the chat with result code 8911.
        assertEquals(8911, shadowOf(chat).getResultCode());
    }

    @Test
    public void chatRefusesToSendBeforeConnectingAndATooBigPhoto() {
        tradeRoom(true);
        MainActivity main = startApp();
        // openChat does not wait for the room to load or the socket to join, unlike
        // openRoomFromMessenger.
        VtrViewActivity chat = openChat(main);
        // Sent at once, before the room has loaded and its socket has connected.
        type(chat.findViewById(R.id.fragment_vtr_view_message_input_edittext), "먼저 보낸 말");
        // The clock is moved on by 700 ms before the click is made.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700));
        // performClick returning true shows a click listener ran; the error toast that follows
        // shows the send was refused.
        assertTrue(chat.findViewById(R.id.fragment_vtr_view_message_send_button).performClick());
        assertEquals(string(R.string.common_error_chat_send_message), latestToast());

        waitUntil("the chat shows its room", () -> texts(chat.getWindow().getDecorView()).contains(TITLE));
        settle();
        // A file one byte over 10 MiB must be refused with a toast, before any send dialog opens.
        pickPhoto(chat, photo("big.gif", 10 * 1024 * 1024 + 1));
        assertEquals(string(R.string.common_upload_image_exceed_error), latestToast());
        assertTrue(dialogFragment(chat.getSupportFragmentManager(), "SendImageDialog") == null);
        // The backend must hold no trace of the message sent before connecting.
        assertFalse(conversation().contains("먼저 보낸 말"));
    }

    @Test
    public void chatStaysOpenWhenItsConnectionFails() {
        tradeRoom(true);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        // socket.io hands a failed transport to the socket's error listeners as an exception.
        socket(chat).emit(Socket.EVENT_ERROR, new EngineIOException("websocket error"));
        settle();
        // After the error the chat still counts as joined and the activity is not finishing, so
        // the error listener neither clears the flag nor closes the screen.
        assertTrue(joined(chat));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void tappingAMessageOpensTheLinkInIt() {
        tradeRoom(true);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        type(chat.findViewById(R.id.fragment_vtr_view_message_input_edittext), "사진은 https://example.com/wallet 에 있어요");
        tap(chat.findViewById(R.id.fragment_vtr_view_message_send_button));
        waitUntil("the message is stored", () -> conversation().contains("https://example.com/wallet"));
        // The tap goes to the clickable row holding the message text, found by climbing from the
        // TextView.
        tap(showingContaining(messages(chat), "https://example.com/wallet"));
        Intent browser = waitForStart(chat);
        // The link opens as an ACTION_VIEW intent whose data is the URL exactly, without the text
        // around it.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/wallet", browser.getDataString());
    }

    @Test
    public void chatShowsABotNoticeThatHasNoSender() {
        tradeRoom(true);
        // Seeds a type 50031 message with no user_id at all, which the chat must still show.
        backend.put("vtr-conversation", "{\"vtr_room_id\":\"" + roomId + "\",\"type\":50031,\"text\":\"안전한 거래를 위해 채팅으로 대화하세요.\",\"state\":0}");
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        waitUntil("the notice shows", () -> texts(messages(chat)).contains("안전한 거래를 위해 채팅으로 대화하세요."));
    }

    @Test
    public void chatShowsAPhotoItCannotReadAsTheLogoAndOpensNoViewer() {
        tradeRoom(true);
        // Seeds a type 10051 image message from the seller that carries only text and no file.
        backend.put("vtr-conversation", "{\"vtr_room_id\":\"" + roomId + "\",\"user_id\":\"" + sellerId
                + "\",\"type\":10051,\"text\":\"사진\",\"state\":0}");
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        tap(messages(chat).findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container));
        // Tapping it must show the not-found toast; the test name states that no viewer opens.
        assertEquals(string(R.string.common_not_found_image), latestToast());
    }

    // ---- 74. Propose or edit deal terms ----

    @Test
    public void sellerProposesTermsThenEditsThem() {
        // With startAsBuyer false the buyer is the first user and the seller the second.
        tradeRoom(false);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        tap(chat.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button));
        View terms = sheet(chat, "ProductEditDialog");
        tap(withTag(terms, "PRODUCT_PRICE_INPUT_BUTTON"));
        keypad(chat, "25000");
        tap(withTag(terms, "COMPLETE_BUTTON"));
        // Gson writes the stored numbers as doubles, so the price shows up as 25000.0 in the JSON.
        waitUntil("the deal starts on the terms", () -> transactions().contains("\"price\":25000.0"));
        waitUntil("the chat shows the deal waiting for payment", () -> stepText(chat).contains("결제 준비중이에요"));

        RecyclerView list = (RecyclerView) messages(chat);
        waitUntil("the terms message offers an edit", () -> list.findViewWithTag("PRODUCT_EDIT") != null);
        tap(list.findViewWithTag("PRODUCT_EDIT"));
        View edit = sheet(chat, "ProductEditDialog");
        tap(withTag(edit, "PRODUCT_PRICE_INPUT_BUTTON"));
        keypad(chat, "27000");
        tap(withTag(edit, "COMPLETE_BUTTON"));
        waitUntil("the deal takes the new price", () -> transactions().contains("\"price\":27000.0"));
        // 27,000 new price + 3,000 delivery = 30,000 total, so an edit must recompute the total
        // and not only change the price.
        assertTrue(transactions().contains("\"total_price\":30000.0"));
    }

    @Test
    public void termsNeedADeliveryWayItsCostOrAPlace() {
        // A product without delivery or a meeting place.
        tradeRoom(1, false, 3, "");
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        tap(chat.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button));
        View terms = sheet(chat, "ProductEditDialog");
        // Each COMPLETE tap is refused with its own toast: first no delivery way, then a direct
        // deal with no place, then courier delivery with no cost.
        tap(withTag(terms, "COMPLETE_BUTTON"));
        assertEquals(string(R.string.common_transaction_request_delivery_type_error), latestToast());
        tap(withTag(terms, "DIRECT_DEAL_BUTTON"));
        tap(withTag(terms, "COMPLETE_BUTTON"));
        assertEquals(string(R.string.common_transaction_request_direct_location_empty), latestToast());
        tap(withTag(terms, "COURIER_SERVICE_BUTTON"));
        tap(withTag(terms, "COMPLETE_BUTTON"));
        assertEquals(string(R.string.common_transaction_request_delivery_cost_empty), latestToast());
        settle();
        // After the three refusals the terms sheet stays open and no deal exists, so the list is
        // "[]".
        assertNotNull(dialogFragment(chat.getSupportFragmentManager(), "ProductEditDialog"));
        assertEquals("[]", transactions());
    }

    // ---- 75. Pay for an agreed deal ----

    @Test
    public void buyerPaysTheAgreedDealFromDuriPay() {
        tradeRoom(true);
        startDeal();
        // The address and money are in place, but the deal is not paid yet, so the chat still asks
        // for payment.
        buyerAddressAndMoney(50000);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        waitUntil("the deal waits for payment", () -> stepText(chat).contains("결제를 진행하세요"));
        tap(chat.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button));
        View payment = sheet(chat, "AddCostPaymentDialog");
        // The address shown comes from the registration in buyerAddressAndMoney.
        waitUntil("the payment shows the address", () -> texts(payment).contains("테헤란로"));
        TextView balance = payment.findViewById(R.id.fragment_product_order_wallet_info_wallet_balance_textview);
        waitUntil("the payment shows the buyer's DuriPay", () -> balance.isShown() && balance.getText().toString().equals("50,000 DuriPay"));
        assertEquals(string(R.string.fragment_product_order_payment_durian_complete_button_title),
                texts(payment.findViewById(R.id.bottom_sheet_add_cost_payment_complete_textview)));
        assertTrue("the pay text reads on its button", contrastOn(payment.findViewById(R.id.bottom_sheet_add_cost_payment_complete_textview),
                withTag(payment, "PAYMENT_COMPLETE_BUTTON")) >= 4.5);
        tap(withTag(payment, "PAYMENT_COMPLETE_BUTTON"));
        // Paying moves the deal to trade_step 2, and the room gets the payment message.
        waitUntil("the deal is paid", () -> transactions().contains("\"trade_step\":2"));
        waitUntil("the chat shows the payment", () -> stepText(chat).contains("입금 확인중이에요"));
        assertTrue(conversation().contains("구매자가 결제했습니다."));
    }

    @Test
    public void luxuryDealNeedsItsTermsAgreedAndAnAddress() {
        // Market type 4 with no location. The buyer gets no address here, which the last check
        // relies on.
        tradeRoom(4, true, 1, "");
        startDeal();
        backend.certify(buyerId);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        View purchase = chat.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button);
        waitUntil("the deal waits for payment", () -> purchase.isShown());

        tap(purchase);
        Activity terms = openNext(chat, LuxuryAgreeViewActivity.class);
        // Backing out of the terms screen without agreeing must give the toast and open no order
        // screen.
        terms.onBackPressed();
        returnResult(chat, terms);
        assertEquals(string(R.string.str_luxury_agree_content_03), latestToast());

        tap(purchase);
        Activity agree = openNext(chat, LuxuryAgreeViewActivity.class);
        // The agree button is tapped four times before the result is returned.
        for (int i = 0; i < 4; i++) {
            tap(agree.findViewById(R.id.fragment_luxury_agree_view_bottom_type1_button));
        }
        returnResult(chat, agree);
        Activity order = open(waitForStart(chat));
        assertTrue(order instanceof TransactionPurchaseActivity);
        settle();
        tap(withTag(order, "PAYMENT_COMPLETE_BUTTON"));
        // With no delivery address the order refuses to pay, and the deal stays at trade_step 1.
        assertEquals(string(R.string.common_transaction_purchase_address_error), latestToast());
        assertTrue(transactions().contains("\"trade_step\":1"));
    }

    // ---- 76. Move the deal through its steps ----

    @Test
    public void sellerConfirmsThePaymentAndShips() {
        tradeRoom(false);
        String deal = startDeal();
        buyerPays(deal);
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        // The seller first has to confirm the payment and then start delivery; each step goes
        // through a confirmation dialog and ends at trade_step 4.
        waitUntil("the seller sees the payment", () -> stepText(chat).contains("지갑을 확인하세요"));
        tap(chat.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button));
        confirmDialog(chat);
        waitUntil("the payment is confirmed", () -> stepText(chat).contains("배송을 진행하세요"));
        tap(chat.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button));
        confirmDialog(chat);
        waitUntil("the goods are on their way", () -> stepText(chat).contains("배송 중이에요"));
        assertTrue(transactions().contains("\"trade_step\":4"));
    }

    // ---- 77. Pay extra shipping (global) ----

    @Test
    public void buyerPaysTheExtraShippingTheSellerAsked() {
        sellerAsksExtraShipping();
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        View payment = openExtraShippingPayment(chat);
        waitUntil("the payment ways show", () -> textView(payment, string(R.string.fragment_product_order_payment_select_durian_title)) != null);
        tap(showingContaining(payment, string(R.string.fragment_product_order_payment_select_durian_title)));
        tap(withTag(payment, "PAYMENT_COMPLETE_BUTTON"));
        waitUntil("the extra shipping is paid", () -> conversation().contains("추가 배송비가 결제되었습니다."));
        // extra_pay true on the transaction shows the 5,000 extra shipping was paid.
        assertTrue(transactions().contains("\"extra_pay\":true"));
    }

    // ---- 78. Raise a dispute ----

    private DisputeRegistrationActivity disputeFromChat(VtrViewActivity chat) {
        // The dispute button belongs to the buyer's waiting-for-shipping view, so the step text is
        // awaited before tapping.
        waitUntil("the buyer waits for the goods", () -> stepText(chat).contains("배송 준비중이에요"));
        tap(chat.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button));
        confirmDialog(chat);
        // Confirming the dialog has to open the dispute form as the chat's next activity.
        DisputeRegistrationActivity form = openNext(chat, DisputeRegistrationActivity.class);
        settle();
        return form;
    }

    private void paidAndConfirmedForACertifiedBuyer() {
        tradeRoom(true);
        String deal = startDeal();
        buyerPays(deal);
        // The seller confirms the payment directly by request, so the buyer's chat opens at the
        // shipping-wait step; the buyer is certified afterwards.
        step(sellerId, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CONFIRM_DEPOSIT, deal);
        backend.certify(buyerId);
    }

    @Test
    public void buyerRaisesADisputeAndTheDealStops() {
        paidAndConfirmedForACertifiedBuyer();
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        DisputeRegistrationActivity form = disputeFromChat(chat);
        tap(withTag(form, "DISPUTE_TITLE_INPUT_BUTTON"));
        enterText(form, "상품이 오지 않아요");
        tap(withTag(form, "DISPUTE_DESCRIPTION_INPUT_BUTTON"));
        enterText(form, "결제 확인 후 열흘이 지났습니다.");
        tap(withTag(form, "REGISTRATION_COMPLETE_BUTTON"));
        // The form finishes only once the dispute is sent, and its toast confirms the
        // registration.
        waitUntil("the dispute is sent", form::isFinishing);
        assertEquals(string(R.string.common_dispute_registration_complete), latestToast());
        // Handing the form's result back to the chat is what lets the chat refresh to the stopped
        // deal at trade_step 8.
        returnResult(chat, form);
        waitUntil("the deal stops", () -> stepText(chat).contains("거래가 중지되었어요"));
        assertTrue(transactions().contains("\"trade_step\":8"));
        assertTrue(stored(ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_LIST, "{}").contains("상품이 오지 않아요"));
    }

    @Test
    public void disputeNeedsATitleAndADescription() {
        paidAndConfirmedForACertifiedBuyer();
        MainActivity main = startApp();
        VtrViewActivity chat = openRoomFromMessenger(main);
        DisputeRegistrationActivity form = disputeFromChat(chat);
        // Validation checks the title before the description: the empty form reports the title,
        // and the form with a title reports the description.
        tap(withTag(form, "REGISTRATION_COMPLETE_BUTTON"));
        assertEquals(string(R.string.common_dispute_title_empty), latestToast());
        tap(withTag(form, "DISPUTE_TITLE_INPUT_BUTTON"));
        enterText(form, "상품이 오지 않아요");
        tap(withTag(form, "REGISTRATION_COMPLETE_BUTTON"));
        assertEquals(string(R.string.common_dispute_description_empty), latestToast());
        settle();
        assertFalse(form.isFinishing());
        // Neither refused attempt may store a dispute, and the form stays open.
        assertFalse(stored(ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_LIST, "{}").contains("상품이 오지 않아요"));
    }

    // ---- 79. The transaction statement ----

    /**
     * MyMenu → my purchases and sales → the purchases tab (the sales page beside it stays laid
     * out) → the deal's statement, the user's sale or purchase.
     */
    private TransactionStatementActivity statementFromMyMenu(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(5);
        // Selects bottom-navigation item 5 and waits for the screen to settle before reading
        // MyMenuFragment.
        settle();
        MyMenuFragment menu = shown(main, MyMenuFragment.class);
        ViewGroup rows = menu.getView().findViewById(R.id.fragment_mymenu_container);
        View transactionsRow = null;
        // Picks the row by its component view id; if several rows matched, the last one would be
        // kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof ComponentTitleLinkView && ((ComponentTitleLinkView) row).getViewId().equals("MyTransactionMenu_TitleLinkView")) {
                transactionsRow = row;
            }
        }
        tap(transactionsRow);
        TransactionViewActivity deals = openNext(main, TransactionViewActivity.class);
        settle();
        TabLayout tabs = findView(deals.getWindow().getDecorView(), TabLayout.class);
        // Taps the tab at index 1 of the first TabLayout found in the deals screen.
        tap(tabs.getTabAt(1).view);
        waitUntil("my deal is listed", () -> textView(deals.getWindow().getDecorView(), TITLE) != null);
        View sale = textView(deals.getWindow().getDecorView(), TITLE);
        // Climbs from the title text up to the RecyclerView's direct child, the whole row, so the
        // tap opens the statement.
        while (!(sale.getParent() instanceof RecyclerView)) {
            sale = (View) sale.getParent();
        }
        tap(sale);
        TransactionStatementActivity statement = openNext(deals, TransactionStatementActivity.class);
        waitUntil("the statement shows the deal", () -> texts(statement.getWindow().getDecorView()).contains(TITLE));
        settle();
        return statement;
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        // Checks the root itself first, then children depth first; unlike the text and tag
        // searches, it does not skip hidden views.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View shownWithTag(Activity activity, String tag) {
        View view = shownWithTag(activity.getWindow().getDecorView(), tag);
        // Fails with the tag's name when no visible view carries it, instead of handing null to a
        // tap.
        assertNotNull("a shown view tagged " + tag, view);
        return view;
    }

    private static View shownWithTag(View view, String tag) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Comparing with tag.equals keeps untagged views, whose getTag is null, from throwing.
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void statementMovesTheSaleOnFromMyMenu() {
        tradeRoom(false);
        String deal = startDeal();
        buyerPays(deal);
        MainActivity main = startApp();
        TransactionStatementActivity statement = statementFromMyMenu(main);
        tap(shownWithTag(statement, "CONFIRM_DEPOSIT_BUTTON"));
        confirmDialog(statement);
        // From the statement the seller confirms the payment (trade_step 3) and then starts
        // delivery (trade_step 4). The delivery button is awaited because it only shows after the
        // refresh.
        waitUntil("the payment is confirmed", () -> transactions().contains("\"trade_step\":3"));
        waitUntil("the statement offers delivery", () -> shownWithTag(statement.getWindow().getDecorView(), "START_DELIVERY_BUTTON") != null);
        tap(shownWithTag(statement, "START_DELIVERY_BUTTON"));
        confirmDialog(statement);
        waitUntil("the goods are on their way", () -> transactions().contains("\"trade_step\":4"));
        tap(shownWithTag(statement, "VTR_BUTTON"));
        Intent chat = waitForStart(statement);
        assertEquals(VtrViewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat button starts VtrViewActivity with a VtrViewIntentData extra under
        // "VtrViewData" that names this room.
        assertEquals(roomId, ((VtrViewIntentData) chat.getSerializableExtra("VtrViewData")).getVtrId());
    }

    @Test
    public void statementRefusesAStepTheDealHasPassed() {
        tradeRoom(false);
        String deal = startDeal();
        buyerPays(deal);
        MainActivity main = startApp();
        TransactionStatementActivity statement = statementFromMyMenu(main);
        // The uid and tag are saved because step() blanks them when it switches to the buyer.
        String uid = app.getUserInfoData().getUid();
        String tag = app.getUserInfoData().getUserTag();
        // Meanwhile the buyer cancels the deal on their phone.
        step(buyerId, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CANCEL, deal);
        // Puts the seller back as the request user with the saved uid and tag, before touching the
        // statement again.
        app.getUserInfoData().setUserInfo(sellerId, uid, tag);
        tap(shownWithTag(statement, "CONFIRM_DEPOSIT_BUTTON"));
        confirmDialog(statement);
        waitUntil("the statement closes", statement::isFinishing);
        // The statement was loaded before the cancel, so it still offers the old step. Confirming
        // it must close the statement with the backend's refusal and leave the deal at trade_step
        // 6.
        assertEquals("현재 거래 단계에서는 할 수 없습니다.", latestToast());
        assertTrue(transactions().contains("\"trade_step\":6"));
    }

    @Test
    public void buyerRefundsThePaymentTheSellerHasNotConfirmed() {
        tradeRoom(true);
        String deal = startDeal();
        buyerPays(deal);
        MainActivity main = startApp();
        TransactionStatementActivity statement = statementFromMyMenu(main);
        tap(shownWithTag(statement, "REFUND_BUTTON"));
        confirmDialog(statement);
        TextView step = statement.findViewById(R.id.fragment_transaction_statement_transaction_info_container_transaction_step_textview);
        // Looks up the refund step's code in the app's transaction code table under group 21011,
        // and the next line fetches its name in the current language, so the test does not
        // hard-code either.
        int refund = app.getAppCodeData().getTransaction().getCode(21011, "REFUND");
        String refunded = app.getAppCodeData().getTransaction().getLocalName(21011, refund, app.getCurrentLanguage());
        waitUntil("the statement shows the deal refunded", () -> step.getText().toString().equals(refunded));
        assertTrue(transactions().contains("\"trade_step\":" + refund));
        // buyerPays left the requests on the buyer, so this is the buyer's wallet: the full 50,000
        // is available again after the 33,000 refund.
        DataItemTypeWalletData wallet = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, "{\"currency_code\":\"4\"}");
        assertEquals(50000, wallet.getAvailable(), 0);
    }

    /** A new chat on top of my trade chats, with a seller who has no photo, names no earlier seller. */
    @Test
    public void myTradeChatsShowEachRoomsOwnSeller() {
        // This user is signed up before tradeRoom's two users and later owns the second product;
        // it never uploads a photo.
        String plainSeller = user();
        tradeRoom(true);
        ArrayList<MultipartBody.Part> images = new ArrayList<>();
        images.add(MultipartBody.Part.createFormData("img", "face.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), photo("face.png", 0))));
        // The upload runs as tradeRoom's seller, since tradeRoom ends on them, giving that seller
        // a profile photo.
        answer("the seller's profile photo upload", listener -> DataModule.getInstance().imageCommunication(app,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_PROFILE_IMAGE_UPLOAD, images, listener));
        // The seller's tag, read from their own user info, is what the first row must show.
        String sellerTag = ((DataItemTypeUserDetailData) request(
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}")).getUserTag();
        // The second product belongs to the seller without a photo.
        as(plainSeller);
        JsonObject product = new JsonObject();
        product.addProperty("trade_type", 1);
        product.addProperty("section", 1);
        product.addProperty("category", 2);
        product.addProperty("title", "캔버스 가방");
        product.addProperty("desc", "한 번 사용");
        product.addProperty("currency_code", 4);
        product.addProperty("price", 20000);
        product.addProperty("delivery_type", 1);
        product.addProperty("delivery_cost", 3000);
        product.addProperty("quantity", 1);
        product.addProperty("market_type", 1);
        product.addProperty("location", "서울");
        product.addProperty("bargain_yn", "Y");
        String plainProduct = ((DataItemTypeBaseData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product))).getId();
        MainActivity main = startApp();
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        RecyclerView rooms = shown(main, MessengerVtrFragment.class).getView().findViewById(R.id.fragment_messenger_vtr_container);
        // The first room's row must show the photo seller's tag before the new room is added.
        waitUntil("my chat shows its seller", () -> holderRow(rooms, TITLE) != null && texts(holderRow(rooms, TITLE)).contains(sellerTag));

        // Meanwhile the buyer opens a chat about another seller's product from its page.
        String uid = app.getUserInfoData().getUid();
        String tag = app.getUserInfoData().getUserTag();
        as(buyerId);
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION, gson.toJson(
                new TxItemTypeVtrRoomRegistrationData(null, plainProduct, plainSeller, buyerId)));
        // The app's user becomes the buyer, with the saved uid and tag.
        app.getUserInfoData().setUserInfo(buyerId, uid, tag);
        ViewPager pages = main.findViewById(R.id.container_messenger_viewpager);
        // Paging the messenger to page 1 and back to 0 makes the list show again, so the new room
        // can appear.
        pages.setCurrentItem(1, false);
        settle();
        pages.setCurrentItem(0, false);
        waitUntil("the new chat is listed", () -> holderRow(rooms, "캔버스 가방") != null);
        // The new row must not show the earlier seller's tag; the failure message prints what the
        // row does show.
        assertFalse(texts(holderRow(rooms, "캔버스 가방")), texts(holderRow(rooms, "캔버스 가방")).contains(sellerTag));
    }
}
