/*
 * Wraps a compiled RenderScript script loaded from a raw resource: callers bind three plane
 * allocations (Y, U, V) and the width and height, then convert runs the script's kernel into a
 * four-byte-per-element output allocation.
 */
package eu.evrolor.cerebro.live;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class YuvToRgbScript extends ScriptC {
    private Element __ALLOCATION;
    private Element __I32;
    private Element __U8_4;

    /**
     * Each setter pushes its value into a numbered script global with setVar and mirrors it in a
     * Java field; slots run 0 to 4 as Y, U, V, width, height.
     */
    public synchronized void setHeight(int height) {
        setVar(4, height);
        this.height = height;
    }

    public synchronized void setUPlane(Allocation allocation) {
        setVar(1, allocation);
        this.uPlane = allocation;
    }

    public synchronized void setVPlane(Allocation allocation) {
        setVar(2, allocation);
        this.vPlane = allocation;
    }

    public synchronized void setYPlane(Allocation allocation) {
        setVar(0, allocation);
        this.yPlane = allocation;
    }

    public void convert(Allocation allocation) {
        // The output must hold four unsigned bytes per element, otherwise an RSRuntimeException is
        // thrown before any kernel runs.
        if (!allocation.getType().getElement().isCompatible(this.__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }

        // Kernel slot 1 runs over every element of the output with no input allocation, so the
        // planes and size reach it through the globals set beforehand.
        forEach(1, (Allocation) null, allocation, (FieldPacker) null);
    }

    public synchronized void setWidth(int width) {
        setVar(3, width);
        this.width = width;
    }

    private Allocation yPlane, uPlane, vPlane;
    private int width, height;

    public YuvToRgbScript(RenderScript renderScript) {
        // Looks up the raw resource named yuv2rgb in the application's package and loads the
        // script from it.
        this(renderScript, renderScript.getApplicationContext().getResources(), renderScript.getApplicationContext().getResources().getIdentifier("yuv2rgb", "raw", renderScript.getApplicationContext().getPackageName()));
    }

    public YuvToRgbScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
        this.__ALLOCATION = Element.ALLOCATION(renderScript);
        this.__I32 = Element.I32(renderScript);
        this.__U8_4 = Element.U8_4(renderScript);
    }
}
