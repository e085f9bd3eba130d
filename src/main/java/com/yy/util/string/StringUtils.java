package com.yy.util.string;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import java.net.URI;
import java.net.URISyntaxException;

public class StringUtils {

    /**
     * @return true for null or a zero-length text
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 取url中的主机名，例如 "http://www.app.example/a" 得到 "www.app.example"；无法解析时返回null
     */
    public static String getHost(String url) {
        if (isEmpty(url)) {
            return null;
        }
        try {
            return new URI(url).getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Colours every occurrence of keyword in text.
     *
     * @param context  needed only when textSize is given, to turn sp into pixels
     * @param textSize the keyword's size in sp, or not positive to keep the text's size
     * @param color    the keyword's colour
     * @return the styled text, or text unchanged when it or the keyword is empty
     */
    public static CharSequence setKeywordColor(String text, Context context, String keyword, float textSize,
            int color) {
        if (isEmpty(text) || isEmpty(keyword)) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Case-sensitive and non-overlapping: the search resumes at the match's end, so "aa" in
        // "aaa" colours only the first two.
        int start = text.indexOf(keyword);
        while (start != -1) {
            int end = start + keyword.length();
            // Exclusive at both edges, so text typed next to a keyword does not take its colour.
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (textSize > 0) {
                // Converted with the device's font scale, then cut to whole pixels.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        context.getResources().getDisplayMetrics());
                builder.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = text.indexOf(keyword, end);
        }
        return builder;
    }
}
