package com.welrerio.im.ui.order.holder;

/**
 * An order list row that says which holder shows it.
 */
public interface IViewHolder {
    int getViewType();
}
