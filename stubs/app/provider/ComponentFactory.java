// Stand-in for Firebase's component factory: builds one component from the container.
package app.provider;

import app.di.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
