// Stand-in for Firebase's component provider: hands out the component it provides.
package inject;

public interface ResultHolder {
    Object get();
}
