/*
 * Scans the application's zip file once, loading each matching properties entry into a KitInfo
 * keyed by its identifier. As a Callable it can run on an executor, and KitInitializer waits on a
 * Future of this same map type.
 */
package io.fabric.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the kits packed in the application file: each fabric/*.properties entry names one by its
 * fabric-identifier, fabric-version and fabric-build-type. An unreadable file gives no kits.
 */
class ApplicationFileScanner implements Callable<Map<String, KitInfo>> {

  private final String path;

  ApplicationFileScanner(String path) {
    this.path = path;
  }

  @Override
  public Map<String, KitInfo> call() {
    Map<String, KitInfo> kits = new HashMap<>();
    try (ZipFile apk = new ZipFile(path)) {
      for (Enumeration<? extends ZipEntry> entries = apk.entries(); entries.hasMoreElements(); ) {
        ZipEntry entry = entries.nextElement();
        // Only names starting with fabric/ and ending in .properties count: fabric/a.properties
        // matches, assets/fabric/a.properties does not.
        if (entry.getName().startsWith("fabric/") && entry.getName().endsWith(".properties")) {
          Properties properties = new Properties();
          try (InputStream in = apk.getInputStream(entry)) {
            properties.load(in);
          }
          // A missing fabric-identifier gives a null key, which HashMap accepts; two entries with
          // the same identifier leave the later one.
          String identifier = properties.getProperty("fabric-identifier");
          kits.put(identifier, new KitInfo(identifier, properties.getProperty("fabric-version"),
              properties.getProperty("fabric-build-type")));
        }
      }
    } catch (IOException e) {
      // An IOException from any entry ends the scan but keeps the kits already put, and the method
      // still returns the map instead of throwing.
      Fabric.getLogger().e("Fabric", "Could not read the kits of " + path, e);
    }
    return kits;
  }
}
