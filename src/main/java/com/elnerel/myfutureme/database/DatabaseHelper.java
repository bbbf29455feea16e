/*
 * ORMLite open helper for the app database. onCreate builds the User table. onUpgrade drops that
 * table, discarding its rows, and builds it again. getUserDao returns the DAO of whatever class
 * setGenericClass last stored, so setGenericClass must be called first.
 */
package com.elnerel.myfutureme.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The application's database: holds the User table and hands out the DAO of the entity class
 * that Repo gives it.
 */
public class DatabaseHelper<T> extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "myfutureme.db";
    /**
     * Raising this makes onUpgrade run on existing installs, which wipes the User table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Null until setGenericClass is called; getUserDao passes it to getDao unchecked.
     */
    private Class<T> genericClass;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, User.class);
        } catch (SQLException e) {
            // Wrapped as unchecked because the override cannot throw SQLException; opening the
            // database then fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, User.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    public void setGenericClass(Class<T> classObj) {
        genericClass = classObj;
    }

    /**
     * Despite its name, this returns the DAO for any entity class that was set, keyed by String
     * ids.
     */
    public Dao<T, String> getUserDao() throws SQLException {
        return getDao(genericClass);
    }
}
