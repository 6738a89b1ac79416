/*
 * Shows a rows × columns grid of character tiles, keyed by row-major index in a SparseArray of
 * Cell objects. Callers first create the tiles with setGridSize or clearCells, then fill them with
 * setText, setCell, blankCell and hideCell, and read them back with getText, findMismatch and
 * findBlankCell. onMeasure derives the tile size and gaps from the width it is given and the
 * screen's dp width, then sets layoutDirty. The next onDraw uses that flag to recompute every
 * tile's bounds and text origin before painting the backgrounds, the text and an optional text
 * blink. A tap on a visible, non-blank tile is reported through GameInputListener when the finger
 * lifts.
 */
package com.telnelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telnelor.common.util.ViewUtils;
import com.telnelor.tingmusic.R;
import com.telnelor.util.Logger;

/**
 * 答案输入框
 */
public class GeziAnswerView extends View {

    /** 文本缓冲区 */
    private StringBuilder textBuffer;

    /** 缓存全部的单元格 */
    SparseArray<Cell> cells;

    /** 当前文本画笔 */
    private Paint textPaint;

    /** 填充画笔 */
    private Paint fillPaint;

    /** 文本Y垂直方向上的偏移量 **/
    private float textBaselineOffset;

    /** 单个文本的宽 **/
    private float textWidth;

    /** 监听 */
    private GameInputListener answerListener;

    /** 行数 */
    private int rows;

    /** 列数 */
    private int columns;

    /** 未选中颜色 */
    private int unselectedColor;

    /** 选中颜色 */
    private int selectedColor;

    /** 默认颜色 */
    private int defaultColor;

    /** 默认圆角 */
    private float cornerRadius;

    /** 列间距 */
    private float columnGap;

    /** 行间距 */
    private float rowGap;

    /** 最大字体大小 */
    private float maxTextSize;

    /** 盒模型大小 */
    private float cellSize;

    /** 选择的盒模型 */
    private Cell pressedCell;

    /** 是否需要重新布局 */
    private boolean layoutDirty;

    /** 按下Y坐标 */
    float touchDownY;

    /** 按下X坐标 */
    float touchDownX;

    /** 判定为滑动的最小距离 */
    private float touchSlop;

    /** 点击当前是否活跃 */
    private boolean active;

    /** 是否正在跟踪触摸 */
    private boolean touchTracking = false;

    /** 闪烁开始时间 */
    private long flashStart;

    /** 最小字体大小 */
    private float minTextSize;

    /** 未选背景图 */
    private Bitmap unselectedBitmap;

    /** 选中背景图 */
    private Bitmap selectedBitmap;

    /** 是否开启位图模式 */
    private boolean hasBitmaps;

    /** 固定的盒子大小 */
    private int fixedCellSize;

    /** 固定的间距 */
    private int fixedGap;

    /** 是否闪烁 */
    private boolean flashing;

    /** 闪烁颜色 */
    private int flashColor;

    /** 闪烁状态 */
    private boolean flashActive;

    /** 持续时间 */
    private long flashDuration;

    /**
     * 构造函数
     * 
     * @param context
     */
    public GeziAnswerView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数
     * 
     * @param context
     * @param attrs
     */
    public GeziAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造函数
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public GeziAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 事件分发
     * 
     * @param cell
     */
    private void dispatchCell(Cell cell) {
        // Blank and hidden tiles never reach the listener; the null check covers a finger lift
        // that started outside every tile.
        if (answerListener == null || cell == null || cell.hidden || cell.blank) {
            return;
        }
        // While the view's active flag is set, the tapped tile is hidden before the listener hears
        // of it; after clearActive it stays visible.
        if (cell.owner.active) {
            cell.hidden = true;
        }
        // Passes cell.index, which setText and clearCells assign; setGridSize does not assign it.
        answerListener.onInput(cell.index, cell.text, cell.tag);
    }

    /**
     * 初始化控件
     */
    private void init() {
        // 闪烁持续时间
        flashDuration = 1 * 1000;

        textBuffer = new StringBuilder();
        // 缓存全部的单元格
        cells = new SparseArray<>();
        // 当前文本画笔
        textPaint = new Paint();
        // 填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources res = getResources();
        // 选中颜色
        selectedColor = res.getColor(R.color.cell_selected);
        // 未选中颜色
        unselectedColor = res.getColor(R.color.cell_unselected);
        // 默认颜色
        defaultColor = res.getColor(R.color.cell_text);
        // 设置线条的样式
        fillPaint.setStyle(Paint.Style.FILL);
        // 设置抗锯齿效果
        fillPaint.setAntiAlias(true);
        // 设置两个图像交界处的效果 圆润程度的一种
        fillPaint.setDither(true);
        // 设置颜色
        textPaint.setColor(defaultColor);
        // 设置抗锯齿效果
        textPaint.setAntiAlias(true);
        // 设置两个图像交界处的效果 圆润程度的一种
        textPaint.setDither(true);

        setClickable(true);
        setFocusable(true);
        Context context = getContext();
        // A finger that moves farther than this slop during a press cancels the tap in
        // onTouchEvent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // onDraw clamps the text size (0.68 × tile size) between these 24 dp and 6 dp bounds;
        // cornerRadius rounds the tiles when no bitmaps are set.
        maxTextSize = ViewUtils.dpToPx(24, context);
        minTextSize = ViewUtils.dpToPx(6, context);
        cornerRadius = ViewUtils.dpToPx(4, context);
    }

    /**
     * 获取单元格文本输入
     * 
     * @return
     */
    public final String getText() {
        // 清空缓冲区
        textBuffer.delete(0, textBuffer.length());
        // Joins the tiles in row-major order, skipping hidden and blank ones; tiles "A", "B"
        // (hidden) and "C" give "AC". This assumes every index below rows × columns already has a
        // cell.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int index = i * columns + j;
                Cell cell = cells.get(index);
                if (cell.hidden || cell.blank) {
                    continue;
                }
                textBuffer.append(cell.text);
            }
        }
        return textBuffer.toString();
    }

    /**
     * 设置默认颜色
     * 
     * @param color
     */
    public final void setDefaultColor(int color) {
        defaultColor = color;
        // Changes the paint at once but does not invalidate, so the colour shows on the next draw.
        textPaint.setColor(defaultColor);
    }

    /**
     * 设置行列数并重置全部单元格
     * 
     * @param rows
     * @param columns
     */
        public final void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        // cellSize holds rows × columns until onMeasure replaces it with the measured tile size; a
        // zero row or column count leaves it 0, and onDraw then returns early.
        this.cellSize = rows * columns;
        pressedCell = null;
        // Marks the bounds as stale, so the next onDraw lays the tiles out again.
        layoutDirty = true;

        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.columns; j++) {
                int index = i * this.columns + j;
                Cell cell = cells.get(index);
                // Existing cells are reused; cells beyond a smaller new grid stay in the array,
                // but every loop stops at rows × columns, so they are ignored.
                if (cell == null) {
                    cell = new Cell(this);
                    cells.put(index, cell);
                }
                cell.reset();
                cell.text = "战";				
            }
        }
        // Asks for a new measure because the row count decides the view's height.
        requestLayout();
    }

    /**
     * 设置词条
     * 
     * @param index
     * @param text
     * @param tag
     */
    public final void setCell(int index, String text, Object tag) {
        Cell cell = cells.get(index);
        // An index with no cell is ignored; clearing hidden and blank makes the tile visible and
        // tappable again.
        if (cell != null) {
            cell.text = text;
            cell.hidden = false;
            cell.blank = false;
            cell.tag = tag;
            invalidate();
        }
    }

    /**
     * 设置背景图，未选背景图为空时关闭位图模式
     * 
     * @param unSelected
     * @param selected
     */
    public final void setBitmaps(Bitmap unSelected, Bitmap selected) {
        unselectedBitmap = unSelected;
        selectedBitmap = selected;
        // Bitmap mode depends only on the unselected bitmap; the selected one is drawn for pressed
        // tiles once the mode is on.
        hasBitmaps = unSelected != null;
    }

    /**
     * 监听
     * 
     * @param listener
     */
    public final void setListener(GameInputListener listener) {
        answerListener = listener;
    }

    /**
     * 从后往前查找第一个与答案不符的字并分发
     * 
     * @param answer
     * @return 是否找到
     */
    public final boolean findMismatch(String answer) {
        // Scans from the last index back to the first and compares each visible, non-blank tile
        // with the answer character at the same index; for answer "ABCD" and tiles A, X, C, Y it
        // reports Y at index 3 first. answer must have at least rows × columns characters.
        for (int i = rows - 1; i >= 0; i--) {
            for (int j = columns - 1; j >= 0; j--) {
                int index = i * columns + j;
                Cell cell = cells.get(index);
                if (!cell.blank && !cell.hidden && !cell.text.equals(String.valueOf(answer.charAt(index)))) {
                    dispatchCell(cell);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 关闭活跃点击
     */
    public final void clearActive() {
        // Only clears the flag that dispatchCell reads; nothing here sets it.
        active = false;
    }

    /**
     * 隐藏单元格
     * 
     * @param index
     */
    public final void hideCell(int index) {
        Cell cell = cells.get(index);
        if (cell != null) {
            // A hidden tile draws neither background nor text, and is skipped by touch, getText
            // and findMismatch.
            cell.hidden = true;
            invalidate();
        }
    }

    /**
     * 按顺序设置全部单元格的字
     * 
     * @param update
     */
        public final void setText(String update) {
      // update must hold at least rows × columns characters, because each tile takes
      // charAt(index).
      Logger.debug("GeziAnswerView", "updateZi=" + update +
      ":" + rows * columns + ":" + update.length());

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int index = i * columns + j;
                Cell cell = cells.get(index);
                // Each tile is reset, given its index and the character at that index; in a 2×3
                // grid, index 4 is row 1, column 1 and takes update.charAt(4).
                cell.reset();
                cell.index = index;
                cell.text = String.valueOf(update.charAt(index));
            }
        }
        invalidate();
    }

    /**
     * 找到空白盒子
     * 
     * @return
     */
    public final int findBlankCell() {
        // Returns the first blank tile in row-major order; blanks at 2 and 5 give 2, and a grid
        // with no blank gives -1.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int index = i * columns + j;
                Cell cell = cells.get(index);
                if (cell.blank) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * 把单元格置为空白
     * 
     * @param index
     */
    public final void blankCell(int index) {
        Cell cell = cells.get(index);
        if (cell != null) {
            // The space is never painted, because onDraw skips text for blank tiles; findBlankCell
            // will now report this index.
            cell.text = " ";
            cell.blank = true;
            invalidate();
        }
    }

    /**
     * 开始闪烁
     */
    public final void startFlash() {
        // The blink clock starts here; onDraw ends the blinking once flashDuration has passed.
        flashStart = SystemClock.uptimeMillis();
        flashActive = true;
        // flashing stays true until stopFlash, even after the blink ends, and that is what
        // isFlashing reports.
        flashing = true;
        invalidate();
    }

    /**
     * 设置闪动颜色
     * 
     * @param color
     */
    public final void setFlashColor(int color) {
        flashColor = color;
    }

    /**
     * 停止闪烁
     */
    public final void stopFlash() {
        flashing = false;
        flashActive = false;
        // Restores the text colour, because a finished blink leaves the paint set to flashColor.
        textPaint.setColor(defaultColor);
        invalidate();
    }

    /**
     * 设置固定的大小
     * 
     * @param size
     */
    public final void setFixedCellSize(int size) {
        // Read only by onMeasure; nothing here requests a new layout.
        fixedCellSize = size;
    }

    /**
     * 设置固定间距
     * 
     * @param gap
     */
    public final void setFixedGap(int gap) {
        fixedGap = gap;
    }

    /**
     * 是否在闪烁
     * 
     * @return
     */
    public final boolean isFlashing() {
        return flashing;
    }

    /**
     * 清空的单元格
     */
    public final void clearCells() {
        // Stops any blink first, then creates any missing cells and makes every tile blank with
        // its row-major index.
        stopFlash();
        Cell cell;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int index = i * columns + j;
                cell = cells.get(index);
                if (cell == null) {
                    cell = new Cell(this);
                    cells.put(index, cell);
                }
                cell.reset();
                cell.index = index;
                cell.text = " ";
                cell.blank = true;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	//规则: 只有当前盒子的大小<=0  不会进入 onDraw 操作
        if (cellSize <= 0) {
            return;
        }
        // Set only while the blink is running, so that each frame during the blink schedules the
        // next one.
        boolean newActive = false;
        if (layoutDirty) {
            int vcount = columns;
            int vrows = rows;
            // CellSize是在onMeasure方法中赋值的
            if (vcount > 0 && vrows > 0) {
                // Layout runs once per dirty flag; onMeasure and setGridSize set the flag again.
                layoutDirty = false;
                // 文字大小按盒子大小计算，并限制在最大最小值之间
                float unit = 0.68f * cellSize;
                // With a maximum of 48 px and a minimum of 12 px, a 50 px tile gives 34 px, an 80
                // px tile gives 48 and a 10 px tile gives 12.
                float textSize = unit > maxTextSize ? maxTextSize : unit < minTextSize ? minTextSize : unit;
                textPaint.setTextSize(textSize);

                // Half of the font's height beyond its text size; textY subtracts it so the glyphs
                // sit centred and not on the box's bottom edge.
                float spareTextHeight = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top - textPaint.getTextSize()) * 0.5f;
                textBaselineOffset = spareTextHeight;
                // Every tile's text is centred with the width of this single wide glyph, whatever
                // character it holds.
                textWidth = textPaint.measureText("战");
                float dx = getPaddingLeft();
                float dy = getPaddingTop();
                // 总大小
                float totalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // Finds the left edge of the first column. With a content width of 500, 4 columns,
                // a 105 tile and a 16 gap: 500 − 4×121 − 16 = 0, halved is 0, plus 16 gives 16.
                // The columns then start at 16, 137, 258 and 379.
                totalWidth = totalWidth - vcount * (cellSize + columnGap) - columnGap;
                totalWidth = dx + totalWidth * 0.5f + columnGap;
                // 排列布局的坐标
                for (int i = 0; i < vrows; i++) {
                    // Row tops are truncated to whole pixels, so rows stay on integer y positions
                    // even when the gaps are fractional.
                    float top = dy + (int) (i * (cellSize + rowGap));
                    for (int j = 0; j < vcount; j++) {
                        int index = i * columns + j;
                        Cell cell = cells.get(index);
                        if (cell != null) {
                            float left = j * (cellSize + columnGap) + totalWidth;
                            float right = cellSize + left;
                            float bottom = cellSize + top;
                            cell.bounds.set(left, top, right, bottom);
                            if (cell.text != null) {
                                // textX centres the glyph width inside the tile. textY centres a
                                // box as tall as the text size, puts the baseline at that box's
                                // bottom, then raises it by textBaselineOffset.
                                cell.textX = (cell.bounds.right - cell.bounds.left - cell.owner.textWidth) * 0.5f + cell.bounds.left;
                                textSize = cell.owner.textPaint.getTextSize();
                                cell.textY = (cell.bounds.bottom - cell.bounds.top -
                                        textSize) * 0.5f + cell.bounds.top + textSize - cell.owner.textBaselineOffset;
                            }
                        }
                    }
                }
            }

        }
        boolean usingBitmaps = hasBitmaps;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int x = j;
                int y = i;
                int index = y * columns + x;
                Cell cell = cells.get(index);
                if (cell == null || cell.hidden) {
                    continue;
                }
                // Only a tile being pressed is Selected; any state other than these two draws its
                // text with no background.
                switch (cell.state) {
                    case UnSelected:
                        if (usingBitmaps) {
                            canvas.drawBitmap(unselectedBitmap, null, cell.bounds, fillPaint);
                        } else {
                            fillPaint.setColor(unselectedColor);
                            canvas.drawRoundRect(cell.bounds, cornerRadius, cornerRadius, fillPaint);
                        }
                        break;
                    case Selected:
                        if (usingBitmaps) {
                            canvas.drawBitmap(selectedBitmap, null, cell.bounds, fillPaint);
                        } else {
                            fillPaint.setColor(selectedColor);
                            canvas.drawRoundRect(cell.bounds, cornerRadius, cornerRadius, fillPaint);
                        }
                        break;
                    default:
                        break;
                }
                // 绘制文本
                if (cell.text != null && !cell.blank) {
                    canvas.drawText(cell.text, cell.textX, cell.textY, textPaint);
                }
            }
        }
        if (flashActive) {
            long dt = SystemClock.uptimeMillis() - flashStart;
            // After flashDuration the blink stops and the text is left in flashColor until
            // stopFlash restores the default.
            if (dt > flashDuration) {
                flashActive = false;
                textPaint.setColor(flashColor);
                invalidate();
            } else {
                newActive = true;
                int flashCycle = 6;
                // Splits the duration into 6 slots: even slots use flashColor and odd ones the
                // default, so with 1000 ms, dt 400 gives slot 2 (flash colour) and dt 550 gives
                // slot 3 (default).
                long flashOnTime = dt * flashCycle / flashDuration;
                int flashSlot = (int) flashOnTime;
                if (flashSlot % 2 == 0) {
                    textPaint.setColor(flashColor);
                } else {
                    textPaint.setColor(defaultColor);
                }
            }
        }
        if (newActive) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rows <= 0 || columns <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Any measure pass may change the tile size, so the next onDraw lays out again.
        layoutDirty = true;
        Context context = getContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        float dpWidth = metrics.widthPixels / metrics.density;
        // 设置边框距离
        if (dpWidth < 321) {
            columnGap = ViewUtils.dpToPx(4, context);
            rowGap = columnGap;
        } else if (dpWidth < 481) {
            columnGap = ViewUtils.dpToPx(8, context);
            rowGap = ViewUtils.dpToPx(6, context);
        } else if (dpWidth < 601) {
            columnGap = ViewUtils.dpToPx(16, context);
            rowGap = ViewUtils.dpToPx(8, context);
        } else {
            // 默认 框的宽度
            cellSize = ViewUtils.dpToPx(60, context);
            rowGap = ViewUtils.dpToPx(10, context);
            columnGap = (screenWidth - cellSize * 8) / 7f;
        }
        // 固定间距
        if (fixedGap > 0) {
            // A fixed gap overrides only the column gap; rowGap keeps its tier value.
            columnGap = fixedGap;
        }
        // 尺寸规格整合的结果值
        int spec = MeasureSpec.getSize(widthMeasureSpec);
        int paddingSize = getPaddingLeft() + getPaddingRight();
        // 固定大小
        if (fixedCellSize > 0) {
            cellSize = fixedCellSize;
            if (columns > 1 && fixedGap <= 0) {
                // Spreads the leftover width over columns + 1 gaps; a width of 500, no padding, 4
                // tiles of 100 give (500 − 400) / 5 = 20.
                columnGap = (spec - paddingSize - (cellSize * columns)) / (columns + 1);
            }
        } else {
            // 计算每个盒子大小
            cellSize = (spec - paddingSize - ((columns + 1) * columnGap)) / columns;
        }
        // 行间距为n-1个
        float boxHeight = cellSize * rows + (rows - 1) * rowGap;
        // The height is the rows plus rows − 1 gaps plus vertical padding; 2 rows of 105 with an 8
        // gap give 218.
        int totalHeight = (int) boxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(spec, totalHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTracking = true;
                float x = event.getX(), y = event.getY();
                Cell cell = null;
                // Takes the first visible, non-blank tile in index order whose bounds hold the
                // touch point.
                for (int i = 0; i < rows * columns; i++) {
                    Cell candidate = cells.get(i);
                    if (candidate == null) {
                        continue;
                    }
                    if (!candidate.hidden && !candidate.blank && candidate.bounds.contains(x, y)) {
                        cell = candidate;
                        break;
                    }
                }
                pressedCell = cell;
                if (pressedCell != null) {
                    pressedCell.state = CellState.Selected;
                }
                touchDownX = event.getX();
                touchDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 距离大于判断距离
                if (touchTracking && (Math.abs(event.getX() - touchDownX) > touchSlop || Math.abs(event.getY() - touchDownY) > touchSlop)) {
                    if (pressedCell != null) {
                        pressedCell.state = CellState.UnSelected;
                    }
                    touchTracking = false;
                    pressedCell = null;
                    invalidate();
                    break;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // ACTION_CANCEL only clears the press; only a lift that is still tracking reports
                // the tile.
                boolean commitLetter = event.getAction() == MotionEvent.ACTION_UP;
                if (pressedCell != null) {
                    pressedCell.state = CellState.UnSelected;
                }
                if (commitLetter && touchTracking) {
                    dispatchCell(pressedCell);
                }
                touchTracking = false;
                pressedCell = null;
                invalidate();
            }
                break;
            default:
                invalidate();
                break;
        }
        // Returns true for every event, so this view receives the whole gesture.
        return true;
    }
}
