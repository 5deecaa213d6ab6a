/*
 * Shows a list of strings as a picker three rows tall inside a ScrollView. The items sit in one
 * vertical column of fixed 40 dp rows with a blank row at each end, so column child i holds item i
 * − 1, and a scroll offset of index × rowHeight puts that item in the middle row. selection
 * follows the offset as it changes, and after a touch ends the settle task polls until scrolling
 * stops and then glides to the selected row.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: three rows show, the selected item in the middle one. Scrolling selects
 * the item that reaches the middle; when the finger lifts, the wheel settles on it.
 */
public class WheelView extends ScrollView {

    private static final int VISIBLE_ROWS = 3;

    private final LinearLayout column;
    private final int rowHeight;
    private List<String> items = new ArrayList<>();
    private int selection;
    /**
     * -1 never equals a scroll offset, so the first settle run after a touch only records the
     * offset and waits another tick.
     */
    private int lastScrollY = -1;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Two readings 50 ms apart with the same offset mean any fling has ended; only then
            // does the snap start, so it does not fight a moving scroll.
            if (getScrollY() == lastScrollY) {
                smoothScrollTo(0, selection * rowHeight);
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setItems(List<String> items) {
        // A copy, so later changes to the caller's list cannot make getSeletedItem disagree with
        // the rows shown.
        this.items = new ArrayList<>(items);
        column.removeAllViews();
        // A blank row above and below lets the first and the last item reach the middle row.
        addRow("");
        for (String item : items) {
            addRow(item);
        }
        addRow("");
        setSeletion(0);
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(20);
        row.setGravity(Gravity.CENTER);
        column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
    }

    public void setSeletion(int index) {
        scrollTo(0, index * rowHeight);
        // Kept even before the first layout, which then scrolls to it.
        selection = Math.max(0, Math.min(index, items.size() - 1));
        showSelection();
    }

    public String getSeletedItem() {
        return items.get(selection);
    }

    private void showSelection() {
        // Starts at 1 and stops before the last child, which skips the two blank rows.
        for (int i = 1; i < column.getChildCount() - 1; i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i - 1 == selection ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly three rows whatever the parent offers; at density 2 that
        // is 240 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, selection * rowHeight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row and clamps to the list: with 80 px rows an offset of 130 gives
        // 1.625, so item 2.
        int index = Math.max(0, Math.min(Math.round((float) t / rowHeight), items.size() - 1));
        if (index != selection) {
            selection = index;
            showSelection();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            // Every lifted or cancelled touch starts the polling anew, with lastScrollY reset so
            // the first run only records the offset.
            postDelayed(settle, 50);
        }
        return handled;
    }
}
