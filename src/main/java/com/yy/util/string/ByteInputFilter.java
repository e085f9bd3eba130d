package com.yy.util.string;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a text field by bytes rather than characters: an ASCII character counts 1 byte, any
 * other character (Chinese, for example) counts 2, up to 20 bytes. Input that does not fit is cut
 * at the last whole character that does.
 */
public class ByteInputFilter implements InputFilter {
    private static final int MAX_BYTES = 20;

    private static int byteLength(CharSequence text, int start, int end) {
        int length = 0;
        for (int i = start; i < end; i++) {
            // Each UTF-16 char is counted alone, so a character made of a surrogate pair counts 4.
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Bytes the field keeps after the edit: all of dest minus the replaced span. E.g. 18 bytes
        // with 2 replaced leaves 16, so room is 4.
        int kept = byteLength(dest, 0, dest.length()) - byteLength(dest, dstart, dend);
        int room = MAX_BYTES - kept;
        int i = start;
        while (i < end) {
            int size = source.charAt(i) < 0x80 ? 1 : 2;
            if (size > room) {
                break;
            }
            room -= size;
            i++;
        }
        if (i == end) {
            return null; // all of it fits
        }
        // Drops the part that does not fit; when nothing fits this is empty and the input is
        // refused.
        return source.subSequence(start, i);
    }
}
