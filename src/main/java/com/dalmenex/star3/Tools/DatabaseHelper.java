/*
 * Opens the app's SQLite file through OrmLite and, the first time the file is made, creates the
 * Customer, Inbox and Transaction tables. The three getters hand out OrmLite DAOs with Integer ids
 * for those tables.
 */
package com.dalmenex.star3.Tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalmenex.star3.Model.Customer;
import com.dalmenex.star3.Model.Inbox;
import com.dalmenex.star3.Model.Transaction;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "star3.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Customer.class);
            TableUtils.createTable(connectionSource, Inbox.class);
            TableUtils.createTable(connectionSource, Transaction.class);
        } catch (SQLException e) {
            // A failed table creation is rethrown unchecked, so opening the database fails instead
            // of continuing with tables missing.
            throw new RuntimeException(e);
        }
    }

    /**
     * This does nothing, so raising DATABASE_VERSION runs no schema change and the tables stay as
     * first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<Customer, Integer> getCustomerDao() throws SQLException {
        return getDao(Customer.class);
    }

    public Dao<Inbox, Integer> getInboxDao() throws SQLException {
        return getDao(Inbox.class);
    }

    public Dao<Transaction, Integer> getTransactionDao() throws SQLException {
        return getDao(Transaction.class);
    }
}
