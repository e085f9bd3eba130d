/*
 * A 7-column grid with one cell per smiley code and a final delete cell. It edits the EditText
 * given to bindEditText and does nothing until one is bound. Inserting puts the code text with its
 * image span at the selection. Deleting removes a whole smiley when one ends at the cursor,
 * otherwise one character.
 */
package com.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.R;

/**
 * 表情面板：点击表情把表情插入绑定的输入框，最后一格删除光标前的一个表情或字。
 */
public class SmileyView extends GridView {

    private final SmileyParser mSmileyParser;

    private EditText mEditText;

    public SmileyView(Context context) {
        this(context, null);
    }

    public SmileyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSmileyParser = SmileyParser.getInstance(context);
        // With 13 codes plus the delete cell there are 14 cells, which fill two rows of 7.
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setSelector(android.R.color.transparent);
        setAdapter(new SmileyAdapter());
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored until an EditText is bound.
                if (mEditText == null) {
                    return;
                }
                // The position equal to the code count is the delete cell that the adapter adds
                // after all the codes.
                if (position == mSmileyParser.getSmileyTexts().length) {
                    deleteSmiley();
                } else {
                    insertSmiley(mSmileyParser.getSmileyTexts()[position]);
                }
            }
        });
    }

    /**
     * 表情输入到这个输入框
     */
    public void bindEditText(EditText editText) {
        mEditText = editText;
    }

    private void insertSmiley(String smileyText) {
        // getSelectionStart returns -1 when there is no selection. Clamping to 0 then inserts at
        // the start.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        Editable editable = mEditText.getText();
        // min/max handles a selection dragged backwards. Example: start 5, end 2 replaces
        // characters 2..5 with the smiley.
        editable.replace(Math.min(start, end), Math.max(start, end), mSmileyParser.addSmileySpans(smileyText));
    }

    /**
     * 光标前是表情时删除整个表情，否则删除一个字
     */
    private void deleteSmiley() {
        Editable editable = mEditText.getText();
        // The selection start is used as the cursor. At 0 or -1 there is nothing before it to
        // delete.
        int end = mEditText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        // getSpans(end, end) also returns spans that start at the cursor, so only a span ending
        // exactly there is removed. Example: a code spanning 2..6 with the cursor at 6 deletes
        // 2..6 in one tap.
        ImageSpan[] spans = editable.getSpans(end, end, ImageSpan.class);
        for (ImageSpan span : spans) {
            if (editable.getSpanEnd(span) == end) {
                editable.delete(editable.getSpanStart(span), end);
                return;
            }
        }
        // No image ends at the cursor, so one character is deleted.
        editable.delete(end - 1, end);
    }

    private class SmileyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 最后一格是删除
            return mSmileyParser.getSmileyTexts().length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell already has its size and padding, so only new cells are set up.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(getContext());
                int size = (int) getResources().getDimension(R.dimen.smiley_item_size);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Example: a 48 px cell gets 8 px padding on each side, which leaves 32 px for the
                // image.
                int padding = size / 6;
                imageView.setPadding(padding, padding, padding, padding);
            }
            // The same position check as the click handler, so the last cell shows the delete
            // icon.
            if (position == mSmileyParser.getSmileyTexts().length) {
                imageView.setImageResource(R.drawable.delete_smiley);
            } else {
                imageView.setImageResource(mSmileyParser.getSmileyResId(position));
            }
            return imageView;
        }
    }
}
