package bc.gn.tree.collageeditor.StickUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bc.gn.tree.collageeditor.R;

/**
 * A movable sticker for a FrameLayout: wraps the main view of a subclass, draws a border around
 * it and a delete handle at its top right corner while the controls are visible. A drag moves the
 * sticker; a tap without a drag is a click, so the editors' click listeners run.
 */
public abstract class StickerIView extends FrameLayout {

    private static final int SIZE_DP = 150;
    private static final int HANDLE_DP = 24;

    private final ImageView deleteHandle;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int margin;
    private boolean controlsVisible = true;

    private float downRawX, downRawY, startX, startY;
    private boolean dragging;

    public StickerIView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (SIZE_DP * density);
        int handle = (int) (HANDLE_DP * density);
        margin = handle / 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setShadowLayer(density, 0, 0, Color.BLACK);

        // Centred in the parent FrameLayout, which reads these params when the sticker is added.
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        View main = getMainView();
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainParams.setMargins(margin, margin, margin, margin);
        addView(main, mainParams);

        deleteHandle = new ImageView(context);
        deleteHandle.setImageResource(R.drawable.sticker_delete);
        deleteHandle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(StickerIView.this);
                }
            }
        });
        addView(deleteHandle, new FrameLayout.LayoutParams(handle, handle, Gravity.TOP | Gravity.END));
    }

    /**
     * The content of the sticker. Called once from the constructor, before subclass fields are
     * initialised, so implementations must create the view there and keep it.
     */
    protected abstract View getMainView();

    public void setControlsHiden() {
        controlsVisible = false;
        deleteHandle.setVisibility(View.GONE);
        invalidate();
    }

    public void setControlsVisible() {
        controlsVisible = true;
        deleteHandle.setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controlsVisible) {
            canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setControlsVisible();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
