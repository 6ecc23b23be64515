/*
 * Groups Items under a shared path, name and type; the list starts empty and grows in insertion
 * order through addItem.
 */
package com.quaviro.applock.model;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public String path;
    public String name;
    public int type;
    public List<Item> items = new ArrayList<>();

    public ItemGroup(String path, String name, int type) {
        this.path = path;
        this.name = name;
        this.type = type;
    }

    public void addItem(Item item) {
        items.add(item);
    }
}
