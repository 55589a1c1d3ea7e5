/*
 * Contract for a session that exposes its items, listeners, state, title and flags. It accepts
 * permission results, update requests, a fragment and a name, and can be reset or disposed.
 */
package session;

import androidx.fragment.app.Q_2;

import events.PermissionResultEvent;
import events.UpdateRequest;

import java.util.Set;

import model.SessionItem;

public interface SessionHost {
    void dispose();

    Set getListeners();

    SessionItem[] getItems();

    int getState();

    String getTitle();

    boolean isActive();

    boolean isEnabled();

    boolean isReady();

    void onEvent(PermissionResultEvent androidPermissionResultEvent);

    void reset();

    void setFragment(Q_2 fragment);

    void setName(String name);

    void update(UpdateRequest request, Set set);
}
