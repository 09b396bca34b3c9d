/*
 * Drives the auction screens end to end under Robolectric. Each test first builds server state
 * through the app's own DataModule requests: it signs up other users, registers products and rooms
 * and uploads photos. It can also open raw socket.io connections that join and bid as other users'
 * apps would. It then starts MainActivity and walks from the Shop tab's auction page or the
 * Messenger tab into the room view, chat, bidding and registration screens by tapping tagged
 * views. The helpers share the app's UserInfoData, so whichever helper signed in or called init
 * last decides who the next openRoom, upload or startSignedIn acts as.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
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

import com.dh.util.DHSecurity;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.AuctionBiddingActivity;
import com.taldadex.durian.Activities.AuctionChatActivity;
import com.taldadex.durian.Activities.AuctionProductRegistrationActivity;
import com.taldadex.durian.Activities.AuctionProductViewActivity;
import com.taldadex.durian.Activities.AuctionRoomRegistrationActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.Activities.UserShopActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2;
import com.taldadex.durian.Data.UserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAuctionRoomRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeFindAccountData;
import com.taldadex.durian.DataModule.TxItemTypeProductRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.Fragments.CommunityAuctionFragment;
import com.taldadex.durian.Fragments.MessengerAuctionFragment;
import com.taldadex.durian.Holders.AuctionMemberRecyclerViewHolder;
import com.taldadex.durian.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;

/**
 * Auctions (Shop tab page 2, the auction chat on the socket.io stand-in, and the
 * Messenger tab's auction chats).
 */
public class AuctionJobsTest extends AppTestCase {
    /**
     * Turns the Tx*Data request objects into the JSON strings that request(...) takes.
     */
    private final Gson gson = new Gson();

    // ---- Setup through the app's own requests: another user who hosts an auction ----

    /** Signs a new user up and in through requests, as that user's app would; returns the user id. */
    private String otherUser() {
        // The same password is used to sign up and then to sign in, so the sign-in matches the new
        // account.
        String password = "host-pass1!";
        String uid = signedUpUser(password);
        // Signs in with the uid that signedUpUser returned. The answer carries the server's user
        // id, uid and tag.
        DataItemTypeUserData user = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, gson.toJson(new TxItemTypeSigninData(uid, password)));
        // Storing these makes every later request act as this user until the next otherUser, init
        // or sign-in replaces them. openRoom and uploadProfilePhoto depend on that.
        app.getUserInfoData().setUserInfo(user.getUserId(), user.getUid(), user.getUserTag());
        // Returns the user id, not the uid used to sign in. Socket join messages and the room's
        // member list compare by this id.
        return user.getUserId();
    }

    /**
     * The signed-in user puts a used product up for auction (SELL, USED, FASHION, KRW, prepaid
     * delivery) and opens a 6-hour room for it between min and the product's price; the room's id.
     */
    private String openRoom(String title, int min, int max) {
        // max is passed as the product's price, so the room's upper bound and the product's price
        // are one number. For example, openRoom("x", 10000, 50000) registers a product priced
        // 50000.
        TxItemTypeProductRegistrationData product = new TxItemTypeProductRegistrationData(1, 1, 2, title,
                title + " 경매합니다", 4, max, 1);
        // These fields are not constructor arguments and are set before the product is serialized:
        // one item, zero delivery cost and an empty location.
        product.setMarketType(4);
        product.setQuantity(1);
        product.setDeliveryCost(0);
        product.setLocation("");
        // Only the id of the answer is used; it names the new product for the room registration.
        DataItemTypeBaseData made = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product));
        // The room refers to the product just made and reuses its title and description. Both
        // requests run as the signed-in user, so that user owns the product and hosts the room.
        DataItemTypeBaseData room = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_REGISTRATION, gson.toJson(new TxItemTypeAuctionRoomRegistrationData(
                made.getId(), title, title + " 경매합니다", 4, min, max, 1, 0)));
        return room.getId();
    }

    /** Another user hosts an auction room; the room's id. The app is signed out afterwards. */
    private String hostedRoom(String title, int min, int max) {
        // A fresh user is signed in here, so openRoom registers the product and room as that user.
        otherUser();
        String room = openRoom(title, min, max);
        // Runs only after openRoom, whose requests need the host still signed in.
        app.getUserInfoData().init();
        return room;
    }

    /** A photo for the signed-in user's product, uploaded as the product form uploads it. */
    private void addPhoto(String productId) {
        // A single multipart part named "img". Its body is the 32x32 PNG that photo makes when
        // gifBytes is 0.
        ArrayList<MultipartBody.Part> images = new ArrayList<>();
        images.add(MultipartBody.Part.createFormData("img", "photo.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), photo("photo.png", 0))));
        // The product id is the upload's target. The call runs as the signed-in user, so callers
        // invoke this while the product's owner is still current.
        answer("the photo upload", listener -> DataModule.getInstance().imageCommunication(app, 10901, productId, images, listener));
    }

    /** The app's user gives itself a profile photo. */
    private void uploadProfilePhoto() {
        // Same part layout as addPhoto but with no target id. The photo lands on whichever user is
        // signed in, so callers run this right after otherUser.
        ArrayList<MultipartBody.Part> images = new ArrayList<>();
        images.add(MultipartBody.Part.createFormData("img", "face.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), photo("face.png", 0))));
        answer("the profile photo upload", listener -> DataModule.getInstance().imageCommunication(app,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_PROFILE_IMAGE_UPLOAD, images, listener));
    }

    /** A small PNG photo, or a GIF of the given size, in the app's cache. */
    private File photo(String name, long gifBytes) {
        // The file sits in the cache directory under the given name, so a second call with the
        // same name overwrites the first.
        File file = new File(app.getCacheDir(), name);
        try {
            // Any positive size chooses the GIF branch; 0 or a negative size gives the PNG.
            if (gifBytes > 0) {
                try (RandomAccessFile gif = new RandomAccessFile(file, "rw")) {
                    // Only the six header bytes are written. setLength then extends the file to
                    // exactly gifBytes bytes, so a large file can be made without building a real
                    // image. For example, 10 * 1024 * 1024 + 1 gives 10,485,761 bytes.
                    gif.write("GIF89a".getBytes());
                    gif.setLength(gifBytes);
                }
            } else {
                // A 32x32 bitmap filled with one colour, compressed to PNG in the same file.
                Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(200, 120, 40));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (IOException e) {
            // Wrapped unchecked so the helper can be used inside expressions without a throws
            // clause.
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * The operator's account that may open auction rooms (the app shows the registration button
     * to it alone), with a password it got by the password mail, saved for the next start.
     */
    private void operatorAccount() {
        String email = "demo_admin@mail.example";
        // Korean is set first, so category names looked up later and the Korean texts the tests
        // compare use the same language.
        app.setCurrentLanguage("ko");
        // Ensures a user info object exists before the first request runs.
        if (app.getUserInfoData() == null) {
            app.setUserInfoData(new UserInfoData());
            app.getUserInfoData().init();
        }
        // The account is written straight into the backend's users record rather than signed up.
        // It therefore has a fixed id and every flag as written here.
        backend.put("users", "{\"_id\":\"5f4684ba4779c910d6431410\",\"uid\":\"demo_admin\",\"tag\":\"두리안경매\","
                + "\"email\":\"" + email + "\",\"salt\":\"1\",\"type\":1,\"img\":[],\"certi_email\":1,\"certi_phone\":1,"
                + "\"certi_auth\":1,\"certi_account\":1,\"certi_address\":1,\"passcode\":1,\"withdrawn\":false}");
        // The find-password request for this email is what produces the mail read below.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_FIND_PASSWORD, gson.toJson(new TxItemTypeFindAccountData(email)));
        List<String> mails = backend.mail(email);
        // Takes the newest mail and strips everything up to and including the last "] " on its
        // line, leaving the password. For example, "[x] abc1" becomes "abc1".
        String password = mails.get(mails.size() - 1).replaceAll(".*\\] ", "");
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // The sign-in pair and the account type are each encrypted with DHSecurity and the app's
        // token key before they are stored.
        prefs.putString(ApplicationCommonData.PREF_KEY_SIGNIN_INFO, DHSecurity.encrypt(
                gson.toJson(new TxItemTypeSigninData("demo_admin", password)), ApplicationCommonData.TOKEN_SECURITY_KEY));
        prefs.putString(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE, DHSecurity.encrypt("DURIAN", ApplicationCommonData.TOKEN_SECURITY_KEY));
        // commit writes synchronously, unlike apply, so the preferences are saved before the
        // caller starts the app.
        prefs.commit();
    }

    /** A new connection of a user's own app to the auction chat (socket.io /auction on the chat stand-in). */
    private static Socket auctionSocket() {
        IO.Options options = new IO.Options();
        // forceNew gives every call its own connection instead of sharing one. Two simulated users
        // in a test therefore stay separate sockets.
        options.forceNew = true;
        try {
            return IO.socket("https://chat.example/auction", options);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user's own app in the room (socket.io /auction on the chat stand-in): joins, and bids the
     * price when it is above 0; leaves when the room has answered.
     */
    private void inRoom(String userId, String roomId, double price) {
        // A new connection is made on every call; it is closed before the method returns.
        Socket socket = auctionSocket();
        CountDownLatch answered = new CountDownLatch(1);
        // A one-element array, because the lambda cannot assign a local. It records whether the
        // bid has already been sent.
        boolean[] sent = new boolean[1];
        // The join is sent only once connected. It carries the user and room ids with an empty
        // tag.
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("join", "{\"user_id\":\"" + userId + "\",\"tag\":\"\",\"room_id\":\"" + roomId + "\"}"));
        // The room answers a join and a bid each with a "bidding list". With price 45000, the
        // first list sends the bid and the second releases the latch. With price 0, the first list
        // releases it straight away.
        socket.on("bidding list", args -> {
            if (price <= 0 || sent[0]) {
                answered.countDown();
            } else {
                sent[0] = true;
                // price is a double, so 45000 is sent as 45000.0 in the JSON. The type and
                // currency values are literals.
                socket.emit("bidding", "{\"type\":50031,\"price\":" + price + ",\"currency_code\":4}");
            }
        });
        socket.connect();
        try {
            // Waits at most 20 seconds; a timeout fails the calling test with this message.
            assertTrue("the room answered", answered.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            // In finally, so the socket is closed even when the wait fails or is interrupted.
            socket.disconnect();
        }
    }

    /**
     * A user's own app in the room, joined and kept there, keeping the "auction cancel" notices
     * it hears; the caller disconnects it.
     */
    private Socket joined(String userId, String roomId, List<String> cancels) {
        // Unlike inRoom, it never bids, and it leaves the socket open so the user stays in the
        // room.
        Socket socket = auctionSocket();
        CountDownLatch answered = new CountDownLatch(1);
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("join", "{\"user_id\":\"" + userId + "\",\"tag\":\"\",\"room_id\":\"" + roomId + "\"}"));
        socket.on("bidding list", args -> answered.countDown());
        // Socket events arrive off the test thread, so callers pass a thread-safe list such as
        // CopyOnWriteArrayList. Only the first argument of each notice is kept, as a string.
        socket.on("auction cancel", args -> cancels.add(String.valueOf(args[0])));
        socket.connect();
        try {
            assertTrue("the room answered", answered.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // The caller owns the returned socket and disconnects it, usually in a finally block.
        return socket;
    }

    /** The ids of the rooms the auction list shows (its first page, as the Shop tab asks for it). */
    private List<String> listedRooms() {
        List<String> ids = new ArrayList<>();
        // Only page 1 is asked for, with "-1" and an empty search. A room beyond the first page
        // would not be returned.
        for (Object room : (List<?>) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_LIST, "{\"page\":\"1\",\"add_jp\":\"-1\",\"srch\":\"\"}")) {
            ids.add(((DataItemTypeAuctionRoomData) room).getId());
        }
        return ids;
    }

    /** Leaves the chat by its close button and the dialog's OK. */
    private void leave(AuctionChatActivity chat) {
        // The close button opens a confirmation dialog, and the chat finishes only after its OK.
        tap(withTag(chat, "AUCTION_CHAT_CLOSE_BUTTON"));
        confirm(chat, "InformationDialog");
        waitUntil("the chat closes", chat::isFinishing);
        // 8311 is the result code the chat must set when it closes by this route.
        // memberSeesTheHostCancelTheAuction expects the same code.
        assertEquals(8311, shadowOf(chat).getResultCode());
    }

    // ---- Driving the screens ----

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until the activity started another one, and opens it. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // Polls without consuming the started intent; openNext then opens the activity of the
        // expected class.
        waitUntil(expected.getSimpleName() + " is started", () -> shadowOf(from).peekNextStartedActivity() != null);
        T opened = openNext(from, expected);
        // Its first frames, laid out as time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return opened;
    }

    /** The shown dialog fragment (bottom sheet, dialog) with the tag, at any depth; its view. */
    private View sheet(FragmentActivity activity, String tag) {
        // A dialog fragment shows once its transaction has run, which may take a frame.
        waitUntil(tag + " is shown", () -> sheet(activity.getSupportFragmentManager(), tag) != null);
        // Looked up again after the wait. A dialog draws in its own window, so its decor view is
        // returned rather than the activity's.
        return sheet(activity.getSupportFragmentManager(), tag).getDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search. It checks this manager's tag first, then the child managers of each
     * added fragment, and returns the first match. A fragment that is not added or has no dialog
     * counts as absent, and null means none was found.
     */
    private static DialogFragment sheet(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        if (found instanceof DialogFragment && found.isAdded() && ((DialogFragment) found).getDialog() != null) {
            return (DialogFragment) found;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded()) {
                DialogFragment child = sheet(fragment.getChildFragmentManager(), tag);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Clears the amount a number sheet reopens with (its clear key shows while there is one),
     * types digits on its keypad, sees the amount and completes it.
     */
    private void keypad(FragmentActivity activity, String digits) {
        View keys = sheet(activity, "NumberInputType2BottomSheet");
        // The clear key shows while a previous amount remains. Without clearing, the typed digits
        // would be added to that amount.
        if (withTag(keys, "CLEAR_BUTTON").isShown()) {
            tap(withTag(keys, "CLEAR_BUTTON"));
        }
        for (char digit : digits.toCharArray()) {
            click(withTag(keys, "KEYPAD_NUMBER_" + digit));
        }
        String amount = ((TextView) keys.findViewById(R.id.number_input_type2_bottom_sheet_amount_textview)).getText().toString();
        // The shown amount must start with the digits grouped and followed by a space. For
        // example, "80000" must show as "80,000 …". digits must be a non-empty number, or
        // parseLong throws.
        assertTrue(amount, amount.startsWith(String.format("%,d ", Long.parseLong(digits))));
        tap(withTag(keys, "COMPLETE_BUTTON"));
    }

    /** Writes the text on the text input screen the activity opened and confirms it. */
    private void enterText(Activity from, String text) {
        // The text input screen must already have been started by the tap that precedes this call.
        TextInputActivity input = next(from, TextInputActivity.class);
        type((EditText) input.findViewById(R.id.fragment_text_input_edittext), text);
        tap(input.findViewById(R.id.component_toolbar_text_input_ok_button));
        // Hands the input screen's result back to the opening activity, so the form receives the
        // text.
        returnResult(from, input);
    }

    /** The button of the menu cell with the id (a code name). */
    private static View menuCell(View view, String id) {
        // Depth-first through the view tree, matching MenuCellButtonType2 by its menu cell id.
        // Returns that cell's inner button, or null when no cell has the id.
        if (view instanceof MenuCellButtonType2 && id.equals(((MenuCellButtonType2) view).getMenuCellId())) {
            return view.findViewById(R.id.menu_cell_button);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuCell(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses OK on the dialog fragment with the tag that shows over the activity. */
    private void confirm(FragmentActivity activity, String tag) {
        // Waits on the manager lookup, then taps OK inside the dialog's own window.
        waitUntil(tag + " shows", () -> sheet(activity.getSupportFragmentManager(), tag) != null);
        tap(withTag(sheet(activity, tag), "OK_BUTTON"));
    }

    /** The auction page of the Shop tab (page 2) and its list. */
    private RecyclerView auctionPage(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.container_shop_viewpager)).setCurrentItem(2, false);
        // Lets the page switch finish, so the auction fragment has its view before it is looked
        // up.
        settle();
        return shown(main, CommunityAuctionFragment.class).getView().findViewById(R.id.fragment_community_auction_container);
    }

    /**
     * Taps the row showing the title, then waits for the view screen to show that title, since the
     * room loads after the activity opens.
     */
    private AuctionProductViewActivity openRoomView(MainActivity main, String title) {
        tapHolderRow(auctionPage(main), title);
        AuctionProductViewActivity view = openNext(main, AuctionProductViewActivity.class);
        waitUntil("the auction shows", () -> texts(screen(view)).contains(title));
        return view;
    }

    /** From the auction list, the room's view, then its chat, joined. */
    private AuctionChatActivity enterChat(MainActivity main, String title) {
        AuctionProductViewActivity view = openRoomView(main, title);
        // The enter button on the room view is what starts the chat activity.
        tap(withTag(view, "AUCTION_ENTER_BUTTON"));
        AuctionChatActivity chat = next(view, AuctionChatActivity.class);
        waitUntil("the chat shows the room", () -> texts(screen(chat)).contains(title));
        String me = app.getUserInfoData().getUserId();
        // The chat showing the title does not prove the join reached the server. Waiting here
        // until the room detail lists this user keeps later server checks and other sockets from
        // racing the join.
        waitUntil("the chat server has the user in the room", () -> ((DataItemTypeAuctionRoomDetailData)
                request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL, roomOf(chat))).getMemberList().contains(me));
        return chat;
    }

    private static String roomOf(AuctionChatActivity chat) {
        // The room id comes from the chat's "AuctionChatData" intent extra.
        return ((AuctionChatIntentData) chat.getIntent().getSerializableExtra("AuctionChatData")).getAuctionRoomId();
    }

    /** The profile button of the first member row of the room menu, scrolled into view, or null. */
    private static View member(RecyclerView list) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Each position is laid out before lookup, so rows off screen get a holder too. Rows
            // of other holder types are skipped.
            laidOutAt(list, position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder instanceof AuctionMemberRecyclerViewHolder) {
                return holder.itemView.findViewWithTag("USER_INFO_BUTTON");
            }
        }
        return null;
    }

    /** The first clickable view in the tree. */
    private static View clickable(View view) {
        // Pre-order: a visible clickable view wins over its children, and the first match in child
        // order is returned.
        if (view.isClickable() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Before
    public void allowPhotos() {
        // Granted before each test, so photo picking in these tests does not meet a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    // ---- Jobs ----

    @Test
    public void browseAuctionRooms() {
        // Another user hosts the room, so the test user, signed in next, visits it as a non-host.
        hostedRoom("빈티지 필름 카메라", 50000, 120000);
        MainActivity main = startSignedIn();
        AuctionProductViewActivity view = openRoomView(main, "빈티지 필름 카메라");
        // The 50000 minimum must appear with digit grouping.
        assertTrue(texts(screen(view)), texts(screen(view)).contains("50,000"));
        assertTrue("the join button shows", withTag(view, "AUCTION_ENTER_BUTTON").isShown());
    }

    @Test
    public void createAuctionWithItsProduct() {
        // Stored before startApp, so the app starts with the operator's saved sign-in.
        operatorAccount();
        MainActivity main = startApp();
        auctionPage(main);
        tap(shown(main, CommunityAuctionFragment.class).getView().findViewById(R.id.fragment_community_auction_room_registration_morphing_button));
        AuctionRoomRegistrationActivity room = next(main, AuctionRoomRegistrationActivity.class);

        tap(withTag(room, "PRODUCT_REGISTRATION_BUTTON"));
        AuctionProductRegistrationActivity product = next(room, AuctionProductRegistrationActivity.class);
        tap(withTag(screen(product), "HOLDER"));
        pickPhoto(photo("lamp.png", 0), true);
        tap(withTag(screen(product), "PRODUCT_CATEGORY_INPUT_BUTTON"));
        View categories = sheet(product, "ProductCategoryInputBottomSheet");
        // The category is picked by the name the app's code data gives in the current language, so
        // it matches the text the sheet shows.
        tap(showing(categories, app.getAppCodeData().getProduct().getLocalName(12021, 13, app.getCurrentLanguage())));
        tap(withTag(categories, "COMPLETE_BUTTON"));
        tap(withTag(screen(product), "PRODUCT_TITLE_INPUT_BUTTON"));
        enterText(product, "앤티크 스탠드 조명");
        tap(withTag(screen(product), "PRODUCT_PRICE_INPUT_BUTTON"));
        keypad(product, "80000");
        tap(withTag(screen(product), "DELIVERY_COST_INPUT_BUTTON"));
        keypad(product, "4000");
        tap(withTag(screen(product), "PRODUCT_DESCRIPTION_INPUT_BUTTON"));
        enterText(product, "1970년대 황동 스탠드입니다");
        tap(withTag(screen(product), "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the product is registered", product::isFinishing);
        // Returning the product screen's result is what lets the room form show the new product.
        returnResult(room, product);
        waitUntil("the room form shows the product", () -> texts(screen(room)).contains("앤티크 스탠드 조명"));

        // No minimum yet, then a minimum at the product's price (the highest bid): refused.
        tap(withTag(room, "ROOM_COMPLETE_BUTTON"));
        assertEquals(app.getString(R.string.common_auction_room_registration_min_auction_price_input_empty), latestToast());
        tap(withTag(room, "MIN_AUCTION_PRICE_BUTTON"));
        keypad(room, "80000");
        assertEquals(app.getString(R.string.common_auction_room_registration_min_auction_price_input_error), latestToast());
        tap(withTag(room, "MIN_AUCTION_PRICE_BUTTON"));
        // 30000 is below the 80000 product price, so this minimum is accepted.
        keypad(room, "30000");
        // The duration is picked by its menu cell id.
        tap(menuCell(screen(room), "12HOURS"));
        tap(withTag(room, "ROOM_COMPLETE_BUTTON"));
        waitUntil("the room is opened", room::isFinishing);
        returnResult(main, room);

        // Once the room form finishes, MainActivity opens the new room's view.
        AuctionProductViewActivity view = next(main, AuctionProductViewActivity.class);
        waitUntil("the new auction shows", () -> texts(screen(view)).contains("앤티크 스탠드 조명"));
        // The room view must show the 30000 minimum that was chosen, grouped as 30,000.
        assertTrue(texts(screen(view)), texts(screen(view)).contains("30,000"));
    }

    @Test
    public void auctionFormsNameWhatIsMissingAndSendNothing() {
        operatorAccount();
        MainActivity main = startApp();
        auctionPage(main);
        tap(shown(main, CommunityAuctionFragment.class).getView().findViewById(R.id.fragment_community_auction_room_registration_morphing_button));
        AuctionRoomRegistrationActivity room = next(main, AuctionRoomRegistrationActivity.class);
        // With no product, both the complete button and the minimum price button answer with the
        // same product-missing toast.
        tap(withTag(room, "ROOM_COMPLETE_BUTTON"));
        assertEquals(app.getString(R.string.common_auction_room_registration_auction_product_empty), latestToast());
        tap(withTag(room, "MIN_AUCTION_PRICE_BUTTON"));
        assertEquals(app.getString(R.string.common_auction_room_registration_auction_product_empty), latestToast());

        tap(withTag(room, "PRODUCT_REGISTRATION_BUTTON"));
        AuctionProductRegistrationActivity product = next(room, AuctionProductRegistrationActivity.class);
        View complete = withTag(screen(product), "REGISTRATION_COMPLETE_BUTTON");
        // Each tap of complete names only the first missing field. The order is category, title,
        // price, delivery cost, description and then photo; each field is filled before the next
        // tap.
        tap(complete);
        assertEquals(app.getString(R.string.common_auction_product_category_error), latestToast());
        tap(withTag(screen(product), "PRODUCT_CATEGORY_INPUT_BUTTON"));
        View categories = sheet(product, "ProductCategoryInputBottomSheet");
        tap(showing(categories, app.getAppCodeData().getProduct().getLocalName(12021, 13, app.getCurrentLanguage())));
        tap(withTag(categories, "COMPLETE_BUTTON"));
        tap(complete);
        assertEquals(app.getString(R.string.common_auction_product_title_error), latestToast());
        tap(withTag(screen(product), "PRODUCT_TITLE_INPUT_BUTTON"));
        enterText(product, "황동 촛대");
        tap(complete);
        assertEquals(app.getString(R.string.common_auction_product_price_error), latestToast());
        tap(withTag(screen(product), "PRODUCT_PRICE_INPUT_BUTTON"));
        keypad(product, "20000");
        tap(complete);
        assertEquals(app.getString(R.string.common_auction_product_delivery_cost_empty), latestToast());
        tap(withTag(screen(product), "DELIVERY_COST_INPUT_BUTTON"));
        keypad(product, "3000");
        tap(complete);
        assertEquals(app.getString(R.string.common_auction_product_description_error), latestToast());
        tap(withTag(screen(product), "PRODUCT_DESCRIPTION_INPUT_BUTTON"));
        enterText(product, "오래된 황동 촛대");
        tap(complete);
        assertEquals(app.getString(R.string.common_auction_product_image_error), latestToast());

        // After the last refusal the product screen must still be open. A product search for the
        // title must then come back empty, showing no request reached the server.
        settle();
        assertTrue(!product.isFinishing());
        List<?> mine = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, "{\"srch\":\"황동 촛대\",\"page\":\"1\"}");
        assertTrue("nothing was registered: " + mine, mine.isEmpty());
    }

    @Test
    public void joinAuctionChatAndTalk() {
        hostedRoom("원목 흔들의자", 30000, 90000);
        MainActivity main = startSignedIn();
        // enterChat returns only once the server lists this user as a room member.
        AuctionChatActivity chat = enterChat(main, "원목 흔들의자");

        type((EditText) chat.findViewById(R.id.fragment_auction_chat_message_input_edittext), "상태 어떤가요?");
        tap(withTag(chat, "MESSAGE_SEND_BUTTON"));
        waitUntil("the chat shows the message", () -> texts(screen(chat)).contains("상태 어떤가요?"));
        // The chat shows a message as it is sent; the room stores it as it echoes it.
        waitUntil("the room stores the message", () -> ((List<?>) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_CONVERSATION_LIST,
                "{\"auction_room_id\":\"" + roomOf(chat) + "\"}")).size() == 1);
    }

    @Test
    public void chatRefusesOversizedPhoto() {
        hostedRoom("스테인드글라스 창", 60000, 150000);
        MainActivity main = startSignedIn();
        AuctionChatActivity chat = enterChat(main, "스테인드글라스 창");

        tap(withTag(chat, "SELECT_IMAGE_BUTTON"));
        // One byte over 10 MiB, i.e. 10,485,761 bytes. It is refused with the size toast.
        pickPhoto(photo("big.gif", 10 * 1024 * 1024 + 1), false);
        assertEquals(app.getString(R.string.common_upload_image_exceed_error), latestToast());
        // The room's image list is asked from the server, so the check covers uploads and not only
        // the screen.
        List<?> images = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_IMAGE_LIST, "{\"auction_room_id\":\"" + roomOf(chat) + "\"}");
        assertTrue("nothing was uploaded: " + images, images.isEmpty());
    }

    @Test
    public void placeBid() {
        hostedRoom("가죽 서류가방", 40000, 100000);
        MainActivity main = startSignedIn();
        AuctionChatActivity chat = enterChat(main, "가죽 서류가방");

        tap(withTag(chat, "AUCTION_BIDDING_BUTTON"));
        AuctionBiddingActivity bidding = next(chat, AuctionBiddingActivity.class);
        waitUntil("the bidding screen loads", () -> texts(screen(bidding)).contains("가죽 서류가방"));
        tap(withTag(bidding, "INPUT_BIDDING_PRICE_BUTTON"));
        // 55000 lies between the room's 40000 minimum and 100000 maximum.
        keypad(bidding, "55000");
        tap(withTag(bidding, "BIDDING_BUTTON"));
        returnResult(chat, bidding);
        // The bid reaches the chat's list grouped as 55,000.
        waitUntil("the room lists the bid", () -> texts(screen(chat)).contains("55,000"));
    }

    @Test
    public void biddingRules() {
        hostedRoom("은수저 세트", 20000, 60000);
        MainActivity main = startSignedIn();
        // Runs after startSignedIn, so the test user hosts this room and the next enterChat enters
        // it as host.
        openRoom("내 만년필", 10000, 50000);
        AuctionChatActivity own = enterChat(main, "내 만년필");
        // The host has no bid button in their own room, but the bidder selection.
        waitUntil("the host's controls show", () -> withTag(own, "AUCTION_BIDDING_SELECT_BUTTON").isShown());
        assertFalse(withTag(own, "AUCTION_BIDDING_BUTTON").isShown());
        tap(withTag(own, "BACK_BUTTON"));
        // Back finishes the chat at once, and no leave dialog is needed.
        assertTrue(own.isFinishing());

        AuctionChatActivity chat = enterChat(main, "은수저 세트");
        tap(withTag(chat, "AUCTION_BIDDING_BUTTON"));
        AuctionBiddingActivity bidding = next(chat, AuctionBiddingActivity.class);
        waitUntil("the bidding screen loads", () -> texts(screen(bidding)).contains("은수저 세트"));
        tap(withTag(bidding, "INPUT_BIDDING_PRICE_BUTTON"));
        // 15000 is under the 20000 minimum and 70000 over the 60000 maximum. Each is refused with
        // its toast, and the screen stays open.
        keypad(bidding, "15000");
        tap(withTag(bidding, "BIDDING_BUTTON"));
        assertEquals(app.getString(R.string.common_auction_bidding_max_auction_price_input_error), latestToast());
        tap(withTag(bidding, "INPUT_BIDDING_PRICE_BUTTON"));
        keypad(bidding, "70000");
        tap(withTag(bidding, "BIDDING_BUTTON"));
        assertEquals(app.getString(R.string.common_auction_bidding_min_auction_price_input_error), latestToast());
        assertTrue(!bidding.isFinishing());
    }

    @Test
    public void hostPicksTheWinner() {
        // The first user is kept as the bidder. The second otherUser becomes current, so openRoom
        // runs as the host.
        String bidder = otherUser();
        otherUser();
        String roomId = openRoom("자개 보석함", 25000, 80000);
        // The bidder's own socket joins and bids 45000 before the host opens the app.
        inRoom(bidder, roomId, 45000);
        // startApp keeps the host signed in, so the chat is entered as the host.
        MainActivity main = startApp();
        AuctionChatActivity chat = enterChat(main, "자개 보석함");
        // The auction's time runs out: the host's room lists the bidders to pick from.
        backend.put("auction-rooms", "{\"_id\":\"" + roomId + "\",\"end_date\":\"2000-01-01T00:00:00.000+0000\"}");
        // Both the dialog and a row showing 45,000 must exist; the list fills after the dialog
        // appears.
        waitUntil("the bidders are listed", () -> sheet(chat.getSupportFragmentManager(), "AuctionBiddingSelectDialog") != null
                && holderRow(sheet(chat, "AuctionBiddingSelectDialog").findViewById(R.id.dialog_auction_bidding_select_list_container), "45,000") != null);
        tap(holderRow(sheet(chat, "AuctionBiddingSelectDialog").findViewById(R.id.dialog_auction_bidding_select_list_container), "45,000"));
        confirm(chat, "AuctionTransactionStartInformationDialog");
        VtrViewActivity deal = next(chat, VtrViewActivity.class);
        // The trade screen must be opened with view type 1041.
        assertEquals(1041, ((VtrViewIntentData) deal.getIntent().getSerializableExtra("VtrViewData")).getVtrViewType());
        waitUntil("the trade chat shows the product", () -> texts(screen(deal)).contains("자개 보석함"));
    }

    /**
     * A member leaves and the auction goes on; its host leaving an open auction cancels
     * it: the members hear so, and it leaves the list.
     */
    @Test
    public void leaveAuctionRoom() {
        String member = otherUser();
        // hostedRoom signs in another user, who hosts the lantern room, then signs out. The
        // member's id was kept above.
        String lantern = hostedRoom("캠핑 랜턴", 10000, 30000);
        MainActivity main = startSignedIn();
        // Opened after startSignedIn, so the test user hosts the stove room but is only a member
        // of the lantern room.
        String stove = openRoom("캠핑 버너", 10000, 30000);
        // Leaving as a member must keep the lantern room listed, which is checked at the end.
        leave(enterChat(main, "캠핑 랜턴"));

        List<String> cancels = new CopyOnWriteArrayList<>();
        // The member's own socket joins the stove room before its host leaves, so it receives the
        // cancel notice.
        Socket memberApp = joined(member, stove, cancels);
        try {
            leave(enterChat(main, "캠핑 버너"));
            waitUntil("the member hears the auction is cancelled", () -> !cancels.isEmpty());
        } finally {
            memberApp.disconnect();
        }
        // The notice is JSON text carrying a title key and the expected message.
        assertTrue(cancels.get(0), cancels.get(0).contains("\"title\"") && cancels.get(0).contains("경매가 취소되었습니다."));
        assertTrue(listedRooms().contains(lantern));
        assertFalse(listedRooms().contains(stove));
    }

    /** A member sees the host's leaving cancel the auction, and leaves on the notice. */
    @Test
    public void memberSeesTheHostCancelTheAuction() {
        // The host's id is kept for its socket below. The room is opened while the host is still
        // signed in.
        String host = otherUser();
        String roomId = openRoom("놋쇠 주전자", 20000, 70000);
        // Cleared so that startSignedIn signs in a different user, who then joins as a member.
        app.getUserInfoData().init();
        MainActivity main = startSignedIn();
        AuctionChatActivity chat = enterChat(main, "놋쇠 주전자");

        Socket hostApp = joined(host, roomId, new CopyOnWriteArrayList<>());
        try {
            // The host's socket sends "out" with an empty payload; this leaving is what cancels
            // the auction.
            hostApp.emit("out", "");
            waitUntil("the notice shows", () -> sheet(chat.getSupportFragmentManager(), "InformationDialog") != null);
        } finally {
            hostApp.disconnect();
        }
        View notice = sheet(chat, "InformationDialog");
        assertEquals("알림", texts(notice.findViewById(R.id.dialog_information_title_textview)));
        assertEquals("경매가 취소되었습니다.", texts(notice.findViewById(R.id.dialog_information_contents_textview)));
        // OK on the notice closes the chat with the same result code as leave().
        tap(withTag(notice, "OK_BUTTON"));
        waitUntil("the chat closes", chat::isFinishing);
        assertEquals(8311, shadowOf(chat).getResultCode());
    }

    @Test
    public void roomMenuShowsMembersAndPhotos() {
        String bidder = otherUser();
        otherUser();
        String roomId = openRoom("도자기 화병", 35000, 90000);
        // The room detail gives its product id, and the photo is uploaded while the host, the
        // product's owner, is still signed in.
        addPhoto(((DataItemTypeAuctionRoomDetailData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL, roomId)).getProductId().getId());
        // The bidder joins with price 0, so it becomes a member without bidding.
        inRoom(bidder, roomId, 0);
        app.getUserInfoData().init();
        MainActivity main = startSignedIn();
        AuctionChatActivity chat = enterChat(main, "도자기 화병");

        tap(chat.findViewById(R.id.component_toolbar_auction_chat_menu_button));
        RecyclerView members = chat.findViewById(R.id.fragment_auction_chat_navigation_view_container);
        // drawnUntil waits until the drawer has slid in and the first member row is visible.
        drawnUntil(chat, "the menu slides in with the members", () -> member(members) != null && member(members).isShown());
        tap(member(members));
        UserShopActivity shop = next(chat, UserShopActivity.class);
        UserShopIntentData shown = (UserShopIntentData) shop.getIntent().getSerializableExtra("UserShopData");
        assertEquals(2091, shown.getUserShopType());
        // Rows are not ordered here, so the first member row may be the bidder or the signed-in
        // user.
        assertTrue(shown.getUserId(), shown.getUserId().equals(bidder) || shown.getUserId().equals(app.getUserInfoData().getUserId()));

        // Scrolls back to the top, where the product's photo pager sits.
        members.scrollToPosition(0);
        settle();
        View photos = chat.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_image_viewpager_contents);
        tap(clickable(photos));
        ImageViewerActivity viewer = next(chat, ImageViewerActivity.class);
        // The image viewer must be opened with type 1011.
        assertEquals(1011, ((ImageViewerIntentData) viewer.getIntent()
                .getSerializableExtra("ImageViewerData")).getImageViewerType());
    }

    @Test
    public void myAuctionChats() {
        hostedRoom("무쇠 주물 냄비", 15000, 45000);
        // The first entry of page 1 is taken as the hosted room. The opened chat must carry this
        // id, which checks it.
        String roomId = ((DataItemTypeAuctionRoomData) ((List<?>) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_LIST, "{\"page\":\"1\"}")).get(0)).getId();
        MainActivity main = startSignedIn();
        // The test user's own socket joins without bidding, making it a member before the
        // Messenger tab loads.
        inRoom(app.getUserInfoData().getUserId(), roomId, 0);
        click(main.findViewById(3));
        settle();
        ((ViewPager) main.findViewById(R.id.container_messenger_viewpager)).setCurrentItem(1, false);
        settle();
        // The Messenger pager's page 1 holds the auction chats fragment.
        RecyclerView list = shown(main, MessengerAuctionFragment.class).getView().findViewById(R.id.fragment_messenger_auction_container);
        tapHolderRow(list, "무쇠 주물 냄비");
        AuctionChatActivity chat = next(main, AuctionChatActivity.class);
        assertEquals(roomId, roomOf(chat));
    }

    /** Each of my auction chats names its own host, after the list reloads with a new chat on top. */
    @Test
    public void myAuctionChatsShowTheirOwnHosts() {
        otherUser();
        // The first host's tag is kept, and that host alone gets a profile photo.
        String host = app.getUserInfoData().getUserTag();
        uploadProfilePhoto();
        String first = openRoom("청동 촛대", 15000, 45000);
        otherUser();
        // The second host has no photo, and its tag differs from the first host's.
        String second = openRoom("주석 쟁반", 15000, 45000);
        String me = otherUser();
        // The user is a member only of the first room when the app starts.
        inRoom(me, first, 0);
        // startApp keeps the user from the last otherUser signed in.
        MainActivity main = startApp();
        click(main.findViewById(3));
        settle();
        ViewPager pages = main.findViewById(R.id.container_messenger_viewpager);
        pages.setCurrentItem(1, false);
        settle();
        RecyclerView list = shown(main, MessengerAuctionFragment.class).getView().findViewById(R.id.fragment_messenger_auction_container);
        waitUntil("the chat shows its host", () -> holderRow(list, "청동 촛대") != null && texts(holderRow(list, "청동 촛대")).contains(host));

        // Joining the second room while the list is shown does not update it by itself.
        inRoom(me, second, 0);
        // Switching the pager away and back reloads the list, so the new chat appears on top.
        pages.setCurrentItem(0, false);
        settle();
        pages.setCurrentItem(1, false);
        waitUntil("the new chat is listed", () -> holderRow(list, "주석 쟁반") != null);
        // The new row must not carry the first host's tag left over from the reloaded row.
        assertFalse(texts(holderRow(list, "주석 쟁반")), texts(holderRow(list, "주석 쟁반")).contains(host));
    }

    /** A higher bid from a bidder without a photo, listed on top, names no earlier bidder. */
    @Test
    public void bidListShowsNoEarlierBidderNextToANewBid() {
        String withPhoto = otherUser();
        // The first bidder's tag is kept, and that bidder alone gets a profile photo.
        String bidderTag = app.getUserInfoData().getUserTag();
        uploadProfilePhoto();
        String withoutPhoto = otherUser();
        // hostedRoom signs in a third user to host and signs out. The two bidders' ids were kept
        // above.
        String roomId = hostedRoom("칠보 브로치", 20000, 90000);
        // The bid by the bidder with a photo is placed before the test user enters, so it is
        // listed when the chat opens.
        inRoom(withPhoto, roomId, 45000);
        MainActivity main = startSignedIn();
        AuctionChatActivity chat = enterChat(main, "칠보 브로치");
        RecyclerView bids = chat.findViewById(R.id.fragment_auction_chat_auction_info_container);
        waitUntil("the bid shows its bidder", () -> holderRow(bids, "45,000") != null && texts(holderRow(bids, "45,000")).contains(bidderTag));

        // The higher bid comes from the bidder without a photo and is listed on top.
        inRoom(withoutPhoto, roomId, 55000);
        waitUntil("the new bid is listed", () -> holderRow(bids, "55,000") != null);
        // The new row must show no trace of the earlier bidder's tag.
        assertFalse(texts(holderRow(bids, "55,000")), texts(holderRow(bids, "55,000")).contains(bidderTag));
    }
}
