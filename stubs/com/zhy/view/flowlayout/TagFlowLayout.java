/*
 * Stand-in for the FlowLayout library (com.zhy:flowlayout): a layout that flows text tags
 * into rows, wrapping to the next row when the width is used up.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 流式标签布局：每个标签一个 TextView，一行放不下时换行。
 */
public class TagFlowLayout extends ViewGroup {

    private final List<String> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;
    /** Gap between tags, horizontally and vertically, in px. */
    private final int gap;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(6);
    }

    /**
     * Replaces the tags, one TextView per tag.
     */
    public void setTags(List<String> newTags) {
        // The library fills a TagFlowLayout through setAdapter with a TagAdapter that builds each
        // tag view; this stub takes plain strings and builds and styles every TextView itself.
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String tag = tags.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setSingleLine(true);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F2F2F2"));
            tv.setBackground(bg);
            tv.setPadding(dp(8), dp(4), dp(8), dp(4));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The library's OnTagClickListener receives the tag view, the position and
                        // the parent and returns a boolean; here it receives the position and the
                        // tag text and returns nothing.
                        onTagClickListener.onTagClick(position, tag);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public List<String> getTags() {
        return Collections.unmodifiableList(new ArrayList<>(tags));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int inLine = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (inLine > 0 && lineWidth + gap + cw > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += (firstLine ? 0 : gap) + lineHeight;
                firstLine = false;
                lineWidth = cw;
                lineHeight = ch;
                inLine = 1;
            } else {
                lineWidth += (inLine > 0 ? gap : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
                inLine++;
            }
        }
        if (inLine > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += (firstLine ? 0 : gap) + lineHeight;
        }

        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int inLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (inLine > 0 && x + cw > right) {
                // 换行
                x = left;
                y += lineHeight + gap;
                lineHeight = 0;
                inLine = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + gap;
            lineHeight = Math.max(lineHeight, ch);
            inLine++;
        }
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 标签点击回调。
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String tag);
    }
}
