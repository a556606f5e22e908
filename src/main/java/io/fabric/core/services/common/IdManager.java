/*
 * Holds the context, app identifier, app version and kit collection given at construction. The
 * collection is stored by reference, so later changes to it show here.
 */
package io.fabric.core.services.common;

import android.content.Context;

import io.fabric.core.Kit;

import java.util.Collection;

/**
 * The application's identity that Fabric hands to each kit.
 */
public class IdManager {
  final Context context;
  final String appIdentifier;
  final String appVersion;
  final Collection<Kit> kits;

  public IdManager(Context context, String appIdentifier, String appVersion, Collection<Kit> kits) {
    this.context = context;
    this.appIdentifier = appIdentifier;
    this.appVersion = appVersion;
    this.kits = kits;
  }
}
