/*
 * Declares a single callback for recording a subscription purchase from a user id, token count,
 * amount, the calling Activity and a screen name.
 */
package com.rendavik.bcmcalculator.Ineterface;

import android.app.Activity;
import android.content.Context;

public interface SetTwentyDigitSubscribeInterface {

    void setSubscriptionDetails(Context context, String userid, String tokencount, String subamount, Activity activity, String activityname);
}
