package eu.evrolor.cerebro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesProvider implements c.g.b.a_2<SharedPreferences> {
  private final Context context;

  public SharedPreferencesProvider(Context context) {
    this.context = context;
  }

  @Override
  public SharedPreferences a() {
    return context.getSharedPreferences("GENERAL_CONFIG_NAME", Context.MODE_PRIVATE);
  }
}
