/*
 * Wraps one SQLite database behind a shared instance: create builds it with the file name from
 * DatabaseBundle at schema version 1, getInstance returns it, and remove closes and drops it.
 * openDB must run before any query method, because the writer and reader handles stay null until
 * then. Writes go through execSQL on the writer; reads go through rawQuery on the reader and are
 * turned into a JSON string by runRawQuery and parseColumn.
 */
package com.altavo.utils.Library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseManager extends SQLiteOpenHelper {


    // * ------- 싱글톤
    private static DatabaseManager dm;

    public static void create(Context context){
        // A second create call is ignored while an instance exists, even with a different context.
        if(dm==null){
            dm = new DatabaseManager(context, DatabaseBundle.getInstance().getDatabaseFilename(), null, 1);
        }
    }

    public static DatabaseManager getInstance(){
        return dm;
    }

    public static void remove(){
        if(dm!=null){
            dm.closeDB();
            dm = null;
        }
    }
    // *END    ------- 싱글톤


    private SQLiteDatabase dbWriter = null;
    private SQLiteDatabase dbReader = null;

    public DatabaseManager(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file is first created, executing each DatabaseBundle statement in
        // array order; onUpgrade is empty, so raising the version changes no tables.
        String[] createQuery = DatabaseBundle.getInstance().getCreateQuery();
        for (int i = 0; i < createQuery.length; i++) {
            db.execSQL(createQuery[i]);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public DatabaseManager openDB() {
        // Caches the handles that every query method below uses.
        dbWriter = this.getWritableDatabase();
        dbReader = this.getReadableDatabase();
        return this;
    }

    public DatabaseManager closeDB() {
        this.close();
        dbWriter.close();
        dbReader.close();
        return this;
    }

    public void clearData(String tableName) {
        // Without conditions every row of the table is deleted.
        dbWriter.execSQL("delete from " + tableName);
    }

    public void clearData(String tableName, String conditions) {
        dbWriter.execSQL("delete from " + tableName + " where " + conditions);
    }

    public String searchData(String tableName) {
        Cursor cursor = dbReader.rawQuery("select * from " + tableName, null);
        return runRawQuery(cursor);
    }

    public String searchData(String tableName, String conditions) {
        Cursor cursor = dbReader.rawQuery("select * from " + tableName + " where " + conditions, null);
        return runRawQuery(cursor);
    }

    public String searchDataDirect(String query) {
        Cursor cursor = dbReader.rawQuery(query, null);
        return runRawQuery(cursor);
    }

    private String runRawQuery(Cursor cursor){
        // Result shape: {"result":"0"} for no rows or on any exception, otherwise
        // {"result":"1","data":[{column:value,...}]} with one object per row. The finally block
        // closes the cursor on every path, including the early empty return.
        String retData ="{\"result\":\"0\"}";
        try {
            if (cursor.getCount() == 0) {return retData;}

            JSONObject resultData = new JSONObject();
            JSONArray dataArray = new JSONArray();
            while (cursor.moveToNext()) {
                JSONObject data = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // A NULL column gives null from getString, and JSONObject.put with a null
                    // value leaves that key out of the row object.
                    data.put(cursor.getColumnName(i), parseColumn(i, cursor));
                }
                dataArray.put(data);
            }
            resultData.put("result", "1");
            resultData.put("data", dataArray);
            retData = resultData.toString();

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            cursor.close();
        }
        return retData;
    }

    /* Cursor Get~~ 데이터 메소드에 예외처리 (각 인덱스에 해당하는 칼럼 데이터가 제 형식이 아닐경우 Exception 이 발생)
    인데스를 통해 해당 값(타입)을 확인해서 그 값(타입)에 맞는 인덱스 인덱스 row 추출 메소드를 사용해야 한다.
    */
    private String parseColumn(int index, Cursor cursor){
        // Tries getString first, then getBlob, getFloat, getDouble, getInt, getLong and getShort,
        // returning the first that does not throw and an empty string if all do; a blob therefore
        // becomes the byte array's default toString text, not its contents.
        try {
            return cursor.getString(index);
        }catch(Exception e){
            try {
                return String.valueOf(cursor.getBlob(index));
            }catch (Exception e2){
                try {
                    return String.valueOf(cursor.getFloat(index));
                }catch (Exception e3){
                    try {
                        return String.valueOf(cursor.getDouble(index));
                    }catch (Exception e4){
                        try {
                            return String.valueOf(cursor.getInt(index));
                        }catch (Exception e5){
                            try {
                                return String.valueOf(cursor.getLong(index));
                            }catch (Exception e6){
                                try {
                                    return String.valueOf(cursor.getShort(index));
                                }catch (Exception e7){
                                    return "";
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void directQuery(String query) {
        dbWriter.execSQL(query);
    }

    public void saveData(String tableName, String[] rows,
                         String[] cells) {
        String rowsStr = "";
        String cellsStr = "";
        // rows holds column names and cells the values, bound as ? parameters in the same order:
        // rows {a,b} with cells {x,y} run insert into T (a,b) values (?,?) binding x and y.
        for (int i = 0; i < rows.length; i++) {
            rowsStr += rows[i];
            if (i != rows.length - 1) {

                rowsStr += ",";
            }
        }

        for (int i = 0; i < cells.length; i++) {
            cellsStr += "?";
            if (i != cells.length - 1) {

                cellsStr += ",";
            }
        }
        dbWriter.execSQL("insert into " + tableName + " (" + rowsStr + ")"
                + " values (" + cellsStr + ")", (Object[]) cells);
    }

    public void updateData(String tableName, String[] rows, String[] cells, String condition) {


        String rowcellsStr = "";
        // One bind value per column name, so cells needs at least rows.length entries; rows {a,b}
        // with condition id=1 give update T set a=?,b=? where id=1.
        Object[] bindArgs = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {

            rowcellsStr += rows[i] + "=?";
            bindArgs[i] = cells[i];
            if (i != rows.length - 1) {

                rowcellsStr += ",";
            }
        }
        dbWriter.execSQL("update " + tableName + " set "
                + rowcellsStr + " where " + condition, bindArgs);

    }

    public void updateData(String tableName, String conditions) {
        // conditions must carry the whole set clause and any where clause, since only a space
        // separates it from the table name.
        dbWriter.execSQL("update " + tableName + " " + conditions);
    }
}
