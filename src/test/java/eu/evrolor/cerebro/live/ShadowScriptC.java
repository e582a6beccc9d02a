package eu.evrolor.cerebro.live;

import android.content.res.Resources;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the live views on Robolectric, which has no RenderScript runtime: a compiled script (the
 * live view's YUV to RGB converter) loads without its bitcode, and the elements it asks for are none. No frame
 * reaches the converter here (the WebRTC stand-in decodes no video), so it never runs.
 */
@Implements(ScriptC.class)
public class ShadowScriptC {

    @Implementation
    protected void __constructor__(RenderScript rs, Resources resources, int resourceID) {
    }

    @Implements(Element.class)
    public static class ShadowElement {

        @Implementation
        protected static Element ALLOCATION(RenderScript rs) {
            return null;
        }

        @Implementation
        protected static Element I32(RenderScript rs) {
            return null;
        }

        @Implementation
        protected static Element U8_4(RenderScript rs) {
            return null;
        }
    }
}
