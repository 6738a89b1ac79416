/*
 * Empty Activity subclass that the app's screens extend.
 */
package com.telnelor.tingmusic.activity;

import android.app.Activity;

public class BaseActivity extends Activity
{
}
