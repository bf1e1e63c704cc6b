/*
 * Draws a 3×3 grid of circles, lets the user drag across them to build a sequence, and reports
 * that sequence as a string of digits. Touch events go from onTouchEvent into handleActionDown,
 * handleActionMove and handleActionUp. These find the circle under the finger through
 * Cell.checkRange, mark it touched and append it to mTouchedCells. onDraw then paints each circle
 * in the colour of its state and joins the touched circles with segments trimmed to the circle
 * edges. The Cell grid, its centres and radii are static fields of Cell, so every instance of the
 * view in the process shares them, and the grid exists only after the first onSizeChanged. A
 * listener is told when a stroke starts and ends, and setPattern and clear let callers show or
 * erase a sequence from code.
 */
package com.zaldatra.wskj.function.signin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LockPatternView extends View {

    /**
     * Cells of the current stroke in the order they were entered. That order sets both the path of
     * the line and the digit string passed to onPatternEnd. Contains checks keep duplicates out
     * during touch input.
     */
    private List<Cell> mTouchedCells = new ArrayList<>();
    /**
     * Spare Cell outside the grid, with index -1. It serves as the free end of the trailing
     * segment from the last touched cell to the finger, and only its centre ever changes.
     */
    private Cell tempCell = new Cell(-1);
    /**
     * True from an ACTION_DOWN that lands on a circle until the stroke ends. Move events and the
     * trailing segment are ignored while it is false.
     */
    private boolean isTouched;
    private Paint mOuterPaint;
    private Paint mInnerPaint;
    private Paint mLinePaint;

    private int mNormalColor;
    private int mTouchedColor;
    private int mErrorColor;

    /**
     * Last touch coordinates in view-local pixels, stored by onTouchEvent and read by drawLine for
     * the trailing segment.
     */
    private float mMotionX;
    private float mMotionY;
    private float mLineStrokeWidth;
    private float mCircleStrokeWidth;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before initPaint, because the paints take their colours and stroke widths
     * from the fields it fills.
     */
    public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        initPaint();
    }

    private OnPatternListener mOnPatternListener;

    /**
     * 设置密码监听
     */
    public void setOnPatternListener(OnPatternListener listener) {
        mOnPatternListener = listener;
    }

    private void initAttrs(AttributeSet attrs) {
        // Each attribute falls back to a default colour, or to 5 dp converted to pixels, when the
        // layout does not set it. recycle hands the TypedArray back to the framework once it has
        // been read.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        mNormalColor = a.getColor(3, Color.parseColor("#FFC0CB"));
        mTouchedColor = a.getColor(4, Color.parseColor("#00BFFF"));
        mErrorColor = a.getColor(1, Color.parseColor("#DC143C"));
        mLineStrokeWidth = a.getDimension(2, DensityUtil.dp2px(getContext(), 5));
        mCircleStrokeWidth = a.getDimension(0, DensityUtil.dp2px(getContext(), 5));
        a.recycle();
    }

    private void initPaint() {
        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setColor(mNormalColor);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(mCircleStrokeWidth);

        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setColor(mNormalColor);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mOuterPaint.setStrokeWidth(mCircleStrokeWidth);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        // The line starts in the touched colour, and resetPattern and setPattern restore this
        // colour.
        mLinePaint.setColor(mTouchedColor);
        mLinePaint.setStrokeWidth(mLineStrokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int width = resolveMeasured(widthMeasureSpec, suggestedMinimumWidth);
        int height = resolveMeasured(heightMeasureSpec, suggestedMinimumHeight);
        setMeasuredDimension(width, height);
    }

    /**
     * Turns a measure spec into a size. UNSPECIFIED takes desired, AT_MOST takes the larger of the
     * limit and desired, and EXACTLY or any other mode takes the spec size. For example, AT_MOST
     * 600 with desired 0 gives 600.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.max(specSize, desired);
                break;

            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int offsetX = 0;
        int offsetY = 0;
        int cellWidth;

        //View被分成3*3的矩阵，width和height哪小取哪边
        if (measuredHeight > measuredWidth) {
            // The grid is a square centred along the longer side, and integer division drops
            // remainders. For example, 1080×1400 gives offsetY 160 and cellWidth 360.
            offsetY = (measuredHeight - measuredWidth) / 2;
            cellWidth = measuredWidth / 3;
        } else {
            offsetX = (measuredWidth - measuredHeight) / 2;
            cellWidth = measuredHeight / 3;
        }

        // The outer radius is a quarter of the cell width and the inner radius a sixth. A cell
        // width of 360 gives 90 and 60, so each outer circle spans half its cell and neighbours
        // stay apart.
        Cell.initCircleRadius(cellWidth / 4, cellWidth / 6);
        // Cells are built only on the first call; later size changes move their centre
        // coordinates.
        Cell.createCells(offsetX, offsetY, cellWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Cell[][] cells = Cell.getsCells();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Cell cell = cells[i][j];
                // A cell holds exactly one status, so at most one of these three branches draws
                // it, in the colour of its state.
                if (cell.isNormal()) {
                    mOuterPaint.setColor(mNormalColor);
                    mInnerPaint.setColor(mNormalColor);
                    canvas.drawCircle(cell.centerX, cell.centerY, Cell.outerCircleRadius, mOuterPaint);
                    canvas.drawCircle(cell.centerX, cell.centerY, Cell.innerCircleRadius, mInnerPaint);
                }

                if (cell.isTouched()) {
                    mOuterPaint.setColor(mTouchedColor);
                    mInnerPaint.setColor(mTouchedColor);
                    canvas.drawCircle(cell.centerX, cell.centerY, Cell.outerCircleRadius, mOuterPaint);
                    canvas.drawCircle(cell.centerX, cell.centerY, Cell.innerCircleRadius, mInnerPaint);
                }

                if (cell.isError()) {
                    mOuterPaint.setColor(mErrorColor);
                    mInnerPaint.setColor(mErrorColor);
                    canvas.drawCircle(cell.centerX, cell.centerY, Cell.outerCircleRadius, mOuterPaint);
                    canvas.drawCircle(cell.centerX, cell.centerY, Cell.innerCircleRadius, mInnerPaint);
                }
            }
        }
        drawLine(canvas);
    }

    /**
     * Joins consecutive touched cells in entry order. Then, while the finger is down and outside
     * every circle, it adds a segment from the last touched cell to the finger through tempCell.
     */
    private void drawLine(Canvas canvas) {
        if (mTouchedCells.size() > 0) {
            Cell lastCell = mTouchedCells.get(0);

            for (int i = 1; i < mTouchedCells.size(); i++) {
                Cell cell = mTouchedCells.get(i);
                drawLine(canvas, lastCell, cell);
                lastCell = cell;
            }

            // No trailing segment is drawn while the finger is inside any circle, touched or not.
            if (!Cell.isInCircle(mMotionX, mMotionY)) {
                if (isTouched) {
                    tempCell.setCenter(mMotionX, mMotionY);
                    drawLine(canvas, lastCell, tempCell);
                }
            }
        }
    }

    /**
     * Shortens the segment by outerCircleRadius at each end so it runs from edge to edge rather
     * than centre to centre. The offsets are the unit direction scaled by the radius. For centres
     * 360 apart horizontally with radius 90, offsetX is 90, so the line runs from x+90 to x+270.
     */
    private void drawLine(Canvas canvas, Cell lastCell, Cell endCell) {
        float distance = MathUtil.distance(lastCell.centerX, lastCell.centerY, endCell.centerX, endCell.centerY);

        float offsetX = (endCell.centerX - lastCell.centerX) * Cell.outerCircleRadius / distance;

        float offsetY = (endCell.centerY - lastCell.centerY) * Cell.outerCircleRadius / distance;

        canvas.drawLine(lastCell.centerX + offsetX, lastCell.centerY + offsetY, endCell.centerX - offsetX, endCell.centerY - offsetY, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views, such as a scrolling container, from taking over the gesture, so the
        // whole drag reaches this view.
        getParent().requestDisallowInterceptTouchEvent(true);

        mMotionX = event.getX();
        mMotionY = event.getY();

        // A touch point at or beyond the width or height ends the stroke as if the finger had been
        // lifted. The event is still consumed, and the coordinates were already stored above.
        if (!isInsideView(mMotionX, mMotionY)) {
            handleActionUp();
            return true;
        }
        // Only plain DOWN, MOVE and UP are matched. Other actions, such as ACTION_CANCEL, fall
        // through with no handling.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                break;
        }
        return true;
    }

    private boolean isInsideView(float x, float y) {
        int width = getWidth();
        int height = getHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        return !(x >= width || y >= height);
    }

    /**
     * A stroke starts only when the press lands inside a circle. resetPattern then clears the
     * previous pattern and any error colours before the first cell is added. A press between
     * circles leaves the old pattern on screen.
     */
    private void handleActionDown(MotionEvent event) {
        Cell cell = Cell.checkRange(event.getX(), event.getY());
        if (cell != null) {
            resetPattern();
            cell.setStatus(Cell.CellState.STATUS_TOUCHED);
            if (!mTouchedCells.contains(cell)) {
                mTouchedCells.add(cell);
            }
            isTouched = true;
            notifyPatternStarted();
            invalidate();
        }
    }

    /**
     * Adds each newly entered circle once, and re-entering a touched circle does nothing, so no
     * digit repeats in the result. The view redraws on every move so the trailing segment follows
     * the finger.
     */
    private void handleActionMove(MotionEvent event) {
        if (isTouched) {
            Cell cell = Cell.checkRange(event.getX(), event.getY());
            if (cell != null) {
                if (!mTouchedCells.contains(cell)) {
                    mTouchedCells.add(cell);
                    cell.setStatus(Cell.CellState.STATUS_TOUCHED);
                }
            }
            invalidate();
        }
    }

    private void handleActionUp() {
        if (isTouched) {
            // isTouched is cleared before notifying, so a later up, or a move outside the view,
            // does not report the stroke again. The touched cells stay on screen until the next
            // press, clear or setPattern.
            isTouched = false;
            if (mTouchedCells.size() == 0) {
                return;
            }

            notifyPatternEnd();

            invalidate();
        }
    }

    /**
     * Marks every cell of the current stroke with the error state and switches the line colour, so
     * onDraw paints the whole path in the error colour. An empty stroke changes nothing.
     */
    private void error() {
        if (mTouchedCells.size() > 0) {
            for (Cell cell : mTouchedCells) {
                cell.setStatus(Cell.CellState.STATUS_ERROR);
            }
            mLinePaint.setColor(mErrorColor);
            notifyPatternError();
        }
    }

    private void notifyPatternStarted() {
        if (mOnPatternListener != null) {
            mOnPatternListener.onPatternStart();
        }
    }

    private void notifyPatternEnd() {
        if (mOnPatternListener != null) {
            // Digits are cell indices in entry order, numbered 1 to 9 row by row from the top
            // left. A stroke down the left column gives "147". The string is built only when a
            // listener is set.
            StringBuilder password = new StringBuilder();
            for (Cell cell : mTouchedCells) {
                password.append(cell.index);
            }
            mOnPatternListener.onPatternEnd(password.toString());
        }
    }

    private void notifyPatternError() {
        if (mOnPatternListener != null) {
            // Passes the view's own list, which the next resetPattern empties.
            mOnPatternListener.onPatternError(mTouchedCells);
        }
    }

    /**
     * 清除九宫格密码 并恢复默认颜色
     */
    public void clear() {
        resetPattern();
        invalidate();
    }

    /**
     * 绘制密码
     *
     * @param password 密码串
     */
    public void setPattern(String password) {
        // Null or empty input leaves the current display unchanged.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        mTouchedCells.clear();

        Cell[][] cells = Cell.getsCells();
        // Before the first layout the grid is null. Then the stroke is emptied and the line colour
        // set, but no cell is lit.
        if (cells != null) {
            LinkedHashMap<String, Cell> map = new LinkedHashMap<>();

            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    Cell cell = cells[i][j];
                    // A cell is lit if its digit appears anywhere in the string.
                    if (password.contains(String.valueOf(cell.index))) {
                        cell.setStatus(Cell.CellState.STATUS_TOUCHED);
                        map.put(String.valueOf(cell.index), cell);
                    } else {
                        cell.setStatus(Cell.CellState.STATUS_NORMAL);
                    }
                }
            }

            String substring;
            final int length = password.length();
            // Rebuilds the stroke by walking the characters in order, so the line follows the
            // order of the string. Characters other than 1 to 9 are skipped. For example, "3215"
            // links cells 3, 2, 1 and 5 in that order, and a repeated digit adds the same cell
            // again.
            for (int i = 0; i < length; i = i+1) {
                substring = password.substring(i, Math.min(i+1, length));
                if (map.keySet().contains(substring)) {
                    mTouchedCells.add(map.get(substring));
                }
            }
        }

        mLinePaint.setColor(mTouchedColor);
        invalidate();
    }

    /**
     * Returns every cell to normal, restores the line colour and empties the stroke without
     * redrawing; clear() adds the redraw. It does nothing to cells while the grid is still null.
     */
    public void resetPattern() {
        Cell[][] cells = Cell.getsCells();
        if (cells != null) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    Cell cell = cells[i][j];
                    cell.setStatus(Cell.CellState.STATUS_NORMAL);
                }
            }
        }
        mLinePaint.setColor(mTouchedColor);
        mTouchedCells.clear();
    }

    /**
     * 描述原点的图案
     */
    public static final class Cell {
        float centerX;
        float centerY;
        /**
         * Holds a CellState value. A new cell starts at the int default 0, which is STATUS_NORMAL.
         */
        int status;
        /**
         * A single grid shared by all views. index is fixed at construction, from 1 to 9.
         */
        private static Cell[][] sCells;
        final int index;
        static int outerCircleRadius;
        static int innerCircleRadius;

        /**
         * The centre of column j is (2j+1)·cellWidth/2 + dx, computed in int before it is stored
         * as a float. With cellWidth 360 and dx 0, the columns sit at 180, 540 and 900, and rows
         * use i and dy the same way.
         */
        static void createCells(int dx, int dy, int cellWidth) {
            if (sCells == null) {
                //创建与view大小相关的圆心坐标
                Cell[][] cells = new Cell[3][3];
                int index = 1;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        cells[i][j] = new Cell((j * 2 + 1) * cellWidth / 2 + dx, (i * 2 + 1) * cellWidth / 2 + dy, index++);
                    }
                }
                sCells = cells;
            } else {
                // Moves the existing centres so cell states and touched cells are kept.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        sCells[i][j].setCenter((j * 2 + 1) * cellWidth / 2 + dx, (i * 2 + 1) * cellWidth / 2 + dy);
                    }
                }
            }
        }

        void setStatus(int status) {
            this.status = status;
        }

        boolean isTouched() {
            return status == CellState.STATUS_TOUCHED;
        }

        public boolean isNormal() {
            return status == CellState.STATUS_NORMAL;
        }

        boolean isError() {
            return status == CellState.STATUS_ERROR;
        }

        static Cell[][] getsCells() {
            return sCells;
        }

        private Cell(int index ) {
            this.index = index;
        }

        private Cell(float centerX, float centerY, int index) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.index = index;
        }

        static void initCircleRadius(int outerCircleRadius, int innerCircleRadius) {
            Cell.outerCircleRadius = outerCircleRadius;
            Cell.innerCircleRadius = innerCircleRadius;
        }

        /**
         * Returns the first cell, scanning rows from the top, whose outer circle contains the
         * point, including a point on the edge, or null if there is none. It compares squared
         * distances, so no square root is needed, and it requires the grid to exist.
         */
        private static Cell checkRange(float x, float y) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    Cell cell = sCells[i][j];
                    float centerX = cell.centerX;
                    float centerY = cell.centerY;
                    if ((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y) <= outerCircleRadius * outerCircleRadius) {
                        return cell;
                    }
                }
            }
            return null;
        }

        /**
         * Applies the same squared-distance test as checkRange, but reports only whether any
         * circle contains the point.
         */
        static boolean isInCircle(float x, float y) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    Cell cell = sCells[i][j];
                    float centerX = cell.centerX;
                    float centerY = cell.centerY;
                    if ((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y) <= outerCircleRadius * outerCircleRadius) {
                        return true;
                    }
                }
            }
            return false;
        }

        void setCenter(float x, float y) {
            centerX = x;
            centerY = y;
        }

        /**
         * The states are plain static ints compared with ==.
         */
        static class CellState {
            static int STATUS_NORMAL = 0;
            static int STATUS_TOUCHED = 1;
            static int STATUS_ERROR = 2;

        }
    }

    /**
     * 九宫格密码输入监听器
     */
    public interface OnPatternListener {
        /**
         * Called when a press lands on a circle and starts a new stroke.
         */
        void onPatternStart();

        /**
         * @param password 数字以1开始
         */
        void onPatternEnd(String password);

        /**
         * Receives the cells of the stroke after error() has marked them.
         */
        void onPatternError(List<Cell> cells);
    }

    public static class MathUtil {
        static float distance(float x1, float y1, float x2, float y2) {
            // Euclidean distance. drawLine uses it to scale the direction of a segment to the
            // circle radius.
            return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        }
    }

    public static class DensityUtil {
        private DensityUtil() {
            // Throws so that the holder of static helpers cannot be instantiated.
            throw new UnsupportedOperationException("cannot be instantiated");
        }

        static int dp2px(Context context, float dpValue) {
            // The cast truncates toward zero, so 5 dp at density 3 gives 15 px and 5 dp at density
            // 1.5 gives 7 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        }
    }
}
