/*
 * Builds a title bar in code. The constructor adds a tinted back arrow at the left and a centered
 * single-line title, and addRightView stacks extra views from the right edge leftward by tracking
 * the last one added. A back click goes to the set OnBackListener, or else to onBackPressed of the
 * Activity found by unwrapping the context. The title stays unclickable until an
 * OnTitleClickListener is set.
 */
package com.evtevex.titleview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Title bar: back arrow on the left, title in the middle (optionally with an icon after it),
 * views added on the right. Right views are direct children, so removeView works on them.
 */
public class TitleView extends RelativeLayout {

    private final ImageView mBack;
    private final TextView mTitle;
    private int mRightIconId = R.drawable.evtevex_ic_arrow_down;
    /**
     * Anchor for the next right view. Once it leaves this layout, the next view goes to the right
     * edge again.
     */
    private View mLastRight;
    private OnBackListener mOnBackListener;
    private OnTitleClickListener mOnTitleClickListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        int color = a.getColor(R.styleable.TitleView_evtevex_titleTextColor, Color.parseColor("#333333"));
        int backIcon = a.getResourceId(R.styleable.TitleView_evtevex_backIcon, R.drawable.evtevex_ic_back);
        boolean showBack = a.getBoolean(R.styleable.TitleView_evtevex_showBack, true);
        String title = a.getString(R.styleable.TitleView_evtevex_titleText);
        a.recycle();
        // Keeps a minimum height already set, else uses 48 dp.
        if (getMinimumHeight() == 0) setMinimumHeight(dp(48));

        mBack = new ImageView(context);
        mBack.setImageResource(backIcon);
        // The back arrow takes the title text color as a tint.
        mBack.setColorFilter(color);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        mBack.setVisibility(showBack ? VISIBLE : GONE);
        mBack.setOnClickListener(v -> {
            if (mOnBackListener != null) {
                mOnBackListener.onClick(v);
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) activity.onBackPressed();
            }
        });
        LayoutParams lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(mBack, lp);

        mTitle = new TextView(context);
        mTitle.setTextColor(color);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title at the screen width minus 160 dp, not at this view's width. At 1080 px
        // and density 3 that is 1080 - 480 = 600 px.
        mTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setCompoundDrawablePadding(dp(4));
        mTitle.setText(title);
        mTitle.setOnClickListener(v -> {
            if (mOnTitleClickListener != null) mOnTitleClickListener.onClickTitle(v);
        });
        // setOnClickListener turns clickable on, so it is turned off again here.
        // setOnTitleClickListener turns it back on when a listener is given.
        mTitle.setClickable(false);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setTitleText(int resId) {
        mTitle.setText(resId);
    }

    /** Adds a view at the right end; each further view goes left of the one before. */
    public void addRightView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        // The getParent check covers a previous view that has been removed, which LEFT_OF could no
        // longer find.
        if (mLastRight == null || mLastRight.getParent() != this) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(LEFT_OF, ensureId(mLastRight));
        }
        lp.rightMargin = dp(12);
        if (view instanceof TextView) ((TextView) view).setGravity(Gravity.CENTER);
        addView(view, lp);
        mLastRight = view;
    }

    public void setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mOnTitleClickListener = listener;
        mTitle.setClickable(listener != null);
    }

    /** Shows or hides the back arrow, and with it the back action. */
    public void setBackEnabled(boolean enabled) {
        mBack.setVisibility(enabled ? VISIBLE : GONE);
        // Disabling also stops clicks, so a hidden arrow can't trigger back.
        mBack.setEnabled(enabled);
    }

    public void showTitleRightIcon(boolean show) {
        // Resource id 0 clears the end drawable.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? mRightIconId : 0, 0);
    }

    public void setTitleRightIconId(int resId) {
        // Setting an icon also shows it.
        mRightIconId = resId;
        showTitleRightIcon(true);
    }

    public void setFontTypeBold() {
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private int ensureId(View v) {
        // RelativeLayout rules refer to views by id, so a view without one gets a generated id.
        if (v.getId() == NO_ID) v.setId(View.generateViewId());
        return v.getId();
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 48 dp at density 2.75 gives 132.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        // Walks base contexts, since a view's context may wrap the Activity. It returns null at
        // the first context that isn't a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnBackListener {
        void onClick(View view);
    }

    public interface OnTitleClickListener {
        void onClickTitle(View view);
    }
}
