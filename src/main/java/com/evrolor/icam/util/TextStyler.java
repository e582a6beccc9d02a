/*
 * Builds styled CharSequences from strings or string resources. Style types map to spans through
 * createSpan, each covering the whole text. Format methods replace %0$s placeholders in a resource
 * string with given values or an inline image. On any failure they return the resource string
 * unformatted.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import eu.evrolor.cerebro.R;

public class TextStyler {

    // 0 underline, 1 bold, 2 italic, 3 bold italic, 4 orange highlight, anything else normal
    private static Object createSpan(Activity activity, int spanType) {
        Object span;
        switch (spanType) {
            case 0:
                span = new UnderlineSpan();
                break;

            case 1:
                span = new StyleSpan(Typeface.BOLD);
                break;

            case 2:
                span = new StyleSpan(Typeface.ITALIC);
                break;

            case 3:
                span = new StyleSpan(Typeface.BOLD_ITALIC);
                break;
            case 4:
                // Color resolved from the activity's resources on every call.
                span = new ForegroundColorSpan(activity.getResources().getColor(R.color.highlight_orange));
                break;
            default:
                span = new StyleSpan(Typeface.NORMAL);
                break;
        }
        return span;
    }

    /**
     * Replaces each %0$s in order with the matching value; values may be styled text, and their
     * spans are kept.
     */
    public static CharSequence formatResource(Activity activity, int formatStrResId, CharSequence... values) {
        SpannableStringBuilder formatterBuilder;
        try {
            String formatStr = activity.getResources().getString(formatStrResId);
            formatterBuilder = new SpannableStringBuilder(formatStr);
            int[] phPositions = new int[values.length];
            for (int i =0 ; i < phPositions.length; i++) {
                if(i == 0)
                    phPositions[i] =  formatStr.indexOf("%0$s");
                else
                    phPositions[i] =  formatStr.indexOf("%0$s", phPositions[i-1] + 1 );
            }
            // Replacing from the last placeholder back keeps earlier positions valid when a
            // value's length differs from the 4-char placeholder. Example: in %0$s and %0$s with
            // values A and BB, positions 0 and 9 give A and BB.
            for (int i =phPositions.length-1 ; i > -1; i--) {
                formatterBuilder.replace(phPositions[i], phPositions[i] + 4, values[i]);
            }
        } catch (Exception ex) {
            // A missing placeholder gives position -1, the replace throws, and the plain resource
            // string is returned.
            String formatStr = activity.getResources().getString(formatStrResId);
            formatterBuilder = new SpannableStringBuilder(formatStr);
        }
        return formatterBuilder;
    }

    /**
     * Applies one span over the whole text; null text throws NullPointerException.
     */
    public static CharSequence styleText(Activity activity, String text, int spanType) {
        if (text == null) {
            throw new NullPointerException("The formatStr is null");
        }

        SpannableString string = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge is not styled.
        string.setSpan(createSpan(activity, spanType), 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Stacks one span per type over the whole text, so types 1 and 4 give bold orange text; no
     * types leave it plain.
     */
    public static CharSequence styleTextWithSpans(Activity activity, String text, int... spanTypes) {
        if (text == null) {
            throw new NullPointerException("The formatStr is null");
        }

        SpannableString string = new SpannableString(text);
        for (int spanType : spanTypes)
            string.setSpan(createSpan(activity, spanType), 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Loads the resource string and applies the spans as styleTextWithSpans does.
     */
    public static CharSequence styleResource(Activity activity, int formatStrResId, int... spanTypes) {
        String formatStr = activity.getResources().getString(formatStrResId);
        CharSequence result = styleTextWithSpans(activity, formatStr, spanTypes);
        return result;
    }

    /**
     * Replaces the first %0$s in the resource string with the drawable drawn inline.
     */
    public static CharSequence formatWithImage(Activity activity, int formatStrResId, Drawable drawable) {
        // A one-character string carries the ImageSpan, so the span has a character to draw over.
        SpannableString spanText = new SpannableString(" ");
        ImageSpan span = new ImageSpan(drawable);
        spanText.setSpan(span, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder formatterBuilder;
        try {
            String formatStr = activity.getResources().getString(formatStrResId);
            int phPosition = formatStr.indexOf("%0$s");
            formatterBuilder = new SpannableStringBuilder(formatStr);
            formatterBuilder.replace(phPosition, phPosition + 4, spanText);
        } catch (Exception ex) {
            // No placeholder, or a failing replace, returns the resource string without the image.
            String formatStr = activity.getResources().getString(formatStrResId);
            formatterBuilder = new SpannableStringBuilder(formatStr);
        }
        return formatterBuilder;
    }
}
