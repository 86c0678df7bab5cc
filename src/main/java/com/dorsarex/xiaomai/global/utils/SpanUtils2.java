package com.dorsarex.xiaomai.global.utils;

import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 给已有文字中的一段设置样式
 * <p>
 * Unlike {@link SpanUtils}, which builds text piece by piece, this styles a part of a finished
 * text: {@code SpanUtils2.createBuilder("¥12.50").select("¥").setTextSize(px).build()} draws
 * only the "¥" at the given size. A selection is the first occurrence of the target text; an
 * empty target selects the whole text; a target that is not found selects nothing, so the setters
 * after it do nothing. Each selection replaces the previous one.
 * <p>
 * The many selector and setter names are the ones the screens call; all selectors do the same,
 * as do all size setters and all colour setters. Sizes are in px.
 */
public class SpanUtils2 {

    private SpanUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 以整段文字创建样式构建器，null按空串处理
     */
    public static SpanBuilder createBuilder(@Nullable CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * 同 {@link #createBuilder(CharSequence)}
     */
    public static SpanBuilder create(@Nullable CharSequence text) {
        return createBuilder(text);
    }

    /**
     * 同 {@link #createBuilder(CharSequence)}
     */
    public static SpanBuilder from(@Nullable CharSequence text) {
        return createBuilder(text);
    }

    /**
     * 同 {@link #createBuilder(CharSequence)}
     */
    public static SpanBuilder of(@Nullable CharSequence text) {
        return createBuilder(text);
    }

    /**
     * 一段文字中给colorText着色、给sizeText设置字号
     * <p>
     * Made for amount lines such as "实付款：¥ 12.50": the "¥ 12.50" part gets the colour and
     * its integer part "12" the size. sizeText is looked for inside colorText first, then in the
     * whole text.
     *
     * @param sizePx 字号，单位px
     */
    public static SpannableStringBuilder applyTwoSpans(@Nullable String text, @Nullable String colorText,
                                                       @Nullable String sizeText, @ColorInt int color,
                                                       int sizePx) {
        SpanBuilder builder = createBuilder(text).select(colorText).setForegroundColor(color);
        int colorStart = builder.start;
        if (colorStart >= 0 && !TextUtils.isEmpty(sizeText)) {
            builder.selectFrom(sizeText, colorStart);
        } else {
            builder.select(sizeText);
        }
        return builder.setTextSize(sizePx).build();
    }

    /**
     * 文字样式构建器
     */
    public static class SpanBuilder {
        private final SpannableStringBuilder builder;
        /**
         * Bounds of the selection; both -1 when nothing is selected.
         */
        private int start = -1;
        private int end = -1;

        SpanBuilder(@Nullable CharSequence text) {
            builder = new SpannableStringBuilder(text == null ? "" : text);
        }

        /**
         * 选中第一处target，空串选中整段
         */
        public SpanBuilder select(@Nullable CharSequence target) {
            return selectFrom(target, 0);
        }

        private SpanBuilder selectFrom(@Nullable CharSequence target, int from) {
            if (TextUtils.isEmpty(target)) {
                start = 0;
                end = builder.length();
                return this;
            }
            int index = builder.toString().indexOf(target.toString(), from);
            if (index < 0 && from > 0) {
                index = builder.toString().indexOf(target.toString());
            }
            if (index < 0) {
                start = -1;
                end = -1;
            } else {
                start = index;
                end = index + target.length();
            }
            return this;
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder target(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder setTarget(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder setTargetText(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder match(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder matchText(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder findText(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder forText(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder withText(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder setSpanText(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)}，选中已有文字而不是追加 */
        public SpanBuilder appendText(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)}，选中已有文字而不是追加 */
        public SpanBuilder append(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder prefix(@Nullable CharSequence target) {
            return select(target);
        }

        public SpanBuilder setPrefix(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder setSymbol(@Nullable CharSequence target) {
            return select(target);
        }

        /** 同 {@link #select(CharSequence)} */
        public SpanBuilder setUnit(@Nullable CharSequence target) {
            return select(target);
        }

        /**
         * 设置选中文字的字号，单位px
         */
        public SpanBuilder setTextSize(int sizePx) {
            return setSpan(new AbsoluteSizeSpan(sizePx, false));
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder textSize(int sizePx) {
            return setTextSize(sizePx);
        }

        public SpanBuilder setPrefixSize(int sizePx) {
            return setTextSize(sizePx);
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder size(int sizePx) {
            return setTextSize(sizePx);
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder setSize(int sizePx) {
            return setTextSize(sizePx);
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder fontSize(int sizePx) {
            return setTextSize(sizePx);
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder setSizeSpan(int sizePx) {
            return setTextSize(sizePx);
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder setAbsoluteSize(int sizePx) {
            return setTextSize(sizePx);
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder absoluteSize(int sizePx) {
            return setTextSize(sizePx);
        }

        /** 同 {@link #setTextSize(int)} */
        public SpanBuilder setTargetSize(int sizePx) {
            return setTextSize(sizePx);
        }

        /**
         * 设置选中文字的颜色
         */
        public SpanBuilder setForegroundColor(@ColorInt int color) {
            return setSpan(new ForegroundColorSpan(color));
        }

        /** 同 {@link #setForegroundColor(int)} */
        public SpanBuilder setColor(@ColorInt int color) {
            return setForegroundColor(color);
        }

        /** 同 {@link #setForegroundColor(int)} */
        public SpanBuilder color(@ColorInt int color) {
            return setForegroundColor(color);
        }

        /** 同 {@link #setForegroundColor(int)} */
        public SpanBuilder setSpanColor(@ColorInt int color) {
            return setForegroundColor(color);
        }

        /**
         * 生成富文本
         */
        public SpannableStringBuilder build() {
            return builder;
        }

        /** 同 {@link #build()} */
        public SpannableStringBuilder create() {
            return build();
        }

        private SpanBuilder setSpan(Object span) {
            if (start >= 0 && end > start) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }
    }
}
