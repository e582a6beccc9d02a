/*
 * Supplies the app's private SharedPreferences file named "GENERAL_CONFIG_NAME", looking it up
 * from the stored context on each get call.
 */
package eu.evrolor.cerebro.prefs;

import app.util.provider.LongProvider;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesProvider implements LongProvider<SharedPreferences> {
  private final Context context;

  public SharedPreferencesProvider(Context context) {
    this.context = context;
  }

  @Override
  public SharedPreferences get() {
    return context.getSharedPreferences("GENERAL_CONFIG_NAME", Context.MODE_PRIVATE);
  }
}
