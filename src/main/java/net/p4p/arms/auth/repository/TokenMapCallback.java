/*
 * Turns a purchase query result into one map, with each entry stored as a PurchaseRecord under the
 * MD5 hex of its token and tagged with the current user's uid, or null when there is none. The map
 * goes to the repository reference in a single call.
 */
package net.p4p.arms.auth.repository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.p4p.arms.common.auth.model.purchase.PurchaseRecord;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.service.rx.BaseSubscriber;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AdEntry;

class TokenMapCallback extends BaseSubscriber<AdConfig> {
    final Repository repository;

    TokenMapCallback(Repository repository) {
        this.repository = repository;
    }

    @Override
    public void onResult(AdConfig config) {
        final List<AdEntry> entries = config.getEntries();
        final Map<String, Object> map = new HashMap<>();
        for (AdEntry entry : entries) {
            String key = repository.md5Hex(entry.getToken());
            // Entries whose hash could not be computed are dropped.
            if (key != null) {
                map.put(key, new PurchaseRecord(Repository.auth.qD() != null ? Repository.auth.qD().getUid() : null, entry));
            }
        }
        // The flag turns true only on an error-free write, so after a failure a later loadTokens
        // queries again.
        repository.reference.a(map, (databaseError, databaseReference) -> PlayServicesUtils.setPurchaseSyncDone(databaseError == null));
    }
}
