package com.welrerio.im.http.protocol.mapping;

/**
 * Maps an answer with no data of use to whether it succeeded: a failed answer throws, so a mapped
 * one is true.
 */
public class BooleanMapping extends ResponseMapping<Object, Boolean> {
    public static final BooleanMapping INSTANCE = new BooleanMapping();

    @Override
    public Boolean convert(Object data) {
        return Boolean.TRUE;
    }
}
