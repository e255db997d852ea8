/*
 * Keeps one PrefModel as a JSON string under a single preferences key, behind a lazily created
 * singleton. Callers get instance, read modelInstance (which opens the package-named private
 * preferences on first use), then write back with setPref; clearPref erases every stored key.
 */
package com.selbetia.icplht.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.selbetia.icplht.app.MyApplication

class AppPref private constructor() {
    private var sharedPreferences: SharedPreferences? = null
    private val packageName = MyApplication.getInstance().packageName
    private var sharedPreferenceEditor: SharedPreferences.Editor? = null
    private var prefModel: PrefModel? = null

    fun clearPref() {
        // Does nothing when modelInstance was never read, because the preferences handle is still
        // null.
        if (sharedPreferences != null) {
            val editor = sharedPreferences!!.edit()
            editor.clear()
            editor.apply()
        }
    }

    val modelInstance: PrefModel?
        get() {
            if (sharedPreferences == null) {
                sharedPreferences = MyApplication.getInstance().getSharedPreferences(packageName, Context.MODE_PRIVATE)
            }
            // getPrefModel runs again for the returned value, so each read parses the stored JSON
            // anew into a separate object; changes persist only through setPref.
            return if (getPrefModel() != null) getPrefModel() else {
                if (prefModel == null) {
                    prefModel = PrefModel()
                }
                prefModel!!
            }
        }

    // Reads the stored model from preferences, falling back to a fresh one when missing or unparsable
    private fun getPrefModel(): PrefModel? {
        val gson = Gson()
        val json = sharedPreferences!!.getString(AppConstant.PREF_OBJECT, "")
        return if (json.isNullOrEmpty()) {
            PrefModel()
        } else try {
            gson.fromJson(json, PrefModel::class.java)
        } catch (e: Exception) {
            PrefModel()
        }
    }

    fun setPref(prefModel: PrefModel) {
        // sharedPreferences is set only inside modelInstance, so calling this first throws on the
        // non-null assertion.
        sharedPreferenceEditor = sharedPreferences!!.edit()
        val gson = Gson()
        val json = gson.toJson(prefModel)
        sharedPreferenceEditor!!.putString(AppConstant.PREF_OBJECT, json)
        sharedPreferenceEditor!!.apply()
    }

    companion object {
        private var mInstance: AppPref? = null
        @JvmStatic
        val instance: AppPref?
            get() {
                if (mInstance == null) mInstance = AppPref()
                return mInstance
            }
    }
}
