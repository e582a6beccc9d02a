package eu.evrolor.cerebro.install.frag;

public class IntEventB {
    public int value;

    public IntEventB(int value) {
        this.value = value;
    }
}
