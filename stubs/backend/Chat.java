// Stand-in for the app's socket.io chat server (auction, trade and live chat rooms), on netty-socketio.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponse;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's socket.io chat server (netty-socketio, which speaks the protocol of the
 * app's socket.io client): the auction rooms on /auction, the trade rooms on /vtr and the live
 * chat rooms on /chat. The app emits JSON text; every answer is JSON text too. Messages and bids
 * are stored as the conversation and bid documents the REST API lists.
 */
final class Chat {

    private final Backend backend;
    private final Store store;
    private final SocketIOServer server;
    private final int port;
    private final SocketIONamespace auction;
    private final SocketIONamespace vtr;
    private final SocketIONamespace live;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(Tunnel.daemons("backend-clock"));
    private final Gson gson = new Gson();

    Chat(Backend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        Configuration configuration = new Configuration();
        configuration.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
        configuration.setPort(port);
        configuration.setBossThreads(1);
        configuration.setWorkerThreads(2);
        server = new SocketIOServer(configuration);
        // netty-socketio closes the connection after every polling answer while saying keep-alive;
        // say close, so that the app's HTTP client doesn't send its next poll on a closed connection.
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addAfter(HTTP_ENCODER, "connectionClose", new ChannelOutboundHandlerAdapter() {
                    @Override
                    public void write(ChannelHandlerContext context, Object message, ChannelPromise promise) throws Exception {
                        if (message instanceof HttpResponse && ((HttpResponse) message).headers()
                                .contains(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE, true)) {
                            ((HttpResponse) message).headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
                        }
                        super.write(context, message, promise);
                    }
                });
            }
        });

        auction = server.addNamespace("/auction");
        auction.addEventListener("join", String.class, (client, data, ack) -> auctionJoin(client, JsonParser.parseString(data).getAsJsonObject()));
        auction.addEventListener("send message", String.class, (client, data, ack) -> message(client, "auction-conversation", "auction_room_id", data));
        auction.addEventListener("bidding", String.class, (client, data, ack) -> bid(client, JsonParser.parseString(data).getAsJsonObject()));
        auction.addEventListener("out", String.class, (client, data, ack) -> auctionOut(client));

        vtr = server.addNamespace("/vtr");
        vtr.addEventListener("join", String.class, (client, data, ack) -> vtrJoin(client, JsonParser.parseString(data).getAsJsonObject()));
        vtr.addEventListener("send message", String.class, (client, data, ack) -> message(client, "vtr-conversation", "vtr_room_id", data));
        vtr.addEventListener("start transaction", String.class, (client, data, ack) -> deal(client, "start", data));
        vtr.addEventListener("edit transaction", String.class, (client, data, ack) -> deal(client, "edit", data));
        vtr.addEventListener("complete deposit", String.class, (client, data, ack) -> deal(client, "pay", data));
        vtr.addEventListener("inipay complete", String.class, (client, data, ack) -> deal(client, "paid", data));
        vtr.addEventListener("complete addcost", String.class, (client, data, ack) -> deal(client, "extra", data));
        vtr.addEventListener("confirm deposit", String.class, (client, data, ack) -> deal(client, "confirm", data));
        vtr.addEventListener("start delivery", String.class, (client, data, ack) -> deal(client, "delivery", data));
        vtr.addEventListener("complete transaction", String.class, (client, data, ack) -> deal(client, "complete", data));
        vtr.addEventListener("refund", String.class, (client, data, ack) -> deal(client, "refund", data));
        vtr.addEventListener("cancel", String.class, (client, data, ack) -> deal(client, "cancel", data));
        vtr.addEventListener("stop", String.class, (client, data, ack) -> deal(client, "stop", data));
        vtr.addEventListener("progress", String.class, (client, data, ack) -> deal(client, "continue", data));
        vtr.addEventListener("refresh", String.class, (client, data, ack) -> {
            if (!room(client).isEmpty()) {
                vtr.getRoomOperations(room(client))
                        .sendEvent("broadcast", system(Store.integer(JsonParser.parseString(data).getAsJsonObject(), "type"), ""));
            }
        });
        vtr.addEventListener("out room", String.class, (client, data, ack) -> vtrOut(client));
        vtr.addDisconnectListener(this::vtrGone);

        live = server.addNamespace("/chat");
        live.addEventListener("join", String.class, (client, data, ack) -> liveJoin(client, JsonParser.parseString(data).getAsJsonObject()));
        live.addEventListener("send message", String.class, (client, data, ack) -> message(client, "chat-conversation", "chat_room_id", data));
        live.addEventListener("close", String.class, (client, data, ack) -> liveClose(client));

        server.start();
        clock.scheduleWithFixedDelay(this::closeEndedAuctions, 1, 1, TimeUnit.SECONDS);
    }

    int port() {
        return port;
    }

    void close() {
        clock.shutdownNow();
        server.stop();
    }

    private static String user(SocketIOClient client) {
        String user = client.get("user");
        return user == null ? "" : user;
    }

    private static String room(SocketIOClient client) {
        String room = client.get("room");
        return room == null ? "" : room;
    }

    private String system(int type, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("text", text);
        return gson.toJson(message);
    }

    private String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("title", "알림");
        error.addProperty("message", message);
        error.addProperty("status", 400);
        return gson.toJson(error);
    }

    private String listOf(int type, JsonArray data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", data);
        return gson.toJson(message);
    }

    private boolean known(SocketIOClient client, String userId) {
        if (store.get("users", userId) == null) {
            client.sendEvent("error", error("회원 정보를 찾을 수 없습니다."));
            return false;
        }
        return true;
    }

    /** The client speaks for the user in the room from now on, and hears what the room hears. */
    private static void enter(SocketIOClient client, String userId, String roomId) {
        client.set("user", userId);
        client.set("room", roomId);
        client.joinRoom(roomId);
    }

    /** Stores a text or image message and sends it to the room with its sender's user_info. */
    private void message(SocketIOClient client, String collection, String roomKey, String data) {
        JsonObject sent = JsonParser.parseString(data).getAsJsonObject();
        String roomId = room(client);
        JsonObject echo = new JsonObject();
        synchronized (store) {
            if (roomId.isEmpty()) {
                client.sendEvent("error", error("채팅방에 입장하지 않았습니다."));
                return;
            }
            JsonObject row = new JsonObject();
            row.addProperty(roomKey, roomId);
            row.addProperty("user_id", user(client));
            row.addProperty("type", Store.integer(sent, "type"));
            row.addProperty("text", Store.text(sent, "text"));
            row.addProperty("state", 0);
            store.insert(collection, row);
            countMessage(collection, roomId, user(client), Store.text(row, "reg_date"));
            echo.add("user_info", backend.userInfo(user(client)));
            echo.addProperty("type", Store.integer(sent, "type"));
            echo.addProperty("text", Store.text(sent, "text"));
            echo.addProperty("code", Store.text(sent, "code"));
            echo.addProperty("time", Store.text(row, "reg_date"));
        }
        client.getNamespace().getRoomOperations(roomId).sendEvent("receive message", gson.toJson(echo));
        client.sendEvent("send typemessage", gson.toJson(echo));
    }

    private void countMessage(String collection, String roomId, String userId, String date) {
        JsonObject room = collection.equals("vtr-conversation") ? store.get("vtr-rooms", roomId)
                : collection.equals("auction-conversation") ? auctionRoom(roomId) : store.get("chat-rooms", roomId);
        if (room == null) {
            return;
        }
        room.addProperty("message_date", date);
        String counter = !collection.equals("vtr-conversation") ? "message_count"
                : Store.text(room, "seller_id").equals(userId) ? "seller_message_count" : "buyer_message_count";
        room.addProperty(counter, Store.integer(room, counter) + 1);
        if (collection.equals("auction-conversation")) {
            JsonObject member = member(roomId, userId);
            if (member != null) {
                member.addProperty("message_count", Store.integer(member, "message_count") + 1);
            }
        }
    }

    // ---- Auctions ----

    /** An auction room of either kind: one the users opened, or a luxury (auction-jp) one. */
    JsonObject auctionRoom(String id) {
        JsonObject room = store.get("auction-rooms", id);
        return room != null ? room : store.get("auction-jp", id);
    }

    private JsonObject member(String roomId, String userId) {
        return store.first("auction-members", doc -> Store.text(doc, "auction_room_id").equals(roomId)
                && Store.text(doc, "user_id").equals(userId));
    }

    private void auctionJoin(SocketIOClient client, JsonObject join) {
        String userId = Store.text(join, "user_id");
        String roomId = Store.text(join, "room_id");
        synchronized (store) {
            JsonObject room = auctionRoom(roomId);
            if (room == null) {
                client.sendEvent("error", error("경매방을 찾을 수 없습니다."));
                return;
            }
            if (!known(client, userId)) {
                return;
            }
            enter(client, userId, roomId);
            JsonObject member = member(roomId, userId);
            if (member == null) {
                member = new JsonObject();
                member.addProperty("user_id", userId);
                member.addProperty("auction_room_id", roomId);
                member.addProperty("message_count", 0);
                store.insert("auction-members", member);
            }
            member.addProperty("connected", true);
            JsonArray members = room.has("member_list") ? room.getAsJsonArray("member_list") : new JsonArray();
            if (!members.contains(Store.string(userId))) {
                members.add(userId);
            }
            room.add("member_list", members);
            room.addProperty("member_count", members.size());
        }
        auction.getRoomOperations(roomId).sendEvent("join done", system(20001, userId));
        sendMembers(roomId);
        client.sendEvent("bidding list", bids(roomId));
    }

    private void sendMembers(String roomId) {
        JsonArray members = new JsonArray();
        synchronized (store) {
            for (JsonObject member : store.where("auction-members", doc -> Store.text(doc, "auction_room_id").equals(roomId))) {
                JsonObject view = member.deepCopy();
                view.add("user_id", backend.userInfo(Store.text(member, "user_id")));
                members.add(view);
            }
        }
        auction.getRoomOperations(roomId).sendEvent("member list", listOf(30001, members));
    }

    private String bids(String roomId) {
        synchronized (store) {
            List<JsonObject> rows = store.where("auction-bids", doc -> Store.text(doc, "auction_room_id").equals(roomId));
            rows.sort((a, b) -> Double.compare(Store.number(b, "bid_price"), Store.number(a, "bid_price")));
            JsonArray list = new JsonArray();
            for (JsonObject bid : rows) {
                JsonObject view = bid.deepCopy();
                view.add("user_id", backend.userInfo(Store.text(bid, "user_id")));
                list.add(view);
            }
            return listOf(50031, list);
        }
    }

    /** A bid in the room's currency, between its minimum and maximum, from anyone but its host, while it is open. */
    private void bid(SocketIOClient client, JsonObject bid) {
        String roomId = room(client);
        String userId = user(client);
        synchronized (store) {
            JsonObject room = auctionRoom(roomId);
            String refused = room == null ? "경매방을 찾을 수 없습니다."
                    : Store.integer(room, "state") != backend.code("auction_rooms", "state", "OPEN") ? "진행 중인 경매가 아닙니다."
                    : Store.text(room, "user_id").equals(userId) ? "경매 개설자는 입찰할 수 없습니다."
                    : Store.integer(bid, "currency_code") != Store.integer(room, "currency_code") ? "입찰 통화가 맞지 않습니다."
                    : Store.number(bid, "price") < Store.number(room, "min_price") ? "최소 입찰가보다 낮습니다."
                    : Store.number(room, "max_price") > 0 && Store.number(bid, "price") > Store.number(room, "max_price") ? "최대 입찰가보다 높습니다."
                    : null;
            if (refused != null) {
                client.sendEvent("bidding error", error(refused));
                return;
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("auction_room_id", roomId);
            row.addProperty("bid_price", Store.number(bid, "price"));
            row.addProperty("currency_code", Store.integer(bid, "currency_code"));
            store.insert("auction-bids", row);
        }
        auction.getRoomOperations(roomId).sendEvent("bidding list", bids(roomId));
        sendMembers(roomId);
    }

    /** A member leaves the room; its host leaving an open auction cancels it, and the room hears so. */
    private void auctionOut(SocketIOClient client) {
        String roomId = room(client);
        String userId = user(client);
        if (roomId.isEmpty()) {
            return;
        }
        boolean cancelled;
        synchronized (store) {
            JsonObject member = member(roomId, userId);
            if (member != null) {
                member.addProperty("connected", false);
            }
            JsonObject room = auctionRoom(roomId);
            cancelled = room != null && Store.text(room, "user_id").equals(userId)
                    && Store.integer(room, "state") == backend.code("auction_rooms", "state", "OPEN");
            if (cancelled) {
                room.addProperty("state", backend.code("auction_rooms", "state", "CANCEL"));
            }
        }
        if (cancelled) {
            auctionCancelled(roomId);
        } else {
            client.sendEvent("out done", system(90001, userId));
        }
        client.leaveRoom(roomId);
        client.del("room");
        sendMembers(roomId);
    }

    /** An open auction whose end has passed closes, and its room hears of it. */
    private void closeEndedAuctions() {
        List<JsonObject> ended;
        synchronized (store) {
            long now = System.currentTimeMillis();
            int open = backend.code("auction_rooms", "state", "OPEN");
            ended = store.where("auction-rooms", doc -> Store.integer(doc, "state") == open
                    && store.time(Store.text(doc, "end_date")) > 0 && store.time(Store.text(doc, "end_date")) <= now);
            for (JsonObject room : ended) {
                room.addProperty("state", backend.code("auction_rooms", "state", "CLOSE"));
            }
        }
        for (JsonObject room : ended) {
            String roomId = Store.text(room, "_id");
            auction.getRoomOperations(roomId).sendEvent("time out", system(50021, "경매가 마감되었습니다."));
            auction.getRoomOperations(roomId).sendEvent("broadcast", system(50021, "경매가 마감되었습니다."));
        }
    }

    /** Tells an auction room that its host cancelled it. */
    void auctionCancelled(String roomId) {
        JsonObject cancel = new JsonObject();
        cancel.addProperty("title", "알림");
        cancel.addProperty("message", "경매가 취소되었습니다.");
        auction.getRoomOperations(roomId).sendEvent("auction cancel", gson.toJson(cancel));
    }

    // ---- Trade rooms ----

    private void vtrJoin(SocketIOClient client, JsonObject join) {
        String userId = Store.text(join, "user_id");
        String roomId = Store.text(join, "room_id");
        synchronized (store) {
            JsonObject room = store.get("vtr-rooms", roomId);
            if (room == null) {
                client.sendEvent("error", error("거래 채팅방을 찾을 수 없습니다."));
                return;
            }
            if (!Store.text(room, "seller_id").equals(userId) && !Store.text(room, "buyer_id").equals(userId)) {
                client.sendEvent("error", error("거래 당사자만 입장할 수 있습니다."));
                return;
            }
            enter(client, userId, roomId);
            JsonArray connected = room.getAsJsonArray("connected");
            if (!connected.contains(Store.string(userId))) {
                connected.add(userId);
            }
        }
        vtr.getRoomOperations(roomId).sendEvent("join done", system(20001, userId));
    }

    /** A deal step sent in a trade room; the same steps the REST API takes. */
    private void deal(SocketIOClient client, String action, String data) {
        JsonObject sent = JsonParser.parseString(data).getAsJsonObject();
        String userId = user(client);
        String roomId = room(client);
        try {
            synchronized (store) {
                JsonObject room = store.get("vtr-rooms", roomId);
                if (room == null) {
                    throw new Api.Failure(404, "거래 채팅방을 찾을 수 없습니다.");
                }
                JsonObject body = sent.has("body") && sent.get("body").isJsonObject() ? sent.getAsJsonObject("body") : new JsonObject();
                String transactionId = !Store.text(sent, "transactionId").isEmpty() ? Store.text(sent, "transactionId")
                        : Store.text(room, "transaction_id");
                switch (action) {
                    case "start":
                        body.addProperty("vtrRoom_id", roomId);
                        backend.trade.start(userId, Store.text(sent, "productId"), body, null);
                        break;
                    case "edit":
                        // Terms set in a room with no deal yet open the deal on those terms.
                        if (transactionId.isEmpty()) {
                            body.addProperty("vtrRoom_id", roomId);
                            backend.trade.start(userId, Store.text(sent, "productId"), body, null);
                        } else {
                            edit(userId, backend.trade.transaction(transactionId), body);
                        }
                        break;
                    case "pay":
                        backend.trade.pay(userId, backend.trade.transaction(transactionId), body, "DURI");
                        break;
                    case "paid":
                        if (Store.integer(backend.trade.transaction(transactionId), "trade_step")
                                == backend.code("transactions", "trade_step", "START-TRANSACTION")) {
                            throw new Api.Failure(400, "결제가 확인되지 않았습니다.");
                        }
                        break;
                    case "extra":
                        if (!backend.trade.transaction(Store.text(room, "transaction_id")).get("extra_pay").getAsBoolean()) {
                            throw new Api.Failure(400, "추가 배송비 결제가 확인되지 않았습니다.");
                        }
                        vtrSystem(roomId, 50001, "추가 배송비가 결제되었습니다.", userId);
                        break;
                    default:
                        backend.trade.act(userId, backend.trade.transaction(transactionId), action);
                }
            }
        } catch (Api.Failure failure) {
            client.sendEvent("transaction error", error(failure.getMessage()));
        }
    }

    /** New terms for a transaction no one has paid yet. */
    private void edit(String userId, JsonObject transaction, JsonObject body) {
        if (!Store.text(transaction, "seller_id").equals(userId) && !Store.text(transaction, "buyer_id").equals(userId)) {
            throw new Api.Failure(403, "거래 당사자가 아닙니다.");
        }
        if (Store.integer(transaction, "trade_step") != backend.code("transactions", "trade_step", "START-TRANSACTION")) {
            throw new Api.Failure(400, "현재 거래 단계에서는 할 수 없습니다.");
        }
        for (String key : new String[]{"quantity", "price", "delivery_cost", "total_price", "delivery_type", "location"}) {
            if (body.has(key)) {
                transaction.add(key, body.get(key));
            }
        }
        store.merge(transaction, new JsonObject());
        vtrSystem(Store.text(transaction, "vtr_room_id"), 50071,
                Store.text(transaction.getAsJsonObject("current_product"), "title"), userId);
    }

    /** A system row in a trade room's conversation, told to the room as a broadcast. */
    void vtrSystem(String roomId, int type, String text, String byUser) {
        JsonObject row = new JsonObject();
        row.addProperty("vtr_room_id", roomId);
        row.addProperty("user_id", byUser);
        row.addProperty("type", type);
        row.addProperty("text", text);
        row.addProperty("state", 0);
        store.insert("vtr-conversation", row);
        JsonObject room = store.get("vtr-rooms", roomId);
        if (room != null) {
            room.addProperty("message_date", Store.text(row, "reg_date"));
        }
        vtr.getRoomOperations(roomId).sendEvent("broadcast", system(type, text));
    }

    private void vtrOut(SocketIOClient client) {
        if (room(client).isEmpty()) {
            return;
        }
        vtrGone(client);
        vtr.getRoomOperations(room(client)).sendEvent("out done", system(90001, user(client)));
        client.leaveRoom(room(client));
        client.del("room");
    }

    private void vtrGone(SocketIOClient client) {
        synchronized (store) {
            JsonObject room = store.get("vtr-rooms", room(client));
            if (room != null) {
                room.getAsJsonArray("connected").remove(Store.string(user(client)));
            }
        }
    }

    // ---- Live chat rooms ----

    private void liveJoin(SocketIOClient client, JsonObject join) {
        String userId = Store.text(join, "user_id");
        String roomId = Store.text(join, "room_id");
        JsonArray members = new JsonArray();
        synchronized (store) {
            JsonObject room = store.get("chat-rooms", roomId);
            if (room == null) {
                client.sendEvent("error", error("채팅방을 찾을 수 없습니다."));
                return;
            }
            if (!known(client, userId)) {
                return;
            }
            enter(client, userId, roomId);
            JsonArray list = room.getAsJsonArray("member_list");
            if (!list.contains(Store.string(userId))) {
                list.add(userId);
            }
            room.addProperty("members", list.size());
            for (int i = 0; i < list.size(); i++) {
                members.add(backend.userInfo(list.get(i).getAsString()));
            }
        }
        live.getRoomOperations(roomId).sendEvent("join done", system(20001, userId));
        live.getRoomOperations(roomId).sendEvent("init member", listOf(30001, members));
    }

    /** The host closes the room: everyone in it is told, and the room is closed. */
    private void liveClose(SocketIOClient client) {
        String roomId = room(client);
        synchronized (store) {
            JsonObject room = store.get("chat-rooms", roomId);
            if (room == null || !Store.text(room, "user_id").equals(user(client))) {
                client.sendEvent("error", error("방장만 채팅방을 닫을 수 있습니다."));
                return;
            }
            room.addProperty("state", 2);
        }
        JsonObject close = new JsonObject();
        close.addProperty("type", 90001);
        close.addProperty("time_count", 0);
        close.addProperty("title", "알림");
        close.addProperty("message", "채팅방이 종료되었습니다.");
        live.getRoomOperations(roomId).sendEvent("close confirm", gson.toJson(close));
    }
}
