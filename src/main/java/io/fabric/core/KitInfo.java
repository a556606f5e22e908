/*
 * Holds three strings, set once by the package-private constructor and read by package code
 * directly through its final fields.
 */
package io.fabric.core;

/**
 * A kit found in the application: its identifier, version and build type.
 */
public class KitInfo {
  final String identifier;
  final String version;
  final String buildType;

  KitInfo(String identifier, String version, String buildType) {
    this.identifier = identifier;
    this.version = version;
    this.buildType = buildType;
  }
}
