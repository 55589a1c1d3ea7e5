// Stand-in for Firebase's component container: hands out a registered component by type.
package app.di;

public interface ComponentContainer {
    Object get(Class type);

    Object get(components.QualifiedKey key);
}
