/*
 * Gathers remote urls from a LinkGroup: first its two fixed links, then its list. It skips nulls
 * and any link for which LinkUtils.getLinkUrl returns a value.
 */
package net.p4p.arms.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.model.item.Link;
import app.model.item.LinkGroup;
import net.p4p.arms.common.util.LinkUtils;

public final class LinkGroupUtils {

    private LinkGroupUtils() {
    }

    /**
     * The urls of a music package's tracks (its rest and misc tracks and its music) that are not
     * downloaded yet, each once.
     */
    public static List<String> getLinkMediaPaths(LinkGroup group) {
        // Either fixed link may be null; nulls are skipped below.
        List<Link> links = new ArrayList<>(Arrays.asList(group.getFirstLink(), group.getSecondLink()));
        if (group.getLinks() != null) {
            links.addAll(group.getLinks());
        }
        // A LinkedHashSet drops a url shared by several links and keeps first-seen order. For
        // example, the same track as the first link and in the list gives one entry, in the first
        // link's place.
        Set<String> paths = new LinkedHashSet<>();
        for (Link link : links) {
            // A non-null getLinkUrl is taken as already available locally, so only links where it
            // is null contribute their getUrl.
            if (link != null && LinkUtils.getLinkUrl(link) == null) {
                paths.add(link.getUrl());
            }
        }
        return new ArrayList<>(paths);
    }
}
