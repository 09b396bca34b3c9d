/*
 * Maps the WholesaleCartData model onto a Realm table row: the realmGet$ field accessors read
 * columns of the bound Row, and the string realmSet$ accessors write them, using the column
 * indices held in WholesaleCartDataColumnInfo. A proxy is bound when realm$injectObjectContext
 * pulls the realm, row, column info and default-value flag from BaseRealm.objectContext, which
 * callers set just before constructing the proxy and clear afterwards. The static methods check an
 * existing table against the expected 13-column schema, build objects from JSON objects or
 * streams, copy or update unmanaged instances into a Realm, insert rows through native table
 * calls, and make detached unmanaged copies. The integer id is the primary key and cannot change
 * once the object exists, while the twelve string columns accept null.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.taldadex.durian.Cart.realm.WholesaleCartData;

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
 * Subclasses the model so a managed instance can be used wherever WholesaleCartData is expected.
 * Its realmGet$/realmSet$ methods come from the proxy interface, which the static helpers reach
 * through casts on both managed proxies and plain model instances.
 */
@SuppressWarnings({"unchecked", "RedundantCast"})
public class WholesaleCartDataRealmProxy extends WholesaleCartData
        implements RealmObjectProxy, WholesaleCartDataRealmProxyInterface {

    // Built once when the class loads by createExpectedObjectSchemaInfo, and handed out unchanged
    // by getExpectedObjectSchemaInfo.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    // Names of the 13 persisted fields in schema order, wrapped read-only so callers of
    // getFieldNames share one list that none of them can alter.
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in the same order as the properties in createExpectedObjectSchemaInfo and the
        // indices in WholesaleCartDataColumnInfo, so the three stay aligned when a field is added.
        List<String> fieldNames = new ArrayList<String>();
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
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    // Column indices for this object's table, taken from the object context at injection. Every
    // accessor addresses the Row through it, so it must be set before any accessor runs.
    private WholesaleCartDataColumnInfo columnInfo;
    // Holds the realm, row, default-value flag and excluded field names for this proxy. It is null
    // until realm$injectObjectContext assigns it, and the constructor and every accessor
    // dereference it.
    private ProxyState<WholesaleCartData> proxyState;

    // Package-private, so proxies are created only from inside io.realm. It relies on proxyState
    // already being assigned by realm$injectObjectContext, because the field is otherwise null
    // here. Marking construction finished moves the string setters from their default-value branch
    // to their normal checked branch.
    WholesaleCartDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing state that is already bound, so each
        // proxy is injected only once.
        if (this.proxyState != null) {
            return;
        }
        // The context is filled by the creating code right before the proxy is constructed.
        // copyOrUpdate and createOrUpdateUsingJsonObject set it and then clear it in a finally
        // block, so the values read here belong to the row they chose.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WholesaleCartDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WholesaleCartData>(this);
        // The realm and row are copied first because every accessor reaches the data through them.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is still under construction
        // write to the row or are ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        // The owning Realm is checked before the row is touched, so use after the Realm is closed
        // fails here with the Realm's own error instead of inside the row read.
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns come back as long. The narrowing cast keeps the low 32 bits, which holds
        // every value written from the int id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        // While the proxy is under construction, a default coming from the model's field
        // initializer is dropped, because the row's key was already supplied when the row was
        // created or looked up.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
        } else {
            // Validity is checked before the throw, so a closed Realm reports that problem instead
            // of the primary-key error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    // Returns null when the column holds null. validateTable requires this column to be nullable.
    @SuppressWarnings("cast")
    public String realmGet$cartTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartTitleIndex);
    }

    // Has two paths. While the object is under construction, the value is a field default from the
    // model: it is written through the Table with the default flag set, or dropped when defaults
    // are refused. After construction, the Realm is validated and the Row is written directly.
    public void realmSet$cartTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            // The creator refuses defaults when it binds to an existing row or copies values in
            // (copyOrUpdate, copy and createOrUpdateUsingJsonObject pass false). Dropping the
            // value keeps a field initializer from overwriting real data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Table-level calls are used here because they carry the trailing flag that marks
            // the write as a default value.
            final Row row = proxyState.getRow$realm();
            // Null goes through setNull and other values through setString. Both mark the write as
            // a default with the final true.
            if (value == null) {
                row.getTable().setNull(columnInfo.cartTitleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartTitleIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm is validated before each write. A write to a managed row
        // also needs an active write transaction on that Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Example: realmSet$cartTitle(null) on a live object clears the column, and
            // realmGet$cartTitle then returns null.
            proxyState.getRow$realm().setNull(columnInfo.cartTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartTitleIndex, value);
    }

    // Follows the same check-then-read order as the title getter. Reading after the owning Realm
    // is closed fails in checkIfValid, not in the row read.
    @SuppressWarnings("cast")
    public String realmGet$cartContent() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartContentIndex);
    }

    // Keeps the same split as the title setter: default writes go through the Table with the
    // default flag, and live writes go through the Row after checkIfValid.
    public void realmSet$cartContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Example: if the model initializes cartContent to "none", that value reaches the row
            // only when defaults are accepted; otherwise the method returns before any write.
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

    // The thumbnail URL is kept as plain text, and nothing in this class checks its form.
    @SuppressWarnings("cast")
    public String realmGet$cartThumbnailUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartThumbnailUrlIndex);
    }

    // Writes to cartThumbnailUrlIndex. A null value clears the column in both the construction and
    // the live branch.
    public void realmSet$cartThumbnailUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartThumbnailUrlIndex, row.getIndex(), true);
                return;
            }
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

    // cartQuantity is a string column, so "2" is read back as "2". No numeric conversion happens
    // in this class.
    @SuppressWarnings("cast")
    public String realmGet$cartQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartQuantityIndex);
    }

    // Example on a live object: realmSet$cartQuantity("5") validates the Realm and then replaces
    // the stored text with "5".
    public void realmSet$cartQuantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Returns the option text exactly as stored, or null.
    @SuppressWarnings("cast")
    public String realmGet$cartOption() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartOptionIndex);
    }

    // The same default-or-live write logic, aimed at cartOptionIndex.
    public void realmSet$cartOption(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Price is stored as text, so "12.50" round-trips exactly. No rounding or number parsing takes
    // place.
    @SuppressWarnings("cast")
    public String realmGet$cartPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartPriceIndex);
    }

    // Stores the price string unchanged. Null clears the column.
    public void realmSet$cartPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Site type is free text, and this class enforces no set of allowed values.
    @SuppressWarnings("cast")
    public String realmGet$cartSiteType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartSiteTypeIndex);
    }

    // Writes cartSiteTypeIndex through the same two branches as the other string setters.
    public void realmSet$cartSiteType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Currency type is also free text, and no list of allowed codes is checked.
    @SuppressWarnings("cast")
    public String realmGet$cartCurrencyType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartCurrencyTypeIndex);
    }

    // During construction the default flag marks the write. After construction the Row is written
    // directly.
    public void realmSet$cartCurrencyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // cartId is an ordinary string column, not the primary key. The schema gives it no index and
    // no uniqueness, so rows may share a value or hold null.
    @SuppressWarnings("cast")
    public String realmGet$cartId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartIdIndex);
    }

    // Unlike id, cartId can be changed after creation, because this setter has no primary-key
    // guard.
    public void realmSet$cartId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Returns the item-quantity text as stored, with no numeric conversion.
    @SuppressWarnings("cast")
    public String realmGet$cartItemQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartItemQuantityIndex);
    }

    // Writes cartItemQuantityIndex. A null value clears the column.
    public void realmSet$cartItemQuantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Returns the user id text, or null.
    @SuppressWarnings("cast")
    public String realmGet$cartUserid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartUseridIndex);
    }

    // The same two-branch write logic, aimed at cartUseridIndex.
    public void realmSet$cartUserid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Returns raw text. This class never parses cartJsonOption as JSON, so malformed content is
    // stored and returned as is.
    @SuppressWarnings("cast")
    public String realmGet$cartJsonOption() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartJsonOptionIndex);
    }

    // Stores whatever string is given, JSON or not. Null clears the column.
    public void realmSet$cartJsonOption(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Describes the table Realm should have. addProperty takes the name, the type, then the
    // primary-key, indexed and required flags. As a result, id is an indexed, required integer
    // primary key, and every string column is a plain, nullable column.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The schema is named after the class. The underlying table name adds the class_ prefix,
        // as getTableName shows.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WholesaleCartData");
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

    // Returns the shared instance built when the class loaded instead of rebuilding it on each
    // call.
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // Checks an existing table against this model and returns freshly resolved column indices. It
    // throws RealmMigrationNeededException at the first mismatch, checking in this order: table
    // present, column count, primary key, then each field's presence, type and nullability in
    // schema order.
    @SuppressWarnings("cast")
    public static WholesaleCartDataColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name carries the class_ prefix and matches getTableName.
        if (!sharedRealm.hasTable("class_WholesaleCartData")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'WholesaleCartData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_WholesaleCartData");
        final long columnCount = table.getColumnCount();
        // Example: 12 columns always throws. With 14 columns it throws unless allowExtraColumns is
        // set, in which case the count is only logged and validation continues with the 13 known
        // fields.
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
        // Maps every column name to its type, extra columns included, so each field below is found
        // by name wherever it sits in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the primary-key check, because that check compares the table's key column
        // with the resolved id index.
        final WholesaleCartDataColumnInfo columnInfo = new WholesaleCartDataColumnInfo(sharedRealm, table);

        // Check primary key
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            // A primary key on any other column fails here. For example, a table keyed on cartId
            // is rejected because this model expects id.
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // Presence is checked first: get on a missing name returns null, which would otherwise be
        // reported as a wrong type.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // id must be non-nullable to match the required flag in the expected schema.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        // The key column must also carry a search index, matching the indexed flag in the expected
        // schema.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("cartTitle")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartTitle' in existing Realm file.");
        }
        // String columns must be nullable, because the model's String fields can be null. A
        // non-nullable column fails here.
        if (!table.isColumnNullable(columnInfo.cartTitleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartTitle' is required. Either set @Required to field 'cartTitle' or migrate using RealmObjectSchema.setNullable().");
        }
        // Each remaining string field goes through the same three checks in the same order:
        // present, of type STRING, and nullable.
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
        // This is the last field checked. Reaching the return means all 13 fields matched.
        if (!columnTypes.containsKey("cartJsonOption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartJsonOption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartJsonOption") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartJsonOption' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartJsonOptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartJsonOption' is required. Either set @Required to field 'cartJsonOption' or migrate using RealmObjectSchema.setNullable().");
        }

        // The returned indices are what accessors and the insert methods use to address columns.
        return columnInfo;
    }

    // The same prefixed name that validateTable looks up.
    public static String getTableName() {
        return "class_WholesaleCartData";
    }

    // Returns the shared unmodifiable list. Calls that try to change it throw
    // UnsupportedOperationException.
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    // Builds or updates a managed object from a JSONObject. With update set, it first looks for an
    // existing row by id. Otherwise, or when no row matches, it creates a row keyed by the JSON
    // id. It then applies only the string fields present in the JSON: absent keys leave a column
    // untouched, and an explicit JSON null writes null.
    @SuppressWarnings("cast")
    public static WholesaleCartData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded, so every known field in the JSON can be applied.
        final List<String> excludeFields = Collections.<String> emptyList();
        WholesaleCartData realmObject = null;
        if (update) {
            Table table = realm.getTable(WholesaleCartData.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // In org.json, isNull is also true for a missing key. A JSON without id therefore
            // skips the lookup and then fails the has check below.
            if (!json.isNull("id")) {
                // Example: {"id": 7} looks up 7 in the key column. NO_MATCH means no row has that
                // id yet, so a new one is created below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy reads its state from this context while it is constructed. The context
                // must be set before new and cleared afterwards, even when construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false turns off default values, so the model's field initializers
                    // cannot overwrite the columns of the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(WholesaleCartData.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.WholesaleCartDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id.
        if (realmObject == null) {
            // id must be present as a key. A missing key throws, and an explicit null is passed to
            // createObjectInternal as the key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true argument accepts defaults, so field initializers from the model are
                    // written to the new row while it is constructed.
                    realmObject = (io.realm.WholesaleCartDataRealmProxy) realm.createObjectInternal(WholesaleCartData.class, null, true, excludeFields);
                } else {
                    // getInt reads the id as an int, matching the integer key column.
                    realmObject = (io.realm.WholesaleCartDataRealmProxy) realm.createObjectInternal(WholesaleCartData.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each field is applied only when its key exists. With update on, {"id":7,"cartPrice":"9"}
        // changes cartPrice alone on row 7.
        if (json.has("cartTitle")) {
            // JSON null clears the column. Any other value is read with getString.
            if (json.isNull("cartTitle")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartTitle(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartTitle((String) json.getString("cartTitle"));
            }
        }
        if (json.has("cartContent")) {
            if (json.isNull("cartContent")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartContent(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartContent((String) json.getString("cartContent"));
            }
        }
        if (json.has("cartThumbnailUrl")) {
            if (json.isNull("cartThumbnailUrl")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartThumbnailUrl(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartThumbnailUrl((String) json.getString("cartThumbnailUrl"));
            }
        }
        if (json.has("cartQuantity")) {
            if (json.isNull("cartQuantity")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartQuantity(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartQuantity((String) json.getString("cartQuantity"));
            }
        }
        if (json.has("cartOption")) {
            if (json.isNull("cartOption")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartOption(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartOption((String) json.getString("cartOption"));
            }
        }
        if (json.has("cartPrice")) {
            if (json.isNull("cartPrice")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartPrice(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartPrice((String) json.getString("cartPrice"));
            }
        }
        if (json.has("cartSiteType")) {
            if (json.isNull("cartSiteType")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartSiteType(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartSiteType((String) json.getString("cartSiteType"));
            }
        }
        if (json.has("cartCurrencyType")) {
            if (json.isNull("cartCurrencyType")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartCurrencyType(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartCurrencyType((String) json.getString("cartCurrencyType"));
            }
        }
        if (json.has("cartId")) {
            if (json.isNull("cartId")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartId(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartId((String) json.getString("cartId"));
            }
        }
        if (json.has("cartItemQuantity")) {
            if (json.isNull("cartItemQuantity")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartItemQuantity(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartItemQuantity((String) json.getString("cartItemQuantity"));
            }
        }
        if (json.has("cartUserid")) {
            if (json.isNull("cartUserid")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartUserid(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartUserid((String) json.getString("cartUserid"));
            }
        }
        // This is the last field. The object has finished construction by now, so each setter
        // writes straight to the row.
        if (json.has("cartJsonOption")) {
            if (json.isNull("cartJsonOption")) {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartJsonOption(null);
            } else {
                ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartJsonOption((String) json.getString("cartJsonOption"));
            }
        }
        // The returned object is managed and bound to the row that was found or created above.
        return realmObject;
    }

    // Reads one JSON object from a stream into an unmanaged WholesaleCartData and then copies it
    // into the Realm. Unlike the JSONObject path it never looks up an existing row; it always goes
    // through copyToRealm.
    @SuppressWarnings("cast")
    public static WholesaleCartData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // This is a plain model instance, not a proxy. Its setters only set Java fields, and
        // nothing touches the Realm until the final copy.
        WholesaleCartData obj = new WholesaleCartData();
        // The reader must be positioned at the start of an object, because beginObject requires
        // it.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // id cannot be null. The null token is consumed first so the reader is not left on it,
            // and then the exception is raised.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // This flag is checked after the loop, so a missing id is detected only once the
                // whole object has been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cartTitle")) {
                // Null tokens are consumed with skipValue, because nextString on a NULL token
                // would fail in JsonReader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartTitle(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartTitle((String) reader.nextString());
                }
            } else if (name.equals("cartContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartContent(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartContent((String) reader.nextString());
                }
            } else if (name.equals("cartThumbnailUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartThumbnailUrl(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartThumbnailUrl((String) reader.nextString());
                }
            } else if (name.equals("cartQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartQuantity(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartQuantity((String) reader.nextString());
                }
            } else if (name.equals("cartOption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartOption(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartOption((String) reader.nextString());
                }
            } else if (name.equals("cartPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartPrice(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartPrice((String) reader.nextString());
                }
            } else if (name.equals("cartSiteType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartSiteType(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartSiteType((String) reader.nextString());
                }
            } else if (name.equals("cartCurrencyType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartCurrencyType(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartCurrencyType((String) reader.nextString());
                }
            } else if (name.equals("cartId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartId(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartId((String) reader.nextString());
                }
            } else if (name.equals("cartItemQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartItemQuantity(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartItemQuantity((String) reader.nextString());
                }
            } else if (name.equals("cartUserid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartUserid(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartUserid((String) reader.nextString());
                }
            } else if (name.equals("cartJsonOption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartJsonOption(null);
                } else {
                    ((WholesaleCartDataRealmProxyInterface) obj).realmSet$cartJsonOption((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, so extra keys and
                // nested objects in the JSON are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Example: {"id":3,"cartTitle":"A","x":1} yields a managed object with id 3 and title A.
        // The x key is ignored.
        return realm.copyToRealm(obj);
    }

    // Turns any WholesaleCartData into a managed object of this Realm. An object already managed
    // by this Realm file is returned as is, and a repeated input comes from the cache. Otherwise
    // the values either update the row with the same id (when update is true and that row exists)
    // or are copied into a new row.
    public static WholesaleCartData copyOrUpdate(Realm realm, WholesaleCartData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A proxy whose state has no realm is treated like an unmanaged object and falls
            // through to the copy logic.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects that belong to a Realm instance on another thread are rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already managed here, so it is
                // returned without a copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one copy operation, the cache maps source objects to their managed results, so
        // copying the same source twice yields one row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (WholesaleCartData) cachedProxy;
        }
        WholesaleCartData realmObject = null;
        // Starts equal to update and drops to false when no row has this id, which sends the
        // object to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WholesaleCartData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Example: an object with id 4 and update true finds row 4 if it exists. Otherwise
            // canUpdate becomes false and copy creates a row with id 4.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((WholesaleCartDataRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Defaults are off, so binding the proxy to the existing row does not reset
                    // its columns to the model's initial values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(WholesaleCartData.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.WholesaleCartDataRealmProxy();
                    // The proxy is cached before update runs, so a repeated source resolves to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update overwrites the twelve string columns of the found row, and copy creates a row
        // from the object's id.
        return (canUpdate) ? update(realm, (WholesaleCartDataRealmProxy) realmObject, object, cache) : copy(realm, object, update, cache);
    }

    // Creates a new row keyed by the source's id and copies every string field through the managed
    // setters. If this source was already copied in the same operation, it returns the cached
    // result instead.
    public static WholesaleCartData copy(Realm realm, WholesaleCartData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WholesaleCartData) cachedRealmObject;
        }

        // Defaults are refused, so field initializers write nothing before the real values are
        // copied in.
        WholesaleCartData realmObject = realm.createObjectInternal(WholesaleCartData.class, ((WholesaleCartDataRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached right after the row is created and before the fields are filled.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartTitle(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartTitle());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartContent(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartContent());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartThumbnailUrl(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartThumbnailUrl());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartQuantity(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartQuantity());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartOption(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartOption());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartPrice(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartPrice());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartSiteType(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartSiteType());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartCurrencyType(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartCurrencyType());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartId(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartId());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartItemQuantity(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartItemQuantity());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartUserid(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartUserid());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartJsonOption(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartJsonOption());
        // The string columns now hold the source's values, including nulls.
        return realmObject;
    }

    // Writes an object straight into the table without building a managed proxy, and returns its
    // row index. An object already managed by this Realm file just returns its own row index. An
    // existing row with the same id raises a duplicate primary key exception instead of being
    // overwritten.
    public static long insert(Realm realm, WholesaleCartData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WholesaleCartData.class);
        // The native pointer and the column indices are fetched once and reused for every column
        // write below.
        long tableNativePtr = table.getNativePtr();
        WholesaleCartDataColumnInfo columnInfo = (WholesaleCartDataColumnInfo) realm.schema.getColumnInfo(WholesaleCartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        WholesaleCartDataRealmProxyInterface wholesaleCartDataRealmProxyInterface = (WholesaleCartDataRealmProxyInterface) object;
        // The id is held boxed so it can be passed to throwDuplicatePrimaryKeyException.
        Integer primaryKeyValue = wholesaleCartDataRealmProxyInterface.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, wholesaleCartDataRealmProxyInterface.realmGet$id());
        }
        // Example: inserting id 9 into a table that lacks 9 creates the row. Inserting 9 a second
        // time throws.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, wholesaleCartDataRealmProxyInterface.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index for this source in the caller's cache.
        cache.put(object, rowIndex);
        String realmGet$cartTitle = wholesaleCartDataRealmProxyInterface.realmGet$cartTitle();
        // Null strings are skipped rather than written, so those columns keep what the freshly
        // created row holds. The false argument marks each write as an explicit value, not a
        // default.
        if (realmGet$cartTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
        }
        String realmGet$cartContent = wholesaleCartDataRealmProxyInterface.realmGet$cartContent();
        if (realmGet$cartContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
        }
        String realmGet$cartThumbnailUrl = wholesaleCartDataRealmProxyInterface.realmGet$cartThumbnailUrl();
        if (realmGet$cartThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
        }
        String realmGet$cartQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartQuantity();
        if (realmGet$cartQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
        }
        String realmGet$cartOption = wholesaleCartDataRealmProxyInterface.realmGet$cartOption();
        if (realmGet$cartOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
        }
        String realmGet$cartPrice = wholesaleCartDataRealmProxyInterface.realmGet$cartPrice();
        if (realmGet$cartPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
        }
        String realmGet$cartSiteType = wholesaleCartDataRealmProxyInterface.realmGet$cartSiteType();
        if (realmGet$cartSiteType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
        }
        String realmGet$cartCurrencyType = wholesaleCartDataRealmProxyInterface.realmGet$cartCurrencyType();
        if (realmGet$cartCurrencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
        }
        String realmGet$cartId = wholesaleCartDataRealmProxyInterface.realmGet$cartId();
        if (realmGet$cartId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
        }
        String realmGet$cartItemQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartItemQuantity();
        if (realmGet$cartItemQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
        }
        String realmGet$cartUserid = wholesaleCartDataRealmProxyInterface.realmGet$cartUserid();
        if (realmGet$cartUserid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
        }
        String realmGet$cartJsonOption = wholesaleCartDataRealmProxyInterface.realmGet$cartJsonOption();
        if (realmGet$cartJsonOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
        }
        return rowIndex;
    }

    // Batch form of insert. The table, native pointer, column info and key column are fetched
    // once, and then each object not yet in the cache is inserted exactly as the single version
    // does.
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WholesaleCartData.class);
        long tableNativePtr = table.getNativePtr();
        WholesaleCartDataColumnInfo columnInfo = (WholesaleCartDataColumnInfo) realm.schema.getColumnInfo(WholesaleCartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        WholesaleCartData object = null;
        while (objects.hasNext()) {
            object = (WholesaleCartData) objects.next();
            // Objects already in the cache are skipped, so an object repeated within one iterator
            // is inserted once.
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm file are recorded with their existing row
                // index and written nowhere.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                WholesaleCartDataRealmProxyInterface wholesaleCartDataRealmProxyInterface = (WholesaleCartDataRealmProxyInterface) object;
                Integer primaryKeyValue = wholesaleCartDataRealmProxyInterface.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, wholesaleCartDataRealmProxyInterface.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, wholesaleCartDataRealmProxyInterface.realmGet$id());
                } else {
                    // A second object whose id already exists stops the batch with an exception.
                    // Rows written earlier in the batch have already been set by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cartTitle = wholesaleCartDataRealmProxyInterface.realmGet$cartTitle();
                if (realmGet$cartTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
                }
                String realmGet$cartContent = wholesaleCartDataRealmProxyInterface.realmGet$cartContent();
                if (realmGet$cartContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
                }
                String realmGet$cartThumbnailUrl = wholesaleCartDataRealmProxyInterface.realmGet$cartThumbnailUrl();
                if (realmGet$cartThumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
                }
                String realmGet$cartQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartQuantity();
                if (realmGet$cartQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
                }
                String realmGet$cartOption = wholesaleCartDataRealmProxyInterface.realmGet$cartOption();
                if (realmGet$cartOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
                }
                String realmGet$cartPrice = wholesaleCartDataRealmProxyInterface.realmGet$cartPrice();
                if (realmGet$cartPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
                }
                String realmGet$cartSiteType = wholesaleCartDataRealmProxyInterface.realmGet$cartSiteType();
                if (realmGet$cartSiteType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
                }
                String realmGet$cartCurrencyType = wholesaleCartDataRealmProxyInterface.realmGet$cartCurrencyType();
                if (realmGet$cartCurrencyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
                }
                String realmGet$cartId = wholesaleCartDataRealmProxyInterface.realmGet$cartId();
                if (realmGet$cartId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
                }
                String realmGet$cartItemQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartItemQuantity();
                if (realmGet$cartItemQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
                }
                String realmGet$cartUserid = wholesaleCartDataRealmProxyInterface.realmGet$cartUserid();
                if (realmGet$cartUserid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
                }
                String realmGet$cartJsonOption = wholesaleCartDataRealmProxyInterface.realmGet$cartJsonOption();
                if (realmGet$cartJsonOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
                }
            }
        }
    }

    // Like insert, but an existing row with the same id is reused and overwritten instead of
    // raising an error. Every string column is written, null included.
    public static long insertOrUpdate(Realm realm, WholesaleCartData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WholesaleCartData.class);
        long tableNativePtr = table.getNativePtr();
        WholesaleCartDataColumnInfo columnInfo = (WholesaleCartDataColumnInfo) realm.schema.getColumnInfo(WholesaleCartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        WholesaleCartDataRealmProxyInterface wholesaleCartDataRealmProxyInterface = (WholesaleCartDataRealmProxyInterface) object;
        Integer primaryKeyValue = wholesaleCartDataRealmProxyInterface.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, wholesaleCartDataRealmProxyInterface.realmGet$id());
        }
        // A row is created only when the id is new. A matching row is updated in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, wholesaleCartDataRealmProxyInterface.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$cartTitle = wholesaleCartDataRealmProxyInterface.realmGet$cartTitle();
        // Nulls are written explicitly so an update clears old values. For example, a stored
        // cartTitle "Old" becomes null when the object's title is null.
        if (realmGet$cartTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, false);
        }
        String realmGet$cartContent = wholesaleCartDataRealmProxyInterface.realmGet$cartContent();
        if (realmGet$cartContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartContentIndex, rowIndex, false);
        }
        String realmGet$cartThumbnailUrl = wholesaleCartDataRealmProxyInterface.realmGet$cartThumbnailUrl();
        if (realmGet$cartThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, false);
        }
        String realmGet$cartQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartQuantity();
        if (realmGet$cartQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, false);
        }
        String realmGet$cartOption = wholesaleCartDataRealmProxyInterface.realmGet$cartOption();
        if (realmGet$cartOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, false);
        }
        String realmGet$cartPrice = wholesaleCartDataRealmProxyInterface.realmGet$cartPrice();
        if (realmGet$cartPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, false);
        }
        String realmGet$cartSiteType = wholesaleCartDataRealmProxyInterface.realmGet$cartSiteType();
        if (realmGet$cartSiteType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, false);
        }
        String realmGet$cartCurrencyType = wholesaleCartDataRealmProxyInterface.realmGet$cartCurrencyType();
        if (realmGet$cartCurrencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, false);
        }
        String realmGet$cartId = wholesaleCartDataRealmProxyInterface.realmGet$cartId();
        if (realmGet$cartId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartIdIndex, rowIndex, false);
        }
        String realmGet$cartItemQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartItemQuantity();
        if (realmGet$cartItemQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, false);
        }
        String realmGet$cartUserid = wholesaleCartDataRealmProxyInterface.realmGet$cartUserid();
        if (realmGet$cartUserid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, false);
        }
        String realmGet$cartJsonOption = wholesaleCartDataRealmProxyInterface.realmGet$cartJsonOption();
        if (realmGet$cartJsonOption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, false);
        }
        return rowIndex;
    }

    // Batch upsert. Each object goes through the same steps as the single insertOrUpdate, with the
    // shared lookups fetched once and cached sources skipped.
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WholesaleCartData.class);
        long tableNativePtr = table.getNativePtr();
        WholesaleCartDataColumnInfo columnInfo = (WholesaleCartDataColumnInfo) realm.schema.getColumnInfo(WholesaleCartData.class);
        long pkColumnIndex = table.getPrimaryKey();
        WholesaleCartData object = null;
        while (objects.hasNext()) {
            object = (WholesaleCartData) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed by this Realm file only has its row index recorded,
                // and none of its columns are rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                WholesaleCartDataRealmProxyInterface wholesaleCartDataRealmProxyInterface = (WholesaleCartDataRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = wholesaleCartDataRealmProxyInterface.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, wholesaleCartDataRealmProxyInterface.realmGet$id());
                }
                // Two different objects with the same id in one batch land on one row, and the
                // later object's values win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, wholesaleCartDataRealmProxyInterface.realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$cartTitle = wholesaleCartDataRealmProxyInterface.realmGet$cartTitle();
                if (realmGet$cartTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, realmGet$cartTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartTitleIndex, rowIndex, false);
                }
                String realmGet$cartContent = wholesaleCartDataRealmProxyInterface.realmGet$cartContent();
                if (realmGet$cartContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartContentIndex, rowIndex, realmGet$cartContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartContentIndex, rowIndex, false);
                }
                String realmGet$cartThumbnailUrl = wholesaleCartDataRealmProxyInterface.realmGet$cartThumbnailUrl();
                if (realmGet$cartThumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, realmGet$cartThumbnailUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartThumbnailUrlIndex, rowIndex, false);
                }
                String realmGet$cartQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartQuantity();
                if (realmGet$cartQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, realmGet$cartQuantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartQuantityIndex, rowIndex, false);
                }
                String realmGet$cartOption = wholesaleCartDataRealmProxyInterface.realmGet$cartOption();
                if (realmGet$cartOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, realmGet$cartOption, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartOptionIndex, rowIndex, false);
                }
                String realmGet$cartPrice = wholesaleCartDataRealmProxyInterface.realmGet$cartPrice();
                if (realmGet$cartPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, realmGet$cartPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartPriceIndex, rowIndex, false);
                }
                String realmGet$cartSiteType = wholesaleCartDataRealmProxyInterface.realmGet$cartSiteType();
                if (realmGet$cartSiteType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, realmGet$cartSiteType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartSiteTypeIndex, rowIndex, false);
                }
                String realmGet$cartCurrencyType = wholesaleCartDataRealmProxyInterface.realmGet$cartCurrencyType();
                if (realmGet$cartCurrencyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, realmGet$cartCurrencyType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartCurrencyTypeIndex, rowIndex, false);
                }
                String realmGet$cartId = wholesaleCartDataRealmProxyInterface.realmGet$cartId();
                if (realmGet$cartId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartIdIndex, rowIndex, realmGet$cartId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartIdIndex, rowIndex, false);
                }
                String realmGet$cartItemQuantity = wholesaleCartDataRealmProxyInterface.realmGet$cartItemQuantity();
                if (realmGet$cartItemQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, realmGet$cartItemQuantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartItemQuantityIndex, rowIndex, false);
                }
                String realmGet$cartUserid = wholesaleCartDataRealmProxyInterface.realmGet$cartUserid();
                if (realmGet$cartUserid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, realmGet$cartUserid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartUseridIndex, rowIndex, false);
                }
                String realmGet$cartJsonOption = wholesaleCartDataRealmProxyInterface.realmGet$cartJsonOption();
                if (realmGet$cartJsonOption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, realmGet$cartJsonOption, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartJsonOptionIndex, rowIndex, false);
                }
            }
        }
    }

    // Builds an unmanaged copy that holds the current field values of a managed object.
    // currentDepth and maxDepth bound how deep a traversal goes, and the cache keeps one copy per
    // source object.
    public static WholesaleCartData createDetachedCopy(WholesaleCartData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null. A
        // null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WholesaleCartData unmanagedObject;
        if (cachedObject != null) {
            // Return the cached object unless it is now reached at a lower depth
            if ((currentDepth >= cachedObject.minDepth)) {
                return (WholesaleCartData) cachedObject.object;
            }
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            unmanagedObject = (WholesaleCartData) cachedObject.object;
            // Example: an object cached at minDepth 2 and now reached at depth 1 keeps the same
            // copy, records minDepth 1, and has its fields refilled below.
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain model instance, so the setters below set Java fields and the result does not
            // follow later changes in the Realm.
            unmanagedObject = new WholesaleCartData();
            // Cached before the fields are filled, with the depth at which this source was first
            // reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$id(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$id());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartTitle(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartTitle());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartContent(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartContent());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartThumbnailUrl(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartThumbnailUrl());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartQuantity(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartQuantity());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartOption(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartOption());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartPrice(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartPrice());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartSiteType(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartSiteType());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartCurrencyType(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartCurrencyType());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartId(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartId());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartItemQuantity(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartItemQuantity());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartUserid(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartUserid());
        ((WholesaleCartDataRealmProxyInterface) unmanagedObject).realmSet$cartJsonOption(((WholesaleCartDataRealmProxyInterface) realmObject).realmGet$cartJsonOption());
        // id is copied as well, because the detached object has no row that holds its key.
        return unmanagedObject;
    }

    // Copies the twelve string fields from newObject onto the managed realmObject. id is not
    // touched, because both already share it and the id setter throws once construction has
    // finished.
    static WholesaleCartData update(Realm realm, WholesaleCartData realmObject, WholesaleCartData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartTitle(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartTitle());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartContent(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartContent());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartThumbnailUrl(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartThumbnailUrl());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartQuantity(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartQuantity());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartOption(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartOption());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartPrice(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartPrice());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartSiteType(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartSiteType());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartCurrencyType(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartCurrencyType());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartId(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartId());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartItemQuantity(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartItemQuantity());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartUserid(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartUserid());
        ((WholesaleCartDataRealmProxyInterface) realmObject).realmSet$cartJsonOption(((WholesaleCartDataRealmProxyInterface) newObject).realmGet$cartJsonOption());
        return realmObject;
    }

    // Produces text such as WholesaleCartData =
    // proxy[{id:5},{cartTitle:Box},{cartContent:null},...] with the fields in schema order. An
    // invalid object prints only Invalid object, and no getter is called on it.
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WholesaleCartData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartTitle:");
        // Null values print as the text null.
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

    // Gives the static helpers access to the realm and row of any proxy, for the same-Realm checks
    // and the row-index lookups.
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Hashes the identity of the row, not the field values: the Realm file path, the table name
    // and the row index. This keeps it consistent with equals. It dereferences proxyState, so the
    // proxy must be bound.
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. For index 3 the high half is 0, so this step
        // adds 3 to 31 times the running result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // Two proxies are equal when they point at the same row index of the same table in the same
    // Realm file. Field values are not compared.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain unmanaged WholesaleCartData never equals a
        // proxy, even when all its fields match.
        if (o == null || getClass() != o.getClass()) return false;
        WholesaleCartDataRealmProxy aWholesaleCartData = (WholesaleCartDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWholesaleCartData.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWholesaleCartData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the last check. Matching path, table and index means both proxies
        // address one row.
        if (proxyState.getRow$realm().getIndex() != aWholesaleCartData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    // Holds the resolved column index of each field, so accessors never look a column up by name.
    // It is built from a table and can be copied.
    static final class WholesaleCartDataColumnInfo extends ColumnInfo {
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

        WholesaleCartDataColumnInfo(SharedRealm realm, Table table) {
            // 13 matches the number of fields registered below.
            super(13);
            // addColumnDetails resolves each name to its column index in the given table, so the
            // indices follow the file's actual column layout.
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
         * Copy constructor: the base state comes from super, and all 13 indices are then copied by
         * copy(src, this).
         */
        WholesaleCartDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WholesaleCartDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be WholesaleCartDataColumnInfo instances. Any other ColumnInfo
            // type fails the cast with ClassCastException.
            final WholesaleCartDataColumnInfo src = (WholesaleCartDataColumnInfo) rawSrc;
            final WholesaleCartDataColumnInfo dst = (WholesaleCartDataColumnInfo) rawDst;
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
}
