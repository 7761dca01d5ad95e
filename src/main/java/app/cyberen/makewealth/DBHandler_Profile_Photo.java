/*
 * Stores one profile image reference per client, keyed by basic_info_id, in a local SQLite table.
 * saveProfilePhoto turns the image Uri into text, then updates that client's row when
 * checkClientExists finds one and inserts a new row otherwise. getProfilePhotofromDB reads the
 * text back, returning an empty string when there is none. onCreate builds the table, and
 * onUpgrade drops and rebuilds it on any version increase, discarding all stored photos.
 */
package app.cyberen.makewealth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

public class DBHandler_Profile_Photo extends SQLiteOpenHelper {

    /**
     * Raising this above 1 makes onUpgrade drop and recreate the table, which wipes its rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_PROFILE_NAME = "profile_photodb";
    private static final String TABLE_PHOTO = "client_photo";
    private static final String KEY_CID = "ID";
    private static final String KEY_CLIENT_ID = "basic_info_id";
    /**
     * This column holds the text form of the Uri written by saveProfilePhoto.
     */
    private static final String KEY_BASE64_TEMP = "profile_photo";

    public DBHandler_Profile_Photo(Context context) {
        super(context, DATABASE_PROFILE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID autoincrements, but basic_info_id has no unique constraint, so one row per client
        // depends on the check-then-write in saveProfilePhoto.
        String CREATE_CLIENT_PROFILE_PHOTO_TABLE = "CREATE TABLE " + TABLE_PHOTO + "(" + KEY_CID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_CLIENT_ID + " INTEGER," + KEY_BASE64_TEMP + " Text" + ")";
        db.execSQL(CREATE_CLIENT_PROFILE_PHOTO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHOTO);
            String CREATE_CLIENT_PROFILE_PHOTO_TABLE = "CREATE TABLE " + TABLE_PHOTO + "(" + KEY_CID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_CLIENT_ID + " INTEGER," + KEY_BASE64_TEMP + " Text" + ")";
            db.execSQL(CREATE_CLIENT_PROFILE_PHOTO_TABLE);
        }
    }

    public void saveProfilePhoto(int basic_info_id, Uri selectedImageUri) {
        try {
            // String.valueOf turns a null Uri into the text "null" rather than SQL NULL.
            String profile_photo = String.valueOf(selectedImageUri);
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_CLIENT_ID, basic_info_id);
            values.put(KEY_BASE64_TEMP, profile_photo);
            long res = 0;
            // update returns the number of rows changed and insert returns the new row id, or -1
            // on failure, so res > 0 means success in both branches.
            if (checkClientExists(basic_info_id)) {
                res = db.update(TABLE_PHOTO, values, KEY_CLIENT_ID + " = ? ", new String[]{String.valueOf(basic_info_id)});
            } else {
                res = db.insert(TABLE_PHOTO, null, values);
            }
            db.close();
            if (res > 0) {
                Log.d("Res", "insert success");
            } else {
                Log.d("Res", "insert failed");
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets no result or exception.
            e.printStackTrace();
        }
    }


    public boolean checkClientExists(int clientId) {
        boolean result = false;
        // The int id is concatenated straight into the SQL, so no binding is needed; for example,
        // 42 gives "WHERE basic_info_id=42".
        String selectQuery = "SELECT * FROM " + TABLE_PHOTO + " WHERE " + KEY_CLIENT_ID + "=" + clientId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns "" when no row matches. If several rows share the id, the loop overwrites profile
     * each time and returns the last row's value.
     */
    public String getProfilePhotofromDB(Integer id) {
        String profile = "";
        String selectQuery = "SELECT "+KEY_BASE64_TEMP+" FROM " + TABLE_PHOTO + " WHERE " + KEY_CLIENT_ID + "=" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                profile = cursor.getString(cursor.getColumnIndex(KEY_BASE64_TEMP));


            } while (cursor.moveToNext());
        }
        cursor.close();

        return profile;
    }

}
