package com.welrerio.im.http.protocol.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the list out of a successful answer; an answer with no list gives an empty one.
 */
public class ListResponseMapping<T> extends ResponseMapping<List<T>, List<T>> {
    @Override
    public List<T> convert(List<T> data) {
        return data == null ? new ArrayList<>() : data;
    }
}
