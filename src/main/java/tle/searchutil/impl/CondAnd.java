package tle.searchutil.impl;

/**
 * Composite whose children are combined with AND; no children may be added.
 */
public class CondAnd extends AbstractCompositeCond {

}
