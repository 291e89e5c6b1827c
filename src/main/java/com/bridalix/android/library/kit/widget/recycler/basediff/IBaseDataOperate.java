/*
 * Declares positional access to one item plus reading and wholesale replacement of the backing
 * list.
 */
package com.bridalix.android.library.kit.widget.recycler.basediff;

import java.util.List;

public interface IBaseDataOperate<T> {

    T getItem(int position);

    List<T> getDataList();

    void setDataList(List<T> newDataList);
}
