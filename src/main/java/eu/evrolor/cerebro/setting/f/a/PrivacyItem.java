package eu.evrolor.cerebro.setting.f.a;

/** The privacy-mode row of a settings page: its title and whether it shows (a View visibility). */
public interface PrivacyItem {

    String getTitle();

    int getType();
}
