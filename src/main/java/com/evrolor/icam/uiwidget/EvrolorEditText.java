/*
 * Keeps an EditText under a weighted length limit where each character counts one and each
 * character of the CJK Unified Ideographs block counts three. CjkLengthFilter rejects any whole
 * text change whose result would exceed the limit. The wrapping input connection takes over key
 * events sent by the input method: delete removes the last character, digit keys append their
 * digit while under maxWeight, and every other key-down is swallowed. maxWeight must match the
 * installed filter's limit, which the constructors and setBytesLenthFilter keep in step.
 */
package com.evrolor.icam.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class EvrolorEditText extends EditText {

    public static class CjkLengthFilter implements InputFilter {
        int limit = 0;
        static String CJK_PATTERN = "\\p{InCJKUnifiedIdeographs}";

        public CjkLengthFilter(int len) {
            limit = len;
        }

        // Extra weight of 2 for each CJK ideograph in the string
        public static int cjkWeight(String str) {
            Pattern p = Pattern.compile(CJK_PATTERN);
            Matcher m = p.matcher(str);
            int weight = 0;
            while (m.find()) {
                // This pattern has no groups, so groupCount() is 0 and each match adds exactly 2;
                // "ab中" weighs 3 + 2 = 5.
                for (int i = 0; i <= m.groupCount(); i++) {
                    weight += 2;
                }
            }
            return weight;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Weighs the would-be text, dest minus the replaced range plus the inserted slice:
            // with limit 128 and kept text at 126, inserting "中" totals 129 and returns "",
            // dropping the whole insert rather than trimming it, while "ab" totals 128 and passes.
            String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            String added = source.subSequence(start, end).toString();
            int total = kept.length() + cjkWeight(kept)
                    + (added.length() + cjkWeight(added));
            return (total > limit) ? "" : source;
        }
    }

    InputFilter[] filters;
    /**
     * Must equal the filter's limit; FilterInputConnection reads it to stop key input.
     */
    int maxWeight = 0;
    private final int defaultLimit = 128;

    public EvrolorEditText(Context context) {

        super(context);
        // setFilters replaces any filters set from XML attributes, such as android:maxLength.
        filters = new InputFilter[]{new CjkLengthFilter(defaultLimit)};
        maxWeight = defaultLimit;
        setFilters(filters);
    }

    public EvrolorEditText(Context context, AttributeSet attrs ){
        super(context, attrs);
        filters = new InputFilter[]{ new CjkLengthFilter(defaultLimit) };
        maxWeight = defaultLimit;
        setFilters(filters);
    }

    public EvrolorEditText(Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
        filters = new InputFilter[]{ new CjkLengthFilter(defaultLimit) };
        maxWeight = defaultLimit;
        setFilters(filters);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        if (ic == null) {
            return null;
        }
        final FilterInputConnection ficThis = new FilterInputConnection(ic, true);
        return ficThis;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event){
        // Back-key releases are left to the input method; every other pre-IME key is dispatched to
        // the view directly, and a true result keeps it from the IME.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            return false;
        }

        return  super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Refusing key-downs keeps TextView's own key handling from inserting text.
        return false;
    }

    /**
     * Same weighted units: limit 10 admits ten Latin characters, or three ideographs (9) plus one
     * more.
     */
    public void setBytesLenthFilter(int limit){
        setFilters(new InputFilter[]{ new CjkLengthFilter(limit) });
        maxWeight = limit;
    }

    private  class FilterInputConnection extends InputConnectionWrapper {

        public FilterInputConnection(InputConnection target,boolean mutable) {
            super(target, mutable);

        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            String tempStr = getText().toString();
            // Delete always removes the last character, whatever the cursor position; on empty
            // text it is consumed with no change.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
                if(tempStr.length() != 0) {
                    setText(tempStr.substring(0, tempStr.length() - 1));
                    EvrolorEditText.this.setSelection(tempStr.length() - 1);
                }
                return true;
            }







            else if (event.getAction() == KeyEvent.ACTION_DOWN){
                int weight = tempStr.toString().length() + CjkLengthFilter.cjkWeight(tempStr.toString());

                // At or above the limit even a digit (weight one) cannot fit, so the key is
                // consumed unchanged.
                if ( weight >= maxWeight){
                    EvrolorEditText.this.setSelection(tempStr.length());
                    return true;
                }

                // Only digit keys add text; any other key-down still returns true below.
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_0:

                        setText(tempStr + "0");
                        break;
                    case KeyEvent.KEYCODE_1:

                        setText(tempStr + "1");
                        break;
                    case KeyEvent.KEYCODE_2:

                        setText(tempStr + "2");
                        break;
                    case KeyEvent.KEYCODE_3:

                        setText(tempStr + "3");
                        break;
                    case KeyEvent.KEYCODE_4:

                        setText(tempStr + "4");
                        break;
                    case KeyEvent.KEYCODE_5:

                        setText(tempStr + "5");
                        break;
                    case KeyEvent.KEYCODE_6:

                        setText(tempStr + "6");
                        break;
                    case KeyEvent.KEYCODE_7:

                        setText(tempStr + "7");
                        break;
                    case KeyEvent.KEYCODE_8:

                        setText(tempStr + "8");
                        break;
                    case KeyEvent.KEYCODE_9:

                        setText(tempStr + "9");
                        break;
                }

                String curStr = EvrolorEditText.this.getText().toString();
                int curWeight = curStr.toString().length() + CjkLengthFilter.cjkWeight(curStr.toString());
                if ( curWeight <= maxWeight) {
                    EvrolorEditText.this.setSelection(curStr.length());
                }

                return true;

            }
            else {
                // Key-ups return false without reaching the wrapped connection.
                return false;
            }
        }
    }

}
