package com.quaviro.applock.model;

public class Config {
    public String label = "";
    public String key;
    public int level;
    public int limit;

    public Config(String key, int level, int limit) {
        this.key = key;
        this.level = level;
        this.limit = limit;
    }

    public Config withLabel(String label){
        this.label = label;
        return this;
    }
}
