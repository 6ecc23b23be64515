package com.quaviro.applock;

import static org.junit.Assert.assertEquals;

import com.quaviro.applock.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest extends AppTestBase {
    @Test
    public void volumeIsSeen() {
        assertEquals(volume.getAbsolutePath(), StoragePaths.getInstance().getVolumePaths().get(0));
    }
}
