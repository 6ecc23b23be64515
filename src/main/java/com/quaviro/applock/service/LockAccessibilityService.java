/*
 * Both accessibility callbacks are empty, so the service only has to exist and be enabled to
 * satisfy the enabled check.
 */
package com.quaviro.applock.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service that SystemUtils.isAccessibilityServiceEnabled looks for.
 */
public class LockAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
