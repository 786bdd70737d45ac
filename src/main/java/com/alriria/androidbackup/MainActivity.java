/*
 * Activity whose creation only runs the base implementation and sets no content view.
 */
package com.alriria.androidbackup;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

}
