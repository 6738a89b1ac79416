package com.telnelor.tingmusic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnelor.common.event.EventBus;
import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.loader.CiYuLoadTask;
import com.telnelor.tingmusic.view.GameKing;
import com.telnelor.view.ScaleTextView;
import com.wtgame.crackdef.AppDataLoadListener;
import com.wtgame.crackdef.data.CiYuInfo;
import com.wtgame.crackdef.data.CiYuStatus;

public class GameActivity extends AdBaseActivity
    implements android.view.View.OnClickListener
{

    boolean answered;
    private View answerPanel;
    private TextView answerText;
    GameKing board;
    public String correctFormat;
    TextView correctText;
    public int passedCount;
    public String levelFormat;
    TextView levelText;
    AppDataLoadListener loadListener;
    public LevelProgress gameState;
    ScaleTextView leftButton;
    GameResultPanel answerHelper;
    CiYuStatus puzzleStatus;
    ScaleTextView rightButton;
    TextView tipText;

    public GameActivity()
    {
        answered = false;
        passedCount = 0;
    }

    // Shows a freshly loaded word and sets up both answer buttons for its game style.
    static void onCiYuLoaded(GameActivity activity, CiYuInfo ciYuInfo)
    {
        activity.puzzleStatus.ciYuInfo = ciYuInfo;
        activity.puzzleStatus.generateGameConfig();
        activity.board.setStatus(activity.puzzleStatus);
        activity.tipText.setText(activity.puzzleStatus.getTip());
        activity.answered = true;
        switch (activity.puzzleStatus.gameStyle)
        {
        case 0:
            activity.leftButton.setBackgroundResource(2130837664);
            activity.leftButton.setText("");
            activity.rightButton.setBackgroundResource(2130837758);
            activity.rightButton.setText("");
            break;

        case 1:
            activity.leftButton.setBackgroundResource(2130837755);
            activity.rightButton.setBackgroundResource(2130837622);
            switch (activity.puzzleStatus.answerStyle)
            {
            case 0:
                activity.leftButton.setText(ciYuInfo.ciyu[ciYuInfo.errorIndexs[0]]);
                activity.rightButton.setText(ciYuInfo.rightChar);
                activity.updateLabels();
                return;

            case 1:
                activity.leftButton.setText(ciYuInfo.rightChar);
                activity.rightButton.setText(ciYuInfo.ciyu[ciYuInfo.errorIndexs[0]]);
                activity.updateLabels();
                return;

            default:
                activity.updateLabels();
                return;
            }

        default:
            break;
        }
        activity.updateLabels();
    }

    private void checkAnswer(boolean flag)
    {
        int i = 0;
        if (!answered)
        {
            return;
        }
        switch (puzzleStatus.answerStyle)
        {
        case 0:
            if (!flag)
            {
                answerHelper.show(puzzleStatus.ciYuInfo, false);
                gameState.levelUp();
                return;
            }
            break;

        case 1:
            if (flag)
            {
                answerHelper.show(puzzleStatus.ciYuInfo, false);
                gameState.levelUp();
                return;
            }
            break;

        default:
            return;
        }
        if (isStageCleared())
        {
            passedCount++;
        }
        if (gameState.canLevelUp())
        {
            ViewUtils.setVisibility(answerPanel, 0);
            String as[] = puzzleStatus.ciYuInfo.ciyu;
            StringBuilder stringbuilder = new StringBuilder();
            int j = as.length;
            while (i < j) 
            {
                if (GameKing.isErrorIndex(puzzleStatus.ciYuInfo.errorIndexs, i))
                {
                    stringbuilder.append(puzzleStatus.ciYuInfo.rightChar);
                } else
                {
                    stringbuilder.append(as[i]);
                }
                i++;
            }
            answerText.setText(stringbuilder.toString());
            gameState.levelUp();
            loadNextCiYu();
            return;
        }
        answerHelper.show(puzzleStatus.ciYuInfo, false);
    }

    private boolean isStageCleared()
    {
        return gameState.level >= gameState.finishedLevel + 1;
    }

    private void loadNextCiYu()
    {
        board.reset();
        answered = false;
        EventBus.getInstance().post(new CiYuLoadTask(new CiYuInfoCallback(this), this, loadListener, gameState.level));
    }

    final void updateLabels()
    {
        if (isStageCleared())
        {
            levelText.setText(String.format(levelFormat, new Object[] {
                Integer.valueOf(gameState.clickCount)
            }));
        } else
        {
            levelText.setText(2131427461);
        }
        correctText.setText(String.format(correctFormat, new Object[] {
            Integer.valueOf(passedCount)
        }));
    }

    // 一局结束时展示插屏
    final void onGameOver()
    {
        hideAd();
    }

    public final void restart()
    {
        passedCount = 0;
        ViewUtils.setVisibility(answerPanel, 4);
        loadNextCiYu();
        updateLabels();
    }

    @Override
    public void finish()
    {
        gameState.updateClickCount(passedCount);
        super.finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case 2131361894: 
            checkAnswer(true);
            return;

        case 2131361893: 
            checkAnswer(false);
            return;

        case 2131361888: 
            break;
        }
        if (answered)
        {
            answerHelper.show(puzzleStatus.ciYuInfo, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        String as = getString(2131427465);
        String as1 = getString(2131427466);
        puzzleStatus = new CiYuStatus(as, as1);
        setContentView(2130903072);
        answerHelper = new GameResultPanel(this);
        leftButton = (ScaleTextView)findViewById(2131361893);
        rightButton = (ScaleTextView)findViewById(2131361894);
        levelText = (TextView)findViewById(2131361852);
        correctText = (TextView)findViewById(2131361889);
        tipText = (TextView)findViewById(2131361895);
        levelFormat = getString(2131427462);
        correctFormat = getString(2131427463);
        answerPanel = findViewById(2131361891);
        answerText = (TextView)findViewById(2131361892);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        board = (GameKing)findViewById(2131361890);
        gameState = LevelProgress.getInstance();
        gameState.setLevel(getIntent().getIntExtra("guanka", 1));
        ViewUtils.setOnClickListeners(this, new int[] {2131361888});
        restart();
        adHelper.resumeBanner();
    }

}
