/*
 * Shows the level-selection screen: a ViewPager backed by LevelPagerAdapter pages through level
 * buttons while an IndicatorImageView draws one dot per page. GuankaItemListener and
 * GuankaPageListener, both built with this activity, link the indicator and the pager; only the
 * back button is handled here.
 */
package com.telnelor.tingmusic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.levelgrid.LevelPagerAdapter;
import com.telnelor.view.IndicatorImageView;
import com.telnelor.view.PageSelectListener;

public class GuankaActivity extends BaseActivity
    implements View.OnClickListener
{

    int pageCount;
    IndicatorImageView indicator;
    PageSelectListener pageListener;
    LevelPagerAdapter pagerAdapter;
    ViewPager pager;

    public GuankaActivity()
    {
        // Built in the constructor with this activity and handed to the indicator in onCreate.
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

        case R.id.btn_back: 
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guanka);
        ViewUtils.setOnClickListeners(this, R.id.btn_back);
        indicator = findViewById(R.id.iv_indicator);
        // The same count sizes both the indicator and the adapter, keeping one dot per page.
        pageCount = LevelProgress.getDefaultCap();
        indicator.setBitmaps(BitmapFactory.decodeResource(getResources(), R.drawable.dot_normal), BitmapFactory.decodeResource(getResources(), R.drawable.dot_selected));
        indicator.setCount(pageCount);
        indicator.setSpacing(ViewUtils.dpToPx(10, this));
        indicator.setIndicatorListener(pageListener);
        // Starts on the first dot to match the pager's initial page 0.
        indicator.setSelectedIndex(0);
        pager = findViewById(R.id.vp_guanka);
        pagerAdapter = new LevelPagerAdapter(this, pageCount);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new GuankaPageListener(this));
    }
}
