// Stand-in for Firebase's background-state listener entry: the app instance it belongs to.
package app.platform;

public final class StateChangeEntry {
    public final AppInstance owner;

    public StateChangeEntry(AppInstance owner) {
        this.owner = owner;
    }
}
