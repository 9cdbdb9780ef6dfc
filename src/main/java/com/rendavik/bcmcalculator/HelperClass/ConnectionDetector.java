/*
 * Holds the Context passed to its constructor in a package-visible field.
 */
package com.rendavik.bcmcalculator.HelperClass;

import android.content.Context;

public class ConnectionDetector {

    Context context;

    public ConnectionDetector(Context context)
    {
        this.context = context;
    }
}
