/*
 * Empty class with no members, declared in the mark package.
 */
package com.bridalix.arch.mark;

public class MarkImplRouter {
}
