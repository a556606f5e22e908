/*
 * Hands over a collection of Kit instances through getKits.
 */
package io.fabric.core;

import java.util.Collection;

/**
 * A kit made of other kits, which Fabric starts along with it.
 */
public interface KitGroup {
  Collection<? extends Kit> getKits();
}
