/*
 * Mutable holder for one request, filled through setters and then passed to
 * TasksRepository.loadingData, which hands this same object to a data source's beginTask. After a
 * local failure the same instance goes on to the remote source, so any fields a local source
 * changes are seen there.
 */
package com.ralrotix.base.data;

import android.os.Handler;

/**
 * One request for TasksRepository: loadingType picks the handler in a module's data source, object
 * carries its parameters (a Bundle, JsonObject, bean or value); the account fields are read by the
 * login requests.
 */
public class Task {
    private String loadingType;
    private Object object;
    /**
     * The shown TasksRepository takes its callback as a separate argument and does not read this
     * field.
     */
    private LoadDataCallback callback;
    /**
     * Only stored and returned by this class.
     */
    private Handler handle;
    /**
     * The int fields stay 0 until set, so a source cannot tell an unset account_type, verifyType
     * or numType from a real 0.
     */
    private int account_type;
    private String username;
    private String code;
    private int verifyType;
    private int numType;
    private String account;
    /**
     * phoneNumber and account are separate fields, each null until set.
     */
    private String phoneNumber;

    public String getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(String loadingType) {
        this.loadingType = loadingType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public LoadDataCallback getCallback() {
        return callback;
    }

    public void setCallback(LoadDataCallback callback) {
        this.callback = callback;
    }

    public Handler getHandle() {
        return handle;
    }

    public void setHandle(Handler handle) {
        this.handle = handle;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public int getNumType() {
        return numType;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
