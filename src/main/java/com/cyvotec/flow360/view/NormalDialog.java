/*
 * Builds a themed dialog from a fixed layout with a title, a message or custom content view, and
 * up to two buttons. A caller chains the DialogBuilder setters and then calls create. create
 * inflates the layout, fills it from the builder fields and wires each button to a
 * PositiveClickListener or NegativeClickListener. Those listeners keep a reference to the builder
 * and read its listener fields on every click. Setters taking an int resolve the resource through
 * the builder's context at call time.
 */
package com.cyvotec.flow360.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;

public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class DialogBuilder {

        private String positiveText;
        private String negativeText;

        /**
         * Package-visible because PositiveClickListener and NegativeClickListener read these when
         * a button is clicked. Reassigning one after create changes what an already built dialog's
         * button calls.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        private String message;
        private String title;
        private View contentView;
        private Context context;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public DialogBuilder setMessage(int message) {
            // The resource text is cast to String, so the resource must resolve to plain text
            // rather than styled text for the cast to succeed.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public DialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public DialogBuilder setPositiveButton(int positiveButtonText,
                                               DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setPositiveButton(String positiveButtonText,
                                               DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(int negativeButtonText,
                                               DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(String negativeButtonText,
                                               DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on every call, and fields left null decide what is shown. The title
         * is set even when null, leaving it blank. A null button text hides that button. A message
         * takes precedence over a content view, which is used only when message is null and then
         * replaces everything in the content container.
         */
        public NormalDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final NormalDialog dialog = new NormalDialog(context, R.style.Dialog);
            // Inflated without a parent, so the root's size comes from the layout params passed to
            // addContentView: full width, wrapped height.
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the positive button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButtonCancle))
                        .setText(positiveText);
                // With text but no listener, the button stays visible and shows its text, but
                // nothing here handles its click.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButtonCancle))
                            .setOnClickListener(new PositiveClickListener(this,dialog));
                }
            }
            else {
                // if no positive button just set the visibility to GONE
                layout.findViewById(R.id.positiveButtonCancle).setVisibility(
                        View.GONE);
            }
            // set the negative button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButtonOK))
                        .setText(negativeText);
                // Same rule as the positive button: the text decides visibility, and the listener
                // only decides whether a click is forwarded.
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButtonOK))
                            .setOnClickListener(new NegativeClickListener(this,dialog));
                }
            } else {
                // if no negative button just set the visibility to GONE
                layout.findViewById(R.id.negativeButtonOK).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            }
            else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            // Returned without being shown; the caller must call show on it.
            return dialog;
        }
    }
}
