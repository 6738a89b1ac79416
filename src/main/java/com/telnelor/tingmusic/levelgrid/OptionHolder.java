package com.telnelor.tingmusic.levelgrid;

import android.view.View;
import android.widget.TextView;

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
        int i = position;
        switch (view.getId())
        {
        default:
            return;

        case 2131361938: 
            i = position + 0;
            break;

        case 2131361939: 
            i = position + 1;
            break;

        case 2131361940: 
            i = position + 2;
            break;

        case 2131361941: 
            i = position + 3;
            break;

        case 2131361942: 
            i = position + 4;
            break;
        }
        if (i > LevelProgress.getInstance().finishedLevel + 1)
        {
            ToastUtil.showToast(adapter.activity, 2131427382);
            return;
        } else
        {
            GameMusicActivity.launch(adapter.activity, i);
            adapter.activity.finish();
            return;
        }
    }
}
