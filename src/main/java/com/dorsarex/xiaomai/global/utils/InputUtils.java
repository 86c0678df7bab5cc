/*
 * Builds InputFilter arrays and TextWatchers that limit what an EditText accepts: emoji,
 * non-alphanumeric text, extra decimal places, integers outside a range, and text past a length.
 * Android runs the filters of an array in order, each seeing the previous one's output. A filter
 * that returns null keeps the proposed text, and one that returns an empty string drops the whole
 * insertion. The watchers show a cover toast at the length limit, and one of them also trims the
 * text. disableSoftInput keeps the soft keyboard from opening for a field.
 */
package com.dorsarex.xiaomai.global.utils;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class InputUtils {

    /**
     * 获取指定字数的emoji输入过滤器
     */
    public static InputFilter[] getEmojiLengthFilters(int maxLength) {
        // The emoji filter runs first, so an insertion holding any emoji is dropped before the
        // length cap trims what remains.
        return new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * 获取指定字数的字母、数字输入过滤器
     */
    public static InputFilter[] getAlnumLengthFilters(int maxLength) {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int begin, int end, Spanned dest, int dstart,
                                       int dend) {
                // One character that is not a letter or digit rejects the whole inserted range, so
                // pasting "ab-1" inserts nothing; Character.isLetterOrDigit also accepts letters
                // outside ASCII, such as Chinese characters.
                for (int i = begin; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * 获取小数过滤器
     *
     * @param decimal 允许的小数位数
     */
    public static InputFilter[] getDecimalFilters(final int decimal) {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 输入框为空时输入小数点，补全为"0."
                if (dest.length() == 0 && source.equals(".")) {
                    return "0.";
                }
                // Builds the text as it would read after the edit: the part before dstart, then
                // the new characters, then the part after dend.
                String dValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // split drops trailing empty strings, so "1." yields one piece and is allowed
                // while decimals are still being typed; with several dots, only the piece after
                // the first dot is checked.
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    // With decimal = 2, "1.23" gives diff 0 and the insert is allowed, while
                    // "1.234" gives diff 1 and the insert is returned as empty.
                    int diff = dotValue.length() - decimal;
                    // 限制输入小数位数
                    if (diff > 0) {
                        return "";
                    }
                }
                return null;
            }
        }};
    }


    /**
     * Limits input to integers between min and max, inclusive, given in either order; with min 10
     * and max 100, typing "5" is kept because 50 to 59 can still follow, while "200" is refused.
     */
    public static InputFilter[] getRangeFilters(int min, int max) {
        return new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty result, a lone minus sign or a number beyond int fails to parse and
                // returns an empty string; for a deletion the source is already empty, so
                // returning it still lets the deletion go through.
                try {
                    // The new characters replace dest between dstart and dend, as the result will read.
                    // A value that more typed digits could still bring into range is also accepted.
                    int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                            + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                    if (isInRange(min, max, input) || canReachRange(min, max, input))
                        return null;
                } catch (NumberFormatException nfe) {
                }
                return "";
            }

            private boolean isInRange(int a, int b, int c) {
                // Inclusive check that orders the bounds first, so (100, 10) means the same range
                // as (10, 100).
                return b > a ? c >= a && c <= b : c >= b && c <= a;
            }

            // Each pass appends one more digit: a non-negative c spans c*10 to c*10+9, a negative
            // c spans c*10-9 to c*10, and the spans widen tenfold each time. Working in long lets
            // the spans pass the int bounds, so the check below can see that. With range 10..100
            // and c = 5, the first pass gives 50..59, which overlaps the range, so the result is
            // true.
            private boolean canReachRange(int a, int b, int c) {
                long lo = Math.min(a, b), hi = Math.max(a, b);
                long low = c, high = c;
                while (true) {
                    if (c >= 0) {
                        low = low * 10;
                        high = high * 10 + 9;
                    } else {
                        low = low * 10 - 9;
                        high = high * 10;
                    }
                    // Past this point every longer number would exceed int and fail to parse, so
                    // no further digits can reach the range; "200" with range 10..100 ends here
                    // once its spans grow past Integer.MAX_VALUE.
                    if (low > Integer.MAX_VALUE || high < Integer.MIN_VALUE) {
                        return false;
                    }
                    if (high >= lo && low <= hi) {
                        return true;
                    }
                }
            }
        }};
    }

    /**
     * 获取没有字数限制的emoji输入过滤器
     */
    public static InputFilter[] getEmojiFilters() {
        return new InputFilter[]{new EmojiFilter()};
    }

    /**
     * 创建字数限定监听
     */
    public static TextWatcher createLengthWatcher(final int maxLen) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change while the length is at or above maxLen, so typing exactly
                // maxLen characters already shows the toast; the text itself is not trimmed.
                if (s.length() >= maxLen) {
                    ToastUtils.showCoverToast("\u8d85\u51fa\u5b57\u6570\u9650\u5236");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * 创建字数最多限制监听<br>
     * 同时显示覆盖Toast
     */
    public static TextWatcher createMaxLengthWatcher(final EditText editText, final int maxLen) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = editText.getText();
                if (s.toString().length() > maxLen) {
                    // The selection end is read before setText replaces the text and its cursor.
                    // setText fires this watcher again, but the trimmed text is no longer over
                    // maxLen, so the recursion stops there. With maxLen 5, "abcdefg" with the
                    // cursor at 7 becomes "abcde" with the cursor at 5.
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // 长度超过最大长度时只保留最大长度的文本
                    editText.setText(editable.toString().substring(0, maxLen));
                    Editable newText = editText.getText();
                    ToastUtils.showCoverToast("\u8d85\u51fa\u5b57\u6570\u9650\u5236");
                    // 光标超出新文本长度时放到最后面
                    Selection.setSelection(newText, selectionEnd > newText.length() ? newText.length() : selectionEnd);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * 禁止弹出软键盘
     */
    public static void disableSoftInput(EditText mEditText) {

        // API 10 and lower get TYPE_NULL; later versions call two method names by reflection, each
        // in its own try, so a missing one does not stop the other.
        if (Build.VERSION.SDK_INT <= 10) {
            mEditText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEditText, false);
            } catch (Exception e) {
                // 方法不存在时忽略
            }
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEditText, false);
            } catch (Exception e) {
                // 方法不存在时忽略
            }
        }

    }

    /**
     * 屏蔽Emoji输入的过滤器
     */
    static class EmojiFilter implements InputFilter {

        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|[\u2600-\u27ff]|[\u2300-\u23ff]|[\u2d06]|[\u3030]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // find scans the whole source, not just start to end, and any match drops the entire
            // insertion.
            if (emoji.matcher(source).find()) {
                return "";
            }
            return null;
        }
    }

}
