package com.jalbevo.ui.wheel.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/** Shows a fixed list of strings in a WheelView, one row per entry. */
public class ArrayWheelAdapter implements WheelAdapter<String> {
    private final List<String> items;

    public ArrayWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public int indexOf(String item) {
        return items.indexOf(item);
    }
}
