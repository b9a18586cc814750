/*
 * Paints the board from a SudokuGame's cells and the colour settings in Constants, keeps the
 * selected row and column, and turns taps into cell coordinates. A tap goes from onTouchEvent to
 * onCellTouched and then to the OnBoardListener, which IMControlPanel installs to reach the active
 * input method. Changes reported by the game's CellCollection come back through mCellsListener,
 * which redraws and forwards them to the same listener. setGame must be called before any cell is
 * read, since getCells goes through the game.
 */
package com.android.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.sudoku.game.Cell;
import com.android.sudoku.game.CellCollection;
import com.android.sudoku.game.SudokuGame;

/**
 * Draws the 9x9 board of a game and hands the tapped cell to the input method. Redraws whenever
 * a cell of the game's collection changes.
 */
public class SudokuBoardView extends View {

	/**
	 * Null until setGame; onDraw draws nothing while it is.
	 */
	private SudokuGame mGame;
	// The collection that mCellsListener is registered with
	private CellCollection mCells;
	private OnBoardListener mOnBoardListener;

	// -1 while no cell is selected
	private int mSelectedRow = -1;
	private int mSelectedCol = -1;

	/**
	 * Display options; each setter below stores one and redraws, so the change shows at once.
	 */
	private boolean mHighlightTouchedCell;
	private boolean mHighlightDigits;
	private boolean mHighlightPencil;
	private boolean mHighlightInitial;
	private boolean mBoldInitial;

	/**
	 * The paints are reused across draws; onDraw sets their colour, size and typeface each time.
	 */
	private Paint mBackgroundPaint = new Paint();
	private Paint mLinePaint = new Paint();
	private Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mNotePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Kept in a field so the same instance can be removed from the old collection when the game
	 * changes.
	 */
	private CellCollection.OnChangeListener mCellsListener = new CellCollection.OnChangeListener() {
		@Override
		public void onChange() {
			onCellsChanged();
		}
	};

	public SudokuBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cell colours of Constants start unset (0)
		if (Constants.cell_font == 0) {
			Constants.cell_font = Constants.black_color;
			Constants.cell_bg_fixed = Color.parseColor("#dde4ee");
			Constants.cell_bg_selected = Color.parseColor("#a8e6ff");
			Constants.cell_bg_wrong = Color.parseColor("#ff8080");
			Constants.board_second_half_square_bg = Color.parseColor("#eef5d6");
		}
		// With centre alignment the x given to drawText is the middle of the digit, so onDraw
		// passes the cell's centre.
		mValuePaint.setTextAlign(Paint.Align.CENTER);
		mNotePaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Told of the board's taps and of each change of its cells; IMControlPanel sets it.
	 */
	public interface OnBoardListener {
		/**
		 * cell is null when the tap only selected a filled cell (two taps to edit).
		 */
		void onCellTapped(Cell cell);

		void onCellsChanged();
	}

	public void setOnBoardListener(OnBoardListener listener) {
		mOnBoardListener = listener;
	}

	/**
	 * Shows the game's cells and follows their changes; called again after the game gets new cells.
	 */
	public void setGame(SudokuGame game) {
		mGame = game;
		// Detaching from the previous collection stops its changes from redrawing this view.
		if (mCells != null)
			mCells.removeOnChangeListener(mCellsListener);
		mCells = game.getCells();
		mCells.addOnChangeListener(mCellsListener);
		// Redraws and notifies at once, so the input methods refresh for the new board.
		onCellsChanged();
	}

	/**
	 * The game's current cells.
	 */
	public CellCollection getCells() {
		// Reads through the game each time, so it follows a new board set by setCells; it needs
		// setGame first.
		return mGame.getCells();
	}

	/**
	 * The selected cell, or null when none is.
	 */
	public Cell getSelectedCell() {
		// Only the row is checked, since onCellTouched sets both indexes together.
		return mSelectedRow < 0 ? null : getCells().getCell(mSelectedRow, mSelectedCol);
	}

	private void onCellsChanged() {
		// The listener may be absent until IMControlPanel sets it, hence the check.
		invalidate();
		if (mOnBoardListener != null)
			mOnBoardListener.onCellsChanged();
	}

	/**
	 * Shows the crosshair: the selected cell's row and column shaded.
	 */
	public void setHighlightTouchedCell(boolean highlight) {
		mHighlightTouchedCell = highlight;
		invalidate();
	}

	public void setshowHiglightDigits(boolean highlight) {
		mHighlightDigits = highlight;
		invalidate();
	}

	public void setshowHiglightPencil(boolean highlight) {
		mHighlightPencil = highlight;
		invalidate();
	}

	public void sethighlightinitial(boolean highlight) {
		mHighlightInitial = highlight;
		invalidate();
	}

	public void setboldinitial(boolean bold) {
		mBoldInitial = bold;
		invalidate();
	}

	/**
	 * Whether the board pattern of Constants shades the 3x3 box (0-8, row by row).
	 */
	boolean isBoxShaded(int box) {
		// Boxes are numbered row by row, so the even ones are the four corners and the centre;
		// pattern_x wins when both flags are set.
		if (Constants.pattern_x)
			return box % 2 == 0;
		if (Constants.pattern_cross)
			return box % 2 == 1 || box == 4;
		return false;
	}

	/**
	 * Flagged by validate, or, while the game flags incorrect values, a digit of the player that
	 * differs from the solution.
	 */
	boolean isWrong(int row, int col) {
		Cell cell = getCells().getCell(row, col);
		// The solution check covers only editable cells holding a digit; e.g. with the option on,
		// a player's 5 where solution_cells holds 3 counts as wrong even with no repeat.
		return !cell.isValid() || (mGame.isIncorrectValues() && cell.isEditable()
				&& cell.getValue() != 0 && cell.getValue() != Constants.solution_cells[row][col]);
	}

	/**
	 * The background colour of a cell, from the first that applies: selected, wrong, holding the
	 * selected digit (value or note), crosshair, given, shaded box, plain.
	 */
	int getCellBackground(int row, int col) {
		Cell cell = getCells().getCell(row, col);
		Cell selected = getSelectedCell();
		// 0 when nothing is selected or the selected cell is empty, which turns digit highlighting
		// off.
		int digit = selected == null ? 0 : selected.getValue();
		// The selected cell comes from the same collection, so a reference comparison finds it.
		if (cell == selected)
			return Constants.board_selected_cube;
		if (isWrong(row, col))
			return Constants.cell_bg_wrong;
		// The pencil highlight applies only to empty cells, the only ones whose notes are drawn.
		if (digit != 0 && ((mHighlightDigits && cell.getValue() == digit)
				|| (mHighlightPencil && cell.getValue() == 0 && cell.getNote().hasNumber(digit))))
			return Constants.cell_bg_selected;
		// Shades the whole selected row and column; the selected cell itself has already returned
		// above.
		if (mHighlightTouchedCell && (row == mSelectedRow || col == mSelectedCol))
			return Constants.crosshairscells;
		if (mHighlightInitial && !cell.isEditable())
			return Constants.cell_bg_fixed;
		if (isBoxShaded(row / 3 * 3 + col / 3))
			return Constants.board_second_half_square_bg;
		return Constants.board_background;
	}

	/**
	 * Given digits are bold while bold initial is on.
	 */
	boolean isValueBold(int row, int col) {
		return mBoldInitial && !getCells().getCell(row, col).isEditable();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Square, as large as the space allows
		int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
				: Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mGame == null)
			return;
		// Cell size in pixels; e.g. a 900 px view gives 100 px cells, 70 px digits and notes of
		// about 28.6 px.
		float cw = getWidth() / 9f;
		float ch = getHeight() / 9f;
		mValuePaint.setTextSize(ch * 0.7f);
		mNotePaint.setTextSize(ch / 3.5f);
		mValuePaint.setColor(Constants.cell_font);
		mNotePaint.setColor(Constants.cell_font);

		for (int row = 0; row < 9; row++) {
			for (int col = 0; col < 9; col++) {
				Cell cell = getCells().getCell(row, col);
				float left = col * cw;
				float top = row * ch;
				mBackgroundPaint.setColor(getCellBackground(row, col));
				canvas.drawRect(left, top, left + cw, top + ch, mBackgroundPaint);
				if (cell.getValue() != 0) {
					mValuePaint.setTypeface(isValueBold(row, col) ? Typeface.DEFAULT_BOLD
							: Typeface.DEFAULT);
					// drawText's y is the baseline, so subtracting half of ascent plus descent
					// centres the glyph on top + ch/2.
					canvas.drawText(String.valueOf(cell.getValue()), left + cw / 2,
							top + ch / 2 - (mValuePaint.ascent() + mValuePaint.descent()) / 2,
							mValuePaint);
				} else {
					// Notes: digit n at column (n-1)%3 and row (n-1)/3 of the cell
					for (int n = 1; n <= 9; n++) {
						if (cell.getNote().hasNumber(n)) {
							// Notes sit at 1/6, 3/6 or 5/6 of the cell each way; e.g. note 6 is at
							// column 2, row 1, so x = left + 5cw/6 and y = top + ch/2.
							canvas.drawText(String.valueOf(n), left + cw * (1 + 2 * ((n - 1) % 3)) / 6,
									top + ch * (1 + 2 * ((n - 1) / 3)) / 6
											- (mNotePaint.ascent() + mNotePaint.descent()) / 2,
									mNotePaint);
						}
					}
				}
			}
		}

		// Thin cell lines, then the heavier box lines
		for (int i = 0; i <= 9; i++) {
			// Indexes 0, 3, 6 and 9 are the outer border and the box edges.
			boolean box = i % 3 == 0;
			mLinePaint.setColor(box ? Constants.board_big_middle_lines
					: Constants.board_small_cubes_lines);
			mLinePaint.setStrokeWidth(box ? Constants.paint_stroke_width : 1);
			canvas.drawLine(i * cw, 0, i * cw, getHeight(), mLinePaint);
			canvas.drawLine(0, i * ch, getWidth(), i * ch, mLinePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only when the finger lifts, so the cell chosen is the one under the lift point.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// e.g. x = 450 on a 900 px wide view gives 4.5, cut to column 4.
			int col = (int) (event.getX() * 9 / getWidth());
			int row = (int) (event.getY() * 9 / getHeight());
			// A lift beyond the right or bottom edge gives 9 or more and is ignored.
			if (row >= 0 && row < 9 && col >= 0 && col < 9)
				onCellTouched(row, col);
		}
		// Returning true claims the gesture, so its later events, including ACTION_UP, reach this
		// view.
		return true;
	}

	/**
	 * What a tap on the cell does: selects it and hands it to the input method. With two taps to
	 * edit, a first tap on a filled cell only selects it; a next tap on it hands it over.
	 */
	public void onCellTouched(int row, int col) {
		Cell cell = getCells().getCell(row, col);
		// The repeat check uses the selection before this tap; e.g. with two taps on, a first tap
		// on a filled cell only selects it, and a second tap on it passes it on.
		boolean edit = !mGame.isTwoTaps() || cell.getValue() == 0
				|| (row == mSelectedRow && col == mSelectedCol);
		// Set only after the check above, which needs the previous selection.
		mSelectedRow = row;
		mSelectedCol = col;
		invalidate();
		if (mOnBoardListener != null)
			mOnBoardListener.onCellTapped(edit ? cell : null);
	}
}
