package tle.searchutil.impl;

/**
 * Composite whose children are combined with AND.
 */
public class CondAnd extends AbstractCompositeCond {

}
