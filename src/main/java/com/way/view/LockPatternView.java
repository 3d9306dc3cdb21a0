/*
 * Square 3x3 pattern input view. hitCell maps a touch to a cell, and addIfHit and addCell append
 * new cells to pattern and mark them in selected. Listeners receive copies of the list. Every
 * handled touch event invalidates the view, and onDraw paints lines and dots from pattern,
 * selected and the last touch point. DisplayMode only changes the color.
 */
package com.way.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势图案输入框：手指划过的点依次连成图案，通过 PatternListener 报告
 */
public class LockPatternView extends View {

	/** 显示方式：正常，或错误（红色） */
	public enum DisplayMode {
		Correct, Wrong
	}

	/**
	 * Holds the cells in the order they were picked; selected mirrors it by row and column, so
	 * repeated cells are rejected without searching the list.
	 */
	private final List<PatternCell> pattern = new ArrayList<PatternCell>();
	private final boolean[][] selected = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternListener listener;
	/**
	 * clearPattern resets this to Correct, so the next touch-down removes a red error display.
	 */
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	/**
	 * True between a down and an up event; while it is true, onDraw draws a line from the last
	 * cell to the finger.
	 */
	private boolean drawing = false;
	private float touchX;
	private float touchY;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : selected) {
			java.util.Arrays.fill(row, false);
		}
		displayMode = DisplayMode.Correct;
		drawing = false;
		invalidate();
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Both sides become the smaller one, so 1080x1500 gives 1080x1080; if the smaller side is
		// 0, the larger one is used.
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		if (size == 0) {
			size = Math.max(getMeasuredWidth(), getMeasuredHeight());
		}
		setMeasuredDimension(size, size);
	}

	private float cellSize() {
		// One third of the shorter side, so cells stay square even if the view is not.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerOf(int index) {
		// Cell centers: with a size of 100 they are 50, 150 and 250.
		return cellSize() * index + cellSize() / 2;
	}

	/** 触点落在某个点的圆内时返回该点，否则 null */
	private PatternCell hitCell(float x, float y) {
		float size = cellSize();
		if (size <= 0) {
			return null;
		}
		// Division truncates toward zero, so small negative coordinates land in cell 0; the
		// distance check below then rejects them.
		int column = (int) (x / size);
		int row = (int) (y / size);
		if (row < 0 || row > 2 || column < 0 || column > 2) {
			return null;
		}
		float dx = x - centerOf(column);
		float dy = y - centerOf(row);
		// The hit radius is 0.4 of a cell: at size 100 a touch must be within 40 of the center,
		// and touches between dots select nothing.
		if (dx * dx + dy * dy > size * size * 0.16f) {
			return null;
		}
		return new PatternCell(row, column);
	}

	private void addCell(PatternCell cell) {
		if (!pattern.isEmpty()) {
			// 跳过的中间点一并加入
			PatternCell last = pattern.get(pattern.size() - 1);
			int dr = cell.getRow() - last.getRow();
			int dc = cell.getColumn() - last.getColumn();
			// A jump of two rows or two columns with no step of one adds the middle cell: (0,0) to
			// (0,2) adds (0,1), (0,0) to (2,2) adds (1,1), and (0,0) to (2,1) adds nothing.
			if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
				int midRow = last.getRow() + dr / 2;
				int midColumn = last.getColumn() + dc / 2;
				// A middle cell that was already picked is not added again.
				if (!selected[midRow][midColumn]) {
					selected[midRow][midColumn] = true;
					pattern.add(new PatternCell(midRow, midColumn));
				}
			}
		}
		selected[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (listener != null) {
			// Listeners get a copy, so changes they make do not affect the view's list.
			listener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!inputEnabled || !isEnabled()) {
			// Returning false leaves the event unconsumed while input is disabled.
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every new touch starts a fresh pattern; listeners hear onPatternCleared before
			// onPatternStart.
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			drawing = true;
			if (listener != null) {
				listener.onPatternStart();
			}
			addIfHit(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			// Historical samples are checked in order, so cells crossed between two fast move
			// events still count.
			for (int i = 0; i < event.getHistorySize(); i++) {
				addIfHit(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			addIfHit(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			addIfHit(touchX, touchY);
			drawing = false;
			// A touch that hit no cell reports nothing.
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	private void addIfHit(float x, float y) {
		PatternCell cell = hitCell(x, y);
		// Cells that are already used are skipped.
		if (cell != null && !selected[cell.getRow()][cell.getColumn()]) {
			addCell(cell);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = cellSize();
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
		// 连线
		paint.setColor(color);
		// The line width is a twelfth of a cell, the dot radius a sixth, and the ring stroke a
		// fortieth.
		paint.setStrokeWidth(size / 12);
		for (int i = 1; i < pattern.size(); i++) {
			PatternCell a = pattern.get(i - 1);
			PatternCell b = pattern.get(i);
			canvas.drawLine(centerOf(a.getColumn()), centerOf(a.getRow()),
					centerOf(b.getColumn()), centerOf(b.getRow()), paint);
		}
		if (drawing && !pattern.isEmpty()) {
			PatternCell last = pattern.get(pattern.size() - 1);
			// While drawing, a trailing segment runs from the last cell to the finger.
			canvas.drawLine(centerOf(last.getColumn()), centerOf(last.getRow()), touchX, touchY, paint);
		}
		// 九个点：选中的实心，未选中的空心
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				boolean on = selected[row][column];
				paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
				paint.setStrokeWidth(size / 40);
				// Unselected dots are grey rings; selected dots are filled with the mode color.
				paint.setColor(on ? color : Color.GRAY);
				canvas.drawCircle(centerOf(column), centerOf(row), size / 6, paint);
			}
		}
		paint.setStyle(Paint.Style.STROKE);
	}
}
