/*
 * Shows the information screen by inflating R.layout.information_layout and does nothing else.
 */
package com.rendavik.bcmcalculator.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rendavik.bcmcalculator.R;

public class information_activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_layout);
    }
}
