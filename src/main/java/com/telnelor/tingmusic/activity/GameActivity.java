/*
 * Runs a word round: loadNextCiYu resets the board, clears answered and posts a CiYuLoadTask with
 * the current level on the EventBus, and onCiYuLoaded later fills the board, tip and the two
 * answer buttons and sets answered again. Button clicks go to checkAnswer, which judges the choice
 * against puzzleStatus.answerStyle and either opens the result panel or reveals the corrected
 * word, advances the level and loads the next one. Level, finished level and click count live in
 * the shared LevelProgress singleton, and finish hands this session's passedCount to it.
 */
package com.telnelor.tingmusic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnelor.common.event.EventBus;
import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.loader.CiYuLoadTask;
import com.telnelor.tingmusic.view.GameKing;
import com.telnelor.view.ScaleTextView;
import com.wtgame.crackdef.AppDataLoadListener;
import com.wtgame.crackdef.data.CiYuInfo;
import com.wtgame.crackdef.data.CiYuStatus;

public class GameActivity extends AdBaseActivity
    implements View.OnClickListener
{

    /**
     * True only while a loaded word is on screen: loadNextCiYu clears it, onCiYuLoaded sets it,
     * and checkAnswer and the hint button ignore clicks while it is false.
     */
    boolean answered;
    private View answerPanel;
    private TextView answerText;
    GameKing board;
    public String correctFormat;
    TextView correctText;
    /**
     * Correct answers in this session, reset by restart and handed to
     * LevelProgress.updateClickCount in finish.
     */
    public int passedCount;
    public String scoreFormat;
    TextView scoreText;
    AppDataLoadListener loadListener;
    public LevelProgress gameState;
    ScaleTextView leftButton;
    GameResultPanel resultPanel;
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
        // The word is stored in the status before generateGameConfig runs, and the board and tip
        // are refreshed from the configured status afterwards.
        activity.puzzleStatus.ciYuInfo = ciYuInfo;
        activity.puzzleStatus.generateGameConfig();
        activity.board.setStatus(activity.puzzleStatus);
        activity.tipText.setText(activity.puzzleStatus.getTip());
        activity.answered = true;
        switch (activity.puzzleStatus.gameStyle)
        {
        // Judge style uses image-only buttons, so text left over from a previous choice word is
        // cleared.
        case 0:
            activity.leftButton.setBackgroundResource(R.drawable.btn_judge_right);
            activity.leftButton.setText("");
            activity.rightButton.setBackgroundResource(R.drawable.btn_judge_wrong);
            activity.rightButton.setText("");
            break;

        case 1:
            activity.leftButton.setBackgroundResource(R.drawable.btn_choice_left);
            activity.rightButton.setBackgroundResource(R.drawable.btn_choice_right);
            switch (activity.puzzleStatus.answerStyle)
            {
            case 0:
                // answerStyle 0 puts the first wrong character on the left and rightChar on the
                // right; answerStyle 1 swaps them, and checkAnswer reads the same answerStyle to
                // decide which button is correct.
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

    /**
     * rightChosen is true for the right-hand button. Under answerStyle 0 the right button is
     * correct and under answerStyle 1 the left one is; a wrong choice opens the result panel and
     * still advances the level, and any other answerStyle ignores the click.
     */
    private void checkAnswer(boolean rightChosen)
    {
        if (!answered)
        {
            return;
        }
        switch (puzzleStatus.answerStyle)
        {
        case 0:
            if (!rightChosen)
            {
                resultPanel.show(puzzleStatus.ciYuInfo, false);
                gameState.levelUp();
                return;
            }
            break;

        case 1:
            if (rightChosen)
            {
                resultPanel.show(puzzleStatus.ciYuInfo, false);
                gameState.levelUp();
                return;
            }
            break;

        default:
            return;
        }
        // Only a correct answer given at or beyond the first unfinished level adds to passedCount.
        if (isStageCleared())
        {
            passedCount++;
        }
        if (gameState.canLevelUp())
        {
            ViewUtils.setVisibility(answerPanel, View.VISIBLE);
            // Builds the corrected word by putting rightChar at every error index; for example
            // characters a, b, c, d with errorIndexs {2} and rightChar x give "abxd".
            String[] chars = puzzleStatus.ciYuInfo.ciyu;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++)
            {
                if (GameKing.isErrorIndex(puzzleStatus.ciYuInfo.errorIndexs, i))
                {
                    builder.append(puzzleStatus.ciYuInfo.rightChar);
                } else
                {
                    builder.append(chars[i]);
                }
            }
            answerText.setText(builder.toString());
            // The level advances before loadNextCiYu, so the load task is posted with the new
            // level.
            gameState.levelUp();
            loadNextCiYu();
            return;
        }
        // When canLevelUp is false, the result panel is shown instead of loading another word.
        resultPanel.show(puzzleStatus.ciYuInfo, false);
    }

    /**
     * True when the current level is past the last finished one; with finishedLevel 4, level 5
     * gives true and level 3 gives false.
     */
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
        // Replays of finished levels show the level_uncleared text instead of the click count.
        if (isStageCleared())
        {
            scoreText.setText(String.format(scoreFormat, gameState.clickCount));
        } else
        {
            scoreText.setText(R.string.level_uncleared);
        }
        correctText.setText(String.format(correctFormat, passedCount));
    }

    // 一局结束时展示插屏
    final void onGameOver()
    {
        showInterstitial();
    }

    /**
     * Also hides the revealed answer from the previous round; updateLabels then shows passedCount
     * as 0.
     */
    public final void restart()
    {
        passedCount = 0;
        ViewUtils.setVisibility(answerPanel, View.INVISIBLE);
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

        case R.id.stv_right: 
            checkAnswer(true);
            return;

        case R.id.stv_left: 
            checkAnswer(false);
            return;

        case R.id.btn_hint: 
            // The hint breaks out of the switch and opens the result panel in hint mode, but only
            // once a word has loaded.
            break;
        }
        if (answered)
        {
            resultPanel.show(puzzleStatus.ciYuInfo, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // puzzleStatus must exist before restart below, because the loaded word is written into
        // it.
        puzzleStatus = new CiYuStatus(getString(R.string.tip_judge), getString(R.string.tip_choose));
        // setContentView also registers the banner container in AdBaseActivity, so it must run
        // before the view lookups below.
        setContentView(R.layout.activity_game);
        resultPanel = new GameResultPanel(this);
        leftButton = findViewById(R.id.stv_left);
        rightButton = findViewById(R.id.stv_right);
        scoreText = findViewById(R.id.tv_game_level);
        correctText = findViewById(R.id.tv_game_correct);
        tipText = findViewById(R.id.tv_tip);
        scoreFormat = getString(R.string.score_fmt);
        correctFormat = getString(R.string.correct_fmt);
        answerPanel = findViewById(R.id.ll_answer);
        answerText = findViewById(R.id.tv_answer);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        board = findViewById(R.id.gk_board);
        gameState = LevelProgress.getInstance();
        // The level comes from the "guanka" extra, defaulting to 1.
        gameState.setLevel(getIntent().getIntExtra("guanka", 1));
        ViewUtils.setOnClickListeners(this, R.id.btn_hint);
        // restart runs last because it needs the board, labels and gameState set above.
        restart();
        adHelper.resumeBanner();
    }

}
