/*
 * Presents every segment of every holder as one MediaPeriod. prepare fans out to each segment's
 * period and onPrepared counts the replies down before reporting to the player. selectTracks
 * applies the same selections to every segment and wraps the resulting per-segment streams in one
 * ConcatSampleStream, which reads segments holder by holder and shifts sample times onto the
 * concatenated timeline. Positions on that timeline are mapped to a (holder, segment) pair by
 * locatePeriod, from holder start positions plus the durations of earlier segments.
 */
package net.p4p.arms.concat;

import android.util.Log;

import androidx.core.util.Pair;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;
import java.util.List;

public class ConcatenatingPeriod implements MediaPeriod, MediaPeriod.Callback {

	private final int flags;
	private final List<MediaSourceHolder> holders;

	/**
	 * Set in prepare; onContinueLoadingRequested drops requests until trackGroups is set.
	 */
	private MediaPeriod.Callback callback;
	/**
	 * Segments still to report prepared; reaching zero completes preparation.
	 */
	private int pendingPrepareCount;
	private TrackGroupArray trackGroups;

	public ConcatenatingPeriod(int flags, List<MediaSourceHolder> holders) {
		this.flags = flags;
		this.holders = holders;
	}

	/**
	 * Example: holders starting at 0s and 10s, holder 0 with segments of 4s and 6s; position 5s
	 * falls in holder 0 and segment 1 ([4s, 10s)), giving (0, 1). A position that matches no
	 * segment, such as one past the end, falls back to the last segment of the last holder.
	 */
	private Pair<Integer, Integer> locatePeriod(long positionUs) {
		for (int i = 0; i < holders.size(); i++) {
			MediaSourceHolder holder = holders.get(i);
			MediaSourceHolder nextHolder = i + 1 < holders.size() ? holders.get(i + 1) : null;
			if (positionUs >= holder.startPositionUs && (nextHolder == null || positionUs < nextHolder.startPositionUs)) {
				long startUs = holder.startPositionUs;
				for (int j = 0; j < holder.segments.size(); j++) {
					MediaSourceHolder.Segment segment = holder.segments.get(j);
					if (positionUs >= startUs && positionUs < startUs + segment.durationUs) {
						return new Pair<>(i, j);
					}
					startUs += segment.durationUs;
				}
			}
		}
		return new Pair<>(holders.size() - 1, holders.get(holders.size() - 1).segments.size() - 1);
	}

	@Override
	public long getNextLoadPositionUs() {
		return getBufferedPositionUs();
	}

	@Override
	public TrackGroupArray getTrackGroups() {
		// Null until every segment has reported prepared.
		return trackGroups;
	}

	/**
	 * The count covers every segment of every holder, so onPrepared() calls back only after the last
	 * segment reports prepared.
	 */
	@Override
	public void prepare(MediaPeriod.Callback callback) {
		this.callback = callback;
		// Reset so a repeated prepare counts only the current segments.
		pendingPrepareCount = 0;
		for (int i = 0; i < holders.size(); i++) {
			MediaSourceHolder holder = holders.get(i);
			pendingPrepareCount += holder.segments.size();
			for (MediaSourceHolder.Segment segment : holder.segments) {
				segment.mediaPeriod.prepare(this);
			}
		}
	}

	@Override
	public void maybeThrowPrepareError() throws IOException {
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).maybeThrowError();
		}
	}

	/**
	 * Sums only the last holder's segment durations, without its start position: a last holder
	 * with 3s and 2s segments gives 5s wherever it starts; any unset segment duration gives
	 * C.TIME_UNSET.
	 */
	public long getDurationUs() {
		MediaSourceHolder holder = holders.get(holders.size() - 1);
		long totalDurationUs = 0L;
		for (int i = 0; i < holder.segments.size(); i++) {
			long durationUs = holder.segments.get(i).durationUs;
			if (durationUs == C.TIME_UNSET) {
				return C.TIME_UNSET;
			}
			totalDurationUs += durationUs;
		}
		return totalDurationUs;
	}

	@Override
	public long readDiscontinuity() {
		// No discontinuity is ever reported.
		return C.TIME_UNSET;
	}

	/**
	 * Finds the first segment not yet buffered to its end and moves its local position onto the
	 * concatenated timeline. Holder start 10s, segment 0 of 4s, segment 1 buffered to 1s gives
	 * 15s. The result stays C.TIME_END_OF_SOURCE only when every segment is buffered to its end.
	 */
	@Override
	public long getBufferedPositionUs() {
		long bufferedPositionUs = C.TIME_END_OF_SOURCE;
		int holderIndex = 0, segmentIndex = 0;
		boolean found = false;
		for (int i = 0; i < holders.size(); i++) {
			MediaSourceHolder holder = holders.get(i);
			for (int j = 0; j < holder.segments.size(); j++) {
				bufferedPositionUs = holder.segments.get(j).mediaPeriod.getBufferedPositionUs();
				if (bufferedPositionUs != C.TIME_END_OF_SOURCE) {
					found = true;
					holderIndex = i;
					segmentIndex = j;
					break;
				}
			}
			if (found) {
				break;
			}
		}
		if (bufferedPositionUs != C.TIME_END_OF_SOURCE) {
			MediaSourceHolder holder = holders.get(holderIndex);
			bufferedPositionUs += holder.startPositionUs;
			for (int i = 0; i < segmentIndex; i++) {
				bufferedPositionUs += holder.segments.get(i).durationUs;
			}
		}
		return bufferedPositionUs;
	}

	@Override
	public void discardBuffer(long positionUs) {
		// Holders before the located one discard each segment up to its full duration. Example:
		// holder start 10s, segments 4s and 6s, position 16s: segment 0 discards to 4s and segment
		// 1 to 16 - 10 - 4 = 2s; later segments are left as they are.
		Pair<Integer, Integer> period = locatePeriod(positionUs);
		for (int i = 0; i < period.first; i++) {
			MediaSourceHolder holder = holders.get(i);
			for (int j = 0; j < holder.segments.size(); j++) {
				MediaSourceHolder.Segment segment = holder.segments.get(j);
				long duration = segment.durationUs;
				segment.mediaPeriod.discardBuffer(duration);
			}
		}
		long localPositionUs = 0L;
		MediaSourceHolder holder = holders.get(period.first);
		for (int j = 0; j < period.second; j++) {
			long duration = holder.segments.get(j).durationUs;
			localPositionUs += duration;
			holder.segments.get(j).mediaPeriod.discardBuffer(duration);
		}
		localPositionUs = positionUs - holder.startPositionUs - localPositionUs;
		holder.segments.get(period.second).mediaPeriod.discardBuffer(localPositionUs);
	}

	@Override
	public boolean continueLoading(long positionUs) {
		// Targets the segment where buffering currently ends, with the position relative to its start.
		Pair<Integer, Integer> period = locatePeriod(getBufferedPositionUs());
		MediaSourceHolder holder = holders.get(period.first);
		// The player's position is made local by subtracting the holder's offset for that segment.
		return holder.segments.get(period.second).mediaPeriod.continueLoading(positionUs - holder.getOffsetUs(period.second));
	}

	@Override
	public long seekToUs(long positionUs) {
		// The position is returned unchanged and no segment is asked to seek.
		return positionUs;
	}

	@Override
	public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
		// the selection of this period's own track group, the only one a merging period passes on
		int selectedIndex = -1;
		// Keeps the last non-null selection; the loop below runs only when this one found none.
		for (int i = 0; i < selections.length; i++) {
			if (selections[i] != null) {
				selectedIndex = i;
			}
		}
		if (selectedIndex == -1) {
			for (int i = 0; i < selections.length; i++) {
				if (selections[i] != null) {
					selectedIndex = i;
					break;
				}
			}
		}

		for (int i = 0; i < holders.size(); i++) {
			MediaSourceHolder holder = holders.get(i);
			for (int j = 0; j < holder.segments.size(); j++) {
				MediaSourceHolder.Segment segment = holder.segments.get(j);
				// A fresh array per segment captures that segment's stream without writing into
				// the caller's streams.
				SampleStream[] tempStreams = new SampleStream[selections.length];
				long segmentPositionUs = segment.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, tempStreams, streamResetFlags, positionUs);
				// Each holder's first segment sets the position passed to its later segments, so
				// the value returned comes from the last holder's first segment.
				if (j == 0) {
					positionUs = segmentPositionUs;
				}
				segment.sampleStream = tempStreams[selectedIndex];
			}
		}
		// A new stream replaces any earlier one and starts again at holder 0, segment 0.
		sampleStream = new ConcatSampleStream(this, holders);
		streams[selectedIndex] = sampleStream;
		return positionUs;
	}

	private ConcatSampleStream sampleStream;

	@Override
	public void onPrepared(MediaPeriod mediaPeriod) {
		if (--pendingPrepareCount > 0) {
			return;
		}
		// Track groups come from the first segment of the first holder; the same selections are
		// later applied to every segment.
		trackGroups = holders.get(0).segments.get(0).mediaPeriod.getTrackGroups();
		callback.onPrepared(this);
	}

	@Override
	public void onContinueLoadingRequested(MediaPeriod source) {
		// Load requests from segments are ignored until preparation has finished.
		if (trackGroups == null) {
			return;
		}
		callback.onContinueLoadingRequested(this);
	}

	/**
	 * Reads samples through a cursor of holder and segment index, moving to the next segment when
	 * the current one is exhausted or ends its stream.
	 */
	private static final class ConcatSampleStream implements SampleStream {

		private final MediaPeriod parentPeriod;
		private final List<MediaSourceHolder> holders;

		/**
		 * The cursor; a holder index past the list means every segment has been read.
		 */
		private int holderIndex, periodIndex;
		/**
		 * Once set, every later read only repeats the end-of-stream flag.
		 */
		private boolean sentEndOfStream;

		public ConcatSampleStream(MediaPeriod parentPeriod, List<MediaSourceHolder> holders) {
			this.parentPeriod = parentPeriod;
			this.holders = holders;
			holderIndex = 0;
			periodIndex = 0;
		}

		@Override
		public boolean isReady() {
			// Past the last segment the stream reports ready so the renderer reads again and
			// receives end of stream.
			if (holderIndex >= holders.size() || periodIndex >= holders.get(holderIndex).segments.size()) {
				return true;
			}
			MediaSourceHolder holder = holders.get(holderIndex);
			MediaSourceHolder.Segment segment = holder.segments.get(periodIndex);
			return segment.sampleStream.isReady();
		}

		@Override
		public void maybeThrowError() throws IOException {
			if (holderIndex >= holders.size() || periodIndex >= holders.get(holderIndex).segments.size()) {
				return;
			}
			MediaSourceHolder holder = holders.get(holderIndex);
			MediaSourceHolder.Segment segment = holder.segments.get(periodIndex);
			segment.sampleStream.maybeThrowError();
		}

		@Override
		public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer,
		                    boolean formatRequired) {
			if (holderIndex >= holders.size() || periodIndex >= holders.get(holderIndex).segments.size()) {
				decoderInputBuffer.clear();
				decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
				sentEndOfStream = true;
				return C.RESULT_BUFFER_READ;
			}

			MediaSourceHolder holder = holders.get(holderIndex);
			MediaSourceHolder.Segment segment = holder.segments.get(periodIndex);

			if (sentEndOfStream) {
				decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
				return C.RESULT_BUFFER_READ;
			}

			int result = segment.sampleStream.readData(formatHolder, decoderInputBuffer, formatRequired);
			// Formats are passed through unchanged, with no time offset.
			if (result == C.RESULT_FORMAT_READ) {
				return result;
			}

			if (decoderInputBuffer.isFlagsOnly()) {
				return C.RESULT_NOTHING_READ;
			}

			// getBufferedPositionUs returns C.TIME_END_OF_SOURCE only when every segment is
			// buffered to its end, so an empty read then ends the whole stream rather than
			// advancing the cursor.
			if (result == C.RESULT_NOTHING_READ && parentPeriod.getBufferedPositionUs() == C.TIME_END_OF_SOURCE) {
				Log.e("Acme", "######### NOTHING_READ & TrackPeriod buffered to END");
				decoderInputBuffer.clear();
				decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
				sentEndOfStream = true;
				return C.RESULT_BUFFER_READ;
			}

			// Nothing read and this segment is exhausted, so advance to the next segment or
			// holder. Returning a buffer read without the end flag makes the caller read again.
			if (result == C.RESULT_NOTHING_READ && segment.mediaPeriod.getBufferedPositionUs() == C.TIME_END_OF_SOURCE) {
				// Last segment of the last holder: end the stream.
				if (periodIndex + 1 >= holder.segments.size() && holderIndex + 1 >= holders.size()) {
					decoderInputBuffer.clear();
					decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
					sentEndOfStream = true;
					return C.RESULT_BUFFER_READ;
				} else if (periodIndex + 1 >= holder.segments.size() && holderIndex + 1 < holders.size()) {
					holderIndex += 1;
					periodIndex = 0;
					return C.RESULT_BUFFER_READ;
				}
				// periodIndex < holder.segments.size() - 1

				periodIndex += 1;
				// keep going with periodIndex period
				return C.RESULT_BUFFER_READ;
			}

			if (result == C.RESULT_BUFFER_READ && !decoderInputBuffer.isEndOfStream()) {
				// Example: if getOffsetUs gives 10s for this segment, a sample at 1.5s local time
				// is reported at 11.5s.
				decoderInputBuffer.timeUs += holder.getOffsetUs(periodIndex);
			}

			// A segment's own end of stream moves the cursor on; the flag is cleared while holders
			// remain, so the renderer sees end of stream only after the last holder.
			if (decoderInputBuffer.isEndOfStream()) {
				if (periodIndex + 1 >= holder.segments.size()) {
					holderIndex += 1;
					periodIndex = 0;
				} else {
					periodIndex += 1;
				}
				if (holderIndex < holders.size()) {
					decoderInputBuffer.setFlags(0);
				}
				return C.RESULT_BUFFER_READ;
			}

			return result;
		}

		@Override
		public void skipToKeyframeBefore(long positionUs) {
			MediaSourceHolder holder = holders.get(holderIndex);
			MediaSourceHolder.Segment segment = holder.segments.get(periodIndex);
			// The same offset used in readData is subtracted here to turn the position back into
			// segment time.
			segment.sampleStream.skipToKeyframeBefore(positionUs - holder.getOffsetUs(periodIndex));
		}

	}

}
