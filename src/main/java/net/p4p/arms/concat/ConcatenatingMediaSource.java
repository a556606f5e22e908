package net.p4p.arms.concat;

import com.google.android.exoplayer2.e.l_2;
import com.google.android.exoplayer2.e.m_2;
import com.google.android.exoplayer2.x;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Media source over a list of holders, each a child source with a start position. It exposes one
 * window with one period spanning all of them.
 */
public class ConcatenatingMediaSource implements m_2 {

	private final int flags;
	private final List<ConcatenatedPeriod> holders;

	private m_2.a_2 listener;
	private ConcatenatedTimeline timeline;

	public ConcatenatingMediaSource() {
		this(0);
	}

	public ConcatenatingMediaSource(int flags) {
		this.flags = flags;
		this.holders = new ArrayList<>();
	}

	@Override
	public void a(com.google.android.exoplayer2.f_2 player, boolean isTopLevelSource, m_2.a_2 listener) {
		// Only holders present at this call get a listener, so sources must be added before this.
		this.listener = listener;
		for (int i = 0; i < holders.size(); i++) {
			ConcatenatedPeriod holder = holders.get(i);
			if (!holder.prepared) {
				// Each unprepared child gets its own index-bound listener and is prepared as a
				// non-top-level source.
				holder.mediaSource.a(player, false, new ChildSourceListener(this, i));
			}
		}
	}

	@Override
	public void Xf() throws IOException {
		for (int i = 0; i < holders.size(); i++) {
			ConcatenatedPeriod holder = holders.get(i);
			if (!holder.prepared) {
				holder.mediaSource.Xf();
			}
		}
	}

	@Override
	public l_2 a(int index, com.google.android.exoplayer2.h.b_2 allocator, long positionUs) {
		// The index is ignored. Every call adds segments to every holder and shares all holders
		// with the new period.
		prepareChildren(allocator, positionUs);
		return new ConcatenatingPeriod(flags, holders);
	}

	private void prepareChildren(com.google.android.exoplayer2.h.b_2 allocator, long positionUs) {
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).addSegments(allocator, positionUs);
		}
	}

	@Override
	public void a(l_2 mediaPeriod) {
		// Releases the segments of all holders, whichever period is passed.
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).releaseSegments();
		}
	}

	public void addMediaSource(m_2 mediaSource, long startPositionUs) {
		ConcatenatedPeriod holder = new ConcatenatedPeriod(mediaSource, startPositionUs);
		holders.add(holder);
	}

	@Override
	public void yg() {
		for (int i = 0; i < holders.size(); i++) {
			ConcatenatedPeriod holder = holders.get(i);
			if (!holder.prepared) {
				holder.mediaSource.yg();
			}
		}
	}

	void onChildSourceInfoChanged(int childIndex, x timeline, Object manifest) {
		ConcatenatedPeriod holder = holders.get(childIndex);
		holder.timeline = timeline;

		// Also set the timeline immediately for all other holders that correspond to the same child.
		for (int i = childIndex + 1; i < holders.size(); i++) {
			ConcatenatedPeriod otherHolder = holders.get(i);
			if (otherHolder.mediaSource == holder.mediaSource) {
				otherHolder.timeline = timeline;
			}
		}

		// The combined timeline is published only once every holder has one.
		boolean allMediaSourcesPrepared = true;
		for (int i = 0; i < holders.size(); i++) {
			if (holders.get(i).timeline == null) {
				allMediaSourcesPrepared = false;
				break;
			}
		}

		if (allMediaSourcesPrepared) {
			x[] timelines = new x[holders.size()];
			for (int i = 0; i < holders.size(); i++) {
				timelines[i] = holders.get(i).timeline;
			}
			this.timeline = new ConcatenatedTimeline(timelines.clone());
			listener.a(this.timeline, null);
		}
	}

	/**
	 * A single window with a single period. The duration is the sum of all periods of all child
	 * timelines, or unset if any of them is unset.
	 */
	public static final class ConcatenatedTimeline extends x {

		private static final Object ID = new Object();

		private final x[] timelines;
		private final x.a_2 period;

		private long totalDurationUs;

		public ConcatenatedTimeline(x[] timelines) {
			int[] cumulativePeriodCounts = new int[timelines.length];
			int[] cumulativeWindowCounts = new int[timelines.length];
			int periodCount = 0, windowCount = 0;
			for (int i = 0; i < timelines.length; i++) {
				x timeline = timelines[i];
				periodCount += timeline.Pz();
				cumulativePeriodCounts[i] = periodCount;
				windowCount += timeline.Qz();
				cumulativeWindowCounts[i] = windowCount;
			}
			this.timelines = timelines;
			this.period = new x.a_2();
			this.totalDurationUs = computeTotalDurationUs();
		}

		private long computeTotalDurationUs() {
			long totalDurationUs = 0L;
			for (x timeline : timelines) {
				int periodCount = timeline.Pz();
				for (int i = 0; i < periodCount; i++) {
					long durationUs = timeline.a(i, period).getDurationUs();
					// unset duration
					if (durationUs == -9223372036854775807L) {
						return -9223372036854775807L;
					}
					totalDurationUs += durationUs;
				}
			}
			return totalDurationUs;
		}

		@Override
		public int Pz() {
			return 1;
		}

		@Override
		public int Qz() {
			return 1;
		}

		@Override
		public x.a_2 a(int periodIndex, x.a_2 period, boolean setIds) {
			// Only period 0 exists.
			com.google.android.exoplayer2.i.a_2.n(periodIndex, 0, 1);
			Object id = setIds ? ID : null;
			period.a(id, id, 0, totalDurationUs, 0L, false);
			return period;
		}

		@Override
		public int Ma(Object uid) {
			// Every uid maps to period 0.
			return 0;
		}

		@Override
		public x.b_2 a(int windowIndex, x.b_2 window, boolean setIds, long defaultPositionUs) {
			window.a(
					setIds ? ID : null,
					-9223372036854775807L,
					-9223372036854775807L,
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
