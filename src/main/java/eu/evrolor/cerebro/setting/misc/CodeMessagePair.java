/*
 * Pairs an int code with a String message, held in two public, mutable fields.
 */
package eu.evrolor.cerebro.setting.misc;

public class CodeMessagePair {
    public int code;
    public String message;

    public CodeMessagePair(int code, String message)
    {
        this.code = code;
        this.message = message;
    }
}
