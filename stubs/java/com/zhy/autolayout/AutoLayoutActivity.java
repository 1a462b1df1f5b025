// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout), which is not served: the
// library scales layouts to the design size; here the activity keeps the layouts as written.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
