package net.p4p.arms.util;

import java.util.ArrayList;
import java.util.List;

import app.model.item.Link;
import app.model.item.LinkGroup;
import net.p4p.arms.common.util.LinkUtils;

/**
 * The media of a music package.
 */
public final class LinkGroupUtils {

    private LinkGroupUtils() {
    }

    /**
     * The urls of the package's tracks that are not downloaded yet.
     */
    public static List<String> getLinkMediaPaths(LinkGroup group) {
        List<String> paths = new ArrayList<>();
        for (Link link : group.getLinks()) {
            if (LinkUtils.getLinkUrl(link) == null) {
                paths.add(link.getUrl());
            }
        }
        return paths;
    }
}
