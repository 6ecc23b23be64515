/*
 * Holder for a title, id and icon resource id, whose label starts as an empty string and is set
 * through the chainable withLabel.
 */
package com.quaviro.applock.model;

public class Config {
    public String label = "";
    public String title;
    public int id;
    public int iconRes;

    public Config(String title, int id, int iconRes) {
        this.title = title;
        this.id = id;
        this.iconRes = iconRes;
    }

    public Config withLabel(String label){
        this.label = label;
        return this;
    }
}
