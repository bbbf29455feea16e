/*
 * Maps one row of the User table, keyed by user_id, with Gson names on the id and name fields for
 * reading JSON. Besides getters and setters, its save, delete, list, registration and update
 * methods forward to repo.Users, the RepoActive of a Repo<User>, passing itself, its user_id or a
 * caller-given user id. save first looks the row up by user_id to choose between insert and
 * update.
 */
package com.elnerel.myfutureme.database;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * Database object
 * - user information will save
 */

@DatabaseTable(tableName = "User")
public class User {

    /**
     * Primary key (id = true); ORMLite's update and delete locate the row by this value, and the
     * raw updates in RepoActive match the same column.
     */
    @SerializedName("user_id")
    @DatabaseField(id = true)
    private int user_id;

    @SerializedName("name")
    @DatabaseField
    private String name;

    @SerializedName("first_name")
    @DatabaseField
    private String first_name;

    @SerializedName("last_name")
    @DatabaseField
    private String last_name;

    @DatabaseField
    private boolean hasGroup;

    @DatabaseField
    private boolean hasPromotion;

    /**
     * Has no SerializedName, so Gson uses the field name GroupInfo as the JSON key;
     * RepoActive.updateGroupData writes this column directly.
     */
    @DatabaseField
    private String GroupInfo;

    @DatabaseField
    private String achievements;

    @DatabaseField
    private String image;


    /**
     * ORMLite needs a no-argument constructor to build rows read from the table.
     */
    public User() {
    }

    /**
     * Delegates to the four-argument constructor, which sets user_id from uuid, then overwrites it
     * with id; User(7, "B", "A", "ab", 99) ends with user_id 7.
     */
    public User(int id, String lName, String fName, String username, int uuid) {
        this(lName, fName, username, uuid);
        this.user_id= id;
    }

    public User(String lName, String fName, String username, int uuid) {

        this();
        this.last_name = lName;
        this.first_name = fName;
        this.name = username;
        this.user_id = uuid;

    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }


    /**
     * Save data
     *
     * @param repo : instance of generic class
     * @return: status
     */
    public int save(Repo<User> repo) {

        // Reads by primary key to pick the operation: no row gives create, an existing row gives
        // update; a failed lookup also returns null and so leads to create.
        User user = repo.Users.getById(this.user_id, "user_id");
        int status;
        if (user == null) {
            status = repo.Users.create(this);
        } else {
            status = repo.Users.update(this);
        }
        return status;
    }

    /**
     * Delete user
     *
     * @param repo : instance of generic class
     * @return : status
     */
    public int delete(Repo<User> repo) {
        return repo.Users.delete(this);
    }

    /**
     * Get all data
     *
     * @param repo : instance of generic class
     * @return: all users
     */
    public List<User> getAll(Repo<User> repo) {
        return repo.Users.getAll();
    }

    public boolean isRegistered(Repo<User> repo) {
        // True only when a row with this user_id exists; an SQL failure also gives false.
        return repo.Users.isRegistre(this.user_id, "user_id");
    }


    /**
     * Database_user_id, not this object's user_id, selects the row to change; the result is the
     * number of changed rows.
     */
    public int updateHasGroupValue(Repo<User> repo, boolean hasGroup, String Database_user_id) {
        return repo.Users.updatHasGroupValue(this, hasGroup, Database_user_id);
    }

    public int updateAndAchievements(Repo<User> repo, String achievement, String Database_user_id) {
        return repo.Users.updateAndAchievements(this, achievement, Database_user_id);
    }

    public int updateData(Repo<User> repo, String achievement, String Database_user_id) {
        return repo.Users.updateData(this, achievement, Database_user_id);
    }

    /**
     * Stores groupData as the GroupInfo text of the row matching Database_user_id; returns 0 if
     * none matches.
     */
    public int updateGroupData(Repo<User> repo, String groupData, String Database_user_id) {
        return repo.Users.updateGroupData(this, groupData, Database_user_id);
    }

    public boolean isHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public String getGroupInfo() {
        return GroupInfo;
    }

    public void setGroupInfo(String groupInfo) {
        GroupInfo = groupInfo;
    }

    @Override
    public String toString() {
        // Prints every field except image.
        return "User{" +
                "user_id=" + user_id +
                ", name='" + name + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", hasGroup=" + hasGroup +
                ", hasPromotion=" + hasPromotion +
                ", GroupInfo='" + GroupInfo + '\'' +
                ", Achievements='" + achievements + '\'' +
                '}';
    }

    public boolean isHasPromotion() {
        return hasPromotion;
    }

    public void setHasPromotion(boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public String getAchievements() {
        return achievements;
    }

    public void setAchievements(String achievements) {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
