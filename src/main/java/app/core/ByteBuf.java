/*
 * Growable byte buffer: appendBytes reallocates and copies, find searches a range for a byte
 * pattern, subBuffer copies out a slice, and decode turns the bytes into text. data stays null
 * until it is first set, and length() reports 0 in that case.
 */
package app.core;

import app.range.TransferCallback;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Wrapper for a byte array that provides mutability functions on itself
public final class ByteBuf {
    public static final Charset UTF_8 = Charset.forName(StandardCharsets.UTF_8.name());
    public static final Charset ISO_8859_1 = Charset.forName(StandardCharsets.ISO_8859_1.name());

    public byte[] data = null;

    // currently it appends by copying to new object
    public final void appendBytes(int nBytes, final byte[] toAppend) {
        int oldLength = (data != null) ? data.length : 0;
        // Example: appending with nBytes 2 to a 3-byte buffer gives a new 5-byte array; toAppend
        // must hold at least nBytes bytes or ArrayIndexOutOfBoundsException is thrown, and any
        // bytes past nBytes are ignored.
        int newLength = oldLength + nBytes;

        byte[] newData = new byte[newLength];

        for (int i = 0, c = 0; i < newLength; i++) {
            if (i < oldLength) {
                newData[i] = data[i];
            } else {
                newData[i] = toAppend[c];
                c++;
            }
        }

        data = newData;
    }

    public final String decode(Charset charset) {
        try {
            if (data != null) {
                // A null buffer and any exception during decoding both yield an empty string.
                return new String(data, charset);
            } else {
                return "";
            }
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns the first match of dataToFind within [beginIndex, endIndex), start inclusive and end
     * exclusive, or null when no match completes before endIndex; the pattern must be non-empty
     * because index 0 is read on the first step.
     */
    public final TransferCallback find(final byte[] dataToFind, int beginIndex, int endIndex) {
        TransferCallback ret = null;

        TransferCallback tmp = new TransferCallback(0);
        tmp.start = -1; // ind start
        tmp.end = -1; // ind end

        int found = 0;
        for (int i = beginIndex; i < endIndex; i++) {
            if (data[i] == dataToFind[found]) {
                if (found == 0) {
                    tmp.start = i;
                }
                found++;
                if (found == dataToFind.length) {
                    tmp.end = i + 1;
                    if (tmp.start >= 0 && tmp.end >= 0 && tmp.start < tmp.end) {
                        ret = tmp;
                    }
                    break;
                }
            } else {
                // On a mismatch the scan steps back to the match start, and the loop increment
                // resumes one byte later. Example: finding "ab" in "aab" fails at index 1, steps
                // back to 0, restarts at 1 and reports start 1, end 3.
                i -= found;
                found = 0;
            }
        }

        return ret;
    }

    public final int length() {
        return data != null ? data.length : 0;
    }

    public final ByteBuf subBuffer(int beginInd, int endInd) {
        ByteBuf ret = null;
        // An empty or reversed range gives a buffer with null data, whose length() is 0.
        if (beginInd >= endInd) {
            ret = new ByteBuf();
        } else {
            // The slice is a new array, so later writes to it do not affect this buffer.
            byte[] newBuf = new byte[endInd - beginInd];
            int ind = 0;
            for (int i = beginInd; i < endInd; i++) {
                newBuf[ind] = data[i];
                ind++;
            }
            ret = new ByteBuf(newBuf);
        }
        return ret;
    }

    public ByteBuf(int nBytes, final byte[] data) {
        this.appendBytes(nBytes, data);
    }

    public ByteBuf(final byte[] data) {
        // The array is kept by reference, not copied; the copy constructor below likewise shares
        // src's array.
        this.data = data;
    }

    public ByteBuf(final ByteBuf src) {
        this.data = src.data;
    }

    public ByteBuf() {
    }

}
