/*
 * Holds the eight row views of one level page, kept on the page's tag by
 * LevelPagerAdapter.instantiateItem so they are looked up once.
 */
package com.telnelor.tingmusic.levelgrid;

import android.view.View;

final class PageHolder
{
    final LevelPagerAdapter adapter;
    View cell1;
    View cell2;
    View cell3;
    View cell4;
    View cell5;
    View cell6;
    View cell7;
    View cell8;
    View root;

    PageHolder(LevelPagerAdapter levelpageradapter)
    {
        adapter = levelpageradapter;
    }
}
