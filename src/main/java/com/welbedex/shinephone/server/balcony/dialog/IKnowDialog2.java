/*
 * Shows a single-button alert built from its arguments. The static show methods pack title,
 * content, optional sub text and button label into the fragment's Bundle, and onCreateDialog reads
 * them back, so the texts come back when the fragment is recreated.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;

/**
 * Centred hint with a title, a text, an optional second text and one button that closes it.
 */
public class IKnowDialog2 extends DialogFragment {
    private String title;
    private CharSequence content;
    private String subContent;
    private String buttonText;

    public static void show(FragmentManager fragmentManager, String title, CharSequence content) {
        // Short form: no sub text and the default button label.
        show(fragmentManager, title, content, null, null);
    }

    public static void show(FragmentManager fragmentManager, String title, CharSequence content, String subContent, String buttonText) {
        IKnowDialog2 dialog = new IKnowDialog2();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("content", content);
        args.putString("subContent", subContent);
        args.putString("buttonText", buttonText);
        dialog.setArguments(args);
        dialog.show(fragmentManager, IKnowDialog2.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the fields stay null, which gives an empty dialog with the default
        // button.
        if (args != null) {
            title = args.getString("title");
            content = args.getCharSequence("content");
            subContent = args.getString("subContent");
            buttonText = args.getString("buttonText");
        }
        // Content "A" and sub text "B" give "A", a blank line, then "B". An empty or null sub text
        // gives the content alone. concat keeps any spans in the content.
        CharSequence message = TextUtils.isEmpty(subContent) ? content : TextUtils.concat(content, "\n\n", subContent);
        // The null click listener still lets the button close the dialog. An empty or null
        // buttonText falls back to the i_know string.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(buttonText) ? getString(R.string.i_know) : buttonText, null)
                .create();
    }
}
