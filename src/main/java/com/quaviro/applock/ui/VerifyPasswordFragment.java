/*
 * Shows the stored password question with an answer field and hands all three buttons to
 * VerifyPasswordClickListener, which reads answerInput directly.
 */
package com.quaviro.applock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaviro.applock.BaseFragment;
import com.quaviro.applock.R;
import com.quaviro.applock.util.PasswordStore;

public class VerifyPasswordFragment extends BaseFragment{
    EditText answerInput;
    private TextView questionLabel;
    /**
     * Created when the field is initialized, so the listener exists before onCreateView attaches
     * it to the buttons.
     */
    View.OnClickListener clickListener = new VerifyPasswordClickListener(this);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.verify_password, null);
        questionLabel = (TextView)view.findViewById(R.id.new_password);
        answerInput = (EditText)view.findViewById(R.id.confirm_password);
        PasswordStore store =  PasswordStore.getInstance();
        // The question is read from the store each time the view is created, so a changed question
        // shows the next time the view is built.
        questionLabel.setText(store.getPasswordQuestion());
        view.findViewById(R.id.cancel_button).setOnClickListener(clickListener);
        view.findViewById(R.id.set_button).setOnClickListener(clickListener);
        view.findViewById(R.id.next_button).setOnClickListener(clickListener);
        return view;
    }
}
