/*
 * VALID is the only state any purchase entry can carry.
 */
package net.p4p.arms.core.billing.data.model;

/**
 * The state of a purchase that the user's profile holds.
 */
public enum PurchaseState {
    VALID
}
