/*
 * Maps the CartData model onto the class_CartData table, which has an integer primary key id plus
 * twelve nullable string columns, and lets a managed object read and write its row.
 * CartDataColumnInfo resolves each field to a column index, and every accessor goes through
 * proxyState. realm$injectObjectContext fills proxyState from the thread-local
 * BaseRealm.objectContext, which callers set before constructing a proxy and clear afterwards.
 * validateTable checks an existing file against this schema. The static helpers bring data in from
 * JSON, from unmanaged objects or by native row writes, and createDetachedCopy builds an unmanaged
 * copy back out.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a managed CartData is an instance of this class, whose overridden
 * accessors read and write the database row instead of Java fields. It implements RealmObjectProxy
 * so the static helpers can reach its proxyState and tell managed objects apart from plain ones.
 */
@SuppressWarnings("all")
public class CartDataRealmProxy extends com.taldadex.durian.Cart.realm.CartData
    implements RealmObjectProxy, CartDataRealmProxyInterface {

    /**
     * Holds the column index of each of the thirteen fields, found by name in the table once, so
     * accessors never search by name at run time. Adding a field means adding an index field here,
     * filling it in the table constructor and copying it in copy(src, dst); otherwise copies keep
     * whatever the destination held, which is zero for a fresh instance.
     */
    static final class CartDataColumnInfo extends ColumnInfo {
        /**
         * Column index of the integer primary key; validateTable compares it with
         * table.getPrimaryKey() to detect a key that sits on another column.
         */
        long idIndex;
        long cartTitleIndex;
        long cartContentIndex;
        long cartThumbnailUrlIndex;
        long cartQuantityIndex;
        long cartOptionIndex;
        long cartPriceIndex;
        long cartSiteTypeIndex;
        long cartCurrencyTypeIndex;
        long cartIdIndex;
        long cartItemQuantityIndex;
        long cartUseridIndex;
        long cartJsonOptionIndex;

        /**
         * Resolves every field against the given table. The 13 passed to super matches the number
         * of addColumnDetails calls below, and the order follows FIELD_NAMES and
         * createExpectedObjectSchemaInfo.
         */
        CartDataColumnInfo(SharedRealm realm, Table table) {
            super(13);
            // addColumnDetails records the name and expected type and returns the column index
            // that the getters and setters later pass to the row; only id expects INTEGER, the
            // other twelve expect STRING.
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.INTEGER);
            this.cartTitleIndex = addColumnDetails(table, "cartTitle", RealmFieldType.STRING);
            this.cartContentIndex = addColumnDetails(table, "cartContent", RealmFieldType.STRING);
            this.cartThumbnailUrlIndex = addColumnDetails(table, "cartThumbnailUrl", RealmFieldType.STRING);
            this.cartQuantityIndex = addColumnDetails(table, "cartQuantity", RealmFieldType.STRING);
            this.cartOptionIndex = addColumnDetails(table, "cartOption", RealmFieldType.STRING);
            this.cartPriceIndex = addColumnDetails(table, "cartPrice", RealmFieldType.STRING);
            this.cartSiteTypeIndex = addColumnDetails(table, "cartSiteType", RealmFieldType.STRING);
            this.cartCurrencyTypeIndex = addColumnDetails(table, "cartCurrencyType", RealmFieldType.STRING);
            this.cartIdIndex = addColumnDetails(table, "cartId", RealmFieldType.STRING);
            this.cartItemQuantityIndex = addColumnDetails(table, "cartItemQuantity", RealmFieldType.STRING);
            this.cartUseridIndex = addColumnDetails(table, "cartUserid", RealmFieldType.STRING);
            this.cartJsonOptionIndex = addColumnDetails(table, "cartJsonOption", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean): the superclass takes the mutability flag, then
         * copy(src, this) transfers all thirteen indices.
         */
        CartDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CartDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CartDataColumnInfo src = (CartDataColumnInfo) rawSrc;
            final CartDataColumnInfo dst = (CartDataColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.cartTitleIndex = src.cartTitleIndex;
            dst.cartContentIndex = src.cartContentIndex;
            dst.cartThumbnailUrlIndex = src.cartThumbnailUrlIndex;
            dst.cartQuantityIndex = src.cartQuantityIndex;
            dst.cartOptionIndex = src.cartOptionIndex;
            dst.cartPriceIndex = src.cartPriceIndex;
            dst.cartSiteTypeIndex = src.cartSiteTypeIndex;
            dst.cartCurrencyTypeIndex = src.cartCurrencyTypeIndex;
            dst.cartIdIndex = src.cartIdIndex;
            dst.cartItemQuantityIndex = src.cartItemQuantityIndex;
            dst.cartUseridIndex = src.cartUseridIndex;
            dst.cartJsonOptionIndex = src.cartJsonOptionIndex;
        }
    }

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed to every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for the Realm this proxy belongs to, taken from the object context in
     * realm$injectObjectContext; null until that call.
     */
    private CartDataColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row and tracks whether construction is still under way. It
     * is null until realm$injectObjectContext runs, so every accessor, equals and hashCode depend
     * on that call having happened.
     */
    private ProxyState<com.taldadex.durian.Cart.realm.CartData> proxyState;
    /**
     * Field names in schema order, exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Thirteen names, matching the thirteen columns counted in validateTable and the thirteen
        // indices in CartDataColumnInfo.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("cartTitle");
        fieldNames.add("cartContent");
        fieldNames.add("cartThumbnailUrl");
        fieldNames.add("cartQuantity");
        fieldNames.add("cartOption");
        fieldNames.add("cartPrice");
        fieldNames.add("cartSiteType");
        fieldNames.add("cartCurrencyType");
        fieldNames.add("cartId");
        fieldNames.add("cartItemQuantity");
        fieldNames.add("cartUserid");
        fieldNames.add("cartJsonOption");
        // Wrapped unmodifiable because the one list is shared with every caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are built by the helpers in this package after they place the
     * Realm, row and column info in BaseRealm.objectContext.
     */
    CartDataRealmProxy() {
        // Marks construction done: from here on the string setters stop treating writes as default
        // values and write through the row, and realmSet$id throws instead of ignoring its
        // argument.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when already injected, so a second call never replaces the Realm, row or
        // column info of a live proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local. Callers such as createOrUpdateUsingJsonObject set it just
        // before new CartDataRealmProxy() and clear it in a finally block, so injection has to
        // happen on that thread while the constructor is running.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CartDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.taldadex.durian.Cart.realm.CartData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether writes made while under construction reach the row:
        // copy asks for false and createOrUpdateUsingJsonObject asks for true through the third
        // argument of createObjectInternal, and wrapping an existing row passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Every caller in this class passes an empty list here.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The column stores a long and the cast keeps only the low 32 bits, so a stored 4294967301
     * (2^32 + 5) would come back as 5. checkIfValid runs first so no row is read through a Realm
     * that can no longer be used.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * While under construction the call does nothing, because the key was fixed when the row was
     * created.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Once built, any call throws, even with the current value; the validity check before it
        // means an unusable Realm reports that problem instead. Changing an id means creating a
        // new row.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string, or null for a null cell, which the nullable column allows. Each
     * call reads the row again; nothing is kept in Java fields.
     */
    @Override
    public String realmGet$cartTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartTitleIndex);
    }

    /**
     * Writes cartTitle in one of two modes. While the proxy is under construction, the write is
     * either dropped or stored as a default value, depending on the context's acceptDefaultValue.
     * Afterwards it is a normal write after a validity check. Null clears the cell in both modes.
     */
    @Override
    public void realmSet$cartTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context did not accept default values, assignments made while the proxy is
            // being constructed return here and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // No validity check in this branch: the proxy is still inside its own construction,
            // driven by code that has just obtained the row.
            Row row = proxyState.getRow$realm();
            // Null is stored as a null cell rather than an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.cartTitleIndex, row.getIndex(), true);
                return;
            }
            // The final argument true marks the value as a default value rather than an ordinary
            // write.
            row.getTable().setString(columnInfo.cartTitleIndex, row.getIndex(), value, true);
            return;
        }

        // After construction every write checks validity first, so a write through a closed Realm
        // fails before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartTitleIndex, value);
    }

    /**
     * Reads the cartContent column at the index captured in columnInfo, returning null when the
     * cell is null.
     */
    @Override
    public String realmGet$cartContent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartContentIndex);
    }

    /**
     * Same two modes as realmSet$cartTitle; copy, update and both JSON paths reach the row through
     * setters like this one.
     */
    @Override
    public void realmSet$cartContent(String value) {
        if (proxyState.isUnderConstruction()) {
            // Example: when copy calls createObjectInternal with false, any value assigned to
            // cartContent while the proxy is being built returns here without touching the new
            // row, and copy's own later call, made after construction, is the one stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartContentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartContentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartContentIndex, value);
    }

    /**
     * Returns the thumbnail URL text exactly as stored, or null.
     */
    @Override
    public String realmGet$cartThumbnailUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartThumbnailUrlIndex);
    }

    /**
     * Same two-mode pattern; the string is stored as given, with no check that it forms a URL.
     */
    @Override
    public void realmSet$cartThumbnailUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartThumbnailUrlIndex, row.getIndex(), true);
                return;
            }
            // Writing through row.getTable() with the row's index reaches the same cell the Row
            // object would, but lets the default flag be passed.
            row.getTable().setString(columnInfo.cartThumbnailUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartThumbnailUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartThumbnailUrlIndex, value);
    }

    /**
     * Quantity comes back as text; any numeric use needs parsing by the caller.
     */
    @Override
    public String realmGet$cartQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartQuantityIndex);
    }

    /**
     * Quantity is stored as text, so a value such as 2 is kept as the string 2 and nothing here
     * checks that it is numeric.
     */
    @Override
    public void realmSet$cartQuantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartQuantityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartQuantityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartQuantityIndex, value);
    }

    /**
     * Returns cartOption as stored, or null.
     */
    @Override
    public String realmGet$cartOption() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartOptionIndex);
    }

    /**
     * Same two-mode pattern as the other string setters; an empty string is stored as is and stays
     * distinct from null.
     */
    @Override
    public void realmSet$cartOption(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartOptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartOptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartOptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartOptionIndex, value);
    }

    /**
     * Price comes back as the exact text that was stored; no number formatting is applied.
     */
    @Override
    public String realmGet$cartPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartPriceIndex);
    }

    /**
     * Stores the price text unchanged, with no parsing or rounding on the way into the row.
     */
    @Override
    public void realmSet$cartPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartPriceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartPriceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartPriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartPriceIndex, value);
    }

    /**
     * Returns the site type text, or null when unset.
     */
    @Override
    public String realmGet$cartSiteType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartSiteTypeIndex);
    }

    /**
     * Same pattern; any string is accepted, not only a fixed set of values.
     */
    @Override
    public void realmSet$cartSiteType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartSiteTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartSiteTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartSiteTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartSiteTypeIndex, value);
    }

    /**
     * Returns the currency type text, or null when unset.
     */
    @Override
    public String realmGet$cartCurrencyType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartCurrencyTypeIndex);
    }

    /**
     * Writes go to the column index captured in columnInfo, so if the column moves in the file, a
     * fresh column info is needed rather than a change here.
     */
    @Override
    public void realmSet$cartCurrencyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartCurrencyTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartCurrencyTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartCurrencyTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartCurrencyTypeIndex, value);
    }

    /**
     * Returns cartId, a text column separate from the integer primary key id.
     */
    @Override
    public String realmGet$cartId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartIdIndex);
    }

    /**
     * A plain string column, unrelated to the primary key id: the schema does not index it, it may
     * be null and nothing here prevents the same value on several rows.
     */
    @Override
    public void realmSet$cartId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartIdIndex, value);
    }

    /**
     * Returns cartItemQuantity as text, or null.
     */
    @Override
    public String realmGet$cartItemQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartItemQuantityIndex);
    }

    /**
     * A separate column from cartQuantity, also stored as nullable text with the same two write
     * modes.
     */
    @Override
    public void realmSet$cartItemQuantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartItemQuantityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartItemQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartItemQuantityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartItemQuantityIndex, value);
    }

    /**
     * Returns cartUserid as stored, or null.
     */
    @Override
    public String realmGet$cartUserid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartUseridIndex);
    }

    /**
     * A plain nullable string; nothing here links it to any other table.
     */
    @Override
    public void realmSet$cartUserid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartUseridIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartUseridIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartUseridIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartUseridIndex, value);
    }

    /**
     * Returns the stored text; nothing here parses it as JSON.
     */
    @Override
    public String realmGet$cartJsonOption() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cartJsonOptionIndex);
    }

    /**
     * Stores the text verbatim; it is not parsed or validated as JSON on write.
     */
    @Override
    public void realmSet$cartJsonOption(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartJsonOptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartJsonOptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartJsonOptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartJsonOptionIndex, value);
    }

    /**
     * Describes the expected schema: the class name without the class_ prefix, then each property
     * with its type and the flags primary key, indexed and required. Only id sets all three, which
     * is why validateTable insists that id is the primary key, carries a search index and rejects
     * nulls, while every string column must accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CartData");
        builder.addProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addProperty("cartTitle", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartContent", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartThumbnailUrl", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartQuantity", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartOption", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartPrice", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartSiteType", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartCurrencyType", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartId", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartItemQuantity", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartUserid", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cartJsonOption", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load instead of building a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks an opened Realm file against what this class expects and returns the column indices
     * to use. At the first mismatch it throws RealmMigrationNeededException carrying the file
     * path. The order matters: the table must exist before it is read, the column count is checked
     * before names are collected, and the primary key is checked before the per-field checks.
     */
    public static CartDataColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The name carries the class_ prefix, the same value getTableName returns.
        if (!sharedRealm.hasTable("class_CartData")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CartData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_CartData");
        final long columnCount = table.getColumnCount();
        // Exactly 13 columns passes straight through. Example: 12 columns fails; 14 columns fails
        // unless allowExtraColumns is true, in which case the difference is only logged at debug
        // level and validation goes on with the known fields.
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // A name-to-type map of every column present, extras included, so each field below is
        // checked by name regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved here, before the presence checks below, because the primary-key and
        // nullability checks address columns by index.
        final CartDataColumnInfo columnInfo = new CartDataColumnInfo(sharedRealm, table);

        // A table without a primary key, or with the key on another column, does not match a model
        // keyed on id; the second message names the column the file currently uses.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // Each field goes through the same checks in order: present, of the expected type, then
        // nullability; id must also carry a search index.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // id is a primitive int, so a column that allows null cannot be represented and is
        // rejected.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        // The index is required because the schema marks id as indexed; the lookups by id in the
        // JSON, copy and insert paths search this column.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("cartTitle")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartTitle' in existing Realm file.");
        }
        // String fields are optional here, so a column that rejects nulls means the file still
        // treats the field as required. The test is the reverse of the one for id.
        if (!table.isColumnNullable(columnInfo.cartTitleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartTitle' is required. Either set @Required to field 'cartTitle' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartContent")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartContent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartContent") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartContent' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartContentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartContent' is required. Either set @Required to field 'cartContent' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartThumbnailUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartThumbnailUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartThumbnailUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartThumbnailUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartThumbnailUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartThumbnailUrl' is required. Either set @Required to field 'cartThumbnailUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartQuantity")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartQuantity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartQuantity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartQuantity' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartQuantityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartQuantity' is required. Either set @Required to field 'cartQuantity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartOption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartOption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartOption") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartOption' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartOptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartOption' is required. Either set @Required to field 'cartOption' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartPrice' is required. Either set @Required to field 'cartPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartSiteType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartSiteType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartSiteType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartSiteType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartSiteTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartSiteType' is required. Either set @Required to field 'cartSiteType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartCurrencyType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartCurrencyType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartCurrencyType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartCurrencyType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartCurrencyTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartCurrencyType' is required. Either set @Required to field 'cartCurrencyType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartId' is required. Either set @Required to field 'cartId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartItemQuantity")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartItemQuantity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartItemQuantity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartItemQuantity' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartItemQuantityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartItemQuantity' is required. Either set @Required to field 'cartItemQuantity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartUserid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartUserid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartUserid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartUserid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartUseridIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartUserid' is required. Either set @Required to field 'cartUserid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cartJsonOption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartJsonOption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartJsonOption") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartJsonOption' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartJsonOptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartJsonOption' is required. Either set @Required to field 'cartJsonOption' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passed; accessors use these indices through columnInfo.
        return columnInfo;
    }

    /**
     * Internal table name: the class_ prefix followed by the model name, the same string
     * validateTable looks up.
     */
    public static String getTableName() {
        return "class_CartData";
    }

    /**
     * Returns the shared read-only list; trying to modify it throws UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates a managed CartData from a JSONObject and returns it. With update true it
     * first looks for a row with the same id and edits it in place; otherwise, or when no row
     * matches, it creates a new object with that id. Only keys present in the JSON are written, so
     * absent keys leave existing values untouched. Example: id 5 and cartPrice "10", with row 5
     * present, changes only cartPrice.
     */
    @SuppressWarnings("cast")
    public static com.taldadex.durian.Cart.realm.CartData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when creating an object from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.taldadex.durian.Cart.realm.CartData obj = null;
        if (update) {
            Table table = realm.getTable(com.taldadex.durian.Cart.realm.CartData.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the search, leaving rowIndex at NO_MATCH so the create branch
            // below handles it.
            if (!json.isNull("id")) {
                // The id is read as a long for the search of the primary-key column, which stores
                // longs.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The found row is wrapped by placing the Realm, row and column info in the
                // thread-local context for the constructor; false means values assigned during
                // construction are not written to this existing row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.taldadex.durian.Cart.realm.CartData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.CartDataRealmProxy();
                } finally {
                    // Cleared in finally so a failed construction does not leave this row in the
                    // context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. A missing key is an error because
            // the object cannot be created without its primary key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id is passed on as a null key rather than rejected here.
            if (json.isNull("id")) {
                obj = (io.realm.CartDataRealmProxy) realm.createObjectInternal(com.taldadex.durian.Cart.realm.CartData.class, null, true, excludeFields);
            } else {
                // getInt converts the JSON value to int and throws JSONException when it cannot;
                // true lets assignments made during construction reach the new row.
                obj = (io.realm.CartDataRealmProxy) realm.createObjectInternal(com.taldadex.durian.Cart.realm.CartData.class, json.getInt("id"), true, excludeFields);
            }
        }
        // Each field follows the same pattern: skipped when the key is absent, set to null for an
        // explicit JSON null, otherwise set from getString. A numeric value such as 3 is stored as
        // the text 3 because getString converts it.
        if (json.has("cartTitle")) {
            if (json.isNull("cartTitle")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartTitle(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartTitle((String) json.getString("cartTitle"));
            }
        }
        if (json.has("cartContent")) {
            if (json.isNull("cartContent")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartContent(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartContent((String) json.getString("cartContent"));
            }
        }
        if (json.has("cartThumbnailUrl")) {
            if (json.isNull("cartThumbnailUrl")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartThumbnailUrl(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartThumbnailUrl((String) json.getString("cartThumbnailUrl"));
            }
        }
        // cartQuantity is text, so a numeric JSON quantity ends up in its string form.
        if (json.has("cartQuantity")) {
            if (json.isNull("cartQuantity")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartQuantity(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartQuantity((String) json.getString("cartQuantity"));
            }
        }
        if (json.has("cartOption")) {
            if (json.isNull("cartOption")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartOption(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartOption((String) json.getString("cartOption"));
            }
        }
        // The same applies to the price: a JSON number is stored as its text.
        if (json.has("cartPrice")) {
            if (json.isNull("cartPrice")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartPrice(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartPrice((String) json.getString("cartPrice"));
            }
        }
        if (json.has("cartSiteType")) {
            if (json.isNull("cartSiteType")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartSiteType(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartSiteType((String) json.getString("cartSiteType"));
            }
        }
        if (json.has("cartCurrencyType")) {
            if (json.isNull("cartCurrencyType")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartCurrencyType(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartCurrencyType((String) json.getString("cartCurrencyType"));
            }
        }
        // An explicit null for cartId clears the column, while an absent cartId key leaves it as
        // it was.
        if (json.has("cartId")) {
            if (json.isNull("cartId")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartId(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartId((String) json.getString("cartId"));
            }
        }
        if (json.has("cartItemQuantity")) {
            if (json.isNull("cartItemQuantity")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartItemQuantity(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartItemQuantity((String) json.getString("cartItemQuantity"));
            }
        }
        if (json.has("cartUserid")) {
            if (json.isNull("cartUserid")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartUserid(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartUserid((String) json.getString("cartUserid"));
            }
        }
        // Any JSON value here, including an object written as text, is stored as a string without
        // being parsed.
        if (json.has("cartJsonOption")) {
            if (json.isNull("cartJsonOption")) {
                ((CartDataRealmProxyInterface) obj).realmSet$cartJsonOption(null);
            } else {
                ((CartDataRealmProxyInterface) obj).realmSet$cartJsonOption((String) json.getString("cartJsonOption"));
            }
        }
        // The returned object is managed: either the wrapped existing row or the newly created
        // one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged CartData, then hands it to
     * copyToRealm. Unlike the JSONObject path it never searches for an existing row. The reader
     * must be positioned at the start of an object; afterwards it sits just after that object's
     * closing brace.
     */
    @SuppressWarnings("cast")
    public static com.taldadex.durian.Cart.realm.CartData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set once an id key is read and checked after the whole object, so the key may appear
        // anywhere among the fields.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so nothing reaches the Realm until copyToRealm at
        // the end.
        final com.taldadex.durian.Cart.realm.CartData obj = new com.taldadex.durian.Cart.realm.CartData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is consumed with skipValue before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // Set only on the non-null path, since the null path has already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cartTitle")) {
                // Null tokens are consumed with skipValue because nextString does not accept them;
                // the field is then set to null explicitly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartTitle(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartTitle((String) reader.nextString());
                }
            } else if (name.equals("cartContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartContent(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartContent((String) reader.nextString());
                }
            } else if (name.equals("cartThumbnailUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartThumbnailUrl(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartThumbnailUrl((String) reader.nextString());
                }
            } else if (name.equals("cartQuantity")) {
                // nextString also accepts a numeric token and returns its text, so a quantity of
                // 12 becomes the string 12.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartQuantity(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartQuantity((String) reader.nextString());
                }
            } else if (name.equals("cartOption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartOption(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartOption((String) reader.nextString());
                }
            } else if (name.equals("cartPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartPrice(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartPrice((String) reader.nextString());
                }
            } else if (name.equals("cartSiteType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartSiteType(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartSiteType((String) reader.nextString());
                }
            } else if (name.equals("cartCurrencyType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartCurrencyType(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartCurrencyType((String) reader.nextString());
                }
            } else if (name.equals("cartId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartId(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartId((String) reader.nextString());
                }
            } else if (name.equals("cartItemQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartItemQuantity(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartItemQuantity((String) reader.nextString());
                }
            } else if (name.equals("cartUserid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartUserid(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartUserid((String) reader.nextString());
                }
            } else if (name.equals("cartJsonOption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CartDataRealmProxyInterface) obj).realmSet$cartJsonOption(null);
                } else {
                    ((CartDataRealmProxyInterface) obj).realmSet$cartJsonOption((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, nested objects and arrays included, so extra
                // data in the JSON does not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace of this object.
        reader.endObject();
        // Example: an object holding only cartTitle is read to the end and then fails here, before
        // anything is written to the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The returned object is the managed copy produced by copyToRealm, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given CartData. An object already in this Realm is reused,
     * as is a result already recorded in cache. When update is true and a row has the same id,
     * that row is updated; otherwise a new row is created through copy.
     */
    public static com.taldadex.durian.Cart.realm.CartData copyOrUpdate(Realm realm, com.taldadex.durian.Cart.realm.CartData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread is rejected before any lookup; an
        // unmanaged object has no Realm and passes.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by a Realm at the same path: returned as is, with no copy and no cache
        // entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed objects already produced for them in this
        // operation, so the same source passed twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.taldadex.durian.Cart.realm.CartData) cachedRealmObject;
        } else {
            com.taldadex.durian.Cart.realm.CartData realmObject = null;
            // canUpdate starts from update and drops to false when no row has this id, which sends
            // the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.taldadex.durian.Cart.realm.CartData.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The primitive id is widened to long for the search.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((CartDataRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.taldadex.durian.Cart.realm.CartData.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.CartDataRealmProxy();
                        // Recorded in the cache before update runs, so later references to the
                        // same source in this operation resolve to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // update writes every field except id onto the found row.
                return update(realm, realmObject, object, cache);
            } else {
                // No matching row, or update was false: a new row is created with this id.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's id, copies the twelve string fields onto it and
     * returns the managed object. A cached entry for newObject is returned instead of creating a
     * second row.
     */
    public static com.taldadex.durian.Cart.realm.CartData copy(Realm realm, com.taldadex.durian.Cart.realm.CartData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.taldadex.durian.Cart.realm.CartData) cachedRealmObject;
        } else {
            // default values are not accepted for the new managed object.
            com.taldadex.durian.Cart.realm.CartData realmObject = realm.createObjectInternal(com.taldadex.durian.Cart.realm.CartData.class, ((CartDataRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, as in copyOrUpdate, so later lookups of the
            // same source in this operation return this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartTitle(((CartDataRealmProxyInterface) newObject).realmGet$cartTitle());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartContent(((CartDataRealmProxyInterface) newObject).realmGet$cartContent());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartThumbnailUrl(((CartDataRealmProxyInterface) newObject).realmGet$cartThumbnailUrl());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartQuantity(((CartDataRealmProxyInterface) newObject).realmGet$cartQuantity());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartOption(((CartDataRealmProxyInterface) newObject).realmGet$cartOption());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartPrice(((CartDataRealmProxyInterface) newObject).realmGet$cartPrice());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartSiteType(((CartDataRealmProxyInterface) newObject).realmGet$cartSiteType());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartCurrencyType(((CartDataRealmProxyInterface) newObject).realmGet$cartCurrencyType());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartId(((CartDataRealmProxyInterface) newObject).realmGet$cartId());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartItemQuantity(((CartDataRealmProxyInterface) newObject).realmGet$cartItemQuantity());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartUserid(((CartDataRealmProxyInterface) newObject).realmGet$cartUserid());
            ((CartDataRealmProxyInterface) realmObject).realmSet$cartJsonOption(((CartDataRealmProxyInterface) newObject).realmGet$cartJsonOption());
            // The id is not among the copied fields because it was fixed when the row was created
            // and realmSet$id throws after construction.
            return realmObject;
        }
    }

    /**
     * Writes one CartData straight into the table without creating a proxy and returns its row
     * index. A managed object of the same Realm only returns its existing index. An id already in
     * the table throws a duplicate primary key exception rather than overwriting, and null string
     * fields are skipped, leaving the new row's cells at their initial values.
     */
    public static long insert(Realm realm, com.taldadex.durian.Cart.realm.CartData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.taldadex.durian.Cart.realm.CartData.class);
        // The native pointer lets each write go through static Table calls instead of Row objects.
        long tableNativePtr = table.getNativePtr();
        CartDataColumnInfo columnInfo = (CartDataColumnInfo) realm.schema.getColumnInfo(com.taldadex.durian.Cart.realm.CartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The id is boxed so it can be passed to throwDuplicatePrimaryKeyException.
        Object primaryKeyValue = ((CartDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CartDataRealmProxyInterface) object).realmGet$id());
        }
        // Example: inserting id 5 into a table without 5 creates the row; inserting id 5 again
        // reaches throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((CartDataRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index for this object so the caller can look it up.
        cache.put(object, rowIndex);
        String realmGet$cartTitle = ((CartDataRealmProxyInterface) object).realmGet$cartTitle();
        // Only non-null strings are written; the final false marks an ordinary value rather than a
        // default.
        if (realmGet$cartTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
        }
        String realmGet$cartContent = ((CartDataRealmProxyInterface) object).realmGet$cartContent();
        if (realmGet$cartContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
        }
        String realmGet$cartThumbnailUrl = ((CartDataRealmProxyInterface) object).realmGet$cartThumbnailUrl();
        if (realmGet$cartThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
        }
        String realmGet$cartQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartQuantity();
        if (realmGet$cartQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
        }
        String realmGet$cartOption = ((CartDataRealmProxyInterface) object).realmGet$cartOption();
        if (realmGet$cartOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
        }
        String realmGet$cartPrice = ((CartDataRealmProxyInterface) object).realmGet$cartPrice();
        if (realmGet$cartPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
        }
        String realmGet$cartSiteType = ((CartDataRealmProxyInterface) object).realmGet$cartSiteType();
        if (realmGet$cartSiteType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
        }
        String realmGet$cartCurrencyType = ((CartDataRealmProxyInterface) object).realmGet$cartCurrencyType();
        if (realmGet$cartCurrencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
        }
        String realmGet$cartId = ((CartDataRealmProxyInterface) object).realmGet$cartId();
        if (realmGet$cartId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
        }
        String realmGet$cartItemQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartItemQuantity();
        if (realmGet$cartItemQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
        }
        String realmGet$cartUserid = ((CartDataRealmProxyInterface) object).realmGet$cartUserid();
        if (realmGet$cartUserid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
        }
        String realmGet$cartJsonOption = ((CartDataRealmProxyInterface) object).realmGet$cartJsonOption();
        if (realmGet$cartJsonOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
        }
        // Index of the new row in this table.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer, column info and primary-key column are
     * looked up once and reused for every object. Objects already in cache are skipped, so an
     * object repeated in the iterator is written once, and a managed object of the same Realm is
     * only recorded with its current index. Each remaining object is inserted as in the single
     * form, so an id already present throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.taldadex.durian.Cart.realm.CartData.class);
        long tableNativePtr = table.getNativePtr();
        CartDataColumnInfo columnInfo = (CartDataColumnInfo) realm.schema.getColumnInfo(com.taldadex.durian.Cart.realm.CartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.taldadex.durian.Cart.realm.CartData object = null;
        while (objects.hasNext()) {
            // The cast requires every element to be a CartData; any other model type throws
            // ClassCastException.
            object = (com.taldadex.durian.Cart.realm.CartData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    // continue skips the insert for an object that already lives in this Realm.
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((CartDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CartDataRealmProxyInterface) object).realmGet$id());
                }
                // A row is created only for a new id; a found id falls to the duplicate exception.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((CartDataRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cartTitle = ((CartDataRealmProxyInterface) object).realmGet$cartTitle();
                if (realmGet$cartTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
                }
                String realmGet$cartContent = ((CartDataRealmProxyInterface) object).realmGet$cartContent();
                if (realmGet$cartContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
                }
                String realmGet$cartThumbnailUrl = ((CartDataRealmProxyInterface) object).realmGet$cartThumbnailUrl();
                if (realmGet$cartThumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
                }
                String realmGet$cartQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartQuantity();
                if (realmGet$cartQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
                }
                String realmGet$cartOption = ((CartDataRealmProxyInterface) object).realmGet$cartOption();
                if (realmGet$cartOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
                }
                String realmGet$cartPrice = ((CartDataRealmProxyInterface) object).realmGet$cartPrice();
                if (realmGet$cartPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
                }
                String realmGet$cartSiteType = ((CartDataRealmProxyInterface) object).realmGet$cartSiteType();
                if (realmGet$cartSiteType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
                }
                String realmGet$cartCurrencyType = ((CartDataRealmProxyInterface) object).realmGet$cartCurrencyType();
                if (realmGet$cartCurrencyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
                }
                String realmGet$cartId = ((CartDataRealmProxyInterface) object).realmGet$cartId();
                if (realmGet$cartId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
                }
                String realmGet$cartItemQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartItemQuantity();
                if (realmGet$cartItemQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
                }
                String realmGet$cartUserid = ((CartDataRealmProxyInterface) object).realmGet$cartUserid();
                if (realmGet$cartUserid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
                }
                String realmGet$cartJsonOption = ((CartDataRealmProxyInterface) object).realmGet$cartJsonOption();
                if (realmGet$cartJsonOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of raising a duplicate
     * error, and every string field is written, null included, so the row ends up matching the
     * object. Example: row 5 holds cartPrice 10 and the object has id 5 with a null price; after
     * this call the cell is null.
     */
    public static long insertOrUpdate(Realm realm, com.taldadex.durian.Cart.realm.CartData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A managed object of this Realm is not rewritten; its own row index is returned.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.taldadex.durian.Cart.realm.CartData.class);
        long tableNativePtr = table.getNativePtr();
        CartDataColumnInfo columnInfo = (CartDataColumnInfo) realm.schema.getColumnInfo(com.taldadex.durian.Cart.realm.CartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((CartDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CartDataRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((CartDataRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$cartTitle = ((CartDataRealmProxyInterface) object).realmGet$cartTitle();
        if (realmGet$cartTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, false);
        }
        String realmGet$cartContent = ((CartDataRealmProxyInterface) object).realmGet$cartContent();
        if (realmGet$cartContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartContentIndex, rowIndex, false);
        }
        String realmGet$cartThumbnailUrl = ((CartDataRealmProxyInterface) object).realmGet$cartThumbnailUrl();
        if (realmGet$cartThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, false);
        }
        String realmGet$cartQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartQuantity();
        if (realmGet$cartQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, false);
        }
        String realmGet$cartOption = ((CartDataRealmProxyInterface) object).realmGet$cartOption();
        if (realmGet$cartOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, false);
        }
        String realmGet$cartPrice = ((CartDataRealmProxyInterface) object).realmGet$cartPrice();
        if (realmGet$cartPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, false);
        }
        String realmGet$cartSiteType = ((CartDataRealmProxyInterface) object).realmGet$cartSiteType();
        if (realmGet$cartSiteType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, false);
        }
        String realmGet$cartCurrencyType = ((CartDataRealmProxyInterface) object).realmGet$cartCurrencyType();
        if (realmGet$cartCurrencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, false);
        }
        String realmGet$cartId = ((CartDataRealmProxyInterface) object).realmGet$cartId();
        if (realmGet$cartId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartIdIndex, rowIndex, false);
        }
        String realmGet$cartItemQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartItemQuantity();
        if (realmGet$cartItemQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, false);
        }
        String realmGet$cartUserid = ((CartDataRealmProxyInterface) object).realmGet$cartUserid();
        if (realmGet$cartUserid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, false);
        }
        String realmGet$cartJsonOption = ((CartDataRealmProxyInterface) object).realmGet$cartJsonOption();
        if (realmGet$cartJsonOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate sharing one table lookup across all objects. Cached objects are
     * skipped and managed objects of this Realm are only recorded. Each other row is found or
     * created by id and every field is overwritten, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.taldadex.durian.Cart.realm.CartData.class);
        long tableNativePtr = table.getNativePtr();
        CartDataColumnInfo columnInfo = (CartDataColumnInfo) realm.schema.getColumnInfo(com.taldadex.durian.Cart.realm.CartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.taldadex.durian.Cart.realm.CartData object = null;
        while (objects.hasNext()) {
            object = (com.taldadex.durian.Cart.realm.CartData) objects.next();
            // An object seen earlier in the iterator, or recorded by the caller, is not written
            // again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((CartDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CartDataRealmProxyInterface) object).realmGet$id());
                }
                // Unlike the batch insert, a found row is reused, so two objects with the same id
                // both write to it and the later one's values remain.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((CartDataRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$cartTitle = ((CartDataRealmProxyInterface) object).realmGet$cartTitle();
                if (realmGet$cartTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, false);
                }
                String realmGet$cartContent = ((CartDataRealmProxyInterface) object).realmGet$cartContent();
                if (realmGet$cartContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartContentIndex, rowIndex, false);
                }
                String realmGet$cartThumbnailUrl = ((CartDataRealmProxyInterface) object).realmGet$cartThumbnailUrl();
                if (realmGet$cartThumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, false);
                }
                String realmGet$cartQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartQuantity();
                if (realmGet$cartQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, false);
                }
                String realmGet$cartOption = ((CartDataRealmProxyInterface) object).realmGet$cartOption();
                if (realmGet$cartOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, false);
                }
                String realmGet$cartPrice = ((CartDataRealmProxyInterface) object).realmGet$cartPrice();
                if (realmGet$cartPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, false);
                }
                String realmGet$cartSiteType = ((CartDataRealmProxyInterface) object).realmGet$cartSiteType();
                if (realmGet$cartSiteType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, false);
                }
                String realmGet$cartCurrencyType = ((CartDataRealmProxyInterface) object).realmGet$cartCurrencyType();
                if (realmGet$cartCurrencyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, false);
                }
                String realmGet$cartId = ((CartDataRealmProxyInterface) object).realmGet$cartId();
                if (realmGet$cartId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartIdIndex, rowIndex, false);
                }
                String realmGet$cartItemQuantity = ((CartDataRealmProxyInterface) object).realmGet$cartItemQuantity();
                if (realmGet$cartItemQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, false);
                }
                String realmGet$cartUserid = ((CartDataRealmProxyInterface) object).realmGet$cartUserid();
                if (realmGet$cartUserid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, false);
                }
                String realmGet$cartJsonOption = ((CartDataRealmProxyInterface) object).realmGet$cartJsonOption();
                if (realmGet$cartJsonOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged CartData holding the current values of a managed one. currentDepth and
     * maxDepth bound how deep the caller descends; beyond maxDepth, or for a null object, it
     * returns null. cache maps each managed object to its copy and the smallest depth it was
     * copied at, so an object reached several times gives one copy.
     */
    public static com.taldadex.durian.Cart.realm.CartData createDetachedCopy(com.taldadex.durian.Cart.realm.CartData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.taldadex.durian.Cart.realm.CartData unmanagedObject;
        // Example: an object cached at minDepth 1 and met again at depth 2 returns the cached copy
        // as is; one cached at depth 3 and met at depth 1 is refilled below and its minDepth
        // becomes 1.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.taldadex.durian.Cart.realm.CartData) cachedObject.object;
            }
            unmanagedObject = (com.taldadex.durian.Cart.realm.CartData) cachedObject.object;
            // Lowering minDepth means later visits at this depth or deeper reuse the copy without
            // filling it again.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.taldadex.durian.Cart.realm.CartData();
            // Cached before the fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$id(((CartDataRealmProxyInterface) realmObject).realmGet$id());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartTitle(((CartDataRealmProxyInterface) realmObject).realmGet$cartTitle());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartContent(((CartDataRealmProxyInterface) realmObject).realmGet$cartContent());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartThumbnailUrl(((CartDataRealmProxyInterface) realmObject).realmGet$cartThumbnailUrl());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartQuantity(((CartDataRealmProxyInterface) realmObject).realmGet$cartQuantity());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartOption(((CartDataRealmProxyInterface) realmObject).realmGet$cartOption());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartPrice(((CartDataRealmProxyInterface) realmObject).realmGet$cartPrice());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartSiteType(((CartDataRealmProxyInterface) realmObject).realmGet$cartSiteType());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartCurrencyType(((CartDataRealmProxyInterface) realmObject).realmGet$cartCurrencyType());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartId(((CartDataRealmProxyInterface) realmObject).realmGet$cartId());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartItemQuantity(((CartDataRealmProxyInterface) realmObject).realmGet$cartItemQuantity());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartUserid(((CartDataRealmProxyInterface) realmObject).realmGet$cartUserid());
        ((CartDataRealmProxyInterface) unmanagedObject).realmSet$cartJsonOption(((CartDataRealmProxyInterface) realmObject).realmGet$cartJsonOption());
        // Unlike copy and update, id is copied as well, since this object has no row that already
        // carries it.
        return unmanagedObject;
    }

    /**
     * Copies the twelve string fields from newObject onto the managed realmObject and returns it.
     * id is left alone because both already share it and realmSet$id throws after construction.
     * Each setter checks Realm validity and may write null.
     */
    static com.taldadex.durian.Cart.realm.CartData update(Realm realm, com.taldadex.durian.Cart.realm.CartData realmObject, com.taldadex.durian.Cart.realm.CartData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartTitle(((CartDataRealmProxyInterface) newObject).realmGet$cartTitle());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartContent(((CartDataRealmProxyInterface) newObject).realmGet$cartContent());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartThumbnailUrl(((CartDataRealmProxyInterface) newObject).realmGet$cartThumbnailUrl());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartQuantity(((CartDataRealmProxyInterface) newObject).realmGet$cartQuantity());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartOption(((CartDataRealmProxyInterface) newObject).realmGet$cartOption());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartPrice(((CartDataRealmProxyInterface) newObject).realmGet$cartPrice());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartSiteType(((CartDataRealmProxyInterface) newObject).realmGet$cartSiteType());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartCurrencyType(((CartDataRealmProxyInterface) newObject).realmGet$cartCurrencyType());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartId(((CartDataRealmProxyInterface) newObject).realmGet$cartId());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartItemQuantity(((CartDataRealmProxyInterface) newObject).realmGet$cartItemQuantity());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartUserid(((CartDataRealmProxyInterface) newObject).realmGet$cartUserid());
        ((CartDataRealmProxyInterface) realmObject).realmSet$cartJsonOption(((CartDataRealmProxyInterface) newObject).realmGet$cartJsonOption());
        // The same managed instance that was passed in.
        return realmObject;
    }

    /**
     * Example output: CartData = proxy[{id:5},{cartTitle:null},...], with null strings printed as
     * the word null. A proxy whose Realm or row is no longer valid prints Invalid object instead
     * of throwing from a getter.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CartData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartTitle:");
        // Each string getter is called twice here, once for the null test and once for the value.
        stringBuilder.append(realmGet$cartTitle() != null ? realmGet$cartTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartContent:");
        stringBuilder.append(realmGet$cartContent() != null ? realmGet$cartContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartThumbnailUrl:");
        stringBuilder.append(realmGet$cartThumbnailUrl() != null ? realmGet$cartThumbnailUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartQuantity:");
        stringBuilder.append(realmGet$cartQuantity() != null ? realmGet$cartQuantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartOption:");
        stringBuilder.append(realmGet$cartOption() != null ? realmGet$cartOption() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartPrice:");
        stringBuilder.append(realmGet$cartPrice() != null ? realmGet$cartPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartSiteType:");
        stringBuilder.append(realmGet$cartSiteType() != null ? realmGet$cartSiteType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartCurrencyType:");
        stringBuilder.append(realmGet$cartCurrencyType() != null ? realmGet$cartCurrencyType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartId:");
        stringBuilder.append(realmGet$cartId() != null ? realmGet$cartId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartItemQuantity:");
        stringBuilder.append(realmGet$cartItemQuantity() != null ? realmGet$cartItemQuantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartUserid:");
        stringBuilder.append(realmGet$cartUserid() != null ? realmGet$cartUserid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartJsonOption:");
        stringBuilder.append(realmGet$cartJsonOption() != null ? realmGet$cartJsonOption() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to this proxy's Realm and row, which copyOrUpdate, insert
     * and insertOrUpdate use to recognise objects already managed by a Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity, not content: the Realm path, the table name and the row index, so two
     * proxies on the same row hash alike whatever their fields hold.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each part, so swapping path and table name
        // changes the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR with its upper half; for row index 5 the upper
        // half is zero and the step adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row of the same
     * table in a Realm at the same path; field values are never compared. This matches hashCode,
     * which uses the same three parts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an unmanaged CartData never equals a proxy, even
        // with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        CartDataRealmProxy aCartData = (CartDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCartData.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCartData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; the path and table checks above keep indices from
        // different tables or files from matching.
        if (proxyState.getRow$realm().getIndex() != aCartData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
