/*
 * At construction it maps each smiley code text to its image and builds one regex that matches any
 * code. addSmileySpans then finds every code in a text and covers it with an ImageSpan of the
 * smiley_size dimension. One instance is shared.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.app.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字中的表情代码（R.array.default_face_texts，如"[爱心]"）显示为表情图片。
 */
public class SmileyParser {

    /** 表情图片，与R.array.default_face_texts一一对应 */
    public static final int[] DEFAULT_SMILEY_RES_IDS = { R.drawable.aixin, R.drawable.cahan, R.drawable.fennu,
            R.drawable.ganga, R.drawable.haixiu, R.drawable.hongchun, R.drawable.kafei, R.drawable.keai,
            R.drawable.kuaikule, R.drawable.liwu, R.drawable.meigui, R.drawable.nanguo, R.drawable.qinqin };

    private static SmileyParser instance;

    private final Context mContext;

    private final String[] mSmileyTexts;

    private final HashMap<String, Integer> mSmileyToRes = new HashMap<String, Integer>();

    private final Pattern mPattern;

    private final int mSmileySize;

    private SmileyParser(Context context) {
        // Only the application context is kept, so the shared instance does not hold an Activity.
        mContext = context.getApplicationContext();
        mSmileyTexts = mContext.getResources().getStringArray(R.array.default_face_texts);
        StringBuilder patternString = new StringBuilder();
        // Texts and image ids are paired by index. A text array longer than DEFAULT_SMILEY_RES_IDS
        // throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < mSmileyTexts.length; i++) {
            mSmileyToRes.put(mSmileyTexts[i], DEFAULT_SMILEY_RES_IDS[i]);
            if (i > 0) {
                patternString.append('|');
            }
            // Pattern.quote makes characters such as brackets match literally. The codes are
            // joined with '|' into one alternation.
            patternString.append(Pattern.quote(mSmileyTexts[i]));
        }
        mPattern = Pattern.compile(patternString.toString());
        mSmileySize = (int) mContext.getResources().getDimension(R.dimen.smiley_size);
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static synchronized SmileyParser getInstance(Context context) {
        if (instance == null) {
            instance = new SmileyParser(context);
        }
        return instance;
    }

    /**
     * 表情代码，与getSmileyResId的下标对应
     */
    public String[] getSmileyTexts() {
        return mSmileyTexts;
    }

    public int getSmileyResId(int index) {
        return DEFAULT_SMILEY_RES_IDS[index];
    }

    /**
     * 把文字中的表情代码换成表情图片，文字原有的样式（如链接）保留
     */
    public CharSequence addSmileySpans(CharSequence text) {
        // The builder copies the text and its spans, so match positions in text are the same
        // positions in builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            // matcher.group() is the exact code text, which is the key the map was filled with.
            Drawable drawable = mContext.getResources().getDrawable(mSmileyToRes.get(matcher.group()));
            drawable.setBounds(0, 0, mSmileySize, mSmileySize);
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code out of the image
            // span.
            builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
