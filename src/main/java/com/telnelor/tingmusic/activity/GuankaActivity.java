package com.telnelor.tingmusic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.levelgrid.LevelPagerAdapter;
import com.telnelor.view.IndicatorImageView;
import com.telnelor.view.PageSelectListener;

public class GuankaActivity extends BaseActivity
    implements android.view.View.OnClickListener
{

    int currentLevel;
    IndicatorImageView indicator;
    PageSelectListener pageListener;
    LevelPagerAdapter pagerAdapter;
    ViewPager pager;

    public GuankaActivity()
    {
        pageListener = new GuankaItemListener(this);
    }

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, GuankaActivity.class));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case 2131361871: 
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2130903076);
        ViewUtils.setOnClickListeners(this, new int[] {2131361871});
        indicator = (IndicatorImageView)findViewById(2131361929);
        currentLevel = LevelProgress.getDefaultCap();
        indicator.setBitmaps(BitmapFactory.decodeResource(getResources(), 2130837692), BitmapFactory.decodeResource(getResources(), 2130837693));
        indicator.setCount(currentLevel);
        indicator.setSpacing(ViewUtils.dpToPx(10, this));
        indicator.setIndicatorListener(pageListener);
        indicator.setSelectedIndex(0);
        pager = (ViewPager)findViewById(2131361928);
        pagerAdapter = new LevelPagerAdapter(this, currentLevel);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new GuankaPageListener(this));
    }
}
