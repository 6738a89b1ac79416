/*
 * Ties an AdController to the activity lifecycle. The controller is created in onCreate, stops
 * banner refresh in onPause, restarts it in onResume and releases ad resources in onDestroy.
 * setContentView also hands the layout's rl_banner view to the controller as the banner container.
 */
package com.telnelor.tingmusic.activity;

import android.os.Bundle;

import com.telnelor.ads.AdController;
import com.telnelor.tingmusic.R;

public class AdBaseActivity extends BaseActivity
{

    public AdController adHelper;

    public AdBaseActivity()
    {
    }

    public final void showAd()
    {
        adHelper.resumeBanner();
    }

    public final void showInterstitial()
    {
        adHelper.showInterstitial();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Created before any subclass calls setContentView, which needs adHelper to register the
        // banner container.
        adHelper = new AdController(this);
        AdController.initialize();
    }

    @Override
    protected void onDestroy()
    {
        AdController.releaseResources();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        adHelper.stopRefresh();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        adHelper.startRefresh();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Runs after super.setContentView so rl_banner is looked up in the newly inflated layout.
        adHelper.setBannerContainer(findViewById(R.id.rl_banner));
    }
}
