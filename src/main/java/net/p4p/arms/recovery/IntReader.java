/*
 * Reads the next four-byte int at the current position of a decoder buffer's data.
 */
package net.p4p.arms.recovery;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * A reader for int values
 */

public class IntReader {

	public int readInt(DecoderInputBuffer buffer) {
		return buffer.data.getInt();
	}

}
