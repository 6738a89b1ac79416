/*
 * Supplies the level-selection pages: each page holds 8 rows of 5 level labels, so page p covers
 * levels 40p + 1 to 40p + 40. instantiateItem inflates a page, caches its rows in a PageHolder and
 * binds each row through bindPage, which caches the labels in an OptionHolder for clicks. bindCell
 * styles each label against LevelProgress.finishedLevel. destroyItem detaches a page and stores it
 * in recycleBin, which instantiateItem trims again without reusing the view.
 */
package com.telnelor.tingmusic.levelgrid;

import android.content.res.Resources;
import android.support.v4.c.m;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.activity.GuankaActivity;

public final class LevelPagerAdapter extends PagerAdapter
{
    private int count;
    GuankaActivity activity;
    private View primaryItem;
    private int passedColor;
    private int lockedColor;
    private int currentColor;
    private int itemLayoutRes;
    private LevelProgress gameState;
    /**
     * Receives pages from destroyItem; this code treats its a array as slots and b as the number
     * of filled slots.
     */
    m<View> recycleBin;

    public LevelPagerAdapter(GuankaActivity guankaactivity, int i)
    {
        itemLayoutRes = R.layout.guanka_page;
        recycleBin = new m<>();
        activity = guankaactivity;
        count = i;
        gameState = LevelProgress.getInstance();
        Resources resources = guankaactivity.getResources();
        currentColor = resources.getColor(R.color.level_current);
        passedColor = resources.getColor(R.color.level_passed);
        lockedColor = resources.getColor(R.color.level_locked);
    }

    /**
     * Levels above 164 are hidden, so a page starting at 161 shows only 161 to 164. With
     * finishedLevel 10, level 7 is drawn as passed, 11 as current and 12 as locked.
     */
    private void bindCell(TextView textview, int i)
    {
        if (i > 164)
        {
            ViewUtils.setVisibility(textview, View.INVISIBLE);
            return;
        }
        ViewUtils.setVisibility(textview, View.VISIBLE);
        textview.setText(String.valueOf(i));
        if (i <= gameState.finishedLevel)
        {
            textview.setBackgroundResource(R.drawable.level_passed_bg);
            textview.setTextColor(passedColor);
            return;
        }
        if (i == gameState.finishedLevel + 1)
        {
            textview.setBackgroundResource(R.drawable.level_current_bg);
            textview.setTextColor(currentColor);
            return;
        } else
        {
            textview.setBackgroundResource(R.drawable.level_locked_bg);
            textview.setTextColor(lockedColor);
            return;
        }
    }

    /**
     * Each row view keeps an OptionHolder on its tag, and position records the row's first level
     * so a tap can add the label's offset; a row bound at 46 shows levels 46 to 50.
     */
    private void bindPage(View view, int i)
    {
        OptionHolder optionholder = (OptionHolder)view.getTag();
        if (optionholder == null)
        {
            optionholder = new OptionHolder(this);
            optionholder.root = view;
            optionholder.label1 = view.findViewById(R.id.tv_level1);
            optionholder.label2 = view.findViewById(R.id.tv_level2);
            optionholder.label3 = view.findViewById(R.id.tv_level3);
            optionholder.label4 = view.findViewById(R.id.tv_level4);
            optionholder.label5 = view.findViewById(R.id.tv_level5);
            optionholder.bindListeners();
            view.setTag(optionholder);
        }
        bindCell(optionholder.label1, i);
        bindCell(optionholder.label2, i + 1);
        bindCell(optionholder.label3, i + 2);
        bindCell(optionholder.label4, i + 3);
        bindCell(optionholder.label5, i + 4);
        // Written on every bind so a reused holder points at the new row.
        optionholder.position = i;
    }

    @Override
    public final int getCount()
    {
        return count;
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        // Every page has an empty title.
        return "";
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // Takes the last pooled view out of the pool; a fresh page is always inflated below.
        if (recycleBin.b > 0)
        {
            recycleBin.a[recycleBin.b - 1] = null;
            recycleBin.b = recycleBin.b - 1;
        }
        View view = LayoutInflater.from(activity).inflate(itemLayoutRes, viewgroup, false);
        // The eight row views are looked up only when the view carries no PageHolder yet, then
        // kept on its tag.
        PageHolder pageholder = (PageHolder)view.getTag();
        if (pageholder == null)
        {
            pageholder = new PageHolder(this);
            pageholder.root = view;
            pageholder.cell1 = view.findViewById(R.id.ll_row1);
            pageholder.cell2 = view.findViewById(R.id.ll_row2);
            pageholder.cell3 = view.findViewById(R.id.ll_row3);
            pageholder.cell4 = view.findViewById(R.id.ll_row4);
            pageholder.cell5 = view.findViewById(R.id.ll_row5);
            pageholder.cell6 = view.findViewById(R.id.ll_row6);
            pageholder.cell7 = view.findViewById(R.id.ll_row7);
            pageholder.cell8 = view.findViewById(R.id.ll_row8);
            view.setTag(pageholder);
        }
        // Each page shows 8 rows of 5 levels.
        int i2 = i * 40 + 1;
        // Page index 2 starts at 2 × 40 + 1 = 81, and its rows begin at 81, 86 and so on up to
        // 116, which covers 116 to 120.
        bindPage(pageholder.cell1, i2);
        bindPage(pageholder.cell2, i2 + 5);
        bindPage(pageholder.cell3, i2 + 10);
        bindPage(pageholder.cell4, i2 + 15);
        bindPage(pageholder.cell5, i2 + 20);
        bindPage(pageholder.cell6, i2 + 25);
        bindPage(pageholder.cell7, i2 + 30);
        bindPage(pageholder.cell8, i2 + 35);
        // The inflated page is added to the container and returned as the key, which
        // isViewFromObject compares by identity.
        viewgroup.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.setPrimaryItem(viewgroup, i, obj);
        // Keeps the page the pager last reported as primary.
        primaryItem = (View)obj;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj)
    {
        boolean flag = false;
        View view = (View)obj;
        // Detaches the page when it still has a ViewGroup parent.
        if (view != null && (view.getParent() instanceof ViewGroup))
        {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        m<View> m1 = recycleBin;
        // Scans the filled slots for this view; inserting the same view twice throws.
        for (int i = 0; i < m1.b; i++)
        {
            if (m1.a[i] == view)
            {
                flag = true;
                break;
            }
        }
        if (flag)
        {
            throw new IllegalStateException("Already in the pool!");
        }
        // When every slot is full the view is not kept.
        if (m1.b < m1.a.length)
        {
            m1.a[m1.b] = view;
            m1.b = m1.b + 1;
        }
    }
}
