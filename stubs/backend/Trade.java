// Stand-in for the app's backend: its trading rules (wallets, transaction steps, payments, deposits,
// withdrawals, identity checks), with outside services' results coming only from a test's call.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the backend's trading rules: wallets and their ledger, the steps of a
 * transaction, payments, deposits, withdrawals and identity checks, and the notices each step
 * leaves for the other party. The REST API and the chat server both move transactions through
 * here. Callers hold the Store's lock. A refused step throws {@link Api.Failure}.
 */
final class Trade {

    private final Backend backend;
    private final Store store;

    Trade(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    private int step(String name) {
        return backend.code("transactions", "trade_step", name);
    }

    private int paymentProcess(String name) {
        return backend.code("payments", "process", name);
    }

    // ---- Wallets and ledger ----

    int krw() {
        return backend.code("wallets", "currency_code", "KRW");
    }

    /** The user's wallet in a currency, opened empty on first use. */
    JsonObject wallet(String userId, int currency) {
        JsonObject wallet = store.first("wallets", doc -> Store.text(doc, "user_id").equals(userId)
                && Store.integer(doc, "currency_code") == currency);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", userId);
            wallet.addProperty("currency_code", currency);
            wallet.addProperty("amount", 0.0);
            wallet.addProperty("available", 0.0);
            wallet.addProperty("escrow", 0.0);
            wallet.addProperty("deposit", 0.0);
            wallet.addProperty("state", backend.code("wallets", "state", "ACTIVE"));
            store.insert("wallets", wallet);
        }
        return wallet;
    }

    /**
     * Adds amount (negative to take) to the wallet's balance and available money and writes the
     * ledger row. Taking more than is available is refused.
     */
    void book(String userId, int currency, double amount, String reason, String otherId, String assetModel, String assetKey, double fee) {
        JsonObject wallet = wallet(userId, currency);
        double available = Store.number(wallet, "available");
        if (amount < 0 && available + amount < 0) {
            throw new Api.Failure(400, "잔액이 부족합니다.");
        }
        wallet.addProperty("amount", Store.number(wallet, "amount") + amount);
        wallet.addProperty("available", available + amount);
        wallet.addProperty("update_date", store.now());
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("wallet_id", Store.text(wallet, "_id"));
        if (otherId != null) {
            row.addProperty("other_id", otherId);
        }
        row.addProperty("type", backend.code("account_books", "type", amount >= 0 ? "DEPOSIT" : "WITHDRAWAL"));
        row.addProperty("currency_code", currency);
        row.addProperty("amount", Math.abs(amount));
        row.addProperty("balance", Store.number(wallet, "amount"));
        row.addProperty("reason", backend.code("account_books", "reason", reason));
        row.addProperty("note", reason);
        row.addProperty("asset_model", assetModel);
        row.addProperty("asset_key", assetKey);
        row.addProperty("fee", fee);
        store.insert("account-book", row);
    }

    private void hold(JsonObject wallet, String member, double amount) {
        wallet.addProperty(member, Store.number(wallet, member) + amount);
    }

    // ---- Transactions ----

    /**
     * Opens a transaction for a product from the TxItemTypeTransactionStartData body: the product
     * must be on sale, with enough in stock, and the two parties must differ.
     */
    JsonObject start(String userId, String productId, JsonObject body, String groupId) {
        JsonObject product = store.get("products", productId);
        if (product == null || Store.integer(product, "state") != backend.code("products", "state", "ACTIVE")) {
            throw new Api.Failure(404, "상품을 찾을 수 없습니다.");
        }
        if (Store.integer(product, "trade_state") != backend.code("products", "trade_state", "AVAILABLE")) {
            throw new Api.Failure(400, "거래할 수 없는 상품입니다.");
        }
        String seller = Store.text(body, "seller_id").isEmpty() ? Store.text(product, "user_id") : Store.text(body, "seller_id");
        String buyer = Store.text(body, "buyer_id").isEmpty() ? userId : Store.text(body, "buyer_id");
        if (seller.equals(buyer)) {
            throw new Api.Failure(400, "본인의 상품은 거래할 수 없습니다.");
        }
        if (!userId.equals(seller) && !userId.equals(buyer)) {
            throw new Api.Failure(403, "거래 당사자가 아닙니다.");
        }
        int quantity = Math.max(1, Store.integer(body, "quantity"));
        if (quantity > Store.integer(product, "quantity")) {
            throw new Api.Failure(400, "재고가 부족합니다.");
        }
        JsonObject transaction = new JsonObject();
        transaction.addProperty("product_id", productId);
        transaction.add("current_product", product.deepCopy());
        transaction.addProperty("seller_id", seller);
        transaction.addProperty("buyer_id", buyer);
        transaction.addProperty("trade_step", step("START-TRANSACTION"));
        transaction.addProperty("state", 1);
        transaction.addProperty("currency_code", Store.integer(product, "currency_code"));
        transaction.addProperty("quantity", quantity);
        // The app's start bodies carry every member, 0 for what it left unset: the terms it set
        // count when it set a price, else the product's own.
        boolean terms = Store.number(body, "price") > 0;
        double price = terms ? Store.number(body, "price") : Store.number(product, "price");
        double deliveryCost = terms ? Store.number(body, "delivery_cost") : Store.number(product, "delivery_cost");
        double total = Store.number(body, "total_price") > 0 ? Store.number(body, "total_price") : price * quantity + deliveryCost;
        transaction.addProperty("price", price);
        transaction.addProperty("delivery_cost", deliveryCost);
        transaction.addProperty("total_price", total);
        transaction.addProperty("delivery_type", Store.integer(body, "delivery_type") > 0
                ? Store.integer(body, "delivery_type") : Store.integer(product, "delivery_type"));
        transaction.addProperty("location", Store.text(body, "location"));
        if (body.has("option_value")) {
            transaction.add("option_value", body.get("option_value"));
        }
        transaction.addProperty("extra_pay", false);
        transaction.addProperty("extra_amount", 0);
        transaction.addProperty("fee", 0.0);
        transaction.addProperty("step_date", store.now());
        if (groupId != null) {
            transaction.addProperty("consolidated_transactions_id", groupId);
        }
        if (body.has("unipass")) {
            transaction.add("unipass", body.get("unipass"));
        }
        if (body.has("cash_receipt")) {
            transaction.add("cash_receipt", body.get("cash_receipt"));
        }
        String roomId = Store.text(body, "vtrRoom_id");
        store.insert("transactions", transaction);
        if (!roomId.isEmpty() && store.get("vtr-rooms", roomId) != null) {
            transaction.addProperty("vtr_room_id", roomId);
            store.get("vtr-rooms", roomId).addProperty("transaction_id", Store.text(transaction, "_id"));
            backend.chat.vtrSystem(roomId, 50071, Store.text(product, "title"), userId);
        }
        notify(transaction, userId, "거래가 시작되었습니다.");
        return transaction;
    }

    JsonObject transaction(String id) {
        JsonObject transaction = store.get("transactions", id);
        if (transaction == null) {
            throw new Api.Failure(404, "거래를 찾을 수 없습니다.");
        }
        return transaction;
    }

    /** The transactions one payment or pay request covers: a transaction id or a group id. */
    List<JsonObject> covered(String id) {
        JsonObject single = store.get("transactions", id);
        if (single != null) {
            return List.of(single);
        }
        List<JsonObject> group = store.where("transactions", doc -> Store.text(doc, "consolidated_transactions_id").equals(id));
        if (group.isEmpty()) {
            throw new Api.Failure(404, "거래를 찾을 수 없습니다.");
        }
        return group;
    }

    private void party(JsonObject transaction, String userId, String role) {
        if (!Store.text(transaction, role).equals(userId)) {
            throw new Api.Failure(403, role.equals("buyer_id") ? "구매자만 할 수 있습니다." : "판매자만 할 수 있습니다.");
        }
    }

    private void at(JsonObject transaction, String... steps) {
        int current = Store.integer(transaction, "trade_step");
        for (String name : steps) {
            if (current == step(name)) {
                return;
            }
        }
        throw new Api.Failure(400, "현재 거래 단계에서는 할 수 없습니다.");
    }

    private void moveTo(JsonObject transaction, String name, String byUser, String text) {
        transaction.addProperty("trade_step", step(name));
        transaction.addProperty("step_date", store.now());
        transaction.addProperty("update_date", store.now());
        String roomId = Store.text(transaction, "vtr_room_id");
        if (!roomId.isEmpty()) {
            backend.chat.vtrSystem(roomId, 50001, text, byUser);
        }
        notify(transaction, byUser, text);
    }

    /**
     * Payment of a started transaction. With no payment method the buyer's DuriPay wallet pays
     * (refused when short); a card or Toss payment arrives through {@link #completePayment}.
     */
    void pay(String userId, JsonObject transaction, JsonObject body, String paidBy) {
        party(transaction, userId, "buyer_id");
        at(transaction, "START-TRANSACTION");
        double total = Store.number(transaction, "total_price");
        if (paidBy.equals("DURI")) {
            book(userId, krw(), -total, "PAYMENT", Store.text(transaction, "seller_id"), "transaction", Store.text(transaction, "_id"), 0);
        }
        if (body != null) {
            if (body.has("address") && body.get("address").isJsonObject()) {
                transaction.add("address", body.get("address"));
            }
            if (!Store.text(body, "location").isEmpty()) {
                transaction.addProperty("location", Store.text(body, "location"));
            }
        }
        transaction.addProperty("paid_by", paidBy);
        transaction.addProperty("escrow", total);
        hold(wallet(Store.text(transaction, "seller_id"), krw()), "escrow", total);
        JsonObject product = store.get("products", Store.text(transaction, "product_id"));
        if (product != null) {
            int left = Store.integer(product, "quantity") - Store.integer(transaction, "quantity");
            product.addProperty("quantity", Math.max(0, left));
            if (left <= 0) {
                product.addProperty("trade_state", backend.code("products", "trade_state", "COMPLETE"));
            }
        }
        moveTo(transaction, "COMPLETE-DEPOSIT", userId, "구매자가 결제했습니다.");
    }

    /** Moves a transaction one step on as its party asks: confirm, delivery, complete, cancel, refund, stop, continue. */
    void act(String userId, JsonObject transaction, String action) {
        if (!Store.text(transaction, "seller_id").equals(userId) && !Store.text(transaction, "buyer_id").equals(userId)) {
            throw new Api.Failure(403, "거래 당사자가 아닙니다.");
        }
        switch (action) {
            case "confirm":
                at(transaction, "COMPLETE-DEPOSIT");
                moveTo(transaction, "CONFIRM-DEPOSIT", userId, "결제가 확인되었습니다. 물품을 배송하고 배송시작 버튼을 눌러 주세요.");
                break;
            case "delivery":
                party(transaction, userId, "seller_id");
                at(transaction, "COMPLETE-DEPOSIT", "CONFIRM-DEPOSIT");
                moveTo(transaction, "START-DELIVERY", userId, "판매자가 배송을 시작했습니다.");
                break;
            case "complete":
                party(transaction, userId, "buyer_id");
                at(transaction, "CONFIRM-DEPOSIT", "START-DELIVERY");
                settle(transaction, Store.text(transaction, "seller_id"), "SALE");
                moveTo(transaction, "COMPLETE-TRANSACTION", userId, "거래가 완료되었습니다.");
                break;
            case "cancel":
                at(transaction, "START-TRANSACTION", "COMPLETE-DEPOSIT", "CONFIRM-DEPOSIT");
                refund(transaction);
                moveTo(transaction, "CANCEL", userId, "거래가 취소되었습니다.");
                break;
            case "refund":
                // The seller's screens offer the refund from payment through delivery and a
                // dispute; the buyer's only while the seller has not yet confirmed the payment.
                if (Store.text(transaction, "seller_id").equals(userId)) {
                    at(transaction, "COMPLETE-DEPOSIT", "CONFIRM-DEPOSIT", "START-DELIVERY", "STOP-TRANSACTION");
                } else {
                    at(transaction, "COMPLETE-DEPOSIT");
                }
                refund(transaction);
                moveTo(transaction, "REFUND", userId, "구매 금액이 환불되었습니다.");
                break;
            case "stop":
                at(transaction, "COMPLETE-DEPOSIT", "CONFIRM-DEPOSIT", "START-DELIVERY");
                transaction.addProperty("stopped_step", Store.integer(transaction, "trade_step"));
                moveTo(transaction, "STOP-TRANSACTION", userId, "분쟁이 접수되어 거래가 중지되었습니다.");
                break;
            case "continue":
                at(transaction, "STOP-TRANSACTION");
                moveTo(transaction, backend.codeName("transactions", "trade_step", Store.integer(transaction, "stopped_step")),
                        userId, "거래가 다시 진행됩니다.");
                break;
            default:
                throw new Api.Failure(404, "없는 거래 요청입니다.");
        }
    }

    /** Pays the held money to the seller, less the DuriPay fee. */
    private void settle(JsonObject transaction, String sellerId, String reason) {
        double held = Store.number(transaction, "escrow");
        if (held <= 0) {
            return;
        }
        double fee = backend.fee("duripay", held);
        transaction.addProperty("fee", fee);
        transaction.addProperty("escrow", 0.0);
        hold(wallet(sellerId, krw()), "escrow", -held);
        book(sellerId, krw(), held - fee, reason, Store.text(transaction, "buyer_id"), "transaction", Store.text(transaction, "_id"), fee);
    }

    /**
     * Cancels the transaction's payments, paid or still pending, and gives held money back: to
     * the buyer's wallet for DuriPay.
     */
    private void refund(JsonObject transaction) {
        for (JsonObject payment : store.where("payments", doc -> Store.text(doc, "transaction_id").equals(Store.text(transaction, "_id"))
                || Store.text(doc, "transaction_id").equals(Store.text(transaction, "consolidated_transactions_id")))) {
            payment.addProperty("process", paymentProcess("CANCEL"));
        }
        double held = Store.number(transaction, "escrow");
        if (held <= 0) {
            return;
        }
        transaction.addProperty("escrow", 0.0);
        hold(wallet(Store.text(transaction, "seller_id"), krw()), "escrow", -held);
        if (Store.text(transaction, "paid_by").equals("DURI")) {
            book(Store.text(transaction, "buyer_id"), krw(), held, "REFUND", Store.text(transaction, "seller_id"),
                    "transaction", Store.text(transaction, "_id"), 0);
        }
        JsonObject product = store.get("products", Store.text(transaction, "product_id"));
        if (product != null) {
            product.addProperty("quantity", Store.integer(product, "quantity") + Store.integer(transaction, "quantity"));
            product.addProperty("trade_state", backend.code("products", "trade_state", "AVAILABLE"));
        }
    }

    /** A notice to the other party: a mailbox message and a push record. */
    private void notify(JsonObject transaction, String byUser, String text) {
        String other = Store.text(transaction, "seller_id").equals(byUser) ? Store.text(transaction, "buyer_id") : Store.text(transaction, "seller_id");
        JsonObject mail = new JsonObject();
        mail.addProperty("category", backend.code("mailbox", "category", "TRANSACTION"));
        mail.addProperty("ui", backend.code("mailbox", "ui", "TRANSACTION-DETAIL"));
        mail.addProperty("any_model", "transaction");
        mail.addProperty("any_id", Store.text(transaction, "_id"));
        mail.addProperty("sender_id", byUser);
        mail.addProperty("receiver_id", other);
        mail.addProperty("desc", text);
        mail.addProperty("state", 0);
        store.insert("mailbox", mail);
        JsonObject push = new JsonObject();
        push.addProperty("user_id", other);
        push.addProperty("state", 0);
        push.addProperty("title", Store.text(transaction.getAsJsonObject("current_product"), "title"));
        push.addProperty("body", text);
        // A deal in a trade chat links its notice to the chat (the app opens link type 4 there);
        // a deal without one has no link.
        String roomId = Store.text(transaction, "vtr_room_id");
        if (!roomId.isEmpty()) {
            push.addProperty("linkType", 4);
            push.addProperty("linkValue", roomId);
        }
        store.insert("push", push);
    }

    // ---- Payments: by card or Toss pending until the payment service reports, from DuriPay at once ----

    /**
     * A pending payment for a transaction, a group of them, or (extra) an extra shipping cost,
     * noted with the titles of their products. payinfo is the order form the payment page is
     * posted.
     */
    JsonObject paymentRequest(String userId, String coveredId, String method, double price, String kind) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payer_id", userId);
        payment.addProperty("transaction_id", coveredId);
        payment.addProperty("kind", kind);
        payment.addProperty("payment_method", backend.code("payments", "payment_method", method.isEmpty() ? "CARD" : method));
        payment.addProperty("process", paymentProcess("PENDDING"));
        // In whole won, rounded half up as the order screens show it.
        double fee = method.equals("DURI") ? 0 : Math.round(backend.fee(method.equals("TOSS") ? "toss_pay" : "card", price));
        payment.addProperty("payment_price", price);
        payment.addProperty("payment_fee", fee);
        payment.addProperty("payment_amount", price + fee);
        payment.addProperty("currency_code", krw());
        payment.addProperty("note", covered(coveredId).stream()
                .map(doc -> Store.text(doc.getAsJsonObject("current_product"), "title")).collect(Collectors.joining(", ")));
        store.insert("payments", payment);
        payment.addProperty("payment_key", Store.text(payment, "_id"));
        payment.addProperty("payinfo", "P_OID=" + Store.text(payment, "_id") + "&P_AMT=" + Math.round(price + fee)
                + "&P_UNAME=" + Store.text(store.get("users", userId), "uid"));
        return payment;
    }

    /** A payment from the payer's DuriPay wallet, complete as it is made. */
    void paidFromWallet(String userId, String coveredId, double price, String kind) {
        paymentRequest(userId, coveredId, "DURI", price, kind).addProperty("process", paymentProcess("COMPLETE"));
    }

    void completePayment(String paymentId) {
        JsonObject payment = store.get("payments", paymentId);
        if (payment == null) {
            throw new IllegalArgumentException("no payment " + paymentId);
        }
        if (Store.integer(payment, "process") != paymentProcess("PENDDING")) {
            return;
        }
        payment.addProperty("process", paymentProcess("COMPLETE"));
        String method = backend.codeName("payments", "payment_method", Store.integer(payment, "payment_method"));
        String payer = Store.text(payment, "payer_id");
        for (JsonObject transaction : covered(Store.text(payment, "transaction_id"))) {
            if (Store.text(payment, "kind").equals("extra")) {
                transaction.addProperty("extra_pay", true);
            } else {
                pay(payer, transaction, payment.has("order") ? payment.getAsJsonObject("order") : null, method);
            }
        }
    }

    // ---- Identity checks (the Mobilians service): pending until it reports ----

    JsonObject certificationRequest(String userId) {
        JsonObject certification = new JsonObject();
        certification.addProperty("user_id", userId);
        certification.addProperty("process", backend.code("virtual_accounts", "certification", "PENDDING"));
        store.insert("certifications", certification);
        certification.addProperty("formData", "Tradeid=" + Store.text(certification, "_id")
                + "&Okurl=" + "https://service.example/certification/close");
        return certification;
    }

    void certify(String userId) {
        JsonObject user = store.get("users", userId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        for (JsonObject certification : store.where("certifications", doc -> Store.text(doc, "user_id").equals(userId))) {
            certification.addProperty("process", backend.code("virtual_accounts", "certification", "COMPLETE"));
        }
        user.addProperty("certi_auth", backend.code("users", "certi_auth", "CONFIRM"));
        user.addProperty("certi_phone", backend.code("users", "certi_phone", "CONFIRM"));
    }

    boolean certified(String userId, String certificationId) {
        JsonObject certification = store.get("certifications", certificationId);
        return certification != null && Store.text(certification, "user_id").equals(userId)
                && Store.integer(certification, "process") == backend.code("virtual_accounts", "certification", "COMPLETE");
    }

    // ---- Deposits and withdrawals (the bank): pending until it reports ----

    void confirmDeposit(String depositId) {
        JsonObject statement = store.get("deposit-statement", depositId);
        if (statement != null) {
            int pending = backend.code("deposit_statements", "process", "PENDING");
            if (Store.integer(statement, "process") == pending) {
                double amount = Store.number(statement, "request_amount");
                String userId = Store.text(statement, "user_id");
                int currency = Store.integer(statement, "request_currency_code");
                hold(wallet(userId, currency), "deposit", -amount);
                book(userId, currency, amount, "DEPOSIT", null, "deposit-statement", depositId, 0);
                statement.addProperty("process", backend.code("deposit_statements", "process", "COMPLETE"));
                statement.addProperty("complete_amount", amount);
                statement.addProperty("complete_currency_code", currency);
                statement.addProperty("action_date", store.now());
            }
            return;
        }
        JsonObject account = store.get("virtual-account", depositId);
        if (account == null) {
            throw new IllegalArgumentException("no deposit " + depositId);
        }
        int complete = backend.code("virtual_accounts", "process", "COMPLETE");
        int cancel = backend.code("virtual_accounts", "process", "CANCEL");
        if (Store.integer(account, "process") != complete && Store.integer(account, "process") != cancel) {
            String userId = Store.text(account, "user_id");
            hold(wallet(userId, krw()), "deposit", -Store.number(account, "account_amount"));
            book(userId, krw(), Store.number(account, "account_amount"), "DEPOSIT", null, "virtual-account", depositId,
                    Store.number(account, "account_fee"));
            account.addProperty("process", complete);
        }
    }

    /**
     * Marks a withdrawal as paid out: the amount less its fee. Its money left the wallet when it
     * was asked for, so only the statement changes.
     */
    void completeWithdrawal(String withdrawalId) {
        JsonObject statement = store.get("withdrawal-statement", withdrawalId);
        if (statement == null) {
            statement = store.get("withdrawal-dsp-statement", withdrawalId);
        }
        if (statement == null) {
            throw new IllegalArgumentException("no withdrawal " + withdrawalId);
        }
        if (Store.integer(statement, "process") == backend.code("withdrawal_statements", "process", "PENDING")) {
            statement.addProperty("process", backend.code("withdrawal_statements", "process", "COMPLETE"));
            statement.addProperty("complete_amount",
                    Store.number(statement, "request_amount") - Store.number(statement, "fee_amount"));
            statement.addProperty("complete_currency_code", Store.integer(statement, "request_currency_code"));
            statement.addProperty("action_date", store.now());
        }
    }

    /** The ids of a comma-separated list. */
    static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
