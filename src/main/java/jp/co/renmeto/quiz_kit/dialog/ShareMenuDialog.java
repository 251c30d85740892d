/*
 * onCreateDialog turns the fields into the view: an optional message line and three buttons, each
 * wired through bind. The listeners are captured when the dialog is built, so a setter called
 * after that does not reach the buttons.
 */
package jp.co.renmeto.quiz_kit.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import jp.co.renmeto.quiz_kit.R;

/**
 * Lets the user pick Twitter, Facebook or LINE. Set the listeners before show; a tap runs its
 * listener and closes the dialog. The message, when set, is shown above the buttons.
 */
public class ShareMenuDialog extends DialogFragment {
    private String message;
    private Runnable twitterShareListener;
    private Runnable facebookShareListener;
    private Runnable lineShareListener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTwitterShareListener(Runnable listener) {
        twitterShareListener = listener;
    }

    public void setFacebookShareListener(Runnable listener) {
        facebookShareListener = listener;
    }

    public void setLineShareListener(Runnable listener) {
        lineShareListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog.setView attaches it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qk_share_menu_dialog, null);
        // A null message leaves the message view as the layout declares it.
        if (message != null) {
            TextView messageView = view.findViewById(R.id.qk_share_menu_message);
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        bind(view, R.id.qk_share_menu_twitter, twitterShareListener);
        bind(view, R.id.qk_share_menu_facebook, facebookShareListener);
        bind(view, R.id.qk_share_menu_line, lineShareListener);
        // The inflated view is the whole content; the builder adds no title or buttons of its own.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    /**
     * listener is final so the click handler can capture it.
     */
    private void bind(View root, int id, final Runnable listener) {
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still lets the button close the dialog.
                if (listener != null) {
                    listener.run();
                }
                dismiss();
            }
        });
    }
}
