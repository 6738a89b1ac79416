package com.telnelor.tingmusic.activity;

import android.os.Bundle;
import android.view.View;

import com.telnelor.common.util.ViewUtils;

public class GameResultActivity extends BaseActivity
    implements android.view.View.OnClickListener
{

    public GameResultActivity()
    {
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            finish();
            return;

        case 2131361926: 
            GuankaActivity.start(this);
            break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2130903075);
        ViewUtils.setOnClickListeners(this, 2131361927, 2131361926, 2131361792);
    }
}
