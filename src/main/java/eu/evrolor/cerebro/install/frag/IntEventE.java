package eu.evrolor.cerebro.install.frag;

public class IntEventE {
    public int value;

    public IntEventE(int value) {
        this.value = value;
    }
}
