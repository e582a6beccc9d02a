/*
 * Dialog click listener that shows a deleting status and deletes the drive file whose id comes
 * from the activity's currentItem; any button it is attached to triggers the delete.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final CloudActivity.DrawerItemClickListener holder;

    DeleteConfirmClickListener(CloudActivity.DrawerItemClickListener listener) {
        this.holder = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.showStatus(R.string.common_deleting);
       // currentItem is read when the click happens, not when the listener is created.
       holder.activity.deleteDriveFile( holder.activity.currentItem.getId2());
    }
}
