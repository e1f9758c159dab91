/*
 * Wraps a private SQLite database of four tables: version numbers, setting flags, favourite quotes
 * and dates of shown daily quotes. A `DBAdapter` must be opened with `open` before any query or
 * insert, because `db` is null until then; `close` shuts the helper down, and `open` must be
 * called again before further use. The nested helper creates the tables on first use and, on a
 * version bump, drops and recreates all of them.
 */
package com.torsalia.iloveyou;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
    public static final String KEY_FLAG = "ts_flag";
    public static final String KEY_AUTHOR = "tf_author";
    public static final String KEY_CAT = "tf_cat";
    public static final String KEY_QUOTE = "tf_quote";
    public static final String KEY_DATE = "tq_date";
    public static final String KEY_ROWID1 = "_id";
    public static final String KEY_VER_NO = "ver_no";

    private static final String TAG = "DBAdapter";

    private static final String DATABASE_NAME = "db_quotes";
    private static final String DATABASE_TABLE1 = "tbl_verson";
    private static final String DATABASE_TABLE4 = "tbl_setting";
    private static final String DATABASE_TABLE2 = "tbl_fav";
    private static final String DATABASE_TABLE3 = "tbl_today_quote";
    /**
     * Raising this makes `onUpgrade` run, which drops every table and its data.
     */
    private static final int DATABASE_VERSION = 2;

    public static final String KEY_ROWID2 = "_id";
    public static final String KEY_ROWID3 = "_id";
    public static final String KEY_ROWID4 = "_id";

    /**
     * `IF NOT EXISTS` lets `onCreate` run over existing tables without failing.
     */
    private static final String DATABASE_CREATE1 =
            "create table IF NOT EXISTS tbl_verson (_id integer primary key autoincrement, "
                    + "ver_no text not null);";

    private static final String DATABASE_CREATE4 =
            "create table IF NOT EXISTS tbl_setting (_id integer primary key autoincrement, "
                    + "ts_flag text not null);";

    private static final String DATABASE_CREATE2 =
            "create table IF NOT EXISTS tbl_fav (_id integer primary key autoincrement, "
                    + "tf_cat text not null,tf_author text not null,tf_quote text not null);";

    private static final String DATABASE_CREATE3 =
            "create table IF NOT EXISTS tbl_today_quote (_id integer primary key autoincrement, "
                    + "tq_date text not null);";

    /**
     * Static so the static nested helper can reach it; each new `DBAdapter` overwrites it.
     */
    private static Context context;

    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    public DBAdapter(Context ctx)
    {
        context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(DATABASE_CREATE1);
            db.execSQL(DATABASE_CREATE2);
            db.execSQL(DATABASE_CREATE3);
            db.execSQL(DATABASE_CREATE4);
            // Sets the `PrefStore` value to 1 each time the tables are created, including the
            // recreation at the end of `onUpgrade`.
            PrefStore.savePro(1, context);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS tbl_verson");
            db.execSQL("DROP TABLE IF EXISTS tbl_fav");
            db.execSQL("DROP TABLE IF EXISTS tbl_today_quote");
            db.execSQL("DROP TABLE IF EXISTS tbl_setting");
            onCreate(db);
        }
    }

    //---opens the database---
    public DBAdapter open() throws SQLException
    {
        // The first call creates the database or runs `onUpgrade` if the stored version is older.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---
    public void close()
    {
        DBHelper.close();
    }

    //---inserts a version number---
    public long insertVerson(String ver_no)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_VER_NO, ver_no);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(DATABASE_TABLE1, null, initialValues);
    }
    //---inserts a setting flag---
    public long insertSetting(String sFlag)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_FLAG, sFlag);
        return db.insert(DATABASE_TABLE4, null, initialValues);
    }

    public Cursor getSetting(String sFlag) throws  SQLException
    {
        // Surrounding `%` on both sides makes this a substring match, so a flag "1" also matches
        // stored "10" or "21".
        String select = "Select * from "+DATABASE_TABLE4+" where "+KEY_FLAG+" like ?";
        return db.rawQuery(select, new String[]{"%"+sFlag+"%"});
    }

    public boolean updateSetting(String sFlag)
    {
        // Always targets row `_id` 1, so this returns false until `insertSetting` has created that
        // first row.
        int rowId=1;
        ContentValues args = new ContentValues();
        args.put(KEY_FLAG, sFlag);
        return db.update(DATABASE_TABLE4, args, KEY_ROWID4 + "=" + rowId, null) > 0;
    }


    //---inserts a favourite quote, storing apostrophes as '@'---
    public long insertFavQuote(String sCat,String sAuthor,String sQuote)
    {
        // Stored quotes hold '@' for every apostrophe; getFavQuote and deleteFavQuote apply the
        // same swap to match them.
        String s =sQuote.replace("'", "@");
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_CAT, sCat);
        initialValues.put(KEY_AUTHOR, sAuthor);
        initialValues.put(KEY_QUOTE, s);
        return db.insert(DATABASE_TABLE2, null, initialValues);
    }

    public Cursor getFavQuote(String sQuote) throws  SQLException
    {
        // Prefix match on the lowercased quote, with the same apostrophe swap as insert and delete.
        String select = "Select * from "+DATABASE_TABLE2+" where lower("+KEY_QUOTE+") like ?";
        // For example, "It's" becomes the pattern "it@s%", which matches a stored "It@s love…"
        // under `lower()`.
        return db.rawQuery(select, new String[]{sQuote.replace("'", "@").toLowerCase().trim()+"%"});
    }

    public Cursor getAllFav() throws  SQLException
    {
        String select = "Select * from "+DATABASE_TABLE2;
        return db.rawQuery(select, null);
    }

    public Cursor getTodayDate(String sDt) throws  SQLException
    {
        String select = "Select * from "+DATABASE_TABLE3+" where "+KEY_DATE+"=?";
        // Exact string equality, so the date text must use the same format as the one passed to
        // `insertTodayDate`.
        return db.rawQuery(select, new String[]{String.valueOf(sDt)});
    }

    public long insertTodayDate(String sDt)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DATE, sDt);
        return db.insert(DATABASE_TABLE3, null, initialValues);
    }

    //---deletes a favourite quote---
    public boolean deleteFavQuote(String sQuote)
    {
        // Unlike `getFavQuote`, this needs the full quote with its case kept, since `=` has no
        // prefix or lowercase matching.
        String s =sQuote.replace("'", "@");
        return db.delete(DATABASE_TABLE2, KEY_QUOTE + "=?", new String[]{s}) > 0;
    }

    //---deletes a particular version row---
    public boolean deleteTitle(long rowId)
    {
        // Returns true only if a row with that id existed and was removed.
        return db.delete(DATABASE_TABLE1, KEY_ROWID1 +
                "=" + rowId, null) > 0;
    }


    //---retrieves all version rows---
    public Cursor getAllData()
    {
        String select = "Select * from "+DATABASE_TABLE1;
        return db.rawQuery(select, null);
    }

    //---retrieves a particular version row---
    public Cursor getVerCode(int rowId) throws SQLException
    {
        Cursor mCursor =
                db.query(true, DATABASE_TABLE1, new String[]
                                {	KEY_ROWID1,
                                        KEY_VER_NO}, KEY_ROWID1 + "=" + rowId, null,
                        null, null, null, null);
        // Moves to the first row so callers can read columns directly; on an empty result
        // `moveToFirst` fails and the caller must check the count.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---updates a version row---
    public boolean updateVerCode(long rowId, String ver_no)
    {
        ContentValues args = new ContentValues();
        args.put(KEY_VER_NO, ver_no);
        // False when no row has that id, since zero rows are updated.
        return db.update(DATABASE_TABLE1, args,
                KEY_ROWID1 + "=" + rowId, null) > 0;
    }
}
