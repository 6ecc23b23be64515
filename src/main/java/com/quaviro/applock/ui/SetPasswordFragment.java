package com.quaviro.applock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaviro.applock.BaseFragment;
import com.quaviro.applock.R;

/**
 * Form that stores a question and its answer. SetPasswordClickListener saves the first field as
 * the question and the second as the answer.
 */
public class SetPasswordFragment extends BaseFragment{
    EditText questionInput;
    EditText answerInput;
    View.OnClickListener clickListener = new SetPasswordClickListener(this);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.set_password, null);
        questionInput = (EditText)view.findViewById(R.id.new_password);
        answerInput = (EditText)view.findViewById(R.id.confirm_password);
        view.findViewById(R.id.cancel_button).setOnClickListener(clickListener);
        view.findViewById(R.id.set_button).setOnClickListener(clickListener);
        return view;
    }
}
