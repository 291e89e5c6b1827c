/*
 * Declares an empty public class; it has no members to use.
 */
package com.prirofen.akapp.api.manager;

public class GroupGoodsManager {
}
