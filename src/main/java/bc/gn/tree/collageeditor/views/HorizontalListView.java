/*
 * Keeps one child view per adapter item and scrolls the whole row with the view's own scrollX. The
 * dataChanged flag is set by setAdapter and by the data observer, and it makes the next measure or
 * layout pass rebuild the children. onLayout then places the children end to end and derives
 * maxScroll, the upper bound for drags, flings and setSelection. Touch events reach a
 * GestureDetector first: a down stops any fling, a drag moves scrollX at once, a fling starts the
 * Scroller that computeScroll steps frame by frame, and a tap is matched to the child under it.
 */
package bc.gn.tree.collageeditor.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A horizontal list: every adapter view is a child, laid out left to right, and the content
 * scrolls with drags and flings (through the view's scrollX). A tap on a child calls
 * performItemClick, so the OnItemClickListener of AdapterView runs.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Set by setAdapter and the observer and cleared by populate; while it is true, the next
     * measure or layout pass rebuilds every child.
     */
    private boolean dataChanged;
    /**
     * Largest allowed scrollX: total child width plus horizontal padding minus the view's width,
     * and never below 0. For example, three 120 px items with 10 px padding on each side in a 300
     * px view give 380 - 300 = 80.
     */
    private int maxScroll;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * A change or invalidation only marks the children stale and asks for a new pass, so the row
     * is rebuilt during the next measure or layout rather than right away.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        // With long press off, a press held still can still end as a tap or a scroll, because
        // GestureDetector stops reporting tap-up once it has seen a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The observer moves from the old adapter to the new one, so changes in the old data no
        // longer rebuild this list.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Any running fling stops and the row returns to its start, because old scroll positions
        // have no meaning for new data.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the item at position starts at the left edge, as far as possible. */
    @Override
    public void setSelection(int position) {
        // Positions are checked against the attached children, which match the adapter only after
        // a measure or layout pass has rebuilt them.
        if (position >= 0 && position < getChildCount()) {
            scroller.forceFinished(true);
            // Child lefts include the left padding, so subtracting it brings the item's edge to
            // the content start; the clamp to maxScroll means the last items may stop short of the
            // left edge.
            scrollToClamped(getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    /** Replaces the children with fresh views from the adapter after a change. */
    private void populate() {
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        // Every view is dropped and made again, with no recycling, because getView always gets a
        // null convertView.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Views without layout params take their natural width and the full height of the
                // row.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Passing true for preventRequestLayout adds the view without asking for yet another
            // layout, since this runs inside measure or layout.
            addViewInLayout(child, -1, params, true);
        }
    }

    /**
     * Items with a fixed width get exactly that width; MATCH_PARENT and WRAP_CONTENT widths are
     * measured unbounded, so such items take their natural width. The height spec is the parent's
     * spec minus the vertical padding.
     */
    private void measureItem(View child, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int childWidthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec,
                getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureItem(getChildAt(i), heightMeasureSpec);
            childHeight = Math.max(childHeight, getChildAt(i).getMeasuredHeight());
        }
        // Width follows the parent's spec, so the items never widen the view. Height is the
        // tallest item plus the vertical padding, limited by the spec; for example, items 80 and
        // 100 tall with 8 px padding top and bottom ask for 116.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(childHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dataChanged) {
            // The data changed after the last measure pass: measure the new views to this height.
            populate();
            for (int i = 0; i < getChildCount(); i++) {
                measureItem(getChildAt(i), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            }
        }
        // Items are placed in adapter order at content coordinates, starting at the left padding
        // and all at the top padding; scrollX then shifts them on screen.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        maxScroll = Math.max(0, x + getPaddingRight() - (right - left));
        // When the content has shrunk, the offset is pulled back so no empty space shows past the
        // last item.
        if (getScrollX() > maxScroll) {
            scrollTo(maxScroll, 0);
        }
    }

    private void scrollToClamped(int x) {
        // Keeps every scroll inside 0..maxScroll; with maxScroll 80, a request for 95 lands on 80
        // and a request for -5 lands on 0.
        scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves to the Scroller's position and posts another
        // frame; when the fling ends, the loop stops.
        if (scroller.computeScrollOffset()) {
            scrollToClamped(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even ones a child consumes, so a drag that starts on an
        // item still scrolls the row; returning true when either side handled the event keeps the
        // rest of the gesture coming here.
        boolean handled = gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }

    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching the row stops a fling at once, and returning true lets the detector go on
            // to report scrolls, flings and taps.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Touch coordinates are shifted into content coordinates: a tap at x 50 with scrollX
            // 200 tests x 250, which falls inside a child laid out from 240 to 360.
            int x = (int) e.getX() + getScrollX();
            int y = (int) e.getY() + getScrollY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    // The child index is also the adapter position, because populate adds exactly
                    // one child per item, in order.
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            // A tap on the padding or past the last item clicks nothing.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (getParent() != null) {
                // Once a drag starts, ancestors stop intercepting, so the rest of the gesture
                // stays with this row.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // distanceX is the old position minus the new one, so a finger moving left gives a
            // positive value and raises scrollX.
            scrollToClamped(getScrollX() + (int) distanceX);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because a leftward fling (negative velocityX) must raise
            // scrollX; x is bounded to 0..maxScroll and y stays at 0.
            scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
            // Starts the frame loop that computeScroll carries on.
            postInvalidateOnAnimation();
            return true;
        }
    }
}
