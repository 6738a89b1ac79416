/*
 * Shows the result screen: btn_result_caiguan opens the level list and then closes this screen,
 * while any other click only closes it.
 */
package com.telnelor.tingmusic.activity;

import android.os.Bundle;
import android.view.View;

import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.R;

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

        // Falls through to finish below, so the level list opens and this result screen closes.
        case R.id.btn_result_caiguan: 
            GuankaActivity.start(this);
            break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_result);
        ViewUtils.setOnClickListeners(this, R.id.btn_result_exit, R.id.btn_result_caiguan, R.id.btn_result_close);
    }
}
