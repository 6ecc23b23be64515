/*
 * Callbacks a pattern widget fires over one drawing; the shown implementation acts only on
 * completion, receiving the list of chosen cells.
 */
package com.quaviro.applock.widget;

import java.util.List;

/**
 * 模式监听器
 */
public interface OnPatternListener {
    void onPatternStart();// 模式开始

    void onPatternCleared();//清空

    void onPatternDetected(List pattern);//发现模式

    void onPatternComplete(List pattern);//模式完成
}
