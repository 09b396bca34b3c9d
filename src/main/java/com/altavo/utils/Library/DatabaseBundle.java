package com.altavo.utils.Library;

/**
 * The file name and schema DatabaseManager opens. The app keeps no tables of its own here (its
 * local data lives in Realm), so the schema is empty.
 */
public class DatabaseBundle {
    private static final DatabaseBundle instance = new DatabaseBundle();

    private final String mDatabaseFilename = "library.db";
    private final String[] mCreateQuery = new String[0];

    public static DatabaseBundle getInstance() {
        return instance;
    }

    public String getDatabaseFilename() {
        return mDatabaseFilename;
    }

    public String[] getCreateQuery() {
        return mCreateQuery;
    }
}
