/*
 * Drives TwentyDigitPopUP and information_activity under Robolectric. popup() saves a user id to
 * default preferences and launches the popup with an activityname extra. subscribe() clicks a plan
 * view and then the subscribe button, as a user would. Server tests run the real HTTP post against
 * the SubscriptionServer stub. awaitToast() then pumps the main looper until the posted toast
 * appears.
 */
package com.rendavik.bcmcalculator.Activity;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavik.bcmcalculator.HelperClass.StringNames;
import com.rendavik.bcmcalculator.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.SubscriptionServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private TwentyDigitPopUP popup(String userid) {
        // commit() writes synchronously, so the activity built next reads this user id.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("userid", userid).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwentyDigitPopUP.class)
                .putExtra("activityname", "information_activity");
        return Robolectric.buildActivity(TwentyDigitPopUP.class, intent).setup().get();
    }

    /** As a user would; no Play Store here, so nothing is bought. */
    private void subscribe(Activity activity, int plan) {
        activity.findViewById(plan).performClick();
        activity.findViewById(R.id.subscribe).performClick();
    }

    private String awaitToast() throws InterruptedException {
        // Clears earlier toasts so a stale one cannot end the wait. Gives null if nothing arrives
        // within 200 polls of 25 ms, about five seconds.
        ShadowToast.reset();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            // Idling runs the runOnUiThread post from the background request, which raises the
            // toast.
            shadowOf(getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void popupListsThePlansAndBuysNothingWithoutThePlayStore() {
        TwentyDigitPopUP activity = popup("u1");
        ViewGroup plans = activity.findViewById(R.id.productidlayout);
        for (int i = 0; i < 4; i++) {
            // Plan views carry ids 0 to 3 and are matched to SUBSCRIPTIONTOKENARRAY by index. A
            // positive height shows each one was laid out.
            TextView plan = plans.findViewById(i);
            assertEquals(StringNames.SUBSCRIPTIONTOKENARRAY[i], plan.getText());
            assertTrue(plan.getHeight() > 0);
        }
        // With no billing service, setup itself raises this toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-app billing service is unavailable"));

        // Choosing a plan and subscribing must neither set the subscription flag nor close the
        // popup.
        subscribe(activity, 2);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("twentydigitbcmsubscribed", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subscribeWithoutAPlanIsRefused() {
        TwentyDigitPopUP activity = popup("u1");
        activity.findViewById(R.id.subscribe).performClick();
        assertEquals("Please select a subscription plan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeButtonFinishesThePopup() {
        TwentyDigitPopUP activity = popup("u1");
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultOtherThanOkSaysSubscriptionFailed() {
        TwentyDigitPopUP activity = popup("u1");
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("Subscription Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseIsRecordedOnTheServer() throws Exception {
        // The stub listens on 8765, where the popup's post must arrive for these replies to come
        // back.
        HttpServer server = SubscriptionServer.start(8765);
        try {
            TwentyDigitPopUP activity = popup("user7");
            subscribe(activity, 1);
            activity.calluserdatabaseupdate();
            // The stub replies with subamount, the user id and the running total. For a user7 with
            // no earlier posts, plan 1 must therefore send subamount 10 and tokencount 10.
            assertEquals("10 token plan recorded: user7 now holds 10 tokens", awaitToast());
            assertTrue(activity.isFinishing());

            // An empty saved id makes the stub answer 400 with its refusal. The client prefixes
            // that text and keeps the popup open.
            TwentyDigitPopUP noUser = popup("");
            subscribe(noUser, 0);
            noUser.calluserdatabaseupdate();
            assertEquals("Subscription not recorded: No user id was given", awaitToast());
            assertFalse(noUser.isFinishing());
        } finally {
            // Stopping frees the port, so later tests find no server there.
            server.stop(0);
        }
    }

    @Test
    public void noServerLeavesThePopupOpen() throws Exception {
        // With no server on the port the connection fails and the catch-all message is shown.
        TwentyDigitPopUP activity = popup("user8");
        subscribe(activity, 3);
        activity.calluserdatabaseupdate();
        assertEquals("Subscription not recorded: the server can't be reached", awaitToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void informationScreenShowsItsLayout() {
        information_activity activity = Robolectric.buildActivity(information_activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame's first child must be a TextView showing information_text.
        assertEquals(activity.getText(R.string.information_text), ((TextView) content.getChildAt(0)).getText());
    }
}
