/*
 * Draws a two-state switch and flips it on tap. The state lives only in opened: setOpened changes
 * it without telling anyone and repaints, while performClick flips it, reports the new state to
 * the listener and then runs the normal click handling. Size and drawing depend only on the
 * display density and the measured height.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when open and grey when closed, with a white knob at
 * the matching end. A tap flips it and then tells the listener the new state.
 */
public class SwitchView extends View {

    public interface SwitchStateListener {
        void onOpened(View view);

        void onClosed(View view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private SwitchStateListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain View ignores taps unless it is clickable, and then performClick would never run.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(SwitchStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The flip comes first, so the listener and any click listener already see the new state.
        setOpened(!opened);
        if (listener != null) {
            if (opened) {
                listener.onOpened(this);
            } else {
                listener.onClosed(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 by 32 dp, which resolveSize keeps unless the parent's spec caps or fixes it;
        // at density 2 that is 104 by 64 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(opened ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xCC, 0xCC, 0xCC));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the matching end, and its radius is two px
        // smaller so a rim of track shows around it; for 104 by 64 px the open knob is at x 72
        // with radius 30.
        canvas.drawCircle(opened ? getWidth() - radius : radius, radius, radius - 2, paint);
    }
}
