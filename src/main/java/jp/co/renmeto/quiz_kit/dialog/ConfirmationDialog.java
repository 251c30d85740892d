/*
 * Builds a confirmation dialog from values that the chained setters store in fields, so the
 * setters must be called before display shows the fragment. onCreateDialog inflates the layout and
 * uses -1 to mean "not set" for each resource id. It fills in or hides the title, the line view,
 * the message and both buttons. Each shown button runs its optional listener and then dismisses
 * the dialog. onActivityCreated then widens the created window to 90% of the screen width.
 */
package jp.co.renmeto.quiz_kit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import jp.co.renmeto.quiz_kit.R;

public class ConfirmationDialog extends DialogFragment {

    /**
     * -1 marks a resource id as unset; these fields are read only when onCreateDialog builds the
     * dialog.
     */
    private int titleRes = -1;
    private int messageRes = -1;
    private String message = "";
    private int positiveRes = -1;
    private View.OnClickListener positiveListener = null;
    private int negativeRes = -1;
    private View.OnClickListener negativeListener = null;
    private boolean cancelable = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();

        // This runs after onCreateDialog, so the window exists. The width is 90% of the screen's
        // pixel width, e.g. 1080 px gives 972 px.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        params.width = (int) (0.9 * metrics.widthPixels);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView adds content, or the
        // window throws; the layout supplies its own title view instead.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.qk_fragment_confirmation_dialog);
        // A transparent window background leaves visible only what the inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleView = dialog.findViewById(R.id.title);

        // Without a title resource, both the title text and the view with id line are removed, so
        // the message starts at the top.
        if(-1 != titleRes) {
            titleView.setText(activity.getString(titleRes));
        } else {
            titleView.setVisibility(View.GONE);
            dialog.findViewById(R.id.line).setVisibility(View.GONE);
        }

        TextView messageView = dialog.findViewById(R.id.message);

        // A message resource takes priority over the string from setMessage; with neither set, the
        // field's initial text is shown.
        if(-1 != messageRes) {
            messageView.setText(activity.getString(messageRes));
        } else {
            messageView.setText(this.message);
        }

        Button negativeButton = dialog.findViewById(R.id.negative_button);
        if (-1 != negativeRes) {
            negativeButton.setText(activity.getString(negativeRes));
            // The listener is optional, and the dialog is dismissed after it runs whether or not
            // one was given.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != negativeListener) {
                        negativeListener.onClick(v);
                    }
                    dismiss();
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        Button positiveButton = dialog.findViewById(R.id.positive_button);
        if (-1 != positiveRes) {
            positiveButton.setText(activity.getString(positiveRes));
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != positiveListener) {
                        positiveListener.onClick(v);
                    }
                    dismiss();
                }
            });
        } else {
            // A button without a label resource is hidden, so the dialog can show two, one or no
            // buttons.
            positiveButton.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(this.cancelable);

        return dialog;
    }

    /**
     * Shows the fragment under a fixed tag; the dialog reads the setter values while it is being
     * created.
     */
    public void display(FragmentManager manager) {
        super.show(manager, "ConfirmationDialog");
    }


    public ConfirmationDialog setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public ConfirmationDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * A null listener leaves any earlier listener in place instead of clearing it.
     */
    public ConfirmationDialog setPositiveButton(int positiveRes, View.OnClickListener positiveListener) {
        this.positiveRes = positiveRes;
        if(null != positiveListener) {
            this.positiveListener = positiveListener;
        }
        return this;
    }

    public ConfirmationDialog setMessageRes(int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public ConfirmationDialog setNegativeButton(int negativeRes, View.OnClickListener negativeListener) {
        this.negativeRes = negativeRes;
        if (null != negativeListener) {
            this.negativeListener = negativeListener;
        }
        return this;
    }

}
