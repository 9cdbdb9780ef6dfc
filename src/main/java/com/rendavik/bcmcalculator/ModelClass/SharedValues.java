/*
 * Wraps the app's default SharedPreferences to store the twenty-digit subscription flag and read
 * the saved user id.
 */
package com.rendavik.bcmcalculator.ModelClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedValues {

    SharedPreferences preferences;

    public SharedValues(Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setTwentyDigitBcmSubscribed(boolean subscribed)
    {
        // apply() writes to disk asynchronously, but later reads in this process already see the
        // new value.
        preferences.edit().putBoolean("twentydigitbcmsubscribed", subscribed).apply();
    }

    public String getUserId()
    {
        // Gives the empty string when no user id has been saved.
        return preferences.getString("userid", "");
    }
}
