/*
 * Unchecked exception carrying only a message, so methods that throw it need no throws clause.
 */
package io.fabric.core.services.concurrency;

/**
 * A kit requires a kit class that was not given to Fabric.
 */
public class MissingKitException extends RuntimeException {
  public MissingKitException(String message) {
    super(message);
  }
}
