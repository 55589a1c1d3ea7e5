// Stand-in for Firebase's component registration: the factory that builds the component.
package app.provider;

public final class Component {
    public final ComponentFactory factory;

    public Component(ComponentFactory factory) {
        this.factory = factory;
    }
}
