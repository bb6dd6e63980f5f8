package com.grey.sar.data.local

import android.content.Context
import android.content.SharedPreferences
import com.ats.hospital.App
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Reads and writes the app's stored values (keys in PreferencesKeys) in the application's default
 * SharedPreferences file. Every instance works on the same file, and a value written through one
 * instance is read back at once by the next, so callers make a new one per call.
 *
 * Objects are stored as Gson JSON: an enum as its name, a list or model as its fields.
 */
class PreferenceHelper {

    private val preferences: SharedPreferences =
        App.appContext.getSharedPreferences(App.appContext.packageName + "_preferences", Context.MODE_PRIVATE)

    private val gson = Gson()

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun setLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * A null value removes the key, so getObject then answers null as if nothing had been saved.
     */
    fun saveObject(key: String, value: Any?) {
        if (value == null) {
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply()
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    fun <T> getObject(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * For generic types such as ArrayList<PatientRelativeItem>, whose element type a Class would
     * lose (build the Type with TypeToken.getParameterized). Returns null when nothing is stored.
     */
    fun <T> getObject(key: String, type: Type): T? =
        preferences.getString(key, null)?.let { gson.fromJson<T>(it, type) }
}
