/*
 * Wraps one ORMLite Dao, taken from DatabaseHelper when the repository is built, with methods that
 * create, update, delete and query rows of type T. Each method catches SQLException, prints the
 * trace and returns a fallback: 0 from the int methods, null from the single-row and list lookups,
 * and false from the registration check. Lookups build a query with one equality condition (or one
 * greater-or-equal condition) on a named column and run it through the same Dao. The raw update
 * methods run fixed SQL against the User table and match rows by user_id.
 */
package com.elnerel.myfutureme.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * Repository for getting data from the db
 */

public class RepoActive<T>  {

    /**
     * Key type is String; stays null if getUserDao throws in the constructor, and the methods
     * below catch only SQLException.
     */
    Dao<T, String> userDao;

    public RepoActive(DatabaseHelper<T> db) {
        try {
            userDao = db.getUserDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int create(T entity) {
        int status = 0;
        try {
            // ORMLite returns the number of rows inserted, so a normal insert gives 1 and a
            // failure gives the fallback 0.
            status = userDao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    public int update(T entity) {
        int status = 0;
        try {
            // Matches the row by the entity's id field and returns how many rows changed; 0 when
            // no row has that id.
            status = userDao.update(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    public int updatHasGroupValue(T entity, boolean hasGroup, String user_id) {
        int status = 0;
        try {

            // String.valueOf turns the flag into "true" or "false"; executeRaw returns the
            // changed-row count, so 0 means no User row has this user_id.
            status = userDao.executeRaw("update User set hasGroup=? where user_id=?", String.valueOf(hasGroup), user_id);
            System.out.println(" updae condition in db " + status);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    public int updateAndAchievements(T entity, String achievement, String user_id) {
        int status = 0;
        try {

            // Writes the achievement text into the achievements column of the User row whose
            // user_id matches; the result counts changed rows.
            status = userDao.executeRaw("update User set achievements=? where user_id=?", achievement, user_id);
            System.out.println(" updae condition in db " + status);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    public int updateData(T entity, String Data, String user_id) {
        int status = 0;
        try {

            status = userDao.executeRaw("update User set achievements=? where user_id=?", Data, user_id);
            System.out.println(" updae condition in db " + status);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    public int updateGroupData(T entity, String Data, String user_id) {
        int status = 0;
        try {

            // Same pattern as the other raw updates, but stores Data in the GroupInfo column.
            status = userDao.executeRaw("update User set GroupInfo=? where user_id=?", Data, user_id);
            System.out.println(" updae condition in db " + status);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    public int delete(T entity) {
        int status = 0;
        try {
            // Deletes by the entity's id and returns the number of rows removed.
            status = userDao.delete(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    public T getByName(String name, String field) {
        T res = null;
        try {
            // queryForFirst returns the first row where field equals name, or null when none
            // match, so a missing row and an SQL failure both come back as null.
            QueryBuilder<T, String> qb = userDao.queryBuilder();
            Where<T, String> where = qb.where();
            where.eq(field, name);

            PreparedQuery<T> pq = qb.prepare();
            res = userDao.queryForFirst(pq);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return res;
    }

    public T getById(int id, String field) {
        T res = null;
        try {
            // Same query as getByName but with an int value; User.save and User.isRegistered call
            // it with "user_id".
            QueryBuilder<T, String> qb = userDao.queryBuilder();
            Where<T, String> where = qb.where();
            where.eq(field, id);
            PreparedQuery<T> pq = qb.prepare();
            res = userDao.queryForFirst(pq);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return res;
    }

    public boolean isRegistre(int id, String field) {
        T res = null;
        boolean isRegister = false;
        try {
            QueryBuilder<T, String> qb = userDao.queryBuilder();
            Where<T, String> where = qb.where();
            where.eq(field, id);
            PreparedQuery<T> pq = qb.prepare();
            res = userDao.queryForFirst(pq);
            // A found row means registered; both the no-row case and an SQLException end with
            // false.
            if (res != null) {
                isRegister = true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return isRegister;
    }

    public List<T> getListByRel(String relationno, String field) {
        List<T> res = null;
        try {
            QueryBuilder<T, String> qb = userDao.queryBuilder();
            Where<T, String> where = qb.where();
            where.eq(field, relationno);

            PreparedQuery<T> pq = qb.prepare();
            // query returns every matching row: an empty list when none match, null only after an
            // SQLException.
            res = userDao.query(pq);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return res;
    }

    public List<T> getAll() {
        List<T> res = null;
        try {
            // An empty table gives an empty list; null only if the query fails.
            res = userDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return res;
    }

    public List<T> getAll(String lastId) {
        List<T> res = null;
        try {
            // Keeps rows whose id column is greater than or equal to lastId, so the lastId row
            // itself is included; lastId "5" returns ids 5, 6, 7 and on.
            QueryBuilder<T, String> qb = userDao.queryBuilder();
            Where<T, String> where = qb.where();
            where.ge("id", lastId);
            PreparedQuery<T> pq = qb.prepare();


            res = userDao.query(pq);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return res;
    }

    public List<T> getListByRel(String relationno, String field, String describtion) {
        List<T> res = null;
        try {
            QueryBuilder<T, String> qb = userDao.queryBuilder();
            Where<T, String> where = qb.where();
            where.eq(field, relationno);


            PreparedQuery<T> pq = qb.prepare();
            // Runs the same single equality query as the two-argument getListByRel.
            res = userDao.query(pq);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return res;
    }

}
