/*
 * Renders the dialog's item strings: a new row is inflated and bound by ArrayAdapter, styled once,
 * and its TextView cached in a ViewHolder tag, while a recycled row only has its text reset.
 */
package com.evrolor.icam.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class ItemListAdapter extends ArrayAdapter<CharSequence> {
    final Dialogs.ConfirmDialogBuilder builder;

    ItemListAdapter(Dialogs.ConfirmDialogBuilder builder, Context context, int textViewResourceId, CharSequence[] objects) {
        super(context, textViewResourceId, objects);
        this.builder = builder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Dialogs.ConfirmDialogBuilder.ViewHolder holder;
        if (convertView == null) {
            holder = new Dialogs.ConfirmDialogBuilder.ViewHolder();
            convertView = super.getView(position, convertView, parent);
            holder.text = (TextView) convertView.findViewById(R.id.list_item_text);
            UiHelper.applyTextStyle(holder.text, false, 1.0);
            convertView.setTag(holder);
        } else {
            holder = (Dialogs.ConfirmDialogBuilder.ViewHolder) convertView.getTag();
            // create() passes builder.items as this adapter's array, so positions line up.
            holder.text.setText(builder.items[position]);
        }
        return convertView;
    }
}
