/*
 * Keeps the lock's real and fake passwords, the recovery question and answer, and the pattern flag
 * in one JSON object, stored as Base64 text in a file. getInstance builds the single instance on
 * first use, and that loads the file once. Setters only change the in-memory object, and nothing
 * reaches disk until save is called. Getters return an empty string or false when a key is
 * missing. A copy found on a storage volume is taken over when the private file doesn't exist yet.
 */
package com.quaviro.applock.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quaviro.applock.MainApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordStore {
    /**
     * Starts empty, so every getter returns its default until a file has been loaded.
     */
    private JSONObject settings = new JSONObject();
    private static PasswordStore instance;

    private PasswordStore() {
        loadSettings();
    }

    public static synchronized PasswordStore getInstance() {
        if (instance == null) {
            instance = new PasswordStore();
        }
        return instance;
    }

    private void loadSettings() {
        String json = "";
        // A file that an earlier version left on shared storage is read once and moved here.
        File shared = getSharedFile();
        // The shared copy is read only while no private file exists. Once a private file is there,
        // the shared copy is ignored here and removed by the next save.
        boolean moving = shared != null && !new File(getFilePath()).isFile();
        try (InputStream is = new FileInputStream(moving ? shared.getAbsolutePath() : getFilePath())) {
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isr);
                String str;
                while ((str = reader.readLine()) != null) {
                    // Lines are joined without their line breaks before decoding.
                    json += str;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or missing file leaves the empty settings in place. So does a bad file, because
        // the settings are replaced only after decoding and parsing both succeed.
        if (!TextUtils.isEmpty(json)) {
            try {
                json = new String(Base64.decode(json.getBytes(), Base64.DEFAULT), "utf-8");
                settings = new JSONObject(json);
                if (moving) {
                    // Saving right after a move writes the private file and deletes the shared
                    // one, so the move happens only once.
                    save();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The secrets stay in the app's private storage, where other apps can't read them.
     */
    private String getFilePath() {
        return MainApp.getInstance().getFilesDir() + "/pas.ks";
    }

    /**
     * The file as earlier versions kept it on a storage volume, or null.
     */
    private File getSharedFile() {
        // Volumes are checked in the order StoragePaths lists them, and the first regular file
        // found wins.
        java.util.List<String> detectedPaths = StoragePaths.getInstance().getVolumePaths();
        for (String path : detectedPaths) {
            File f = new File(path + "/.bingo_applock/pas.ks");
            if (f.exists() && f.isFile()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Setters return this so calls can be chained, e.g.
     * setRealPassword(p).setFakePassword(f).save().
     */
    public PasswordStore setPasswordQuestion(String question) {
        try {
            settings.put("password_problem", question);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public PasswordStore setPasswordPattern(boolean pattern) {
        try {
            settings.put("password_pattern", pattern);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getPasswordQuestion() {
        String question = "";
        try {
            // getString throws when the key is absent, so a store without a question returns the
            // empty string.
            question = settings.getString("password_problem");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return question;
    }

    public void setPasswordAnswer(String answer) {
        try {
            settings.put("password_answer", answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PasswordStore setFakePassword(String fakePassword) {
        try {
            settings.put("fake_password", fakePassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getPasswordAnswer() {
        String answer = "";
        try {
            answer = settings.getString("password_answer");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answer;
    }

    public PasswordStore setRealPassword(String password) {
        try {
            settings.put("real_password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    public String getFakePassword() {
        String fakePassword = "";
        try {
            fakePassword = settings.getString("fake_password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fakePassword;
    }

    public String getRealPassword() {
        String password = "";
        try {
            password = settings.getString("real_password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return password;
    }

    public boolean isPasswordPattern() {
        boolean pattern = false;
        try {
            // A missing flag reads as false.
            pattern = settings.getBoolean("password_pattern");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pattern;
    }

    public void save() {
        String out = null;
        try {
            out = settings.toString();
            // Base64 with DEFAULT flags wraps its output into lines, so the file can span several
            // lines, which loadSettings joins back together.
            out = new String(Base64.encode(out.getBytes(), Base64.DEFAULT), "utf-8");

            try (OutputStream os = new FileOutputStream(getFilePath())) {
                os.write(out.getBytes());
            }
            // The shared copy is deleted only after the private file was written; if the write
            // throws, the delete is skipped.
            File shared = getSharedFile();
            if (shared != null) {
                shared.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasRealPassword() {
        // A stored empty string counts as no password, the same as a missing key.
        return !TextUtils.isEmpty(getRealPassword());
    }
}
