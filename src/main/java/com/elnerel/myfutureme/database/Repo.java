/*
 * Fetches the database helper through DatabaseManager, sets its generic class to T, and wraps it
 * in a RepoActive exposed as Users.
 */
package com.elnerel.myfutureme.database;

import android.content.Context;

public class Repo<T>  {

    DatabaseHelper<T> db;
    public RepoActive<T> Users;

    public Repo(Context con, Class<T> classObj) {

        DatabaseManager<DatabaseHelper<T>,T> dbMgr  = new DatabaseManager<>();
        db = dbMgr.getHelper(con);
        db.setGenericClass(classObj);
        Users = new RepoActive<T>(db);

    }

}
