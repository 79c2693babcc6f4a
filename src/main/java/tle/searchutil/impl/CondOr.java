package tle.searchutil.impl;

/**
 * Composite whose children are combined with OR.
 */
public class CondOr extends AbstractCompositeCond {

}
