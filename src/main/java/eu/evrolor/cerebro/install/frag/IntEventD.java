package eu.evrolor.cerebro.install.frag;

public class IntEventD {
    public int value;

    public IntEventD(int value) {
        this.value = value;
    }
}
