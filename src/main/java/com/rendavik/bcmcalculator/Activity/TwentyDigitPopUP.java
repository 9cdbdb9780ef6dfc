/*
 * Shows a pop-up that lists subscription token plans as radio buttons and buys the chosen plan
 * through Google Play in-app billing. Each button's id is its index into
 * StringNames.SUBSCRIPTIONTOKENARRAY. getITEM_SKU uses that same index to pick the product SKU,
 * and calluserdatabaseupdate uses it to pick the token count and plan name. A subscribe click
 * stores the checked id in radioButtonID and starts the purchase. When the billing handler reports
 * a bought product matching that id's SKU, it marks the subscription in SharedValues and sends the
 * details on. The billing processor is created in onCreate, receives activity results in
 * onActivityResult and is released in onDestroy.
 */
package com.rendavik.bcmcalculator.Activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.CompoundButtonCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.rendavik.bcmcalculator.HelperClass.ConnectionDetector;
import com.rendavik.bcmcalculator.HelperClass.StringNames;
import com.rendavik.bcmcalculator.Ineterface.SetTwentyDigitSubscribeInterface;
import com.rendavik.bcmcalculator.ModelClass.SharedValues;
import com.rendavik.bcmcalculator.ModelClass.setSubscriptionDetails;
import com.rendavik.bcmcalculator.R;

public class TwentyDigitPopUP extends Activity {
    Button subscription;
    /**
     * Index of the plan checked at the last subscribe click, 0 to 3, or -1 when none was checked;
     * the purchase callback and calluserdatabaseupdate read it later.
     */
    int radioButtonID;
    SharedValues sharedValues;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent = false;
    Bundle bundle;
    /**
     * Passed on to setSubscriptionDetails; it stays null when the launching intent carries no
     * extras.
     */
    String activityname;
    Context context;



    Context contexts;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    Activity dialog;
    ProgressDialog pgBar;


    private static final String MERCHANT_ID = null;
    private static final String LICENSE_KEY =  "YOUR_LICENSE_KEY";
    private static final String PRODUCT_ID = "test_purchase_test";
    private static final String ACTIVITY_NUMBER = "activity_num";


    private BillingProcessor bp;
    private static final String LOG_TAG = "iabv3";
    private boolean readyToPurchase = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productid_popup);
        connectionDetector = new ConnectionDetector(this);



        bundle = getIntent().getExtras();
        if (bundle != null)
        {
            activityname = bundle.getString("activityname");
        }

        Button close = findViewById(R.id.close);
        LinearLayout productidlayout=findViewById(R.id.productidlayout);

        subscription = findViewById(R.id.subscribe);

        sharedValues = new SharedValues(this);

        // create close button Listener
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Holds one radio button per entry of StringNames.SUBSCRIPTIONTOKENARRAY, so adding a plan
        // there adds a button, but getITEM_SKU and the token arrays then need a matching entry at
        // the same index.
        final RadioGroup radioGroup = new RadioGroup(this);
        // the same params object is shared by the group and every radio button
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        radioGroup.setLayoutParams(layoutParams);


        for (int i = 0; i< StringNames.SUBSCRIPTIONTOKENARRAY.length; i++)
        {

            // create radio Text view
            TextView topText = new TextView(this);
            // A 10-pixel spacer above each button, paired with the 15-pixel one below, keeps the
            // buttons apart inside the group.
            topText.setHeight(10);
            radioGroup.addView(topText);

            RadioButton rd = new RadioButton(this);
            rd.setWidth(60);

            // Because layoutParams is a single object, each pass resets the same margins, so the
            // group and every button end up with a 15 left margin and 5 above and below.
            layoutParams.setMargins(15, 5, 0, 5);
            rd.setLayoutParams(layoutParams);

            rd.setTextColor(Color.BLACK);
            CompoundButtonCompat.setButtonTintList(rd, ColorStateList.valueOf(Color.BLACK));
            rd.setText(StringNames.SUBSCRIPTIONTOKENARRAY[i]);
            rd.setHeight(70);
            rd.setTextSize(16);
            // The id set just below is the loop index, so plan 0 gets id 0 and
            // getCheckedRadioButtonId returns that index, which every lookup in this class depends
            // on.
            radioGroup.addView(rd);

            // set radio button ids
            rd.setId(i);

            // create radio Text view
            TextView bttomText = new TextView(this);
            bttomText.setHeight(15);
            radioGroup.addView(bttomText);


        }

        productidlayout.addView(radioGroup);


        // This only warns; the billing processor below is created whether or not the service is
        // available.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                // Compares against the SKU of the plan checked at the last subscribe click, so a
                // purchase reported for any other product leaves the flag and the server record
                // untouched.
                if (productId.equals(getITEM_SKU(radioButtonID))) {
                    sharedValues.setTwentyDigitBcmSubscribed(true);
                    calluserdatabaseupdate();
                }
            }
            @Override
            public void onPurchaseHistoryRestored() {
                // Only logs the owned SKUs; nothing here changes SharedValues.
                for (String sku : bp.listOwnedProducts())
                    Log.d(LOG_TAG, "Owned Managed Product: " + sku);
                for (String sku : bp.listOwnedSubscriptions())
                    Log.d(LOG_TAG, "Owned Subscription: " + sku);

            }
            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
            }
            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
            }
        });


       subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                radioButtonID = radioGroup.getCheckedRadioButtonId();
                // RadioGroup returns -1 when no button is checked.
                if(radioGroup.getCheckedRadioButtonId() == -1)
                {
                    Toast toast = Toast.makeText(TwentyDigitPopUP.this, "Please select a subscription plan", Toast.LENGTH_SHORT);
                    toast.show();
                }
                else
                {
                    // An earlier purchase of this SKU is consumed first so the same plan can be
                    // bought again.
                    if(bp.isPurchased(getITEM_SKU(radioButtonID)))
                    {

                        bp.consumePurchase(getITEM_SKU(radioButtonID));
                    }

                    bp.purchase(TwentyDigitPopUP.this, getITEM_SKU(radioButtonID));
                }



            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library sees the result first; only results it does not handle go to the
        // superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // -1 is Activity.RESULT_OK, so any other result, such as a cancelled purchase screen,
        // shows the failure toast whatever the request code.
        if(resultCode != -1)
        {
            showToast("Subscription Failed");
        }
    }


    /**
     * Looks up the token count and plan name by radioButtonID, so it must run after a subscribe
     * click has set that id; for id 1 it sends "10" and "10 token" along with the stored user id
     * and activityname.
     */
    public void calluserdatabaseupdate() {
        SetTwentyDigitSubscribeInterface setsubscription;
        setsubscription = new setSubscriptionDetails();
        String tokencount = StringNames.TOKENARRAY[radioButtonID];
        String subamount = StringNames.SUNSCRIPTIONNAME[radioButtonID];
        setsubscription.setSubscriptionDetails(this, sharedValues.getUserId().toString(), tokencount, subamount,this, activityname);
    }


    @Override
    public void onDestroy() {
        // The billing connection is freed before the superclass finishes destroying the activity.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    String ITEM_SKU = "";

    /**
     * Maps a plan index to its product SKU and also stores it in ITEM_SKU; any id outside 0 to 3,
     * including -1, gives null, while id 2, for example, gives the 22-token SKU.
     */
    public String getITEM_SKU(int radioButtonID)
    {
        if(radioButtonID == 0)
        {
            ITEM_SKU = StringNames.ITEM_SKU_TWENTDIGIT_ONETOKEN;
            return  ITEM_SKU;
        }
        else if(radioButtonID == 1)
        {
            ITEM_SKU = StringNames.ITEM_SKU_TWENTDIGIT_TENTOKEN;
            return  ITEM_SKU;
        }
        else if(radioButtonID == 2)
        {
            ITEM_SKU = StringNames.ITEM_SKU_TWENTDIGIT_TWENTYTWOTOKEN;
            return  ITEM_SKU;
        }
        else if(radioButtonID == 3)
        {
            ITEM_SKU = StringNames.ITEM_SKU_TWENTDIGIT_FIFTYTOKEN;
            return  ITEM_SKU;
        }
        return  null;
    }
}
