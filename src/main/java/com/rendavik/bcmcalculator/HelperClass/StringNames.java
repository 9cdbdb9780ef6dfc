/*
 * Holds shared string constants: messages, an email pattern, in-app billing product SKUs and
 * arrays describing the token plans. The plan arrays are indexed alike, so index 0 is the
 * single-token plan in each. Code that looks them up by a radio button's index needs them kept in
 * the same order and length.
 */
package com.rendavik.bcmcalculator.HelperClass;

public class StringNames {


    public static String LOGIN = "login";
    public static String REGISTER = "register";
    public static String COUNTRYCODE = "Please Choose country Code";
    public static String DATACODE = "Please Enter Data Code";
    public static String ENCRYPTEDPIN = "Please Enter Encrypted Pin";
    public static String GENERATEERROR = "Unable to Generate Code";
    /**
     * Regex for a whole address: one or more allowed local-part characters, an @, then letters,
     * digits, dots or hyphens.
     */
    public static String EMAIL = "^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$";
    public static String PASSWORD = "";
    public static String USE5DIGITBCM = "Please enter 5 digit BCM Code";
    public static String PASSWORDSENTMSG = "New Password has been sent to your email address";
    public static String PASSWORDRESET = "Password has been successfully changed.";
// InAppBilling //


    public static final String ITEM_SKU_TWENTDIGIT_ONETOKEN = "com.rendavik.bcmcalculator.onetokensub";
    public static final String ITEM_SKU_TWENTDIGIT_TENTOKEN = "com.rendavik.bcmcalculator.10tokenssub";
    public static final String ITEM_SKU_TWENTDIGIT_TWENTYTWOTOKEN = "com.rendavik.bcmcalculator.22tokenssub";
    public static final String ITEM_SKU_TWENTDIGIT_FIFTYTOKEN = "com.rendavik.bcmcalculator.50tokenssub";
    public static final String ITEM_SKU_MAZDA = "com.rendavik.mazdanissantoken";

    public static String TAG = "InAppBilling";
    public static final String base64EncodedPublicKey = "YOUR_LICENSE_KEY";
// InAppBilling //


    public  static  int RADIOID[] = {

                1, 10, 22, 50
    };

    public  static  String TOKENARRAY[] = {

            "1",  "10",  "22",  "50"
    };

    /**
     * Plan names matching TOKENARRAY by index, so index 3 is "50 token".
     */
    public  static  String SUNSCRIPTIONNAME[] = {

          "1 token", "10 token", "22 token","50 token"
    };

    public  static  String CARTYPEARRAY[] = {

            "select", "Ford", "Mazda"
    };

    /**
     * Labels shown on the pop-up's radio buttons, one button per entry.
     */
    public  static  String SUBSCRIPTIONTOKENARRAY[] = {

            "1 token for $5.99", "10 token for $49.99", "22 token for $99.99","50 token for $199.99"
    };


}
