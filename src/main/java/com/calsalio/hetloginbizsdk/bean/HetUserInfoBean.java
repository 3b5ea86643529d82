/*
 * Holds the logged-in user's profile both as an ActiveAndroid row and as a serializable object.
 * Every stored field is a String set and read through plain accessors. firstLogin has no @Column,
 * so it lives only in memory and in serialized copies, never in the table.
 */
package com.calsalio.hetloginbizsdk.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * The logged-in user, as user/get returns it. Kept in ACache and in the HetUserInfoBean table;
 * userId is unique with REPLACE, so saving the same user again replaces its row.
 * sex "1"/"2", weight in grams, height in cm, isSetPwd "0" when no password is set.
 */
@Table(name = "HetUserInfoBean")
public class HetUserInfoBean extends Model implements Serializable {

    /**
     * Saving a bean whose userId already has a row makes SQLite delete that row and insert the new
     * one, so afterwards every column holds the values from the last save.
     */
    @Column(name = "userId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String userId;
    @Column
    private String userName;
    @Column
    private String type;
    @Column
    private String thirdId;
    @Column
    private String avatar;
    @Column
    private String loginTime;
    @Column
    private String email;
    @Column
    private String phone;
    @Column
    private String sex;
    @Column
    private String birthday;
    @Column
    private String weight;
    @Column
    private String height;
    @Column
    private String city;
    @Column
    private String isSetPwd;
    /**
     * This field is not mapped to a column, so loading the row never restores it; since it is not
     * transient, Java serialization still carries it.
     */
    private boolean firstLogin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * This class has a setter for loginTime but no getter, so the value only reaches the table
     * through the column mapping.
     */
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Weight is kept as a string of grams; UserWeightDialog stores 60 kg as "60000" and shows
     * "60000" back as 60.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * With no setter, isSetPwd is only filled when the bean is loaded from its row or deserialized
     * from stored or received data.
     */
    public String getIsSetPwd() {
        return isSetPwd;
    }

    /**
     * firstLogin has a setter but no getter in this class.
     */
    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }
}
