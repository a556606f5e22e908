/*
 * Merges the kits scanned from the Future with the kits in the given collection into one map keyed
 * by identifier. That map is this kit's result.
 */
package io.fabric.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs before every other kit: it waits for the scan of the application file and adds the kits
 * that were started to the kits found there.
 */
class KitInitializer extends Kit<Map<String, KitInfo>> {

  private final Future<Map<String, KitInfo>> kitsFinder;
  private final Collection<Kit> kits;

  KitInitializer(Future<Map<String, KitInfo>> kitsFinder, Collection<Kit> kits) {
    this.kitsFinder = kitsFinder;
    this.kits = kits;
  }

  @Override
  protected Map<String, KitInfo> doInBackground() {
    Map<String, KitInfo> kitInfos = new HashMap<>();
    try {
      // Blocks this run until the scan ends; if the scan fails or the wait is interrupted, the
      // error is logged and only the given kits are used.
      kitInfos.putAll(kitsFinder.get());
    } catch (InterruptedException | ExecutionException e) {
      Fabric.getLogger().e("Fabric", "Could not scan the application file", e);
    }
    for (Kit kit : kits) {
      // An entry found by the scan is kept; a kit missing from it is added with build type binary.
      if (!kitInfos.containsKey(kit.getIdentifier())) {
        kitInfos.put(kit.getIdentifier(), new KitInfo(kit.getIdentifier(), kit.getVersion(), "binary"));
      }
    }
    Fabric.getLogger().d("Fabric", "Kits: " + kitInfos.keySet());
    return kitInfos;
  }

  @Override
  public String getIdentifier() {
    // Reads fabric, so it is valid only after configure.
    return fabric.getIdentifier();
  }

  @Override
  public String getVersion() {
    return fabric.getVersion();
  }
}
