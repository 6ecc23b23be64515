/*
 * Three ways the pattern widget can show a drawing; the unlock listener switches between Correct
 * and Wrong.
 */
package com.quaviro.applock.widget;

/**
 * 显示模式，共三种
 */
public enum DisplayMode {
    Correct,
    Animate,
    Wrong;

    private DisplayMode() {
    }
}
