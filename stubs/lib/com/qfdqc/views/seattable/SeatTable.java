// Stand-in for SeatTable (com.qfdqc.views.seattable): a grid of cells (rows x columns) on which panels
// (SeatBean) are placed; a tap on an empty valid cell or on a placed panel goes to the SeatChecker.
// The grid can be dragged when it is larger than the view, and then an overview shows where one is.
package com.qfdqc.views.seattable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SeatTable extends View {
    public interface SeatChecker {
        boolean isValidSeat(int row, int column);

        boolean isSold(int row, int column);

        void checked(int row, int column);

        void unCheck(int row, int column);

        String[] checkedSeatTxt(int row, int column);

        void checked(SeatBean seat);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minCell;
    private SeatChecker checker;
    private List<SeatBean> selects = new ArrayList<>();
    private int rows, columns, nowType = 4;
    private int numberWidth, screenHeight, spacing, verSpacing;
    private boolean drawOverview, drawOverviewBitmap;
    private float offsetX, offsetY, downX, downY, lastX, lastY;
    private boolean moved;

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        minCell = 32 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSeatChecker(SeatChecker checker) {
        this.checker = checker;
    }

    public void setData(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        offsetX = offsetY = 0;
        invalidate();
    }

    /** A square grid of this size. */
    public void reLayout(int size) {
        setData(size, size);
    }

    /** The orientation type drawn for panels that have none of their own. */
    public void setNowType(int type) {
        nowType = type;
        invalidate();
    }

    public void setDrawOverview(boolean draw) {
        drawOverview = draw;
    }

    public void setDrawOverviewBitmap(boolean draw) {
        drawOverviewBitmap = draw;
    }

    /** Width of the row-number column on the left (px; 0 draws none). */
    public void setNumberWidth(int width) {
        numberWidth = width;
    }

    /** Height of the strip above the grid (px). */
    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setVerSpacing(int verSpacing) {
        this.verSpacing = verSpacing;
    }

    public List<SeatBean> getSelects() {
        return selects;
    }

    public void setSelects(List<SeatBean> selects) {
        this.selects = selects;
        invalidate();
    }

    /** Places the panel at its location; false if that is no cell of the grid or already taken. */
    public boolean addChooseSeat(SeatBean seat) {
        int[] cell = cellOf(seat);
        if (cell == null || seatAt(cell[0], cell[1]) != null) return false;
        selects.add(seat);
        invalidate();
        return true;
    }

    /** Places an unnamed panel of this orientation type at column x, row y (0-based). */
    public void addChooseSeat(int x, int y, int type) {
        SeatBean seat = new SeatBean();
        seat.setLocation((x + 1) + "-" + (y + 1));
        seat.setSeatType(type);
        addChooseSeat(seat);
    }

    /** {row, column} of a placed panel's "column-row" location, or null. */
    private int[] cellOf(SeatBean seat) {
        try {
            String[] parts = seat.getLocation().split("-");
            int column = Integer.parseInt(parts[0].trim()) - 1, row = Integer.parseInt(parts[1].trim()) - 1;
            return row >= 0 && row < rows && column >= 0 && column < columns ? new int[]{row, column} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private SeatBean seatAt(int row, int column) {
        for (SeatBean seat : selects) {
            int[] cell = cellOf(seat);
            if (cell != null && cell[0] == row && cell[1] == column) return seat;
        }
        return null;
    }

    private float cellSize() {
        if (columns == 0) return minCell;
        return Math.max(minCell, (getWidth() - numberWidth - spacing * (columns - 1)) / (float) columns);
    }

    private float gridWidth() {
        return numberWidth + columns * cellSize() + spacing * Math.max(0, columns - 1);
    }

    private float gridHeight() {
        return screenHeight + rows * cellSize() + verSpacing * Math.max(0, rows - 1);
    }

    private float left(int column) {
        return numberWidth + column * (cellSize() + spacing) - offsetX;
    }

    private float top(int row) {
        return screenHeight + row * (cellSize() + verSpacing) - offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        float pad = size / 10;
        for (int row = 0; row < rows; row++) {
            float top = top(row);
            if (numberWidth > 0) {
                paint.setColor(Color.GRAY);
                paint.setTextSize(size / 3);
                canvas.drawText(String.valueOf(row + 1), numberWidth / 2f, top + size / 2, paint);
            }
            for (int column = 0; column < columns; column++) {
                float left = left(column);
                if (left > getWidth() || top > getHeight() || left + size < 0 || top + size < 0) continue;
                RectF cell = new RectF(left + pad, top + pad, left + size - pad, top + size - pad);
                SeatBean seat = seatAt(row, column);
                if (seat == null) {
                    if (checker != null && !checker.isValidSeat(row, column)) continue;
                    boolean sold = checker != null && checker.isSold(row, column);
                    paint.setStyle(sold ? Paint.Style.FILL : Paint.Style.STROKE);
                    paint.setColor(sold ? Color.DKGRAY : Color.LTGRAY);
                    canvas.drawRect(cell, paint);
                    continue;
                }
                drawPanel(canvas, seat, cell, row, column);
            }
        }
        if (drawOverview && drawOverviewBitmap && (gridWidth() > getWidth() || gridHeight() > getHeight())) drawOverview(canvas);
    }

    private void drawPanel(Canvas canvas, SeatBean seat, RectF cell, int row, int column) {
        int type = seat.getSeatType() != 0 ? seat.getSeatType() : typeOf(seat.getPanelOrientation());
        // Types 1 and 3 (270°, 90°) lie across the cell, 2 and 4 (180°, 0°) stand up in it.
        if (type == 1 || type == 3) cell.inset(0, cell.height() / 6);
        else cell.inset(cell.width() / 6, 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(seat.isSelect() ? 0xFFFF8C00 : 0xFF1E6FD9);
        paint.setAlpha((int) (255 * seat.getAlpha()));
        canvas.drawRect(cell, paint);
        paint.setAlpha(255);
        paint.setColor(Color.WHITE);
        paint.setTextSize(cell.height() / 4);
        List<String> lines = new ArrayList<>();
        if (seat.getPanelId() != null) lines.add(seat.getPanelId());
        if (checker != null) {
            for (String text : checker.checkedSeatTxt(row, column)) lines.add(text);
        }
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), cell.centerX(), cell.centerY() + (i - (lines.size() - 2) / 2f) * paint.getTextSize(), paint);
        }
    }

    private int typeOf(String orientation) {
        if ("270".equals(orientation)) return 1;
        if ("180".equals(orientation)) return 2;
        if ("90".equals(orientation)) return 3;
        if ("0".equals(orientation)) return 4;
        return nowType;
    }

    /** A small map of the whole grid at the top left, with the part in view framed. */
    private void drawOverview(Canvas canvas) {
        float scale = getWidth() / 4f / Math.max(gridWidth(), gridHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, gridWidth() * scale, gridHeight() * scale, paint);
        paint.setColor(0xFF1E6FD9);
        for (SeatBean seat : selects) {
            int[] cell = cellOf(seat);
            if (cell == null) continue;
            float l = (left(cell[1]) + offsetX) * scale, t = (top(cell[0]) + offsetY) * scale;
            canvas.drawRect(l, t, l + cellSize() * scale, t + cellSize() * scale, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        canvas.drawRect(offsetX * scale, offsetY * scale, (offsetX + getWidth()) * scale, (offsetY + getHeight()) * scale, paint);
    }

    /**
     * This stub only drags the grid with one finger and takes a tap without movement as a tap; the
     * library's SeatTable also zooms the grid with a pinch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > minCell / 4) moved = true;
                if (moved) {
                    offsetX = Math.max(0, Math.min(gridWidth() - getWidth(), offsetX + lastX - event.getX()));
                    offsetY = Math.max(0, Math.min(gridHeight() - getHeight(), offsetY + lastY - event.getY()));
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) tap(event.getX(), event.getY());
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void tap(float x, float y) {
        float size = cellSize();
        int column = (int) Math.floor((x + offsetX - numberWidth) / (size + spacing));
        int row = (int) Math.floor((y + offsetY - screenHeight) / (size + verSpacing));
        if (checker == null || row < 0 || row >= rows || column < 0 || column >= columns) return;
        SeatBean seat = seatAt(row, column);
        if (seat != null) {
            checker.checked(seat);
        } else if (checker.isValidSeat(row, column) && !checker.isSold(row, column)) {
            checker.checked(row, column);
        }
        invalidate();
    }
}
