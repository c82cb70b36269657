// Stands in for com.contrarywind:wheelview's WheelAdapter (no registry serves it): the items a
// WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
