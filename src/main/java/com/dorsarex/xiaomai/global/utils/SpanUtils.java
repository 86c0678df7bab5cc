package com.dorsarex.xiaomai.global.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ReplacementSpan;

/**
 * 分段拼接富文本
 * <p>
 * Text is built segment by segment: {@link #append(CharSequence)} adds a segment, and each
 * setter that follows styles that segment, until the next append. For example
 * {@code new SpanUtils().append("¥").setFontSize(14, true).append("12").setFontSize(20, true)
 * .create()} draws "¥" at 14sp and "12" at 20sp. A setter called before any append styles
 * nothing.
 * <p>
 * {@link #appendSpace(int)} adds a blank gap of a fixed pixel width but is not a segment of its
 * own: setters after it still style the text appended before it.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Bounds of the segment the setters style; both -1 until the first append.
     */
    private int segmentStart = -1;
    private int segmentEnd = -1;

    public SpanUtils() {
    }

    /**
     * 追加一段文字，之后的设置作用于这段文字。null按空串处理
     */
    public SpanUtils append(@Nullable CharSequence text) {
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        segmentEnd = builder.length();
        return this;
    }

    /**
     * 同 {@link #append(CharSequence)}
     */
    public SpanUtils text(@Nullable CharSequence text) {
        return append(text);
    }

    /**
     * 追加指定宽度的空白，单位px
     */
    public SpanUtils appendSpace(int sizePx) {
        if (sizePx <= 0) {
            return this;
        }
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new SpaceSpan(sizePx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置当前段的字号，单位px
     */
    public SpanUtils setFontSize(int sizePx) {
        return setSpan(new AbsoluteSizeSpan(sizePx, false));
    }

    /**
     * 设置当前段的字号
     *
     * @param isSp true时size单位为sp，false时为px
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return setFontSize(isSp ? DensityUtils.sp2px(size) : size);
    }

    /**
     * 同 {@link #setFontSize(int)}
     */
    public SpanUtils size(int sizePx) {
        return setFontSize(sizePx);
    }

    /**
     * 设置当前段的文字颜色
     */
    public SpanUtils setForegroundColor(@ColorInt int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * 同 {@link #setForegroundColor(int)}
     */
    public SpanUtils foregroundColor(@ColorInt int color) {
        return setForegroundColor(color);
    }

    /**
     * 设置当前段所在段落的缩进，单位px
     *
     * @param first 首行缩进
     * @param rest  其余行缩进
     */
    public SpanUtils setLeadingMargin(int first, int rest) {
        return setSpan(new LeadingMarginSpan.Standard(first, rest));
    }

    /**
     * 生成富文本
     */
    public SpannableStringBuilder create() {
        return builder;
    }

    /**
     * 同 {@link #create()}
     */
    public SpannableStringBuilder build() {
        return create();
    }

    private SpanUtils setSpan(Object span) {
        if (segmentStart >= 0 && segmentEnd > segmentStart) {
            builder.setSpan(span, segmentStart, segmentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * A blank of a fixed width that draws nothing.
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           @Nullable Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
