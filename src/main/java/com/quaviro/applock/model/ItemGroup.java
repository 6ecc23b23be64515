package com.quaviro.applock.model;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public String title;
    public String tag;
    public int priority;
    public List<Item> items = new ArrayList<>();

    public ItemGroup(String title, String tag, int priority) {
        this.title = title;
        this.tag = tag;
        this.priority = priority;
    }

    public void addItem(Item item) {
        items.add(item);
    }
}
