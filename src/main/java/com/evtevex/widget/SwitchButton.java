/*
 * A custom View that holds a checked flag and a listener. setChecked changes the flag, redraws and
 * calls onCheckedChanged only when the value really changes. A click goes through setChecked and
 * then calls onTouchCheckedChanged, so a tap reports both callbacks in that order. onDraw paints
 * the track in the checked or unchecked colour and puts the white thumb at the matching end.
 */
package com.evtevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dormetia.xiaojingling.newsi.R;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it.
 * onCheckedChanged reports every change, onTouchCheckedChanged only those made by a tap.
 */
public class SwitchButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOnColor;
    private final int mOffColor;
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        mOnColor = a.getColor(R.styleable.SwitchButton_evtevex_checkedColor, Color.parseColor("#34C759"));
        mOffColor = a.getColor(R.styleable.SwitchButton_evtevex_uncheckedColor, Color.parseColor("#E5E5EA"));
        // The initial state from XML is set directly, with no callback.
        mChecked = a.getBoolean(R.styleable.SwitchButton_evtevex_checked, false);
        a.recycle();
        setClickable(true);
        setOnClickListener(v -> {
            setChecked(!mChecked);
            if (mListener != null) mListener.onTouchCheckedChanged(this, mChecked);
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value does nothing, not even a callback.
        if (checked == mChecked) return;
        mChecked = checked;
        invalidate();
        if (mListener != null) mListener.onCheckedChanged(this, checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 51 x 31 dp, e.g. 102 x 62 px at density 2; resolveSize keeps an exact size from
        // the parent and caps the request at an at-most limit.
        setMeasuredDimension(resolveSize((int) (51 * d), widthMeasureSpec), resolveSize((int) (31 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Keeps the track at least 1.6 times as wide as it is high: with 102 x 62 px free, h is
        // min(62, 63.75) = 62, so r is 31.
        float h = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), w / 1.6f);
        float left = getPaddingLeft(), top = (getHeight() - h) / 2, r = h / 2;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = mChecked ? left + w - r : left + r;
        // The thumb leaves a margin of h/16 inside the track: 31 - 3.875 = 27.125 px in that
        // example.
        canvas.drawCircle(cx, top + r, r - h / 16, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);

        void onTouchCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
