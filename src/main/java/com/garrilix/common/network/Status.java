/*
 * The default page shows LOADING and ERROR; SUCCESS or no status hides it.
 */
package com.garrilix.common.network;

/** The state of a request that a page shows. */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
