/*
 * Carries a set of integer ids together with a storage type that defaults to UNKNOWN; setType
 * returns this so calls can be chained.
 */
package eu.evrolor.cerebro.setting;

import java.util.Set;

public class IdSetHolder {
    public StorageState diskType = StorageState.UNKNOWN;
    public Set<Integer> ids;

    public IdSetHolder(Set<Integer> set) {
        this.ids = set;
    }

    public IdSetHolder setType(StorageState storageState) {
        this.diskType = storageState;
        return this;
    }
}
