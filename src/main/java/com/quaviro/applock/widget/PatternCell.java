package com.quaviro.applock.widget;

public class PatternCell {
    int row;
    int column;
}
