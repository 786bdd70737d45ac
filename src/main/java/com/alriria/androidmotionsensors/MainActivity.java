/*
 * Activity that, on creation, inflates the activity_main layout and does nothing else.
 */
package com.alriria.androidmotionsensors;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

}
