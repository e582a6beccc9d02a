package eu.evrolor.cerebro.install.frag;

public class IntEventC {
    public int value;

    public IntEventC(int value) {
        this.value = value;
    }
}
