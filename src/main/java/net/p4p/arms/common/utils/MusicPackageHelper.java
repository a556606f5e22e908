/*
 * Writes a media id into each workout block from one link group, in block order; the blocks are
 * changed in place and nothing is returned.
 */
package net.p4p.arms.common.utils;

import java.util.List;

import app.model.item.Link;
import app.model.item.LinkGroup;
import net.p4p.arms.media.BlockWorkout;

public final class MusicPackageHelper {

    private MusicPackageHelper() {
    }

    /**
     * Recovery blocks play the package's rest track, the other blocks its music tracks in turn. A
     * block whose track is missing plays no music.
     */
    public static void applyMusicPackage(LinkGroup group, List<BlockWorkout> blocks) {
        List<Link> tracks = group.getLinks();
        int next = 0;
        for (BlockWorkout block : blocks) {
            Link link;
            if (block.isRecovery()) {
                link = group.getFirstLink();
            } else {
                // next counts only non-recovery blocks, so with links A and B the blocks work,
                // rest, work, work get A, the first link, B, A.
                link = tracks == null || tracks.isEmpty() ? null : tracks.get(next++ % tracks.size());
            }
            // A null link, whether from an empty list or from getFirstLink, is written as media id
            // 0.
            block.setMediaId(link == null ? 0 : link.getId());
        }
    }
}
