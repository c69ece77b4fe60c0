package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 9-dot pattern input. A drag over the dots builds the pattern; on release a pattern of at least
 * one dot goes to OnPatternListener.onPatternDetected. The line is drawn when the
 * showPatternLine setting is on; its colour and width, and the dots' images where it gives them,
 * come from the pattern theme.
 */
public class AppLockPatternView extends View {

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternProgress(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    /** One of the nine dots; scale is animated when it is picked. */
    public static class PatternCell {
        final int row;
        final int column;
        public float scale = 1f;

        PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    private final PatternCell[][] cells = new PatternCell[3][3];
    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>();
    private final boolean[][] picked = new boolean[3][3];
    private OnPatternListener listener;
    private boolean tactileFeedback = true;
    private boolean inProgress = false;
    private float touchX, touchY;

    private int lineColor = Color.parseColor("#90e8eb");
    private float lineWidth;
    private Bitmap dotImage;
    private Bitmap selectedDotImage;
    private final RectF dotBounds = new RectF();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppLockPatternView(Context context) {
        this(context, null);
    }

    public AppLockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                cells[r][c] = new PatternCell(r, c);
            }
        }
        lineWidth = 3 * getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedback = enabled;
    }

    /**
     * Takes the line colour and width and the dot images from the pattern theme with this id, if
     * there is one.
     */
    public void setPatternStyleByThemeId(int themeId) {
        AppLockPatternThemeInfo theme = AppLockThemeManager2.getInstance().findPatternTheme(themeId);
        dotImage = null;
        selectedDotImage = null;
        if (theme != null && theme.numberInfo != null) {
            dotImage = theme.numberInfo.getBitmapByFileName(getContext(), theme.numberInfo.defaultbgfilePath);
            selectedDotImage = theme.numberInfo.getBitmapByFileName(getContext(), theme.numberInfo.selectedbgfilePath);
            if (theme.numberInfo.drawLineColor != 0) {
                lineColor = theme.numberInfo.drawLineColor;
            }
            if (theme.numberInfo.drawLineSize > 0) {
                lineWidth = theme.numberInfo.drawLineSize * getResources().getDisplayMetrics().density;
            }
        }
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                picked[r][c] = false;
            }
        }
        inProgress = false;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /** The dot under (x, y), within a third of the cell size of its centre, or null. */
    private PatternCell hitCell(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return cells[r][c];
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        // A dot passed over between the last one and this one is picked too.
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            if ((Math.abs(dr) == 2 || dr == 0) && (Math.abs(dc) == 2 || dc == 0)) {
                int midRow = last.row + dr / 2;
                int midColumn = last.column + dc / 2;
                if (!picked[midRow][midColumn]) {
                    addCell(cells[midRow][midColumn]);
                }
            }
        }
        picked[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        float cx = centerX(cell.column);
        float cy = centerY(cell.row);
        float rx = cellWidth() / 2f;
        float ry = cellHeight() / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
        animator.setDuration(150);
        animator.addUpdateListener(new PatternInvalidateListener(this, cell, cx, rx, cy, ry));
        animator.start();
        if (listener != null) {
            listener.onPatternProgress(new ArrayList<PatternCell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                checkTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    checkTouch();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    checkTouch();
                    inProgress = false;
                    if (pattern.isEmpty()) {
                        if (listener != null) {
                            listener.onPatternCleared();
                        }
                    } else if (listener != null) {
                        listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
        }
        return false;
    }

    private void checkTouch() {
        PatternCell cell = hitCell(touchX, touchY);
        if (cell != null && !picked[cell.row][cell.column]) {
            addCell(cell);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        boolean showLine = PrefsUtils.getBoolean2(PrefKeys.showPatternLine, true);
        if (showLine && !pattern.isEmpty()) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                PatternCell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (inProgress) {
                path.lineTo(touchX, touchY);
            }
            canvas.drawPath(path, linePaint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                PatternCell cell = cells[r][c];
                Bitmap image = picked[r][c] ? selectedDotImage : dotImage;
                if (image != null) {
                    float half = 2 * radius * cell.scale;
                    dotBounds.set(centerX(c) - half, centerY(r) - half, centerX(c) + half, centerY(r) + half);
                    canvas.drawBitmap(image, null, dotBounds, null);
                    continue;
                }
                if (picked[r][c]) {
                    dotPaint.setStyle(Paint.Style.FILL);
                    dotPaint.setColor(lineColor);
                } else {
                    dotPaint.setStyle(Paint.Style.STROKE);
                    dotPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                    dotPaint.setColor(Color.GRAY);
                }
                canvas.drawCircle(centerX(c), centerY(r), radius * cell.scale, dotPaint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), AppLockPatternTotalView.patternToString(pattern));
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        clearPattern();
        for (int i = 0; i < saved.pattern.length(); i++) {
            int index = saved.pattern.charAt(i) - '0';
            picked[index / 3][index % 3] = true;
            pattern.add(cells[index / 3][index % 3]);
        }
    }

    /** Saved pattern, as the digits of patternToString. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        final String pattern;

        SavedState(Parcelable superState, String pattern) {
            super(superState);
            this.pattern = pattern;
        }

        public SavedState(Parcel in) {
            super(in);
            this.pattern = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
        }
    }
}
