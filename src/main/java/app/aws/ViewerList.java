/*
 * Holds an ordered list of Viewer entries, each a name, int type, credential and pass code,
 * together with one viewer UUID string. Viewers are added one at a time, read by index or as the
 * live backing list, and can be cleared. dump writes the UUID, count and each name and type to the
 * debug log, masking credential and pass code.
 */
package app.aws;

import com.evrolor.icam.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewerList {

    public static class Viewer {
        private String name;
        private String passCode;
        private int type;
        private String cred;

        public Viewer(String n, int t, String c, String p){
            this.setName(n);
            this.setType(t);
            this.setCred(c);
            this.setPassCode(p);
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPassCode() {
            return passCode;
        }

        public int getType() {
            return this.type;
        }

        public String getName() {
            return this.name;
        }

        public String getCred() {
            return this.cred;
        }

        public void setPassCode(String passCode) {
            this.passCode = passCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCred(String cred){
            this.cred = cred;
        }
    }

    private ArrayList<Viewer> viewers = new ArrayList<>();
    private String viewerUuid;

    public void setUuid(String uuid) {
        this.viewerUuid = uuid;
    }

    public void dump() {
        Logger.logDebug("Dump all viewer list");
        Logger.logDebug("Total viewer: " + this.size());
        Logger.logDebug("viewerUuid: " + this.viewerUuid);

        Iterator<Viewer> iterator = this.viewers.iterator();
        while (iterator.hasNext()) {
            Viewer viewer = iterator.next();
            Logger.logDebug("Name: " + viewer.getName());
            Logger.logDebug("Type: " + viewer.getType());
            // Credentials are not written to the log
            Logger.logDebug("Cred: ****");
            Logger.logDebug("Pass code: ****");
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter this ViewerList.
     */
    public ArrayList<Viewer> getViewers() {
        return this.viewers;
    }

    public int size() {
        return viewers.size();
    }

    public String getUuid() {
        return this.viewerUuid;
    }

    public void addViewer(Viewer viewer) {
        if (viewer == null) {
            // Rejecting null keeps every stored entry dereferenceable by dump and getViewer
            // callers.
            throw new NullPointerException("view is null");
        }
        this.viewers.add(viewer);
    }

    /**
     * On an empty list returns a new placeholder Viewer with empty strings and type -1 instead of
     * throwing; on a non-empty list an out-of-range index still throws IndexOutOfBoundsException.
     */
    public Viewer getViewer(int i) {
        // Viewer list is empty!
        if (viewers.size() == 0) {
            return new Viewer("", -1, "", "");
        }

        return this.viewers.get(i);
    }

    public void clear() {
        this.viewers.clear();
    }
}
