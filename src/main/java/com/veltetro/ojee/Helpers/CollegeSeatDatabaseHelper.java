/*
 * Keeps one SQLite table of college seat rows and maps those rows to College objects. Each row
 * holds a college's course, code, serial number, branch, ownership type and intake. Rows go in one
 * at a time through insertCollegeRowData, which stamps each with the current local time. They come
 * out through per-course lists, filtered lists, a lookup by web id, per-college lists, counts and
 * distinct-branch queries. The filtered query turns comma separated quoted value lists into bound
 * placeholders through addListArgs, so each value reaches SQLite as an argument and not as SQL
 * text. Raising the version drops and recreates the table.
 */
package com.veltetro.ojee.Helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.veltetro.ojee.models.College;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * SQLiteOpenHelper opens the database lazily on the first getReadableDatabase or
 * getWritableDatabase call, and runs onCreate or onUpgrade at that point based on
 * DATABASE_VERSION.
 */
public class CollegeSeatDatabaseHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = "OJEE2018";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "OJEE2018";

    // Table Names
    public static final String TABLE_COLLEGES = "colleges";

    // Column names
    public static final String KEY_ID = "id";
    /**
     * Sort key for both list queries and the lookup key of getRowDetail; it is separate from the
     * autoincrement id that SQLite assigns.
     */
    public static final String KEY_ONLINE_ID = "web_id";
    public static final String KEY_COURSE = "course";
    public static final String KEY_CODE = "code";
    public static final String KEY_SLNO = "slno";
    public static final String KEY_COLLEGE = "college";
    public static final String KEY_BRANCH = "branch";
    public static final String KEY_GOVT_PVT = "gov_pvt";
    public static final String KEY_INTAKE = "intake";
    /**
     * Filled at insert time with getDateTime's text in yyyy-MM-dd HH:mm:ss form, not with an epoch
     * number.
     */
    public static final String KEY_ENTRY_DATE = "entry_date";


    // Table Create Statements
    // Colleges table create statement
    private static final String CREATE_TABLE_COLLEGES = "CREATE TABLE " + TABLE_COLLEGES
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY autoincrement, "
            + KEY_ONLINE_ID + " INTEGER, "
            + KEY_COURSE + " TEXT, "
            + KEY_CODE + " TEXT, "
            + KEY_SLNO + " TEXT, "
            + KEY_COLLEGE +" TEXT, "
            + KEY_BRANCH +" TEXT, "
            + KEY_GOVT_PVT +" TEXT, "
            + KEY_INTAKE + " INTEGER,"
            + KEY_ENTRY_DATE + " DATETIME " + ")";

    /**
     * No cursor factory is passed, so cursors are the platform default; the database file is
     * created on first access, not here.
     */
    public CollegeSeatDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_TABLE_COLLEGES);
    }

    /**
     * Runs when the stored version is lower than DATABASE_VERSION; it keeps nothing, so every row
     * stored before is gone and has to be inserted again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(LOG, "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLLEGES);

        // create new tables
        onCreate(db);
    }

    /**
     * Formats the device's current local time with the default locale; the zero-padded,
     * largest-unit-first pattern makes string comparison order the values by time.
     */
    public String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }


    /*
     * create new row
     */
    public long insertCollegeRowData(College college) {
        //get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column but id is set: id comes from autoincrement and entry_date from the current
        // time, whatever the College object carries for them.
        ContentValues values = new ContentValues();
        values.put(KEY_ONLINE_ID, college.getWeb_id());
        values.put(KEY_COURSE,college.getCourse());
        values.put(KEY_CODE,college.getCode());
        values.put(KEY_SLNO, college.getSlno());
        values.put(KEY_COLLEGE, college.getCollege());
        values.put(KEY_BRANCH, college.getBranch());
        values.put(KEY_GOVT_PVT,college.getGov_pvt());
        values.put(KEY_INTAKE,college.getIntake());
        values.put(KEY_ENTRY_DATE, getDateTime());

        // insert row
        long rowId = db.insert(TABLE_COLLEGES, null, values);

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, in which case
        // no exception reaches the caller.
        return rowId;
    }


    /*
     * delete all records
     */
    public void deleteCollegeData(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; the table itself stays, so later inserts still
        // work.
        db.delete(TABLE_COLLEGES,null,null);
    }


    /*
     * delete a row with id
     */
    public void deleteCollegeRowData(long rowid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the local autoincrement id, not web_id; an id that does not exist deletes
        // nothing.
        db.delete(TABLE_COLLEGES, KEY_ID + " = ?", new String[] { String.valueOf(rowid) });
    }


    /**
     * get all college list
     * */
    public List<College> getAllCollegeData(String course) {
        List<College> collegeList = new ArrayList<College>();
        // The course is bound as an argument, and rows come back in ascending web_id order.
        String selectQuery = "select * from " + TABLE_COLLEGES + " where "+KEY_COURSE+" = ? order by "+KEY_ONLINE_ID+" ASC";

        SQLiteDatabase db = this.getReadableDatabase();

        try{
            // String.valueOf turns a null course into the text null, so a null course matches only
            // rows whose course is that text.
            Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(course) });
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    College col = new College();
                    // Column indexes are looked up by name on each row; select * returns every
                    // table column, so each lookup finds its column.
                    col.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                    col.setWeb_id(c.getInt(c.getColumnIndex(KEY_ONLINE_ID)));
                    col.setCourse(c.getString(c.getColumnIndex(KEY_COURSE)));
                    col.setSlno(c.getString(c.getColumnIndex(KEY_SLNO)));
                    col.setCollege(c.getString(c.getColumnIndex(KEY_COLLEGE)));
                    col.setBranch(c.getString(c.getColumnIndex(KEY_BRANCH)));
                    col.setGov_pvt(c.getString(c.getColumnIndex(KEY_GOVT_PVT)));
                    col.setIntake(c.getInt(c.getColumnIndex(KEY_INTAKE)));
                    col.setCode(c.getString(c.getColumnIndex(KEY_CODE)));
                    // adding to college list
                    collegeList.add(col);
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            // Any exception is printed and swallowed, so the caller gets whatever rows were added
            // before it, possibly none; the finally block closes the database either way.
            e.printStackTrace();
        } finally {
            db.close();
        }

        return collegeList;
    }

    /**
     * get all college list filter data
     * govt_pvt and branch are comma separated lists of quoted values
     * */
    public List<College> getCollegeFilterData(String course, String govt_pvt, String branch) {
        List<College> collegeList = new ArrayList<College>();
        // Each optional filter below appends an IN clause and adds its arguments at the same time,
        // so the order of selectionArgs follows the order of the ? marks in the text.
        String selectQuery = "select * from " + TABLE_COLLEGES + " where "+KEY_COURSE+" = ?";
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(String.valueOf(course));

        // Null or empty filters add no clause and so put no limit on that column. Example:
        // govt_pvt 'Govt' and branch 'CSE','ME' give course = ? and gov_pvt in (?) and branch in
        // (?,?) with arguments course, Govt, CSE, ME.
        if(govt_pvt != null && !govt_pvt.isEmpty()){
            selectQuery += " and "+KEY_GOVT_PVT+" in ("+addListArgs(govt_pvt, selectionArgs)+")";
        }
        if(branch != null && !branch.isEmpty()){
            selectQuery += " and "+KEY_BRANCH+" in ("+addListArgs(branch, selectionArgs)+")";
        }
        // Ordering is appended last, after all the WHERE parts.
        selectQuery += " order by "+KEY_ONLINE_ID+" ASC";

        SQLiteDatabase db = this.getReadableDatabase();

        try{
            // toArray(new String[0]) sizes the array to exactly the collected arguments.
            Cursor c = db.rawQuery(selectQuery, selectionArgs.toArray(new String[0]));
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    College col = new College();
                    col.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                    col.setWeb_id(c.getInt(c.getColumnIndex(KEY_ONLINE_ID)));
                    col.setCourse(c.getString(c.getColumnIndex(KEY_COURSE)));
                    col.setSlno(c.getString(c.getColumnIndex(KEY_SLNO)));
                    col.setCollege(c.getString(c.getColumnIndex(KEY_COLLEGE)));
                    col.setBranch(c.getString(c.getColumnIndex(KEY_BRANCH)));
                    col.setGov_pvt(c.getString(c.getColumnIndex(KEY_GOVT_PVT)));
                    col.setIntake(c.getInt(c.getColumnIndex(KEY_INTAKE)));
                    col.setCode(c.getString(c.getColumnIndex(KEY_CODE)));
                    // adding to college list
                    collegeList.add(col);
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();
        }

        return collegeList;
    }


    /**
     * Appends each value of a comma separated list to args and returns one ? per value, joined by
     * commas. Commas and whitespace between values are skipped. Example: 'CSE', 'O''Neil' , ME
     * adds CSE, O'Neil and ME and returns ?,?,?.
     */
    private static String addListArgs(String list, List<String> args) {
        StringBuilder placeholders = new StringBuilder();
        int i = 0;
        int n = list.length();
        while (i < n) {
            char ch = list.charAt(i);
            if (ch == ',' || Character.isWhitespace(ch)) {
                i++;
                continue;
            }
            StringBuilder value = new StringBuilder();
            // Quoted value: the opening quote is skipped and characters are copied until the
            // closing one, so commas and spaces inside quotes stay part of the value and 'CSE,
            // Civil' is one argument.
            if (ch == '\'') {
                i++;
                while (i < n) {
                    char q = list.charAt(i);
                    if (q == '\'') {
                        // A doubled quote is an escaped quote: one is kept and both are skipped. A
                        // lone quote closes the value; without a closing quote the value runs to
                        // the end of the string.
                        if (i + 1 < n && list.charAt(i + 1) == '\'') {
                            value.append('\'');
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    value.append(q);
                    i++;
                }
                // Quoted values are added as written, without trimming, so spaces inside the
                // quotes are kept.
                args.add(value.toString());
            } else {
                // Unquoted value: copied up to the next comma or the end, then trimmed, so ME , CE
                // yields ME and CE.
                while (i < n && list.charAt(i) != ',') {
                    value.append(list.charAt(i));
                    i++;
                }
                args.add(value.toString().trim());
            }
            // The separator goes only between placeholders, so n values give n question marks and
            // n-1 commas; a list holding only commas and spaces gives an empty string.
            if (placeholders.length() > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }
        return placeholders.toString();
    }


    /*
     * get RowDetail
     */
    public College getRowDetail(int web_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // web_id is an int, so concatenating it into the query can add nothing beyond a number.
        String selectQuery = "select * from " + TABLE_COLLEGES + " where "+KEY_ONLINE_ID+" = "+ web_id;
        Cursor c = db.rawQuery(selectQuery, null);

        // When several rows share the web_id, the first one the cursor returns is used.
        if (c != null)
            c.moveToFirst();

        College col = new College();
        col.setId(c.getInt(c.getColumnIndex(KEY_ID)));
        col.setWeb_id(c.getInt(c.getColumnIndex(KEY_ONLINE_ID)));
        col.setCourse(c.getString(c.getColumnIndex(KEY_COURSE)));
        col.setSlno(c.getString(c.getColumnIndex(KEY_SLNO)));
        col.setCollege(c.getString(c.getColumnIndex(KEY_COLLEGE)));
        col.setBranch(c.getString(c.getColumnIndex(KEY_BRANCH)));
        col.setGov_pvt(c.getString(c.getColumnIndex(KEY_GOVT_PVT)));
        col.setIntake(c.getInt(c.getColumnIndex(KEY_INTAKE)));
        col.setCode(c.getString(c.getColumnIndex(KEY_CODE)));
        c.close();
        return col;
    }


    /**
     * get rows of a college for a course, ordered by branch
     * */
    public List<College> getCollegeCourseData(String college, String course) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<College> collegeList = new ArrayList<College>();
        // Both values are bound; the rows for one college and course come back sorted by branch
        // name.
        String selectQuery = "select * from " + TABLE_COLLEGES + " where "+KEY_COLLEGE+" = ? AND "+KEY_COURSE+" =? order by "+KEY_BRANCH+" ASC";

        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(college), String.valueOf(course) });
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                College col = new College();
                col.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                col.setWeb_id(c.getInt(c.getColumnIndex(KEY_ONLINE_ID)));
                col.setCourse(c.getString(c.getColumnIndex(KEY_COURSE)));
                col.setSlno(c.getString(c.getColumnIndex(KEY_SLNO)));
                col.setCollege(c.getString(c.getColumnIndex(KEY_COLLEGE)));
                col.setBranch(c.getString(c.getColumnIndex(KEY_BRANCH)));
                col.setGov_pvt(c.getString(c.getColumnIndex(KEY_GOVT_PVT)));
                col.setIntake(c.getInt(c.getColumnIndex(KEY_INTAKE)));
                col.setCode(c.getString(c.getColumnIndex(KEY_CODE)));

                // adding to list
                collegeList.add(col);
            } while (c.moveToNext());
        }
        c.close();
        return collegeList;
    }

    /*
     * get total row count of table
     */
    public long getTotalRowCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowCount = 0;

        String countQuery = "Select COUNT(*) from " + TABLE_COLLEGES;
        Cursor cursor = db.rawQuery(countQuery, null);
        // COUNT(*) always yields exactly one row, so an empty table gives 0 rather than no row.
        if (cursor != null) {
            cursor.moveToFirst();
            rowCount = cursor.getLong(0);
            cursor.close();
        }

        return rowCount;
    }

    /*
     * get row count for a college and course
     */
    public int getCollegeCourseExists(String college, String course) {
        // Returns the number of matching rows rather than a flag, so 0 means the pair is absent
        // and any positive count means it is present.
        SQLiteDatabase db = this.getWritableDatabase();
        int rowCount = 0;

        String countQuery = "Select COUNT(*) from " + TABLE_COLLEGES + " WHERE "+KEY_COLLEGE+"=? AND "+KEY_COURSE+" =?";
        Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(college), String.valueOf(course) });
        if (cursor != null) {
            cursor.moveToFirst();
            rowCount = cursor.getInt(0);
            cursor.close();
        }

        return rowCount;
    }


    /**
     * get all branches list
     * */
    public List<College> getProgramBranches(String course, String govt_pvt) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<College> collegeList = new ArrayList<College>();
        // distinct(branch) returns one row per different branch; only the branch is set on each
        // College, and the other fields are left unset.
        String selectQuery = "Select distinct("+KEY_BRANCH+") from " + TABLE_COLLEGES + " where "+KEY_COURSE+" = ?";
        String[] selectionArgs = new String[] { String.valueOf(course) };

        // An empty govt_pvt means all ownership types; a non-empty one replaces the argument array
        // with course plus govt_pvt, matching the extra ? mark.
        if(!govt_pvt.isEmpty()){
            selectQuery += " and "+KEY_GOVT_PVT+"=?";
            selectionArgs = new String[] { String.valueOf(course), govt_pvt };
        }
        Log.d("SQLITE",selectQuery);

        // No order by is given here, so branches come back in whatever order SQLite returns them.
        Cursor c = db.rawQuery(selectQuery, selectionArgs);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                College col = new College();
                col.setBranch(c.getString(c.getColumnIndex(KEY_BRANCH)));
                // adding to list
                collegeList.add(col);
            } while (c.moveToNext());
        }
        c.close();
        return collegeList;
    }

    /**
     * get distinct branches cursor
     * */
    public Cursor getFilterBranches(String course, String govt_pvt) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The alias makes the result column name branch, and order by 1 sorts alphabetically on
        // that first column.
        String selectQuery = "Select distinct("+KEY_BRANCH+") as branch from " + TABLE_COLLEGES + " where "+KEY_COURSE+" = ?";
        String[] selectionArgs = new String[] { String.valueOf(course) };

        if(!govt_pvt.isEmpty()){
            selectQuery += " and "+KEY_GOVT_PVT+"=?";
            selectionArgs = new String[] { String.valueOf(course), govt_pvt };
        }
        selectQuery += " order by 1 asc";
        Log.d("pagetag SQLITE",selectQuery);

        // The cursor is returned open; the caller owns it and has to close it.
        return db.rawQuery(selectQuery, selectionArgs);
    }

}
