/*
 * Butter Knife click binding. DebouncingOnClickListener ignores further clicks until it re-enables
 * itself after the previous one. Each accepted click calls the contacts fragment's handler for
 * adding an entry from the local phone book.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPhoneBookClickListener extends DebouncingOnClickListener {
    final EmergencyContactsFrag$$ViewInjector injector;
    final EmergencyContactsFrag frag;

    AddPhoneBookClickListener(EmergencyContactsFrag$$ViewInjector emergencyContactsFrag$$ViewInjector, EmergencyContactsFrag emergencyContactsFrag) {
        super();
        this.injector = emergencyContactsFrag$$ViewInjector;
        this.frag = emergencyContactsFrag;
    }

    @Override
    public void doClick(View view) {
        this.frag.onClickAddLocalPhoneBookBtn();
    }
}
