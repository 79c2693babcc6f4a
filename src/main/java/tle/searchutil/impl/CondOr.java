package tle.searchutil.impl;

/**
 * Composite whose children are combined with OR; no children may be added.
 */
public class CondOr extends AbstractCompositeCond {

}
