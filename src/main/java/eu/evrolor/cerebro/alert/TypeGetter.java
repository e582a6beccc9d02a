/*
 * Supplies the integer type of one element of a JSON array. The value is read each time get() is
 * called, not when the getter is built. A missing index, a non-object element, or an absent or
 * non-numeric type yields 0.
 */
package eu.evrolor.cerebro.alert;

import app.util.provider.LongProvider;

import org.json.JSONArray;

class TypeGetter implements LongProvider<Integer> {

    final AlertActivity activity;
    final JSONArray array;
    final int index;

    TypeGetter(AlertActivity activity, JSONArray array, int index) {
        this.activity = activity;
        this.array = array;
        this.index = index;
    }

    @Override
    public Integer get() {
        try {
            return this.array.getJSONObject(this.index).getInt("type");
        } catch (Exception exception) {
            return 0;
        }
    }
}
