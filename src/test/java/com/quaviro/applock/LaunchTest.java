/*
 * Checks that a first launch, with no password stored, opens the launcher activity asking for a
 * new keypad PIN.
 */
package com.quaviro.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherAsksForANewPasswordWhenNoneIsStored() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest by package and category, so the test
        // follows whichever class is declared there.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        TextView input = activity.findViewById(R.id.view_input);
        // The hint shows the set-password text because each test starts with fresh singletons and
        // no saved password.
        assertEquals(app.getString(R.string.keypad_pin_message_set), input.getHint().toString());
        // the start made the app's folders on the volume
        assertTrue(new File(volume, ".bingo_applock/temp").isDirectory());
    }
}
