/*
 * Builds a forward dialog in which the user picks one of four image templates by checkbox and then
 * confirms or cancels. The Builder collects the message, button texts and listeners. create()
 * inflates the layout and hides boxes by the visibility flags. It then restores the template saved
 * under forward_template_image_key, attaches listeners that make the four boxes act as one choice,
 * and wires the buttons. Callers then read the choice through isNewComposeChecked, isSingleChecked
 * and isComposeChecked; the four-image template has no flag of its own.
 */
package com.prirofen.akapp.widget;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.welrerio.common.App;

public class ProductForwardDialog extends Dialog {

    public ProductForwardDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {

        private Context context;
        private String message;
        /**
         * Each listener receives the built dialog and a DialogInterface button constant; either
         * may stay null.
         */
        private OnClickListener positiveListener,
                negativeListener;
        private String positiveText, negativeText;
        private View customView;
        /**
         * When true, create() hides all four template boxes.
         */
        private boolean hideImages;
        /**
         * These flags track the checked state of the new-composite, composite and single-image
         * boxes; only create() and its checkbox listeners set them.
         */
        private boolean newComposeChecked=false;
        public boolean isNewComposeChecked() {
            return newComposeChecked;
        }

        private boolean composeChecked=false;
        private boolean singleChecked=false;

        public boolean isComposeChecked() {
            return composeChecked;
        }

        public boolean isSingleChecked() {
            return singleChecked;
        }

        public void setHideImages(boolean hideImages) {
            this.hideImages = hideImages;
        }

        /**
         * Visibility gates for the new-composite and composite boxes; while false, that box is
         * hidden and template 1 or 4 is not restored as checked.
         */
        private boolean composeVisible=false;

        private boolean newComposeVisible=false;

        private String templateName;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            // The resource has to resolve to plain text, since getText returns a CharSequence and
            // styled text would not cast to String.
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Unlike the negative button, this takes the text itself rather than a resource id.
         */
        public Builder setPositiveButton(String text,
                                         OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        @SuppressLint("NewApi")
        public ProductForwardDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Final so the button click handlers can pass this dialog to the caller's listeners.
            final ProductForwardDialog dialog = new ProductForwardDialog(context, R.style.mydialog);
            // Inflated with no parent; layout params are supplied when the layout is added to the
            // dialog.
            FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.dialog_product_forward_layout, null);
            LinearLayout linearLayout = (LinearLayout)layout.findViewById(R.id.content_layout);
            CheckBox singleImgCheckBox = (CheckBox) layout.findViewById(R.id.signle_img_checkbox);
            final CheckBox moreImgCheckBox = (CheckBox) layout.findViewById(R.id.more_img_checkbox);
            final CheckBox moreNormalCheckBox = (CheckBox) layout.findViewById(R.id.more_normal_checkbox);
            final CheckBox oneImageCheckBox = (CheckBox) layout.findViewById(R.id.one_image_checkbox);

            // These gates run before hideImages, so hideImages=true hides every box whatever the
            // gates say.
            if (!newComposeVisible) {
                moreImgCheckBox.setVisibility(View.GONE);
            }
            if (!composeVisible) {
                singleImgCheckBox.setVisibility(View.GONE);
            }

            if (hideImages) {
                moreNormalCheckBox.setVisibility(View.GONE);
                singleImgCheckBox.setVisibility(View.GONE);
                moreImgCheckBox.setVisibility(View.GONE);
                oneImageCheckBox.setVisibility(View.GONE);

            }
            // restore the saved template: 1 new composite, 2 single image, 3 four images, 4 composite
            if (App.getAppConfig().get("forward_template_image_key", 210)==1) {
                // Restoring runs before any checkbox listener is attached, so these setChecked
                // calls trigger nothing and each flag is set by hand. With no saved value get
                // returns 210, no branch matches, the boxes keep their layout state and every flag
                // stays false.
                if (newComposeVisible) {
                    newComposeChecked=true;
                    moreImgCheckBox.setChecked(true);
                }
                moreNormalCheckBox.setChecked(false);
                singleImgCheckBox.setChecked(false);
                oneImageCheckBox.setChecked(false);
            } else if (App.getAppConfig().get("forward_template_image_key", 210)==2) {
                singleChecked=true;
                oneImageCheckBox.setChecked(true);
                moreImgCheckBox.setChecked(false);
                singleImgCheckBox.setChecked(false);
                moreNormalCheckBox.setChecked(false);
            } else if (App.getAppConfig().get("forward_template_image_key", 210)==3) {
                // Template 3 sets no flag; only the box state records it.
                moreNormalCheckBox.setChecked(true);
                moreImgCheckBox.setChecked(false);
                singleImgCheckBox.setChecked(false);
                oneImageCheckBox.setChecked(false);
            } else  if (App.getAppConfig().get("forward_template_image_key", 210)==4){
                moreImgCheckBox.setChecked(false);
                moreNormalCheckBox.setChecked(false);
                oneImageCheckBox.setChecked(false);
                // With the composite box hidden, this branch checks no box and composeChecked
                // stays false.
                if (composeVisible) {
                    composeChecked=true;
                    singleImgCheckBox.setChecked(true);
                }
            }
            // Checking one box unchecks the other three. Unchecking the last checked box falls
            // back to moreImgCheckBox (oneImageCheckBox and moreNormalCheckBox re-check themselves),
            // so one option stays selected.
            singleImgCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A CheckBox calls this only when its state actually changes. So the
                    // setChecked(false) calls below fire listeners only on boxes that were
                    // checked, and each of those sees this box checked and skips its fallback.
                    templateName = "合成图";
                    composeChecked=isChecked;
                    if (isChecked) {
                        moreImgCheckBox.setChecked(false);
                        moreNormalCheckBox.setChecked(false);
                        oneImageCheckBox.setChecked(false);
                    } else {
                        if (!moreImgCheckBox.isChecked()&&!moreNormalCheckBox.isChecked()&&!oneImageCheckBox.isChecked()) {
                            moreImgCheckBox.setChecked(true);

                        }
                    }

                }
            });
            moreImgCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    templateName = "新版合成图";
                    newComposeChecked=isChecked;
                    if (isChecked) {
                        singleImgCheckBox.setChecked(false);
                        moreNormalCheckBox.setChecked(false);
                        oneImageCheckBox.setChecked(false);
                    } else {
                        // Re-checking this box from its own listener runs the listener again with
                        // isChecked true. Example: tapping the checked new-composite box gives
                        // false. No other box is checked, so setChecked(true) re-enters,
                        // newComposeChecked becomes true again and the box stays checked.
                        if (!singleImgCheckBox.isChecked()&&!moreNormalCheckBox.isChecked()&&!oneImageCheckBox.isChecked()) {
                            moreImgCheckBox.setChecked(true);

                        }
                    }

                }
            });
            moreNormalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps no flag, unlike the other three listeners.
                    templateName = "四张图";
                    // The box already holds isChecked, so this call changes nothing and fires no
                    // callback; the branch below reads that same state.
                    moreNormalCheckBox.setChecked(isChecked);
                    if (moreNormalCheckBox.isChecked()) {
                        singleImgCheckBox.setChecked(false);
                        moreImgCheckBox.setChecked(false);
                        oneImageCheckBox.setChecked(false);
                    } else {
                        if (!singleImgCheckBox.isChecked()&&!moreImgCheckBox.isChecked()&&!oneImageCheckBox.isChecked()) {
                            moreNormalCheckBox.setChecked(true);

                        }
                    }
                }
            });
            oneImageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    templateName = "单张图";
                    singleChecked=isChecked;
                    // Unchecking the other boxes runs their listeners, which set their own flags
                    // false.
                    if (isChecked) {
                        singleImgCheckBox.setChecked(false);
                        moreImgCheckBox.setChecked(false);
                        moreNormalCheckBox.setChecked(false);
                    } else {
                        if (!singleImgCheckBox.isChecked()&&!moreImgCheckBox.isChecked()&&!moreNormalCheckBox.isChecked()) {
                            oneImageCheckBox.setChecked(true);
                            singleChecked=true;

                        }
                    }
                }
            });


            // Full width with wrapped height for the dialog content.
            dialog.addContentView(layout, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                // A click calls the caller's listener and does not dismiss the dialog itself.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
                // The divider between the buttons is hidden whenever either button is missing.
                layout.findViewById(R.id.middle_line).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.middle_line).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content_layout))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content_layout))
                        .addView(customView, new ActionBar.LayoutParams(
                                ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) layout.findViewById(R.id.content_layout))
                        .setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // With message null and no custom view, the message view keeps the layout's own text.
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
