/*
 * Keeps a local SQLite list of bill-payment choices in one Biller table, with an autoincrement id,
 * display text and value. getBillers reads every row into DataPromptChoice objects, insertBiller
 * appends one row, and deleteBillers empties the table. To replace the list, deleteBillers has to
 * run before the new inserts. Any version change drops the table and rebuilds it, losing the
 * stored billers.
 */
package com.dradelio.mozido.agent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.dradelio.mozido.shared.model.DataPromptChoice;

import java.util.ArrayList;
import java.util.List;

public class PayBillDbHelper extends SQLiteOpenHelper
{
    // If you change the database schema, you must increment the database
    // version.
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "PayBill.db";

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEPARATOR = ", ";
    private static final String SQL_SELECT_BILLERS = "SELECT * FROM " + BillerEntry.TABLE_NAME;
    /**
     * BillerEntry._ID is the BaseColumns id column, which SQLite fills itself on each insert.
     */
    private static final String SQL_CREATE_PAYBILL =
            "CREATE TABLE " + BillerEntry.TABLE_NAME + " ("
                    + BillerEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + COMMA_SEPARATOR
                    + BillerEntry.COLUMN_NAME_DISPLAY_TEXT + TEXT_TYPE + COMMA_SEPARATOR
                    + BillerEntry.COLUMN_NAME_VALUE + TEXT_TYPE
                    + ");";

    /**
     * Removes rows but keeps the table, unlike SQL_DROP_TABLE, which is used only on upgrade.
     */
    private static final String SQL_DELETE_BILLERS =
            "DELETE FROM " + BillerEntry.TABLE_NAME;

    private static final String SQL_DROP_TABLE =
            "DROP TABLE IF EXISTS " + BillerEntry.TABLE_NAME;

    public PayBillDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(SQL_CREATE_PAYBILL);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Upgrade policy: discard the data and start over
        db.execSQL(SQL_DROP_TABLE);
        // Reuses onCreate so the schema is defined in one place; every stored row is lost.
        onCreate(db);
    }

    /* Inner class that defines the table contents */
    public static abstract class BillerEntry implements BaseColumns
    {
        private static final String TABLE_NAME = "Biller";
        private static final String COLUMN_NAME_DISPLAY_TEXT = "display_text";
        private static final String COLUMN_NAME_VALUE = "value";
    }

    /**
     * Rows come back in no guaranteed order because the query has no ORDER BY.
     */
    public List<DataPromptChoice> getBillers()
    {
        List<DataPromptChoice> billers = new ArrayList<DataPromptChoice>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SQL_SELECT_BILLERS, null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            DataPromptChoice tempItem = new DataPromptChoice();
            tempItem.setDisplayText(cursor.getString(cursor.getColumnIndex(BillerEntry.COLUMN_NAME_DISPLAY_TEXT)));
            tempItem.setValue(cursor.getString(cursor.getColumnIndex(BillerEntry.COLUMN_NAME_VALUE)));
            billers.add(tempItem);
            cursor.moveToNext();
        }

        return billers;
    }

    public void insertBiller(DataPromptChoice biller)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BillerEntry.COLUMN_NAME_DISPLAY_TEXT, biller.getDisplayText());
        values.put(BillerEntry.COLUMN_NAME_VALUE, biller.getValue());

        // Nothing prevents duplicates: inserting the same biller twice stores two rows with
        // different ids.
        db.insert(BillerEntry.TABLE_NAME, null, values);
    }

    public void deleteBillers()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(SQL_DELETE_BILLERS);
    }
}
