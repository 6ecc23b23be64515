package com.quaviro.applock.model;

public class Item {
    public int order;
    public String label;
    public int id;
    public String value;

    public Item(String label, int id, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }


}
