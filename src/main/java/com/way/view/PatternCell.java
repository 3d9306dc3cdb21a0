/*
 * Immutable grid cell compared by row and column; for the nine grid cells, hashCode row*3+column
 * gives distinct values 0 to 8, the same digit GestureLockManager uses.
 */
package com.way.view;

/**
 * 手势图案中的一个点：行、列（0-2）
 */
public class PatternCell {
	private final int row;
	private final int column;

	public PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PatternCell && ((PatternCell) o).row == row
				&& ((PatternCell) o).column == column;
	}

	@Override
	public int hashCode() {
		return row * 3 + column;
	}

	@Override
	public String toString() {
		return "(" + row + "," + column + ")";
	}
}
