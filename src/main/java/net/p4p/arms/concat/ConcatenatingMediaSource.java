/*
 * Joins several child MediaSources, each placed at its own start position, into one source whose
 * timeline has one window and one period. Children are added with addMediaSource, then
 * prepareSource prepares each unprepared holder with a ChildSourceListener carrying its index.
 * Each child refresh arrives in onChildSourceInfoChanged, and the player listener is told only
 * once every holder has a timeline. createPeriod has each holder add segments at the requested
 * position and then hands the same holder list, not a copy, to a new ConcatenatingPeriod, so both
 * objects share and mutate the same holders.
 */
package net.p4p.arms.concat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {

	/**
	 * Only stored here and passed on to each ConcatenatingPeriod this source creates.
	 */
	private final int flags;
	/**
	 * List order defines the indices carried by ChildSourceListener; the same MediaSource may
	 * appear in more than one holder.
	 */
	private final List<MediaSourceHolder> holders;

	/**
	 * Set in prepareSource before any child is prepared, so a child that reports its timeline
	 * during its own prepareSource call already finds it set.
	 */
	private MediaSource.Listener listener;
	/**
	 * Replaced by a new ConcatenatedTimeline on every refresh that arrives once all holders have
	 * timelines.
	 */
	private ConcatenatedTimeline timeline;

	public ConcatenatingMediaSource() {
		this(0);
	}

	public ConcatenatingMediaSource(int flags) {
		this.flags = flags;
		this.holders = new ArrayList<>();
	}

	@Override
	public void prepareSource(ExoPlayer player, boolean isTopLevelSource, MediaSource.Listener listener) {
		this.listener = listener;
		// Only holders present at this moment get prepared; a holder added later is not prepared
		// by this call and keeps a null timeline, which holds back the refresh in
		// onChildSourceInfoChanged.
		for (int i = 0; i < holders.size(); i++) {
			MediaSourceHolder holder = holders.get(i);
			if (!holder.prepared) {
				holder.mediaSource.prepareSource(player, false, new ChildSourceListener(this, i));
			}
		}
	}

	@Override
	public void maybeThrowSourceInfoRefreshError() throws IOException {
		for (int i = 0; i < holders.size(); i++) {
			MediaSourceHolder holder = holders.get(i);
			if (!holder.prepared) {
				holder.mediaSource.maybeThrowSourceInfoRefreshError();
			}
		}
	}

	@Override
	public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) {
		// The period index is ignored; every holder gets segments starting at positionUs before
		// the period is built over the shared list.
		prepareChildren(allocator, positionUs);
		return new ConcatenatingPeriod(flags, holders);
	}

	private void prepareChildren(Allocator allocator, long positionUs) {
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).addSegments(allocator, positionUs);
		}
	}

	@Override
	public void releasePeriod(MediaPeriod mediaPeriod) {
		// The given period is not inspected; segments of every holder are released.
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).releaseSegments();
		}
	}

	/**
	 * startPositionUs places the child on the concatenated timeline;
	 * ConcatenatingPeriod.locatePeriod reads holders in list order and treats the next holder's
	 * start as the end of this one.
	 */
	public void addMediaSource(MediaSource mediaSource, long startPositionUs) {
		MediaSourceHolder holder = new MediaSourceHolder(mediaSource, startPositionUs);
		holders.add(holder);
	}

	@Override
	public void releaseSource() {
		for (int i = 0; i < holders.size(); i++) {
			MediaSourceHolder holder = holders.get(i);
			if (!holder.prepared) {
				holder.mediaSource.releaseSource();
			}
		}
	}

	/**
	 * Stores the reported timeline, copies it to later holders sharing the same source, and
	 * publishes a combined timeline only when no holder's timeline is null.
	 */
	void onChildSourceInfoChanged(int childIndex, Timeline timeline, Object manifest) {
		MediaSourceHolder holder = holders.get(childIndex);
		holder.timeline = timeline;

		// Also set the timeline immediately for all other holders that correspond to the same child.
		for (int i = childIndex + 1; i < holders.size(); i++) {
			MediaSourceHolder otherHolder = holders.get(i);
			if (otherHolder.mediaSource == holder.mediaSource) {
				otherHolder.timeline = timeline;
			}
		}

		// Example: with three holders of which two have reported, the loop finds a null and
		// nothing is sent to the listener yet.
		boolean allMediaSourcesPrepared = true;
		for (int i = 0; i < holders.size(); i++) {
			if (holders.get(i).timeline == null) {
				allMediaSourcesPrepared = false;
				break;
			}
		}

		if (allMediaSourcesPrepared) {
			Timeline[] timelines = new Timeline[holders.size()];
			long[] startPositionsUs = new long[holders.size()];
			for (int i = 0; i < holders.size(); i++) {
				timelines[i] = holders.get(i).timeline;
				startPositionsUs[i] = holders.get(i).startPositionUs;
			}
			// Passes a null manifest; the combined timeline gets the holders' timelines and start
			// positions in list order.
			this.timeline = new ConcatenatedTimeline(timelines, startPositionsUs);
			listener.onSourceInfoRefreshed(this.timeline, null);
		}
	}

	/**
	 * A single window with a single period. The duration runs to the end of the child that ends
	 * last: its start position plus the sum of its periods, or unset if any period is unset.
	 */
	public static final class ConcatenatedTimeline extends Timeline {

		/**
		 * Shared uid for the single window and period; getIndexOfPeriod answers 0 for any uid.
		 */
		private static final Object ID = new Object();

		private final Timeline[] timelines;
		private final long[] startPositionsUs;
		private final Timeline.Period period;

		/**
		 * Computed once from the children's periods when the timeline is built.
		 */
		private long totalDurationUs;

		public ConcatenatedTimeline(Timeline[] timelines, long[] startPositionsUs) {
			int[] cumulativePeriodCounts = new int[timelines.length];
			int[] cumulativeWindowCounts = new int[timelines.length];
			int periodCount = 0, windowCount = 0;
			for (int i = 0; i < timelines.length; i++) {
				Timeline timeline = timelines[i];
				periodCount += timeline.getPeriodCount();
				cumulativePeriodCounts[i] = periodCount;
				windowCount += timeline.getWindowCount();
				cumulativeWindowCounts[i] = windowCount;
			}
			this.timelines = timelines;
			this.startPositionsUs = startPositionsUs;
			this.period = new Timeline.Period();
			this.totalDurationUs = computeTotalDurationUs();
		}

		/**
		 * Reuses the period field as scratch. Example: child A at 0s with periods 3s and 2s ends
		 * at 5s, child B at 4s with one 6s period ends at 10s, so the total is 10s; the first
		 * unset period duration returns C.TIME_UNSET at once.
		 */
		private long computeTotalDurationUs() {
			long totalDurationUs = 0L;
			for (int t = 0; t < timelines.length; t++) {
				Timeline timeline = timelines[t];
				long endUs = startPositionsUs[t];
				int periodCount = timeline.getPeriodCount();
				for (int i = 0; i < periodCount; i++) {
					long durationUs = timeline.getPeriod(i, period).getDurationUs();
					if (durationUs == C.TIME_UNSET) {
						return C.TIME_UNSET;
					}
					endUs += durationUs;
				}
				totalDurationUs = Math.max(totalDurationUs, endUs);
			}
			return totalDurationUs;
		}

		@Override
		public int getPeriodCount() {
			return 1;
		}

		@Override
		public int getWindowCount() {
			return 1;
		}

		@Override
		public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
			// Only index 0 passes, since the upper bound 1 is exclusive.
			Assertions.checkIndex(periodIndex, 0, 1);
			Object id = setIds ? ID : null;
			// The period starts at window position 0 and runs for the total duration.
			period.set(id, id, 0, totalDurationUs, 0L, false);
			return period;
		}

		@Override
		public int getIndexOfPeriod(Object uid) {
			return 0;
		}

		@Override
		public Timeline.Window getWindow(int windowIndex, Timeline.Window window, boolean setIds, long defaultPositionUs) {
			// Not seekable and not dynamic, default position 0, covering period 0 only with no
			// offset into it.
			window.set(
					setIds ? ID : null,
					C.TIME_UNSET,
					C.TIME_UNSET,
					false,
					false,
					0L,
					totalDurationUs,
					0,
					0,
					0L);
			return window;
		}

	}

}
