/*
 * Turns a dotted version string into one int, two decimal digits per part, last part lowest.
 */
package app.aws;

import java.util.Stack;

public class Version
{
    private final String text;

    public Version(String version)
    {
        text = version;
    }

    public int parse()
    {
        int val = 0;
        String _text = text.trim();
        int divider = 10;
        
        if (!_text.isEmpty())
        {
            // A leading v or V is dropped, so "v1.2.3" and "1.2.3" parse alike.
            if((_text.charAt(0) == 'v') || (_text.charAt(0) == 'V'))
            {
                _text = _text.substring(1);
            }
        }

        Stack<Integer> stack = new Stack<Integer>();
        String[] elements = _text.split("[.]");
        for (String element : elements)
        {
            try
            {
                // Non-numeric parts are skipped, moving earlier parts down one place.
                stack.push(Integer.parseInt(element));
            }
            catch (NumberFormatException nfe) { }
        }

        // Each version part takes two decimal digits, the last part is the lowest
        int index = 0;
        while (!stack.empty())
        {
            // "1.2.3" pops 3, 2, 1 giving 3 + 200 + 10000 = 10203; a part of 100 or more spills
            // into the next part's digits.
            val += stack.pop() * Math.pow(divider, index * 2);
            index++;
        }
        return val;
    }
}
