/*
 * Caches airtime sellers and their products in two SQLite tables. Each product row points to its
 * seller through seller_id. Sellers are read back all at once, and products are read for one
 * seller using a bound query parameter. Money limits are stored as plain decimal text and parsed
 * back into BigDecimal. The delete methods empty one table each, and any version change drops both
 * tables and rebuilds them.
 */
package com.dradelio.mozido.agent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.dradelio.mozido.shared.model.AirtimeProduct;
import com.dradelio.mozido.shared.model.AirtimeSeller;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SellAirtimeDbHelper extends SQLiteOpenHelper
{
    // If you change the database schema, you must increment the database
    // version.
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SellAirtime.db";

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEPARATOR = ", ";
    private static final String SQL_SELECT_SELLERS = "SELECT * FROM " + SellerEntity.TABLE_NAME;
    /**
     * The seller id is bound to the ? placeholder through selectionArguments rather than joined
     * into the SQL text.
     */
    private static final String SQL_SELECT_PRODUCTS = "SELECT * FROM " + ProductEntity.TABLE_NAME + " WHERE " + ProductEntity.COLUMN_SELLER_ID + "=?";
    /**
     * Seller id is a TEXT primary key supplied by the caller, so inserting an existing id fails;
     * SQLiteDatabase.insert reports that by returning -1, which insertSeller ignores.
     */
    private static final String SQL_CREATE_SELLER_TABLE =
            "CREATE TABLE " + SellerEntity.TABLE_NAME + " ("
                    + SellerEntity.COLUMN_ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEPARATOR
                    + SellerEntity.COLUMN_COUNTRY + TEXT_TYPE + COMMA_SEPARATOR
                    + SellerEntity.COLUMN_CATEGORY + TEXT_TYPE + COMMA_SEPARATOR
                    + SellerEntity.COLUMN_NAME + TEXT_TYPE
                    + ");";

    private static final String SQL_DELETE_SELLERS =
            "DELETE FROM " + SellerEntity.TABLE_NAME;


    /**
     * Amounts are TEXT so the decimal string is kept exactly. SQLite checks the foreign key only
     * when enforcement is switched on for the connection, and this class never does that.
     */
    private static final String SQL_CREATE_PRODUCT_TABLE =
            "CREATE TABLE " + ProductEntity.TABLE_NAME + " ("
                    + ProductEntity.COLUMN_ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEPARATOR
                    + ProductEntity.COLUMN_CURRENCY + TEXT_TYPE + COMMA_SEPARATOR
                    + ProductEntity.COLUMN_MAX_AMOUNT + TEXT_TYPE + COMMA_SEPARATOR
                    + ProductEntity.COLUMN_MIN_AMOUNT + TEXT_TYPE + COMMA_SEPARATOR
                    + ProductEntity.COLUMN_NAME + TEXT_TYPE + COMMA_SEPARATOR
                    + ProductEntity.COLUMN_SELLER_ID + TEXT_TYPE + COMMA_SEPARATOR
                    + "FOREIGN KEY (" + ProductEntity.COLUMN_SELLER_ID + ") REFERENCES " + SellerEntity.TABLE_NAME + "(" + SellerEntity.COLUMN_ID + ")"
                    + ");";

    private static final String SQL_DELETE_PRODUCTS =
            "DELETE FROM " + ProductEntity.TABLE_NAME;


    public SellAirtimeDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(SQL_CREATE_SELLER_TABLE);
        db.execSQL(SQL_CREATE_PRODUCT_TABLE);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Upgrade policy: discard the data and start over
        db.execSQL("DROP TABLE IF EXISTS " + ProductEntity.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SellerEntity.TABLE_NAME);
        onCreate(db);
    }

    /* Inner class that defines the table contents */
    private static abstract class SellerEntity implements BaseColumns
    {
        public static final String TABLE_NAME = "Seller";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_COUNTRY = "country";
        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_NAME = "name";
    }

    /**
     * Same cursor pattern as getProducts; an empty table gives an empty list.
     */
    public List<AirtimeSeller> getSellers()
    {
        List<AirtimeSeller> sellers = new ArrayList<AirtimeSeller>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SQL_SELECT_SELLERS, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            AirtimeSeller tempItem = new AirtimeSeller();
            tempItem.setSellerId(cursor.getString(cursor.getColumnIndex(SellerEntity.COLUMN_ID)));
            tempItem.setCountry(cursor.getString(cursor.getColumnIndex(SellerEntity.COLUMN_COUNTRY)));
            tempItem.setSellerCategory(cursor.getString(cursor.getColumnIndex(SellerEntity.COLUMN_CATEGORY)));
            tempItem.setSellerName(cursor.getString(cursor.getColumnIndex(SellerEntity.COLUMN_NAME)));
            sellers.add(tempItem);
            cursor.moveToNext();
        }

        return sellers;
    }

    public void insertSeller(AirtimeSeller seller)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The caller-supplied id becomes the primary key, and getProducts later filters products
        // by this value.
        values.put(SellerEntity.COLUMN_ID, seller.getSellerId());
        values.put(SellerEntity.COLUMN_COUNTRY, seller.getCountry());
        values.put(SellerEntity.COLUMN_CATEGORY, seller.getSellerCategory());
        values.put(SellerEntity.COLUMN_NAME, seller.getSellerName());

        db.insert(SellerEntity.TABLE_NAME, null, values);
    }

    /**
     * Products are not removed here, so their seller_id values may point at missing sellers unless
     * deleteProducts is also called.
     */
    public void deleteSellers()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(SQL_DELETE_SELLERS);
    }

    /* Inner class that defines the table contents */
    private static abstract class ProductEntity implements BaseColumns
    {
        public static final String TABLE_NAME = "Product";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_CURRENCY = "currency";
        public static final String COLUMN_MAX_AMOUNT = "max_amount";
        public static final String COLUMN_MIN_AMOUNT = "min_amount";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_SELLER_ID = "seller_id";
    }

    /**
     * Returns only the products whose seller_id equals the argument; an unknown id gives an empty
     * list.
     */
    public List<AirtimeProduct> getProducts(String sellerId)
    {
        List<AirtimeProduct> products = new ArrayList<AirtimeProduct>();

        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArguments = { sellerId };
        Cursor cursor = db.rawQuery(SQL_SELECT_PRODUCTS, selectionArguments);
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            AirtimeProduct tempItem = new AirtimeProduct();
            tempItem.setProductId(cursor.getString(cursor.getColumnIndex(ProductEntity.COLUMN_ID)));
            tempItem.setCurrency(cursor.getString(cursor.getColumnIndex(ProductEntity.COLUMN_CURRENCY)));
            String maxAmount = cursor.getString(cursor.getColumnIndex(ProductEntity.COLUMN_MAX_AMOUNT));
            String minAmount = cursor.getString(cursor.getColumnIndex(ProductEntity.COLUMN_MIN_AMOUNT));
            // new BigDecimal throws NullPointerException if a stored amount is null, and
            // NumberFormatException if it is not a decimal string. "10.50" parses with scale 2, so
            // the trailing zero survives the round trip.
            tempItem.setMaxAmount(new BigDecimal(maxAmount));
            tempItem.setMinAmount(new BigDecimal(minAmount));
            // seller_id is used only for filtering and is not copied back into the product object.
            tempItem.setProductName(cursor.getString(cursor.getColumnIndex(ProductEntity.COLUMN_NAME)));
            products.add(tempItem);
            cursor.moveToNext();
        }

        return products;
    }

    public void insertProduct(String sellerId, AirtimeProduct product)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ProductEntity.COLUMN_ID, product.getProductId());
        values.put(ProductEntity.COLUMN_CURRENCY, product.getCurrency());
        // toPlainString avoids exponent form: a BigDecimal of 1E+3 is stored as "1000" rather than
        // "1E+3". A null max or min amount throws NullPointerException here.
        values.put(ProductEntity.COLUMN_MAX_AMOUNT, product.getMaxAmount().toPlainString());
        values.put(ProductEntity.COLUMN_MIN_AMOUNT, product.getMinAmount().toPlainString());
        values.put(ProductEntity.COLUMN_NAME, product.getProductName());
        // The seller id comes from the argument, not from the product, and it links the row for
        // getProducts.
        values.put(ProductEntity.COLUMN_SELLER_ID, sellerId);

        db.insert(ProductEntity.TABLE_NAME, null, values);
    }

    public void deleteProducts()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(SQL_DELETE_PRODUCTS);
    }
}
