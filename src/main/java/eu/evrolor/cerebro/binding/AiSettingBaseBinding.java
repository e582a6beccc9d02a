/*
 * Abstract data-binding base for a setting row: it holds the title TextView passed up by the
 * concrete binding and the AiSetting that setAiSetting implementations store before asking for a
 * rebind.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.ai.AiSetting;

public abstract class AiSettingBaseBinding extends ViewDataBinding {

    public final TextView title;

    protected AiSetting setting;

    protected AiSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setAiSetting(AiSetting aiSetting);
}
