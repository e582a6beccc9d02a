package eu.evrolor.cerebro.alert;

import org.json.JSONArray;

class TypeGetter implements c.g.b.a_2<Integer> {

    final AlertActivity activity;
    final JSONArray array;
    final int index;

    TypeGetter(AlertActivity activity, JSONArray array, int index) {
        this.activity = activity;
        this.array = array;
        this.index = index;
    }

    @Override
    public Integer a() {
        try {
            return this.array.getJSONObject(this.index).getInt("type");
        } catch (Exception exception) {
            return 0;
        }
    }
}
