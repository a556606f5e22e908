package net.p4p.arms.recovery;

import com.google.android.exoplayer2.b.f_2;

/**
 * A reader for int values
 */

public class IntReader {

	public int readInt(f_2 buffer) {
		return buffer.data.getInt();
	}

}
