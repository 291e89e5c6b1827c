/*
 * Wraps an item of any type with its index and a selection flag, and compares instances by value
 * over all three.
 */
package com.prirofen.akapp.entity

class SelectedItem<T>(var index: Int = 0, var isSelected: Boolean = false, var item: T? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedItem<*>) return false
        if (index != other.index) return false
        if (isSelected != other.isSelected) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        // A null item counts as 0: index 2, selected, with a null item gives 31*(31*2+1) = 1953.
        var result = index
        result = 31 * result + if (isSelected) 1 else 0
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectedItem(index=$index, isSelected=$isSelected, item=$item)"
    }
}
