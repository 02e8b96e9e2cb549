package com.telritro.passcodeview.patternCells;

/**
 * The {@link PatternPoint} is the immutable class which holds row and column number for pattern in {@link PatternLockView}.
 *
 * Row and column start from zero.
 *
 * <p><code></>
 * PatternPoint point = new PatternPoint(1,0); //row 1 and column 0<br></br>
 * PatternPoint anotherPoint = new PatternPoint(2,4); //row 2 and column 4 <br></br>
 * point.equals(anotherPoint); //this will retrun false as both points are different.
 * </code></p>
 */
@SuppressWarnings("WeakerAccess")
public final class PatternPoint {

    private final int mRow;
    private final int mColumn;

    /**
     * Constructor a new {@link PatternPoint} at row<code>row</code> and column <code>column</code>.
     *
     * @param row    row of the {@link PatternPoint} on pattern
     * @param column column of the {@link PatternPoint} on pattern
     */
    public PatternPoint(int row, int column) {
        this.mRow = row;
        this.mColumn = column;
        // Negative indices are rejected. The exception leaves the constructor, so no instance with
        // a negative row or column is ever returned.
        if (row < 0 || column < 0) throw new RuntimeException("Invalid mRow or mColumn number.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so comparing classes gives the same result as an instanceof check.
        if (o == null || getClass() != o.getClass()) return false;

        PatternPoint point = (PatternPoint) o;

        return mRow == point.mRow && mColumn == point.mColumn;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. Different points may share a hash: (1, 0) and (0,
        // 31) both give 31.
        int result = mRow;
        result = 31 * result + mColumn;
        return result;
    }

    @Override
    public String toString() {
        return "PatternPoint(" +
                mRow + ", " +
                mColumn + ')';
    }
}
