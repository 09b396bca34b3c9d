/*
 * Aggregates the app's code tables, one object per area such as users, products, payments and
 * auction rooms, together with a few flat settings. Callers fetch an area object here and then run
 * its own subgroup-keyed lookups on it. Every getter returns the stored reference as is, so a
 * field never filled in comes back as null and callers must check before calling through it.
 */
package com.taldadex.durian.Data.AppCode;

public class AppCodeData {
    /**
     * The only field with a setter, so config_data is the one part this class lets callers replace
     * after construction.
     */
    private ConfigData config_data;

    private UserCodeData users;
    private ProductCodeData products;
    private MallCodeData malls;
    private CommentCodeData comments;
    private ReplyCodeData replies;
    private TransactionCodeData transactions;
    private WalletCodeData wallets;
    private AccountBookCodeData account_books;
    private DepositStatementCodeData deposit_statements;
    private WithdrawalStatementCodeData withdrawal_statements;
    private PaymentCodeData payments;
    private VirtualBankCodeData virtual_accounts;
    private AddressCodeData addresses;
    private AdvertisementCodeData advertisements;
    private EventCodeData events;
    private FaqCodeData faqs;
    private MessageBoxCodeData mailbox;
    private AuctionRoomCodeData auction_rooms;

    /**
     * Kept as raw strings, not booleans, so any interpretation of these two flags is left to the
     * callers.
     */
    private String productup_limit_enable;
    private String creditcard_payment_hide;
    private CurrencyCodeData currency;
    private GlobalDiscountCodeData global_discount;
    private UnipassCodeData unipass;
    /**
     * An int that reads as 0 when never assigned, unlike the object fields, which default to null.
     */
    private int global_shop_transaction;

    public ConfigData getConfigData() {
        return config_data;
    }

    public void setConfigData(ConfigData config_data) {
        this.config_data = config_data;
    }

    /**
     * Named getUser though it returns the users field; the same singular-getter, plural-field
     * pairing runs through the area getters.
     */
    public UserCodeData getUser() {
        return users;
    }

    public ProductCodeData getProduct() {
        return products;
    }

    public MallCodeData getMall() {
        return malls;
    }

    public CommentCodeData getComment() {
        return comments;
    }

    public ReplyCodeData getReply() {
        return replies;
    }

    public TransactionCodeData getTransaction() {
        return transactions;
    }

    public WalletCodeData getWallet() {
        return wallets;
    }

    public AccountBookCodeData getAccountBook() {
        return account_books;
    }

    public DepositStatementCodeData getDepositStatement() {
        return deposit_statements;
    }

    public WithdrawalStatementCodeData getWithdrawalStatement() {
        return withdrawal_statements;
    }

    public PaymentCodeData getPayment() {
        return payments;
    }

    public VirtualBankCodeData getVirtualAccount() {
        return virtual_accounts;
    }

    public AddressCodeData getAddress() {
        return addresses;
    }

    public AdvertisementCodeData getAdvertisement() {
        return advertisements;
    }

    public EventCodeData getEvent() {
        return events;
    }

    public FaqCodeData getFaq() {
        return faqs;
    }

    public MessageBoxCodeData getMessageBox() {
        return mailbox;
    }

    public AuctionRoomCodeData getAuctionRoom() {
        return auction_rooms;
    }

    /**
     * These getters keep the underscore field spelling, unlike the camel-case area getters above.
     */
    public String getProductup_limit_enable() {
        return productup_limit_enable;
    }

    public String getCreditcard_payment_hide() {
        return creditcard_payment_hide;
    }

    public CurrencyCodeData getCurrency() {
        return currency;
    }

    public GlobalDiscountCodeData getGlobalDiscount() {
        return global_discount;
    }

    public UnipassCodeData getUnipass() {
        return unipass;
    }

    public int getGlobal_shop_transaction() {
        return global_shop_transaction;
    }
}
