package com.evrolor.icam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import eu.evrolor.cerebro.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {

    @Test
    public void anErrorShowsTheAppDialogWithTitleMessageAndOneButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UiHelper.showError(activity, "The camera did not answer.", false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Error", ((TextView) dialog.findViewById(ViewIds.title)).getText().toString());
        assertEquals("The camera did not answer.", ((TextView) dialog.findViewById(ViewIds.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.positiveButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.negativeButton).getVisibility());
    }
}
