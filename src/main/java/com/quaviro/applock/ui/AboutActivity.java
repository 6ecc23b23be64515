package com.quaviro.applock.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;
import com.quaviro.applock.util.SystemUtils;

/**
 * About screen with a feedback button; opened with "find" when a password is forgotten and no
 * security question is set.
 */
public class AboutActivity extends BaseActivity {
    boolean findMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findMode = getIntent().getBooleanExtra("find", false);
        findViewById(R.id.feedback_button).setOnClickListener(new AboutClickListener(this));
    }

    /**
     * Opens a mail app; the subject tells a forgotten password apart from other feedback.
     */
    void sendFeedbackMail(boolean find) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(find ? R.string.feedback_subject_find : R.string.feedback_subject));
        if (!SystemUtils.startActivitySafely(this, intent)) {
            Toast.makeText(this, R.string.feedback_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
