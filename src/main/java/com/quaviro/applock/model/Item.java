/*
 * Plain holder for a path, type and name; the constructor leaves order at 0.
 */
package com.quaviro.applock.model;

public class Item {
    public int order;
    public String path;
    public int type;
    public String name;

    public Item(String path, int type, String name) {
        this.type = type;
        this.path = path;
        this.name = name;
    }


}
