package eu.evrolor.cerebro.setting;

public enum SwitchState2 {
    
    ON(1), OFF(0);
    
    public final int code;
    
    SwitchState2(int _code) {
        code = _code;
    }
}
