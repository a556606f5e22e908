/*
 * Turns a sample buffer's backing array back into a TimedData via ParcelUtils.unmarshall and
 * TimedData.CREATOR.
 */
package net.p4p.arms.engine.exoplayer.timeddata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import net.p4p.arms.prompts.ParcelUtils;

public class TimedDataDecoder {

    public TimedDataDecoder() {

    }

    public TimedData decode(DecoderInputBuffer buffer) throws TimedDataException {
        return ParcelUtils.unmarshall(buffer.data.array(), TimedData.CREATOR);

    }

}
