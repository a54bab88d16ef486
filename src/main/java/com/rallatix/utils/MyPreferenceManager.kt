/*
 * Stores session strings, a dialog flag and two timestamps in one private SharedPreferences file,
 * with a typed getter and setter per key. Every setter puts its value through the single editor
 * created in init and commits at once, so the value is written before the call returns. Getters
 * fall back to null for strings, false for the flag and -1 for the times, meaning never stored.
 * The properties near the end only route to these methods.
 */
package com.rallatix.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class MyPreferenceManager(_context: Context) {

    private val TAG = "MyPreferenceManager"

    // Shared pref mode
    var PRIVATE_MODE: Int = 0
    var pref: SharedPreferences
    var editor: SharedPreferences.Editor

    fun getAuthSuccessModel(): String? {
        return pref.getString(KEY_AUTH_SUCCESS_MODEL, null)
    }

    fun setAuthSuccessModel(authSuccessModel: String?) {
        // Passing null to putString removes the key, so getAuthSuccessModel returns null again;
        // the same holds for the other string setters.
        editor.putString(KEY_AUTH_SUCCESS_MODEL, authSuccessModel)
        editor.commit()
    }

    fun getUserModel(): String? {
        return pref.getString(KEY_USER_MODEL, null)
    }

    fun setUserModel(userModel: String?) {
        editor.putString(KEY_USER_MODEL, userModel)
        editor.commit()
    }

    fun getToken(): String? {
        return pref.getString(KEY_TOKEN, null)
    }

    fun setToken(token: String?) {
        editor.putString(KEY_TOKEN, token)
        editor.commit()
    }

    fun getDialogShown(): Boolean {
        return pref.getBoolean(KEY_IS_TRACK_DIALOG_SHOWN, false)
    }

    fun setDialogShown(isDialogShown: Boolean) {
        editor.putBoolean(KEY_IS_TRACK_DIALOG_SHOWN, isDialogShown)
        editor.commit()
    }

    fun setKeyExpireTime(authSuccessModel: Long, from: String) {
        // from only appears in this error-level log line; it does not change what is stored.
        Log.e(TAG, "setKeyExpireTime: called:" + authSuccessModel + " from :" + from)
        editor.putLong(KEY_EXPIRE_TIME, authSuccessModel)
        editor.commit()
    }

    fun getKeyExpireTime(): Long {
        return pref.getLong(KEY_EXPIRE_TIME, -1L)
    }

    fun getKeyInsertedTime(): Long {
        return pref.getLong(KEY_INSERTED_TIME, -1L)
    }

    fun setKeyInsertedTime(authSuccessModel: Long) {
        Log.e(TAG, "setKeyInsertedTime: called:" + authSuccessModel)
        editor.putLong(KEY_INSERTED_TIME, authSuccessModel)
        editor.commit()
    }

    fun setUserInfoModel(userInfoModel: String?, from: String) {
        Log.e(
            TAG,
            "setUserInfoModel: called from:" + from
        )
        editor.putString(KEY_USER_INFO_MODEL, userInfoModel)
        editor.commit()
    }

    fun getUserInfoModel(): String? {
        return pref.getString(KEY_USER_INFO_MODEL, null)
    }

    /**
     * Property forms of the accessors above. keyExpireTime and userInfoModel are read-only, as
     * their setters take a second argument.
     */
    @get:JvmName("authSuccessModel") @set:JvmName("authSuccessModel")
    var authSuccessModel: String? get() = getAuthSuccessModel(); set(value) = setAuthSuccessModel(value)
    /**
     * The JvmName annotations rename the accessors; without them their JVM signatures, such as
     * getUserModel(), would clash with the explicit methods of the same name.
     */
    @get:JvmName("userModel") @set:JvmName("userModel")
    var userModel: String? get() = getUserModel(); set(value) = setUserModel(value)
    @get:JvmName("keyInsertedTime") @set:JvmName("keyInsertedTime")
    var keyInsertedTime: Long get() = getKeyInsertedTime(); set(value) = setKeyInsertedTime(value)
    @get:JvmName("keyExpireTime")
    val keyExpireTime: Long get() = getKeyExpireTime()
    @get:JvmName("userInfoModel")
    val userInfoModel: String? get() = getUserInfoModel()

    companion object {

        // Sharedpref file name
        private const val PREF_NAME = "com.syncbak.zeam_default"

        // All Shared Preferences Keys
        private const val KEY_AUTH_SUCCESS_MODEL = "auth_success_model"
        private const val KEY_USER_MODEL = "user_model"
        private const val KEY_TOKEN = "tokes"

        private const val KEY_IS_TRACK_DIALOG_SHOWN = "trackDialog"
        private const val KEY_EXPIRE_TIME = "expireTime"
        private const val KEY_INSERTED_TIME = "insertedTime"
        private const val KEY_USER_INFO_MODEL = "UserInfoResponse"
    }

    /**
     * Assigned here rather than at declaration; the editor is made once and reused by every
     * setter, and PRIVATE_MODE is already 0 because its initializer runs first.
     */
    init {
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
    }

}
