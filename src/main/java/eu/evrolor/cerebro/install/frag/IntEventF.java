package eu.evrolor.cerebro.install.frag;

public class IntEventF {
    public int value;

    public IntEventF(int value) {
        this.value = value;
    }
}
