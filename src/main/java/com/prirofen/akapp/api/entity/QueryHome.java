/*
 * Wraps a single public QueryHomeDialog field, which is null until assigned.
 */
package com.prirofen.akapp.api.entity;

public class QueryHome {

    public QueryHomeDialog queryHomeDialog;

}
