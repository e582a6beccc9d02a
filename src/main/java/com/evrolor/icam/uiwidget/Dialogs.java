/*
 * Builds custom-layout dialogs in two stages: the ConfirmDialogBuilder setters only store values
 * and return the builder, and create() inflates layout_custom_dialog into a new
 * CustomDialog-themed Dialogs, filling or hiding each section by which stored fields are null.
 * Each shown button gets one of the separate listener classes, chosen by whether a listener was
 * given. Those classes and the item adapter keep the builder and read its package-private fields
 * when clicked or drawn, so later changes to the builder still reach a dialog already created.
 */
package com.evrolor.icam.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

public class Dialogs extends Dialog {

	public Dialogs(Context context, int theme) {
		super(context, theme);
	}

	public static class ConfirmDialogBuilder {
		private Context context;
		private String title;
		private String message;
		private View contentView;
		private int contentWidth;
		private int contentHeight;
		private BaseAdapter adapter;

		private String neutralText;
		private String positiveText;
		private String negativeText;

		/**
		 * Package-private so the click listener classes can read them at click time; create() only
		 * picks which listener class each button gets.
		 */
		DialogInterface.OnClickListener negativeListener;
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener neutralListener;
		DialogInterface.OnClickListener itemListener;

		/**
		 * Shared with ItemListAdapter, which reads it by position when it rebinds a recycled row.
		 */
		CharSequence[] items;

		/**
		 * Defaults to false, so back and outside touches do not cancel the dialog unless
		 * setCancelable(true) is called.
		 */
		private boolean cancelable;
		

		public ConfirmDialogBuilder(Context context) {
			this.context = context;
		}


		public ConfirmDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public ConfirmDialogBuilder setTitle(int titleResId) {
			// The resource must be plain text: getText returns a CharSequence, and this cast fails
			// for styled text; the same holds for every resource-id setter.
			this.title = (String) context.getText(titleResId);
			return this;
		}

		public ConfirmDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public ConfirmDialogBuilder setMessage(int messageResId) {
			this.message = (String) context.getText(messageResId);
			return this;
		}
		
		public ConfirmDialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * The view is shown only when no message is set; width and height become its LayoutParams.
		 */
		public ConfirmDialogBuilder setView(View view, int width, int height) {
			this.contentView = view;
			this.contentWidth = width;
			this.contentHeight = height;
			return this;
		}

		public ConfirmDialogBuilder setNeutralButton(int textResId,
				DialogInterface.OnClickListener listener) {
			this.neutralText = (String) context.getText(textResId);
			this.neutralListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setNegativeButton(int textResId,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(textResId);
			this.negativeListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setPositiveButton(int textResId,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(textResId);
			this.positiveListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Items are ignored when an adapter is also set, but the listener is attached to the list
		 * either way.
		 */
		public ConfirmDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			this.items = items;
			this.itemListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setAdapter(BaseAdapter adapter) {
			this.adapter = adapter;
			return this;
		}

		public Dialog show() {
			Dialog dialog = create();
			dialog.show();
			return dialog;
		}

		/**
		 * Each call inflates a fresh layout and dialog, so one builder can produce several dialogs
		 * sharing its listeners.
		 */
		public Dialogs create() {
			final Dialogs dialog = new Dialogs(context,
					R.style.CustomDialog);
			LayoutInflater inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.layout_custom_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			final Button positiveButton = (Button) layout
					.findViewById(R.id.positiveButton);
			final Button neutralButton = (Button) layout
					.findViewById(R.id.neutralButton);
			final Button negativeButton = (Button) layout
					.findViewById(R.id.negativeButton);
			final ListView list = (ListView) layout.findViewById(R.id.list);
			TextView titleView = (TextView) layout.findViewById(R.id.title);
			TextView messageView = (TextView) layout.findViewById(R.id.message);

			UiHelper.applyTextStyle(positiveButton, false, 1.0);
			UiHelper.applyTextStyle(neutralButton, false, 1.0);
			UiHelper.applyTextStyle(negativeButton, false, 1.0);

			// set the title

			if (title != null) {
				titleView.setText(title);
				UiHelper.applyTextStyle(titleView, true, 1.0);
			} else {
				((LinearLayout) layout.findViewById(R.id.layout_title))
						.setVisibility(View.GONE);
				// A null title also hides layout_view, not just the title row.
				layout.findViewById(R.id.layout_view).setVisibility(View.GONE);
			}

			// Touch-outside cancelling is turned on only for cancelable dialogs; otherwise the
			// Dialog default is left as is.
			dialog.setCancelable(cancelable);
			if(cancelable){
				dialog.setCanceledOnTouchOutside(true);
			}

			// set the confirm button
			if (positiveText != null) {
				positiveButton.setText(positiveText);
				// Text without a listener shows a button that only dismisses; null text hides it,
				// and the neutral and negative buttons follow the same scheme.
				if (positiveListener != null) {
					((Button) positiveButton).setOnClickListener(new PositiveButtonListener(this, dialog));
				} else {
					((Button) positiveButton).setOnClickListener(new PositiveDismissListener(this, dialog));
				}
			} else {
				positiveButton.setVisibility(View.GONE);
			}

			// set the neutral button
			if (neutralText != null) {
				neutralButton.setText(neutralText);
				if (neutralListener != null) {
					((Button) neutralButton).setOnClickListener(new NeutralButtonListener(this, dialog));
				} else {
					((Button) neutralButton).setOnClickListener(new NeutralDismissListener(this, dialog));
				}
			} else {
				neutralButton.setVisibility(View.GONE);
			}

			// set the cancel button
			if (negativeText != null) {
				negativeButton.setText(negativeText);
				if (negativeListener != null) {
					((Button) negativeButton).setOnClickListener(new NegativeButtonListener(this, dialog));
				} else {
					((Button) negativeButton).setOnClickListener(new NegativeDismissListener(this, dialog));
				}
			} else {
				negativeButton.setVisibility(View.GONE);
			}

			// set the content message
			if (message != null) {
				// A message wins: when set, any view from setView is ignored.
				messageView.setText(message);
				UiHelper.applyTextStyle(messageView, false, 1.0);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.layout_content))
						.removeAllViews();
				// The removeAllViews above drops the layout's own content children first; any
				// exception from the sized addView leads to one wrap-content retry, whose own
				// exception escapes create().
				try {
					((LinearLayout) layout.findViewById(R.id.layout_content))
							.addView(contentView, new ViewGroup.LayoutParams(
									contentWidth, contentHeight));
				} catch (Exception e) {
					((LinearLayout) layout.findViewById(R.id.layout_content))
							.addView(contentView, new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
				}
			} else {
				((LinearLayout) layout.findViewById(R.id.layout_content))
						.setVisibility(View.GONE);
			}
			
			// An adapter wins over items; items are wrapped with the custom_list_item row layout,
			// and with neither the list section is hidden.
			if (adapter != null) {
				list.setAdapter(adapter);
			} else if (items != null) {
				list.setAdapter(new ItemListAdapter(this, context, R.layout.custom_list_item,items));
			} else {
				((LinearLayout) dialog.findViewById(R.id.layout_list))
						.setVisibility(View.GONE);
			}

			if (itemListener != null) {
				list.setOnItemClickListener(new ItemClickListener(this, dialog));
			}

			// Packs visibility into two bits, negative high, neutral low: negative shown and
			// neutral hidden gives binary 10, so 2; both give 3; neither gives 0.
			int visible = Integer.valueOf((negativeButton.getVisibility() == View.VISIBLE ? "1": "0") + (neutralButton.getVisibility() == View.VISIBLE ? "1" : "0"), 2);
			// The positive background depends only on the other two buttons, not on its own
			// visibility.
			positiveButton.setBackgroundResource(visible == 0 ? R.drawable.custom_dialog_button_alone: R.drawable.custom_dialog_button_right);
			// Neutral gets the middle shape only when negative and neutral are both shown (3),
			// otherwise the left one.
			neutralButton.setBackgroundResource(visible == 3 ? R.drawable.custom_dialog_button_middle: R.drawable.custom_dialog_button_left);

			dialog.setContentView(layout);
			return dialog;
		}

		 /**
		  * Caches a row's TextView in the row's tag so recycled rows skip findViewById.
		  */
		 static class ViewHolder {
			TextView text;
		}
	}
}
