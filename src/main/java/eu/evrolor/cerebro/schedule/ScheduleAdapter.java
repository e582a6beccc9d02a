/*
 * RecyclerView adapter that draws each ScheduleItem as a card. A card shows the function label,
 * weekdays, start and stop times with their on/off actions, and an enable switch. The item list is
 * held by reference, so changes made elsewhere appear after the adapter is notified. Each
 * ViewHolder owns its click, long-click and switch listeners; these only post position events and
 * never change the data. The adapter-wide enabled flag changes only how cards look, not what they
 * show.
 */
package eu.evrolor.cerebro.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingCategory;
import eu.evrolor.cerebro.setting.ScheduleAction;
import eu.evrolor.cerebro.setting.Weekday;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    /**
     * Adapter-wide flag: when false, every card and its texts are drawn at 0.4 alpha instead of
     * 1.0. It takes effect only on the next bind.
     */
    boolean enabled = true;

    Activity activity;

    /**
     * Held by reference, not copied, so outside changes to the list are seen by getItemCount and
     * the next bind.
     */
    List<ScheduleItem> items;

    public ScheduleAdapter(Activity a, List<ScheduleItem> i) {
        activity = a;
        items = i;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SettingCategory category = items.get(position).function;

        if (enabled) {
            holder.itemContainer.setAlpha(1.0f);
            holder.funcText.setAlpha(1.0f);
            holder.daysText.setAlpha(1.0f);
            holder.startTimeText.setAlpha(1.0f);
            holder.startTimeActText.setAlpha(1.0f);
            holder.stopTimeText.setAlpha(1.0f);
            holder.stopTimeActText.setAlpha(1.0f);
            holder.enableSwitch.setAlpha(1.0f);
        } else {
            holder.itemContainer.setAlpha(0.4f);
            holder.funcText.setAlpha(0.4f);
            holder.daysText.setAlpha(0.4f);
            holder.startTimeText.setAlpha(0.4f);
            holder.startTimeActText.setAlpha(0.4f);
            holder.stopTimeText.setAlpha(0.4f);
            holder.stopTimeActText.setAlpha(0.4f);
            holder.enableSwitch.setAlpha(0.4f);
        }

        // FIX_CAPTURE items show their one-based row number, so position 2 shows "3.". Any
        // category not matched below leaves the label empty.
        String funcStr = "";

        if (category == SettingCategory.ALERT) {
            funcStr = activity.getString(R.string.setting_alert_title);
        } else if (category == SettingCategory.PRIVACY) {
            funcStr = activity.getString(R.string.setting_privacy_mode_title);
        } else if (category == SettingCategory.RECORDING) {
            funcStr = activity.getString(R.string.setting_recording_title);
        } else if (category == SettingCategory.FIX_CAPTURE) {
            funcStr = String.valueOf(position + 1) + ".";
        } else if (category == SettingCategory.RING_LAMP) {
            funcStr = activity.getString(R.string.setting_misc_ring_lamp_mode);
        }
        holder.funcText.setText(funcStr);

        formatDays(holder.daysText, items.get(position).days);

        formatTime(holder.startTimeText, items.get(position).startTime);
        // The start label shows the item's action and the stop label shows the opposite. For
        // example, action ON gives start ON and stop OFF.
        if (items.get(position).action == ScheduleAction.ON) {
            holder.startTimeActText.setText(R.string.common_option_on);
        } else {
            holder.startTimeActText.setText(R.string.common_option_off);
        }
        formatTime(holder.stopTimeText, items.get(position).stopTime);
        if (items.get(position).action == ScheduleAction.ON) {
            holder.stopTimeActText.setText(R.string.common_option_off);
        } else {
            holder.stopTimeActText.setText(R.string.common_option_on);
        }

        // The listener is detached before setChecked, so restoring a recycled card's state does
        // not post an ItemEnabledEvent. It is reattached afterwards.
        holder.enableSwitch.setOnCheckedChangeListener(null);

        if (items.get(position).enabled) {
            holder.enableSwitch.setChecked(true);
        } else {
            holder.enableSwitch.setChecked(false);
        }

        holder.enableSwitch.setOnCheckedChangeListener(holder.checkListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        // The view is not attached to the parent because RecyclerView adds it itself; the parent
        // is still passed so its layout params apply.
        CardView cv = (CardView) LayoutInflater. from(parent.getContext()).inflate(R.layout.layout_schedule_item, parent, false);

        cv.setPreventCornerOverlap(false);

        ViewHolder pvh = new ViewHolder(cv);
        return pvh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Splits a minute count into zero-padded HH:MM. For example, 545 gives 9 hours and 5 minutes,
     * shown as 09:05, and 1500 gives 25:00.
     */
    private void formatTime(TextView textView, int minutes) {
        int hours = minutes / 60;
        int min = minutes % 60;

        String hoursStr = String.format("%02d", hours);
        String minStr = String.format("%02d", min);
        String timeStr = hoursStr + ":" + minStr;

        textView.setText(timeStr);
    }

    /**
     * Writes localized day names joined by "/" into daysText. It includes each Weekday whose mask
     * bits are all set in daysMask, in Weekday declaration order.
     */
    private void formatDays(TextView daysText, int daysMask) {
        StringBuilder sb = new StringBuilder();

        List<String> days = new ArrayList<String>();

        for (Weekday day : Weekday.values()) {
            // For example, if the MON and WED masks are both inside daysMask, the text becomes the
            // Monday string, a slash, then the Wednesday string.
            if ((day.mask & daysMask) == day.mask) {
                switch (day) {
                    case SUN:
                        days.add(activity.getString(R.string.date_sunday));
                        break;
                    case MON:
                        days.add(activity.getString(R.string.date_monday));
                        break;
                    case TUE:
                        days.add(activity.getString(R.string.date_tuesday));
                        break;
                    case WED:
                        days.add(activity.getString(R.string.date_wednesday));
                        break;
                    case THU:
                        days.add(activity.getString(R.string.date_thursday));
                        break;
                    case FRI:
                        days.add(activity.getString(R.string.date_friday));
                        break;
                    case SAT:
                        days.add(activity.getString(R.string.date_saturday));
                        break;
                    default:
                        // Any Weekday constant without a case above aborts the bind with this
                        // exception.
                        throw new IllegalArgumentException("Invalid day: " + day);
                }
            }
        }

        if (days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                if (i == 0) {
                    sb.append(days.get(i));
                } else {
                    String d = "/" + days.get(i);
                    sb.append(d);
                }
            }
        } else {
            // A mask that matches no day logs a warning and sets empty text.
            Logger.logWarn("Invalid days");
        }

        daysText.setText(sb);
    }

    /**
     * Does not rebind by itself; the adapter must be notified afterwards for cards to redraw.
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Looks up the card's child views once per inflation, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CardView card;

        RelativeLayout itemContainer;
        TextView funcText;
        TextView daysText;
        TextView startTimeText;
        TextView startTimeActText;
        TextView stopTimeText;
        TextView stopTimeActText;
        Switch enableSwitch;

        /**
         * The listeners are created once per holder and read the holder's position only when
         * fired, so they stay correct after rebinding to another row.
         */
        View.OnClickListener clickListener = new CardClickListener(this);
        View.OnLongClickListener longClickListener = new CardLongClickListener(this);
        CompoundButton.OnCheckedChangeListener checkListener = new CardCheckListener(this);

        ViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.cv);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
            funcText = (TextView) itemView.findViewById(R.id.scheduleFuncTxt);
            daysText = (TextView) itemView.findViewById(R.id.scheduleDaysTxt);
            startTimeText = (TextView) itemView.findViewById(R.id.scheduleCardStartTimeTxt);
            startTimeActText = (TextView) itemView.findViewById(R.id.scheduleStartTimeActTxt);
            stopTimeText = (TextView) itemView.findViewById(R.id.scheduleCardStopTimeTxt);
            stopTimeActText = (TextView) itemView.findViewById(R.id.scheduleStopTimeActTxt);
            enableSwitch = (Switch) itemView.findViewById(R.id.scheduleSwitch);

            // Click and long-click listeners are set once here. The switch listener is set in
            // onBindViewHolder, because it must be removed while the switch state is restored.
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(longClickListener);
        }
    }
}
