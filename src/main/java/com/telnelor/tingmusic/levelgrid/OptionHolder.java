/*
 * Handles taps on one row of five level labels: position holds the row's first level, set by
 * LevelPagerAdapter.bindPage, and the tapped label adds its offset. Levels beyond finishedLevel +
 * 1 only show a locked toast; any other level opens GameMusicActivity at that level and closes the
 * selection screen.
 */
package com.telnelor.tingmusic.levelgrid;

import android.view.View;
import android.widget.TextView;

import com.telnelor.tingmusic.R;
import com.telnelor.util.ToastUtil;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.activity.GameMusicActivity;

final class OptionHolder
    implements android.view.View.OnClickListener
{

    final LevelPagerAdapter adapter;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    TextView label5;
    int position;
    View root;

    OptionHolder(LevelPagerAdapter levelpageradapter)
    {
        adapter = levelpageradapter;
    }

    /**
     * Must run after the five labels are assigned, as bindPage does.
     */
    public final void bindListeners()
    {
        label1.setOnClickListener(this);
        label2.setOnClickListener(this);
        label3.setOnClickListener(this);
        label4.setOnClickListener(this);
        label5.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        // Each label adds its offset to the row's first level; clicks from other ids are ignored.
        int i = position;
        switch (view.getId())
        {
        default:
            return;

        case R.id.tv_level1: 
            i = position + 0;
            break;

        case R.id.tv_level2: 
            i = position + 1;
            break;

        case R.id.tv_level3: 
            i = position + 2;
            break;

        case R.id.tv_level4: 
            i = position + 3;
            break;

        case R.id.tv_level5: 
            i = position + 4;
            break;
        }
        // With finishedLevel 10, level 11 opens and level 12 shows the locked toast; finished
        // levels can be replayed.
        if (i > LevelProgress.getInstance().finishedLevel + 1)
        {
            ToastUtil.showToast(adapter.activity, R.string.level_locked);
            return;
        } else
        {
            GameMusicActivity.launch(adapter.activity, i);
            adapter.activity.finish();
            return;
        }
    }
}
