package net.p4p.arms.concat;

import com.google.android.exoplayer2.e.m_2;
import com.google.android.exoplayer2.x;

/**
 * Ties a child index to the child's callbacks so the concatenating source knows which holder's
 * timeline arrived.
 */
class ChildSourceListener implements m_2.a_2 {
  final ConcatenatingMediaSource concatenatingMediaSource;
  final int childIndex;
  ChildSourceListener(ConcatenatingMediaSource concatenatingMediaSource, int childIndex) {
    this.concatenatingMediaSource = concatenatingMediaSource;
    this.childIndex = childIndex;
  }

  @Override
  public void a(x timeline, Object manifest) {
    concatenatingMediaSource.onChildSourceInfoChanged(childIndex, timeline, manifest);
  }
}
