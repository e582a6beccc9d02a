/*
 * Stores alert items in a SQLite database with three tables: images (auto-numbered id, URL, a 0/1
 * check flag and a video key), videos keyed by video key, and infos keyed by a time string.
 * Callers hand the insert and replace methods ready-made SQL value tuples, which are joined into
 * multi-row INSERT statements of at most 500 tuples, all inside one transaction per call. Readers
 * address image rows by zero-based position (OFFSET). They resolve a video URL through the image's
 * video key, and an info URL through the part of that key after its first hyphen. Each query and
 * update method opens the writable database, runs inside a transaction, and prints and swallows
 * exceptions, so a failure rolls back that call and shows only as a default result or no change.
 */
package eu.evrolor.cerebro.alert;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.PushUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper instance serves all three tables, and each method fetches the database handle itself,
 * so callers need no setup beyond construction.
 */
public class AlertDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run on existing installs, which discards every stored
     * alert row.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "alert_item";
    public static final String TABLE_INFOS = "item_info";
    public static final String TABLE_VIDEOS = "item_video";
    public static final String TABLE_IMAGES = "item_image";
    public static final String INFO_TIME = "info_time";
    public static final String INFO_URL = "info_url";
    public static final String IMAGE_URL = "image_url";
    /**
     * Column shared by the images and videos tables; it is the join key between them and the
     * source of the info lookup key.
     */
    public static final String VIDEO_KEY = "video_key";
    public static final String VIDEO_URL = "video_url";
    public static final String IMAGE_CHECK = "image_check";
    public static final String ID = "id";

    public AlertDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // AUTOINCREMENT makes SQLite track the highest image id in SQLITE_SEQUENCE, which
        // replaceImages resets so that ids restart from zero.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_IMAGES + "(" + ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + IMAGE_URL + " TEXT," + IMAGE_CHECK + " TINYINT," + VIDEO_KEY + " TEXT )");
        // Video keys are unique, so a batch that repeats a stored key fails its INSERT and the
        // whole insert call is rolled back.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_VIDEOS + "(" + VIDEO_KEY + " TEXT NOT NULL PRIMARY KEY," + VIDEO_URL + " TEXT)");
        // Info rows are found by the suffix of an image's video key after the first hyphen, not by
        // the whole key.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_INFOS + "(" + INFO_TIME + " TEXT NOT NULL PRIMARY KEY," + INFO_URL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        Logger.buildLogMessage("DB onUpgrade Version:" + i + "||" + i1);
        // Tables are dropped rather than migrated, so after any version change the database starts
        // empty and is rebuilt by onCreate.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGES );
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS );
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_INFOS );
        onCreate(sqLiteDatabase);
    }

    /**
     * Counts image rows by selecting every id and taking the cursor's row count; returns -1 if the
     * query throws.
     */
    public int countImages() {
        int count = -1;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            cursor = db.rawQuery(String.format("SELECT %s FROM %s;", ID, TABLE_IMAGES), null);
            if (cursor != null) {
                count = cursor.getCount();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * True only when a video row's key equals the argument exactly; String.valueOf turns a null
     * key into the text "null", which is then searched for literally.
     */
    public boolean hasVideoKey(String key) {
        boolean is_find = false;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            String select_sql = String.format("SELECT %s FROM %s WHERE %s = ? ;", VIDEO_KEY, TABLE_VIDEOS, VIDEO_KEY);
            cursor = db.rawQuery(select_sql, new String[]{String.valueOf(key)});
            if (cursor != null && cursor.getCount() > 0) {
                is_find = true;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return is_find;
    }

    /**
     * Returns how many image rows have a smaller id than the row whose video key contains the
     * argument, which is that row's zero-based position in ascending id order. For example, with
     * ids 3, 5 and 9 and the match on 9, the result is 2. The argument is wrapped in % wildcards,
     * so % or _ inside it also act as wildcards. With no match the subquery yields NULL, the
     * comparison is never true, and the count is 0, the same as when the match is the lowest id.
     */
    public int countImagesBeforeKeyLike(String key) {
        int count = -1;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            String select_sql = String.format("SELECT COUNT(*) FROM %s WHERE %s < (SELECT %s FROM %s WHERE %s LIKE ?) LIMIT 1;", TABLE_IMAGES, ID, ID, TABLE_IMAGES, VIDEO_KEY);
            cursor = db.rawQuery(select_sql, new String[]{"%" + key + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Same position count as countImagesBeforeKeyLike but with an exact key match; -1 only when
     * the query throws.
     */
    public int countImagesBeforeKey(String key) {
        int count = -1;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            String select_sql = String.format("SELECT COUNT(*) FROM %s WHERE %s < (SELECT %s FROM %s WHERE %s = ?);", TABLE_IMAGES, ID, ID, TABLE_IMAGES, VIDEO_KEY);
            cursor = db.rawQuery(select_sql, new String[]{String.valueOf(key)});
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }


    /**
     * Each list element must be a complete parenthesised tuple of three SQL values (URL, check,
     * video key), because it is pasted verbatim after VALUES; ids come from AUTOINCREMENT. With
     * 1203 elements the loop runs slices 0-500, 500-1000 and 1000-1203 as three statements. An
     * empty list runs no statement. If any slice fails, the slices already inserted are rolled
     * back with it.
     */
    public void insertImages(List<String> images) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            int count = 0;
            while (count < images.size()) {
                int step = 500;
                int end = count + step;
                if (end > images.size()) {
                    end = images.size();
                }
                // Step is cut down to the real slice length so the last slice moves count exactly
                // onto the list size and ends the loop.
                step = end - count;
                String insert_sql = String.format("INSERT INTO %s ( %s, %s, %s ) VALUES %s ;", TABLE_IMAGES, IMAGE_URL, IMAGE_CHECK, VIDEO_KEY, TextUtils.join(",", images.subList(count, end)));
                db.execSQL(insert_sql);
                count += step;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Elements are two-value tuples (video key, video URL); a key already stored or repeated in
     * the list fails the whole call.
     */
    public void insertVideos(List<String> videos) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            int count = 0;
            while (count < videos.size()) {
                int step = 500;
                int end = count + step;
                if (end > videos.size()) {
                    end = videos.size();
                }
                step = end - count;
                String insert_sql = String.format("INSERT INTO %s ( %s, %s) VALUES %s ;", TABLE_VIDEOS, VIDEO_KEY, VIDEO_URL, TextUtils.join(",", videos.subList(count, end)));
                db.execSQL(insert_sql);
                count += step;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Elements are two-value tuples (info time, info URL) pasted after VALUES; a repeated time
     * fails the whole call, since it is the primary key.
     */
    public void insertInfos(List<String> infos) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            int count = 0;
            while (count < infos.size()) {
                int step = 500;
                int end = count + step;
                if (end > infos.size()) {
                    end = infos.size();
                }
                step = end - count;
                String insert_sql = String.format("INSERT INTO %s ( %s, %s) VALUES %s ;", TABLE_INFOS, INFO_TIME, INFO_URL, TextUtils.join(",", infos.subList(count, end)));
                db.execSQL(insert_sql);
                count += step;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes every image row and rebuilds the table from the given tuples, so that ids run 0, 1,
     * 2 and so on and equal each row's position. The delete and all inserts share one transaction,
     * so a failure leaves the previous rows in place.
     */
    public void replaceImages(List<String> images) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            String delete_sql = String.format("DELETE FROM %s ;", TABLE_IMAGES);
            db.execSQL(delete_sql);
            // With the sequence back at 0 and the first row stored with id 0, AUTOINCREMENT hands
            // out 1, 2, ... to the following rows.
            String reset_sql = String.format("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = '%s';", TABLE_IMAGES);
            db.execSQL(reset_sql);
            int count = 0;
            // End carries over between iterations and starts at 0. After the single first row
            // (count 1) the first batch is 1 to 500, holding 499 tuples, and later batches are 500
            // wide; 1203 tuples give the statements row 0, 1-500, 500-1000 and 1000-1203.
            int end = 0;
            while (count < images.size()) {
                int step = 500;
                String insert_sql;
                if (count == 0) {
                    // the first row is inserted with an explicit id of 0
                    StringBuffer sb = new StringBuffer();
                    sb.append(images.get(count));
                    // Puts "0," right after the tuple's first character, which must be the opening
                    // parenthesis: "('u',0,'k')" becomes "(0,'u',0,'k')" to fill the extra id
                    // column.
                    sb.insert(1, "0,");
                    insert_sql = String.format("INSERT INTO %s ( %s, %s, %s, %s ) VALUES %s ;", TABLE_IMAGES, ID, IMAGE_URL, IMAGE_CHECK, VIDEO_KEY, sb);
                    count += 1;
                } else {
                    end += step;
                    if (end > images.size()) {
                        end = images.size();
                    }
                    insert_sql = String.format("INSERT INTO %s ( %s, %s, %s ) VALUES %s ;", TABLE_IMAGES, IMAGE_URL, IMAGE_CHECK, VIDEO_KEY, TextUtils.join(",", images.subList(count, end)));
                    count = end;
                }
                db.execSQL(insert_sql);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Delete and reinsert share one transaction, so a failing tuple brings back the previous info
     * rows rather than leaving the table empty.
     */
    public void replaceInfos(List<String> infos) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            String delete_sql = String.format("DELETE FROM %s ;", TABLE_INFOS);
            db.execSQL(delete_sql);
            String reset_sql = String.format("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = '%s';", TABLE_INFOS);
            db.execSQL(reset_sql);
            int count = 0;
            while (count < infos.size()) {
                int step = 500;
                int end = count + step;
                if (end > infos.size()) {
                    end = infos.size();
                }
                step = end - count;
                String insert_sql = String.format("INSERT INTO %s ( %s, %s) VALUES %s ;", TABLE_INFOS, INFO_TIME, INFO_URL, TextUtils.join(",", infos.subList(count, end)));
                db.execSQL(insert_sql);
                count += step;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same replace-in-one-transaction flow as replaceInfos, applied to the video rows; duplicate
     * keys in the list make the whole replacement roll back.
     */
    public void replaceVideos(List<String> videos) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            String delete_sql = String.format("DELETE FROM %s ;", TABLE_VIDEOS);
            db.execSQL(delete_sql);
            String reset_sql = String.format("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = '%s';", TABLE_VIDEOS);
            db.execSQL(reset_sql);
            int count = 0;
            while (count < videos.size()) {
                int step = 500;
                int end = count + step;
                if (end > videos.size()) {
                    end = videos.size();
                }
                step = end - count;
                String insert_sql = String.format("INSERT INTO %s ( %s, %s) VALUES %s ;", TABLE_VIDEOS, VIDEO_KEY, VIDEO_URL, TextUtils.join(",", videos.subList(count, end)));
                db.execSQL(insert_sql);
                count += step;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns id, image URL and video URL for every image whose check flag is 1. The LEFT OUTER
     * JOIN keeps checked images with no matching video row, giving them a null video URL. No
     * checked rows yield an empty list, never null, and a failure mid-read returns the rows
     * collected so far.
     */
    public ArrayList<PushUtils.PushRecord> getCheckedItems() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        ArrayList<PushUtils.PushRecord> images = new ArrayList<PushUtils.PushRecord>();

        try {
            db.beginTransaction();
            String sql = String.format("SELECT %s.%s, %s.%s, %s.%s FROM %s LEFT OUTER JOIN %s ON %s.%s = %s.%s WHERE %s.%s = 1;", TABLE_IMAGES, ID, TABLE_IMAGES, IMAGE_URL, TABLE_VIDEOS, VIDEO_URL, TABLE_IMAGES, TABLE_VIDEOS, TABLE_IMAGES, VIDEO_KEY, TABLE_VIDEOS, VIDEO_KEY, TABLE_IMAGES, IMAGE_CHECK);
            // Logs the full statement built above before it runs.
            Logger.buildLogMessage("getCheckedItem SQL:" + sql);
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    images.add(new PushUtils.PushRecord(cursor.getInt(cursor.getColumnIndex(ID)), cursor.getString(cursor.getColumnIndex(IMAGE_URL)), cursor.getString(cursor.getColumnIndex(VIDEO_URL))));
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return images;
    }

    /**
     * Reads the image row at zero-based position index, then looks up its info URL. Values fall
     * back to an empty URL, empty key, check 0 and empty info URL when the row or info is absent.
     */
    public PushUtils.PushNotification getImageItem(int index) {
        // without a matching row the index itself is returned as the id
        int id = index;
        String image_url = "";
        String video_key = "";
        String info_key = "";
        String info_url = "";
        int image_check = 0;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            db.beginTransaction();
            String sql = String.format("SELECT * FROM %s LIMIT 1 OFFSET %s ;", TABLE_IMAGES, index);
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex(ID));
                image_check = cursor.getInt(cursor.getColumnIndex(IMAGE_CHECK));
                image_url = cursor.getString(cursor.getColumnIndex(IMAGE_URL));
                video_key = cursor.getString(cursor.getColumnIndex(VIDEO_KEY));
            }
            // The video key column may be NULL or empty, in which case no info lookup runs and
            // info_url stays empty.
            if (video_key != null && !video_key.isEmpty()) {
                // The info key is everything after the first hyphen, for example "abc-123" gives
                // "123". Without a hyphen indexOf returns -1, so substring(0) uses the whole key.
                int i = video_key.indexOf("-");
                info_key = video_key.substring(i + 1);
                sql = String.format("SELECT %s FROM %s WHERE %s = ? ;", INFO_URL, TABLE_INFOS, INFO_TIME);
                cursor2 = db.rawQuery(sql, new String[]{info_key});
                if (cursor2 != null && cursor2.moveToFirst()) {
                    info_url = cursor2.getString(cursor2.getColumnIndex(INFO_URL));
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new PushUtils.PushNotification(id, image_url, image_check, video_key, info_url);
    }

    /**
     * Deletes by id, not by position: after replaceImages ids 0 to 4 match positions, but once id
     * 2 is deleted the row with id 3 sits at position 2, so countImagesBeforeKey gives the
     * position to pass to the index-based readers.
     */
    public void deleteImage(int image_id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            String delete_sql = String.format("DELETE FROM %s WHERE %s = %s;", TABLE_IMAGES, ID, image_id);
            db.execSQL(delete_sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every image whose check flag is 1, as set by updateImageCheck or setAllImageChecks;
     * video and info rows are left untouched.
     */
    public void deleteCheckedImages() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            String delete_sql = String.format("DELETE FROM %s WHERE %s = 1;", TABLE_IMAGES, IMAGE_CHECK);
            db.execSQL(delete_sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the flag as 1 or 0 on the row with this id; an unknown id updates no row and reports
     * nothing.
     */
    public void updateImageCheck(int image_id, boolean image_check) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put(IMAGE_CHECK, image_check ? 1 : 0);
            db.update(TABLE_IMAGES, values, ID + " = ? ", new String[]{String.valueOf(image_id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the check flag on every image row at once, for example to select or clear all before
     * deleteCheckedImages.
     */
    public void setAllImageChecks(boolean image_check) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            String update_sql = String.format("UPDATE %s SET %s = %s ;", TABLE_IMAGES, IMAGE_CHECK, image_check ? 1 : 0);
            db.execSQL(update_sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the image row at zero-based position index, then its video URL by exact video key and
     * its info URL by the key's suffix after the first hyphen. Unlike getImageItem, a missing row
     * gives id -1, not the index.
     */
    public PushUtils.PushRecord getImageVideoItem(int index) {
        int id = -1;
        String image_url = "";
        String video_url = "";
        String info_url = "";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;
        try {
            db.beginTransaction();
            String sql = String.format("SELECT %s, %s, %s FROM %s LIMIT 1 OFFSET %s ;", ID, IMAGE_URL, VIDEO_KEY, TABLE_IMAGES, index);
            cursor = db.rawQuery(sql, null);
            String video_key = "";
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex(ID));
                image_url = cursor.getString(cursor.getColumnIndex(IMAGE_URL));
                video_key = cursor.getString(cursor.getColumnIndex(VIDEO_KEY));
            }
            sql = String.format("SELECT %s FROM %s WHERE %s = ? ;", VIDEO_URL, TABLE_VIDEOS, VIDEO_KEY);
            // This lookup runs even when no image row was found. Then the key is still "", and
            // only a video row with an empty key would match; a NULL key column becomes the text
            // "null" through String.valueOf.
            cursor2 = db.rawQuery(sql, new String[]{String.valueOf(video_key)});
            if (cursor2 != null && cursor2.moveToFirst()) {
                video_url = cursor2.getString(cursor2.getColumnIndex(VIDEO_URL));
            }
            // The info lookup is skipped for a null or empty key, leaving info_url empty.
            if (video_key != null && !video_key.isEmpty()) {
                sql = String.format("SELECT %s FROM %s WHERE %s = ? ;", INFO_URL, TABLE_INFOS, INFO_TIME);
                cursor3 = db.rawQuery(sql, new String[]{video_key.substring(video_key.indexOf("-") + 1)});
                if (cursor3 != null && cursor3.moveToFirst()) {
                    info_url = cursor3.getString(cursor3.getColumnIndex(INFO_URL));
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                if (cursor3 != null) {
                    cursor3.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The four-argument PushRecord carries the info URL as well, unlike the three-argument one
        // built in getCheckedItems.
        return new PushUtils.PushRecord(id, image_url, video_url, info_url);
    }
}
