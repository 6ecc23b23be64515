/*
 * Tests the security question with Robolectric, all through the PasswordStore singleton.
 * PasswordProtectActivity opened with type_key 0 saves a question and an answer only once both
 * fields are filled. Opened from the lock screen's hint popup, it shows the stored question and
 * checks the typed answer case by case. A right answer leads to a PasswordActivity that sets a new
 * password. AboutActivity picks its feedback mail subject by the "find" extra, and shows a toast
 * when no mail app takes the intent.
 */
package com.quaviro.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaviro.applock.AppTestBase;
import com.quaviro.applock.R;
import com.quaviro.applock.util.PasswordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest extends AppTestBase {

    /**
     * Casts the view to EditText, so the id must name an EditText in the activity's layout; the
     * text is set directly, with no key events.
     */
    static void enter(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void setQuestionRefusesAnEmptyField() {
        // In this mode R.id.new_password takes the question and R.id.confirm_password the answer,
        // as the assertions below show.
        Activity a = Robolectric.buildActivity(PasswordProtectActivity.class,
                new Intent().putExtra("type_key", 0)).setup().get();
        enter(a, R.id.new_password, "First pet?");
        a.findViewById(R.id.set_button).performClick();
        // With the answer still empty, the click shows privacy_invalid_answer and stores nothing,
        // so the stored question stays the empty string.
        assertEquals(a.getString(R.string.privacy_invalid_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("", PasswordStore.getInstance().getPasswordQuestion());

        enter(a, R.id.confirm_password, "Rex");
        a.findViewById(R.id.set_button).performClick();
        // Once both fields are filled, the same button saves both and finishes the screen.
        assertEquals(a.getString(R.string.set_password_done), ShadowToast.getTextOfLatestToast());
        assertEquals("First pet?", PasswordStore.getInstance().getPasswordQuestion());
        assertEquals("Rex", PasswordStore.getInstance().getPasswordAnswer());
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgotPasswordAsksTheQuestionThenSetsANewPassword() {
        // The store gets a lock password, an answer and a question, saved before the lock screen
        // starts so that it has a question to offer.
        PasswordActivityTest.storePasswords(volume, "111111", "");
        PasswordStore.getInstance().setPasswordAnswer("Rex");
        PasswordStore.getInstance().setPasswordQuestion("First pet?").save();
        PasswordActivity lock = PasswordActivityTest.start(null);
        lock.hintView.performClick();
        // The hint view opens tipPopup, and clicking the popup's content view starts the screen
        // whose intent is taken next.
        lock.tipPopup.getContentView().performClick();
        Intent ask = shadowOf(lock).getNextStartedActivity();
        assertEquals(PasswordProtectActivity.class.getName(), ask.getComponent().getClassName());

        // Built from the captured intent, the screen shows the stored question in the field that
        // took the question when setting one.
        Activity a = Robolectric.buildActivity(PasswordProtectActivity.class, ask).setup().get();
        assertEquals("First pet?", ((TextView) a.findViewById(R.id.new_password)).getText().toString());
        // next_button starts AboutActivity with find set to true, which the third test shows gives
        // the forgotten-password mail subject.
        a.findViewById(R.id.next_button).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getBooleanExtra("find", false));

        // The check is case-sensitive: "rex" against the stored "Rex" shows
        // privacy_mismatch_answer and leaves the screen open.
        enter(a, R.id.confirm_password, "rex");
        a.findViewById(R.id.set_button).performClick();
        assertEquals(a.getString(R.string.privacy_mismatch_answer), ShadowToast.getTextOfLatestToast());
        enter(a, R.id.confirm_password, "Rex");
        a.findViewById(R.id.set_button).performClick();
        assertTrue(a.isFinishing());

        // The right answer starts a PasswordActivity; typing 333333 twice replaces 111111 in the
        // store, then the main screen opens.
        PasswordActivity reset = PasswordActivityTest.start(shadowOf(a).getNextStartedActivity());
        PasswordActivityTest.type(reset, "333333");
        PasswordActivityTest.type(reset, "333333");
        assertEquals("333333", PasswordStore.getInstance().getRealPassword());
        PasswordActivityTest.assertOpensMain(reset);
    }

    @Test
    public void feedbackMailTellsAForgottenPasswordApart() {
        // With find true, the feedback button sends an ACTION_SENDTO mailto intent with the
        // subject feedback_subject_find; without the extra the subject is feedback_subject.
        Activity find = Robolectric.buildActivity(AboutActivity.class,
                new Intent().putExtra("find", true)).setup().get();
        find.findViewById(R.id.feedback_button).performClick();
        Intent mail = shadowOf(find).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(find.getString(R.string.feedback_subject_find), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.feedback_button).performClick();
        mail = shadowOf(about).getNextStartedActivity();
        assertEquals(about.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, and
        // none here takes mailto, so the next click shows feedback_no_mail_app.
        shadowOf(about.getApplication()).checkActivities(true);
        about.findViewById(R.id.feedback_button).performClick();
        assertEquals(about.getString(R.string.feedback_no_mail_app), ShadowToast.getTextOfLatestToast());
    }
}
