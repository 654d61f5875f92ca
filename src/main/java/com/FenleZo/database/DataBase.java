/*
 * Keeps local app data in an SQLite database through SQLiteOpenHelper: key/value options,
 * last-date records, image blobs and a list of id strings. onCreate runs once when the database
 * file is first made; it builds the tables, seeds default settings through StoredObjects and
 * inserts a first MyTable row. Many methods use the db field, so open() must be called first, or
 * those calls hit a null reference. Methods that return a Cursor leave closing it to the caller.
 */
package com.FenleZo.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.FenleZo.storedobject.StoredObjects;

import java.util.ArrayList;
import java.util.HashMap;

public class DataBase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "V6DataBase4";
    private static final int VERSION = 1;
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS `appdata` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT,`option` text NOT NULL, `value` text )";
    private static final String LASTVALUE_CREATE = "CREATE TABLE IF NOT EXISTS `lastvalues` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT,`last_date` text NOT NULL ,language text)";
    private static final String CREATE_Image_TABLE = "create table Image(image blob not null);";
    private static final String MyTable = "CREATE TABLE MyTable ( idno INTEGER PRIMARY KEY, Final_id TEXT)";
    /**
     * Set by open() and by InsertImage; the option, last-data and tableimage queries read it
     * directly.
     */
    SQLiteDatabase db;
    Context context;

    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        this.context = context;
    }

    /**
     * Must be called before any method that uses db instead of calling getWritableDatabase itself.
     */
    public void open() {
        db = this.getWritableDatabase();
    }

    //On creation of database the following code will run
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(DATABASE_CREATE);
        db.execSQL(LASTVALUE_CREATE);
        db.execSQL(CREATE_Image_TABLE);

        db.execSQL(MyTable);

        //Default values when application is opened for the first time
        StoredObjects.savedata(context, "vib", "off");
        StoredObjects.savedata(context, "sound", "on");
        StoredObjects.savedata(context, "language", "on");
        StoredObjects.savedata(context, "notify", "on");
        StoredObjects.savedata(context, "p_id", "0");
        StoredObjects.savedata(context, "notify_link", "0");
        StoredObjects.savedata(context, "notify_type", "0");
        StoredObjects.savedata(context, "msg", "hello");
        StoredObjects.savedata(context, "reg_id", "0");

        // Created inline here rather than through a constant; InsertImage and RetrieveImage depend
        // on its image and imgpath columns.
        db.execSQL("create table tableimage (image blob,imgpath text);");

        ContentValues con = new ContentValues();
        con.put("Final_id", "1");
        db.insert("MyTable", null, con);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * db.insert returns -1 on failure and the new row id otherwise, so any id of 0 or more counts
     * as success.
     */
    public boolean insertRegistrationData(String options, String value) {
        ContentValues con = new ContentValues();
        con.put("option", options);
        con.put("value", value);
        long id = db.insert("appdata", null, con);
        if (id > -1)
            return true;
        return false;
    }

    /**
     * Adds a new row instead of changing an existing one. After the seeded "1" and a call with
     * "5", Get_id_num returns two maps, for "1" and "5".
     */
    public void UpdateID(String Val) {
        ContentValues con1 = new ContentValues();
        con1.put("Final_id", Val);
        db.insert("MyTable", null, con1);
    }

    /**
     * Opens its own writable database, so it works without open().
     */
    public ArrayList<HashMap<String, String>> Get_id_num() {
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT  * FROM MyTable";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        // loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                // The cursor is never closed.
                map.put("Final_id", cursor.getString(cursor.getColumnIndex("Final_id")));
                wordList.add(map);
            } while (cursor.moveToNext());
        }
        return wordList;
    }
    //Insert the File to the local database
    public boolean insertImage(byte[] img) {
        
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("image", img);
        long id = db.insert("Image", null, cv);
        // The Image table's row ids start at 1, so every successful insert passes this check and
        // -1 fails it.
        if (id > 0)
            return true;
        return false;
    }
    //Retrieve the File from the local database
    public byte[] getImage() {
        byte[] blob = null;
        try {
            SQLiteDatabase db_values = getWritableDatabase();
            Cursor cur = db_values.rawQuery("select image from Image", null);
            if (cur.moveToFirst()) {
                blob = cur.getBlob(cur.getColumnIndex("image"));
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating a byte array logs its identity string, not its contents.
        Log.i("returned_blob", "returned_blob<><>" + blob);
        return blob;
    }
//Insert the lastdata to the local database
    public boolean insertLastData(String value, String language) {
        ContentValues con = new ContentValues();
        con.put("last_date", value);
        con.put("language", language);
        long id = db.insert("lastvalues", null, con);
        if (id > -1)
            return true;
        return false;
    }
//Retrieve the lastdata from the local database
    public Cursor getLastDataDetails(String language) {
        // String.valueOf on a null language gives the text "null", so a null argument matches rows
        // stored with that literal text.
        return db.rawQuery("select * from lastvalues where language=? ",
                new String[]{String.valueOf(language)});
    }

    /**
     * Returns only the id column of every lastvalues row.
     */
    @SuppressLint("NewApi")
    public Cursor getLastID_DATA() {
        return db.query("lastvalues", new String[]{"id"}, null,
                null, null, null, null);

    }

    public Cursor getDetails(String option) {
        return db.rawQuery("select * from appdata where option=? ",
                new String[]{String.valueOf(option)});
    }

    /**
     * The loop overwrites homeurl for each match, so the last matching row wins. With rows (home,
     * a) and (home, b), "b" is returned; with no match, "".
     */
    public String getHomeDetails(String option) {
        String homeurl = "";
        Cursor cur = db.rawQuery("select * from appdata where option=? ",
                new String[]{String.valueOf(option)});
        if (cur.moveToFirst()) {
            do {
                homeurl = cur.getString(cur.getColumnIndex("value"));
            } while (cur.moveToNext());
        }
        try {

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeurl;
    }

    public Cursor getDetails() {
        return db.rawQuery("select * from appdata ", null);
    }

    public Cursor getLastDetails() {
        return db.rawQuery("select * from lastvalues ", null);
    }
    //delete the table
    public void deleteTable() {
        // Removes every appdata row but keeps the table.
        db.delete("appdata", null, null);
    }

    public void deleteImageTable() {

        this.getWritableDatabase().delete("Image", null, null);
    }

    public void deleteLastDataTable() {
        db.delete("lastvalues", null, null);
    }
    //Insert the File to the local database
    public void InsertImage(byte[] img, String path) {
        // Replaces the db field with a writable database, so after this call the db-based methods
        // work even if open() was never called.
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("image", img);
        cv.put("imgpath", path);
        db.insert("tableimage", null, cv);
    }
    //Retrieve the File from the local database
    public byte[] RetrieveImage() {
        byte[] img1 = null;
        String selectQuery = "SELECT * FROM tableimage";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.moveToFirst()) {

            do {
                img1 = c.getBlob(c.getColumnIndex("image"));
            } while (c.moveToNext());
        }
        return img1;
    }

    public void deleteImageTable_() {

        // Empties tableimage without dropping it, so InsertImage can still add rows afterwards.
        this.getWritableDatabase().execSQL("DELETE FROM tableimage;");
    }
}
