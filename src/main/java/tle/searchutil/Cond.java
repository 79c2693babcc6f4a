/*
 * Marker type shared by every condition a SearchFilter holds and QueryHelper renders.
 */
package tle.searchutil;

public interface Cond {
}
