package com.quaviro.applock.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.quaviro.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PictureVaultTest extends VaultTestBase {

    @Test
    public void hiddenPictureIsRestoredByteForByte() throws Exception {
        File a = writeFile("DCIM/a.jpg", bytes(1));
        PrivacyFolderActivity folders = openFolders(0);
        final PrivacyPictureActivity screen = openFirstFolder(folders, PrivacyPictureActivity.class);
        pickAll(screen, R.id.btn_add);
        waitFor(() -> screen.fragment.adapter.getCount() == 1);
        assertFalse(a.exists());

        child((android.widget.AdapterView) screen.findViewById(R.id.photosroot_photolist), 0)
                .findViewById(R.id.image_container).performLongClick();
        screen.findViewById(R.id.btn_restore).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen.fragment.adapter.getCount() == 0);
        assertArrayEquals(bytes(1), Files.readAllBytes(a.toPath()));
    }
}
