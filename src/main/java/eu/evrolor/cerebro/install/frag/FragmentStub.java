/*
 * Declares an empty public class with no fields or methods.
 */
package eu.evrolor.cerebro.install.frag;

public class FragmentStub {
}
