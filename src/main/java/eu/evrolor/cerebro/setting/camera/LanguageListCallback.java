package eu.evrolor.cerebro.setting.camera;

import android.text.Html;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.loopj.android.http.TextHttpResponseHandler;

import app.mainthread.MainThreadProvider;

import cz.msebera.android.httpclient.Header;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingPlaceholder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The audio server's index of the speech languages (index.html: a link per language, its folder the language's
 * code, its text the language's name) read into the fragment's language map. Asked for by a tap (progress shown):
 * the languages are offered, or the failure is shown; read in the background: the camera's language is named.
 */
class LanguageListCallback extends TextHttpResponseHandler {

    static final Pattern LINK = Pattern.compile("<a\\s+href=\"([^\"]*)\"[^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    final VoiceGreetingFrag fragment;
    final boolean showProgress;

    LanguageListCallback(VoiceGreetingFrag frag, boolean showProgress) {
        this.fragment = frag;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        VoiceGreetingFrag.OptionMap languages = fragment.new OptionMap();
        Matcher link = LINK.matcher(body == null ? "" : body);
        while (link.find()) {
            String code = link.group(1);
            if (code.endsWith("/")) {
                code = code.substring(0, code.length() - 1);
            }
            if (code.isEmpty() || code.startsWith("?") || code.startsWith("/") || code.startsWith(".")) {
                continue;
            }
            languages.put(code, Html.fromHtml(link.group(2)).toString().trim());
        }
        languages.buildValues();
        fragment.languageMap = languages;
        if (showProgress) {
            MainThreadProvider.getInstance().post(new SettingPlaceholder());
            if (languages.isEmpty()) {
                UiHelper.showError(fragment.activity, R.string.setting_speech_language_list_error, false);
            } else {
                fragment.showSpeechLanguagePicker();
            }
        } else if (!languages.isEmpty() && fragment.mTxtSpeechLanguage != null) {
            fragment.updateSpeechLanguageView();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        Logger.logWarn("Speech language list failed: " + statusCode + " " + error);
        if (showProgress) {
            MainThreadProvider.getInstance().post(new SettingPlaceholder());
            UiHelper.showError(fragment.activity, R.string.setting_speech_language_list_error, false);
        }
    }
}
