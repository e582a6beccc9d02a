package eu.evrolor.cerebro.setting;

public enum ToggleState4 {
    
    ON(1), OFF(0);
    
    public final int code;
    
    ToggleState4(int _code) {
        code = _code;
    }
}
