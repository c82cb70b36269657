// Stands in for com.contrarywind:wheelview's OnItemSelectedListener (no registry serves it).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
