/*
 * Forwards a child source's timeline refresh to the owning ConcatenatingMediaSource, tagged with
 * the index of the holder it was created for, so the parent knows which holder to update.
 */
package net.p4p.arms.concat;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

class ChildSourceListener implements MediaSource.Listener {
  /**
   * The parent that receives every refresh; one listener is created per holder in prepareSource.
   */
  final ConcatenatingMediaSource concatenatingMediaSource;
  /**
   * Position of the holder in the parent's holder list, fixed when prepareSource creates this
   * listener.
   */
  final int childIndex;
  ChildSourceListener(ConcatenatingMediaSource concatenatingMediaSource, int childIndex) {
    this.concatenatingMediaSource = concatenatingMediaSource;
    this.childIndex = childIndex;
  }

  @Override
  public void onSourceInfoRefreshed(Timeline timeline, Object manifest) {
    concatenatingMediaSource.onChildSourceInfoChanged(childIndex, timeline, manifest);
  }
}
