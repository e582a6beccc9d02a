package eu.evrolor.cerebro.install.frag;

public class IntEventA {
    public int value;

    public IntEventA(int value) {
        this.value = value;
    }
}
